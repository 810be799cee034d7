/*
 * Drives the real app under Robolectric: launch follows the manifest's launcher into MainActivity,
 * choose and ratio act through the UI, waitFor polls, and screenshot saves the window. Each helper
 * idles the main looper after acting, so posted work has run before the caller checks anything.
 */
package com.belsatra.photocollagegridmixer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;


import com.belsatra.photocollagegridmixer.stubs.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Does the phone's part for the tests: MediaStore, the launcher, the looper, the screen. */
final class AppStart {
    private AppStart() {}

    /** Registers MediaStore, starts the launcher activity the manifest names and follows it into MainActivity. */
    static MainActivity launch() throws Exception {
        // Registered before any activity starts, so media queries reach the stub provider under
        // the authority media.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launcher intent, so the test follows the manifest rather than
        // naming StartActivity.
        Activity start = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // The intent StartActivity fired is only recorded; it is started by hand on the next line.
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs posted work such as the ActivityStarter that hides the popup pad.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Clicks the chooser's frame button at that position. */
    static void choose(MainActivity a, int position) {
        RecyclerView grid = a.findViewById(R.id.grid_recycler);
        // Scrolling first makes the holder exist; without it findViewHolderForAdapterPosition can
        // return null for off-screen positions.
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Style -> ratio tab -> the ratio button at that position -> OK. */
    static void ratio(MainActivity a, int button) {
        ((ViewGroup) a.findViewById(R.id.linearLayoutMainBottom)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        ((StyleFragment) CollageHelper.currentFragment).ratioTabContainer.performClick();
        ((ViewGroup) a.findViewById(R.id.linearLayoutStyleRatioButtons)).getChildAt(button).performClick();
        // The OK item is passed straight to onOptionsItemSelected rather than clicked on the
        // toolbar.
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_style_ok));
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper between short sleeps until the condition holds (Glide loads on its own threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 20 ms, about 4 s; on timeout it returns quietly, so callers must
        // assert the condition themselves.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Draws the window to a PNG under target/screenshots (NATIVE graphics). */
    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Needs a laid-out window: a zero width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots if absent; a PNG of the same name is overwritten.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
