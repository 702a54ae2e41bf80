/*
 * Runs the app the way a launcher does, in Robolectric at 360x640dp xhdpi with native graphics, so
 * layouts measure and draw to real pixels. The launch intent names the splash activity, and the
 * intent the splash starts names the main screen. That screen is made visible and the looper is
 * idled. Its decor view is drawn into an ARGB_8888 bitmap and written as a PNG, and then the
 * visible text is printed from the top of the view tree down.
 */
package com.talvavel.russian_dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, not a test: does the host's part of launching the app. It resolves the manifest's
 * launcher intent, starts that activity, follows the activity it opens, writes that screen to
 * target/main-screen.png and prints its visible text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest. If there is none, this is null and
        // activityClass fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Only an activity the splash has started by the time setup returns is seen here.
        // Otherwise next is null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // visible() attaches the window so the decor view gets a size. With a width of 0,
        // createBitmap would throw.
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().visible().get();
        ShadowLooper.idleMainLooper();

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(main.getClass().getSimpleName() + " written to target/main-screen.png");
        printText(root);
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, and that class must extend Activity, or asSubclass
        // throws ClassCastException.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /**
     * Walks the tree depth first and skips a hidden view together with all its children. TextViews
     * with empty text print nothing.
     */
    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
