package c.z.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.i.j.e0;
import c.i.j.p;
import c.i.j.y;

public class b_2 implements p {

    public final ViewPager b;

    public final Rect a;

    public b_2(ViewPager pager) {
        this.b = pager;
        a = new Rect();
    }

    @Override
    public e0 a(View v, e0 originalInsets) {
        final e0 insets = y.z(v,originalInsets);
        if (insets.g()) {
            return insets;
        }

        // Reuses one Rect across calls and starts from the pager's own insets, so each side can
        // only shrink.
        final Rect contentInsets = this.a;
        contentInsets.left = insets.c();
        contentInsets.top = insets.e();
        contentInsets.right = insets.d();
        contentInsets.bottom = insets.b();

        // Keep, per side, the smallest inset left over by any child
        for (int i = 0, count = b.getChildCount(); i < count; i++) {
            // Every child receives the same pager insets, not what an earlier child left over.
            final e0 childInsets = y.e(b.getChildAt(i), insets);
            contentInsets.left = Math.min(childInsets.c(), contentInsets.left);
            contentInsets.top = Math.min(childInsets.e(), contentInsets.top);
            contentInsets.right = Math.min(childInsets.d(), contentInsets.right);
            contentInsets.bottom = Math.min(childInsets.b(), contentInsets.bottom);
        }

        // Rebuilds the insets from the per-side minimums collected above.
        return insets.h(contentInsets.left, contentInsets.top, contentInsets.right,
                contentInsets.bottom);
    }
}
