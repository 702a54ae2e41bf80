package c.z.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class b_2 implements OnApplyWindowInsetsListener {

    public final ViewPager b;

    public final Rect a;

    public b_2(ViewPager pager) {
        this.b = pager;
        a = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {
        final WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(v,originalInsets);
        if (insets.isConsumed()) {
            return insets;
        }

        // Reuses one Rect across calls and starts from the pager's own insets, so each side can
        // only shrink.
        final Rect contentInsets = this.a;
        contentInsets.left = insets.getSystemWindowInsetLeft();
        contentInsets.top = insets.getSystemWindowInsetTop();
        contentInsets.right = insets.getSystemWindowInsetRight();
        contentInsets.bottom = insets.getSystemWindowInsetBottom();

        // Keep, per side, the smallest inset left over by any child
        for (int i = 0, count = b.getChildCount(); i < count; i++) {
            // Every child receives the same pager insets, not what an earlier child left over.
            final WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(b.getChildAt(i), insets);
            contentInsets.left = Math.min(childInsets.getSystemWindowInsetLeft(), contentInsets.left);
            contentInsets.top = Math.min(childInsets.getSystemWindowInsetTop(), contentInsets.top);
            contentInsets.right = Math.min(childInsets.getSystemWindowInsetRight(), contentInsets.right);
            contentInsets.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), contentInsets.bottom);
        }

        // Rebuilds the insets from the per-side minimums collected above.
        return insets.replaceSystemWindowInsets(contentInsets.left, contentInsets.top, contentInsets.right,
                contentInsets.bottom);
    }
}
