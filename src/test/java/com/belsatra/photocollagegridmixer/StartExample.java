/*
 * Launches the app under Robolectric with native graphics on a fixed 360 x 640 dp xhdpi screen,
 * waits until the grid's icons have loaded, then saves a screenshot and checks that the written
 * file is not empty.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: launches the app and writes its screen to target/screenshots/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppStart.launch();
        final RecyclerView grid = activity.findViewById(R.id.grid_recycler);
        AppStart.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only the last laid-out grid child is polled, so the wait ends once the final
                // visible cell's icon has a drawable.
                return ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ivIcon)).getDrawable() != null;
            }
        });
        assertTrue(AppStart.screenshot(activity, "start").length() > 0);
    }
}
