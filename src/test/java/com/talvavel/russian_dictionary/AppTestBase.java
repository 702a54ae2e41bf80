/*
 * The base of every UI test. Before each test it resets the statics that would otherwise carry one
 * test's helper, liked adapter, ad fill and AppCompat state into the next. It also provides
 * helpers to start the app, find a list row, read text or an icon by id, tap, and run the main
 * looper. Views can be looked up in a view, an activity or a dialog through view().
 */
package com.talvavel.russian_dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import app.dictionary.ui.DictionaryHelper;
import app.dictionary.ui.LikedFragment;

/**
 * Each test starts as a fresh install: no helper, liked list or ad fill left over from another
 * test in the same class loader.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshInstall() throws ReflectiveOperationException {
        if (DictionaryHelper.instance != null) {
            // Closing first releases the last test's connection before a new helper is built.
            DictionaryHelper.instance.dbHelper.close();
        }
        DictionaryHelper.instance = null;
        LikedFragment.likedAdapter = null;
        MobileAds.fill = false;
        // AppCompat still holds the activities of earlier tests and would recreate them on a
        // night-mode change, in a looper that is no longer theirs.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Resets the night mode so a theme chosen in one test does not start the next one in night
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static DictionaryHelper store() {
        // Shares the app's own singleton, so tests and app code always use the same helper.
        return DictionaryHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The row at pos of a list on the activity. */
    public static View row(Activity a, int list, int pos) {
        // Null for a row that is not laid out, so the list must already show that position.
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The view, or the window of an activity or dialog, that ids are looked up in. */
    public static View view(Object in) {
        // Anything that is neither a View nor an Activity is cast to Dialog.
        return in instanceof View ? (View) in
                : (in instanceof Activity ? ((Activity) in).getWindow() : ((Dialog) in).getWindow()).getDecorView();
    }

    public static String text(Object in, int id) {
        return ((TextView) view(in).findViewById(id)).getText().toString();
    }

    public static int icon(Object in, int id) {
        // Gives the resource id the drawable was loaded from, so it can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) view(in).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static void tap(Object in, int id) {
        view(in).findViewById(id).performClick();
        // Idling after the click lets the listeners that act only when their animation ends finish
        // before the caller checks anything.
        idle();
    }

    /** Lets posted work and running animations finish. */
    public static void idle() {
        // Moves the main looper's clock 2 seconds ahead and runs everything due by then. Anything
        // still pending after that would not have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Starts the launcher activity and the main screen it opens, as a user's tap on the icon does. */
    public static ActivityController<MainActivity> launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The intent the splash started is reused, so any extras it carries reach MainActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // visible() is needed so the lists lay out rows that row() can find.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        idle();
        return main;
    }
}
