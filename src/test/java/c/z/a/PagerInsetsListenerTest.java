package c.z.a;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** b_2 keeps, per side, the smallest system window inset any child of the pager leaves. */
@RunWith(RobolectricTestRunner.class)
public class PagerInsetsListenerTest {

    private static View child(Context context, int l, int t, int r, int b) {
        View v = new View(context);
        ViewCompat.setOnApplyWindowInsetsListener(v, (view, in) -> in.replaceSystemWindowInsets(l, t, r, b));
        return v;
    }

    @Test
    public void eachSideIsTheSmallestAnyChildLeaves() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        pager.addView(child(context, 4, 20, 30, 8));
        pager.addView(child(context, 10, 15, 12, 40));
        WindowInsetsCompat in = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();

        WindowInsetsCompat out = new b_2(pager).onApplyWindowInsets(pager, in);

        assertEquals(4, out.getSystemWindowInsetLeft());
        assertEquals(15, out.getSystemWindowInsetTop());
        assertEquals(12, out.getSystemWindowInsetRight());
        assertEquals(8, out.getSystemWindowInsetBottom());
    }
}
