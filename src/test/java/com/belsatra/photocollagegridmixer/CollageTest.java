/*
 * Drives MainActivity end to end, choosing frames, pressing random and tapping cells, then checks
 * the shared CollageHelper state, pad visibility and drawn pixels. The pixel checks rely on the
 * plain style set before each test: background colour 0, no frame, no shadow, square corners and
 * no photos.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageTest {
    /**
     * CollageHelper's fields are static and outlive a test, so each test starts again from this
     * style.
     */
    @Before
    public void plainStyle() {
        CollageHelper.backgroundColorId = 0;
        CollageHelper.backgroundImageId = -1;
        CollageHelper.borderId = -1;
        CollageHelper.borderWidth = 0.02f;
        CollageHelper.shadowSize = 0;
        CollageHelper.cornerRadius = 0;
        Arrays.fill(CollageHelper.bitmaps, null);
    }

    @Test
    public void choosingAFrameClosesTheChooserAndShowsItsCells() throws Exception {
        MainActivity a = AppStart.launch();
        // Position 0 is basic frame 0: one cell, with pixel (3, 3) in the border.
        AppStart.choose(a, 0);
        assertShows(a, 0, 1, 3, 3);
        // The Grid button reopens the chooser before each further choice.
        bottomButton(a, R.string.grid);
        AppStart.choose(a, 59);
        assertShows(a, 59, 9, 240, 120);
        AppStart.screenshot(a, "collage_basic_59");
        bottomButton(a, R.string.grid);
        // Chooser positions from 60 map to fancy index 256 + (position - 60): 60 gives 256, 118
        // gives 314.
        AppStart.choose(a, 60);
        assertShows(a, 256, 3, 360, 72);
        bottomButton(a, R.string.grid);
        AppStart.choose(a, 118);
        assertShows(a, 256 + 58, 1, 60, 60);
        AppStart.screenshot(a, "collage_fancy_58");
    }

    @Test
    public void randomShowsBasicAndFancyFrames() throws Exception {
        MainActivity a = AppStart.launch();
        AppStart.choose(a, 0);
        Set<Boolean> kinds = new HashSet<>();
        // Twenty presses; the test expects both basic and fancy frames among them, so it depends
        // on the random choice covering both.
        for (int i = 0; i < 20; i++) {
            bottomButton(a, R.string.random);
            CollageAction v = CollageHelper.collageView;
            int index = CollageHelper.gridNumber;
            // Basic indices must be below 63 and shown by a GridView, fancy ones below 320 by an
            // ImageGridView.
            assertTrue(index < 256 ? index < 63 && v instanceof GridView : index < 320 && v instanceof ImageGridView);
            assertTrue(v.getParent() != null && v.cells.size() > 0);
            kinds.add(index < 256);
        }
        assertEquals(2, kinds.size());
    }

    @Test
    public void tappingAnEmptyCellShowsThePickPad() throws Exception {
        MainActivity a = AppStart.launch();
        // Position 9 is layout "22": four cells, two per row.
        AppStart.choose(a, 9);
        tapCell(a, 2);
        assertPad(a, View.VISIBLE, View.GONE);
        // The pad's tag carries the tapped cell's index.
        assertEquals(2, a.findViewById(R.id.linearLayoutMenuPad).getTag());
    }

    @Test
    public void tappingACellWithAPhotoShowsTheEditPad() throws Exception {
        MainActivity a = AppStart.launch();
        AppStart.choose(a, 9);
        // A photo in cell 3 turns the same kind of tap into the edit pad.
        CollageHelper.collageView.setBitmapAt(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 3);
        tapCell(a, 3);
        assertPad(a, View.GONE, View.VISIBLE);
        assertEquals(3, a.findViewById(R.id.linearLayoutMenuPad).getTag());
    }

    @Test
    public void tappingTheBorderShowsNothing() throws Exception {
        MainActivity a = AppStart.launch();
        AppStart.choose(a, 9);
        // (360, 200) is taken to fall between cells, where no hitTest matches and no pad opens.
        tap(CollageHelper.collageView, 360, 200);
        assertEquals(View.GONE, a.findViewById(R.id.linearLayoutMenuPad).getVisibility());
    }

    private static void bottomButton(MainActivity a, int label) {
        ArrayList<View> found = new ArrayList<>();
        // Buttons are found by a content description matching the label string, and the first
        // match is clicked.
        a.findViewById(R.id.linearLayoutMainBottom).findViewsWithText(found, a.getString(label), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    // The chooser is gone and the collage shows the frame's cells: each cell centre has the
    // add_image icon on the empty-cell fill, and the border gap (gapX, gapY) is the background.
    private static void assertShows(MainActivity a, int index, int cells, int gapX, int gapY) {
        assertNull(CollageHelper.currentFragment);
        assertEquals(View.GONE, a.findViewById(R.id.fragment_continer).getVisibility());
        CollageAction v = CollageHelper.collageView;
        assertTrue(index < 256 ? v instanceof GridView : v instanceof ImageGridView);
        assertEquals(index, CollageHelper.gridNumber);
        assertEquals(cells, v.cells.size());
        // Drawn at the view's own size, which setCellSize makes the frame size, so cell bounds
        // index the bitmap directly.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        Bitmap icon = CollageHelper.overlayBitmap;
        for (Object c : v.cells) {
            RectF r = ((CollageCell) c).getBounds();
            // The centre pixel of the add_image icon must sit at each cell's centre.
            assertEquals(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), b.getPixel((int) r.centerX(), (int) r.centerY()));
            // Four pixels below the icon's lower half, the empty-cell fill must show.
            assertEquals(CollageAction.EMPTY_CELL_COLOR, b.getPixel((int) r.centerX(), (int) r.centerY() + icon.getHeight() / 2 + 4));
        }
        // The gap point must show background colour 0.
        assertEquals(CollageHelper.colors[0], b.getPixel(gapX, gapY));
    }

    private static void tapCell(MainActivity a, int cell) {
        RectF r = ((CollageCell) CollageHelper.collageView.cells.get(cell)).getBounds();
        tap(CollageHelper.collageView, r.centerX(), r.centerY());
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A DOWN then an UP 50 ms later; CollageAction acts only on the UP.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void assertPad(MainActivity a, int pick, int edit) {
        // The pad itself is visible, and of pick and edit only the expected one shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayoutMenuPad).getVisibility());
        assertEquals(pick, a.findViewById(R.id.linearLayoutMenuPadPick).getVisibility());
        assertEquals(edit, a.findViewById(R.id.linearLayoutMenuPadEdit).getVisibility());
    }
}
