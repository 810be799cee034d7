/*
 * Launches the app through AppStart and checks that it opens on the frame chooser, with 124
 * entries in the grid and the popup pad hidden. The fixed 360x640 dp xhdpi qualifiers keep the
 * layout sizes the same on every run.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {
    @Test
    public void launcherOpensMainActivityOnTheFrameChooser() throws Exception {
        MainActivity activity = AppStart.launch();
        assertTrue(CollageHelper.currentFragment instanceof ChooseCollageFragment);
        RecyclerView grid = activity.findViewById(R.id.grid_recycler);
        assertEquals(124, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutMenuPad).getVisibility());
    }
}
