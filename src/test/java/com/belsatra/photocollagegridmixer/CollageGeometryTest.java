/*
 * Checks cell geometry without the collage view: it draws each cell's shape into a 200 by 200
 * bitmap, reads bounds, and probes hitTest, all against the static frame size and border reset
 * before each test. Tests that change those statics rely on that reset.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageGeometryTest {
    @Before
    public void frame200() {
        // A 200 x 200 frame with a 4 px border: frame pixels are hitTest's mask pixels.
        CollageHelper.collageWidth = 200;
        CollageHelper.collageHeight = 200;
        // The expected bounds below show the border in pixels is borderWidth times collageWidth:
        // 0.02 * 200 = 4.
        CollageHelper.borderWidth = 0.02f;
    }

    // The triangle templates 0..3 and the pinwheel 15 (the centre quadrant points 24..27): no
    // pixel of one cell is next to a pixel of another, and the cells still fill most of the frame.
    @Test
    public void edgePointsLeaveABorderBetweenNeighbours() {
        for (int t : new int[]{0, 1, 2, 3, 15}) {
            List cells = CollageCell.createTemplate(t);
            // Per pixel, the 1-based index of the last cell drawn there; 0 means none, which is
            // why cells count from 1.
            int[] owner = new int[200 * 200];
            int covered = 0;
            for (int i = 1; i <= cells.size(); i++) {
                Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                ((CollageCell) cells.get(i - 1)).drawShape(new Canvas(b), new RectF(0, 0, 200, 200), new Paint(Paint.ANTI_ALIAS_FLAG));
                int[] px = new int[200 * 200];
                b.getPixels(px, 0, 200, 0, 0, 200, 200);
                for (int k = 0; k < px.length; k++) {
                    if (px[k] == 0) continue;
                    covered++;
                    // Flat-index neighbours: dy steps a whole row of 200 pixels and dx one pixel,
                    // so the pixel and its eight neighbours are checked against earlier cells.
                    for (int dy = -200; dy <= 200; dy += 200)
                        for (int dx = -1; dx <= 1; dx++) {
                            int n = k + dy + dx;
                            int o = n >= 0 && n < px.length ? owner[n] : 0;
                            assertTrue("template " + t + " cell " + i + " touches " + o, o == 0 || o == i);
                        }
                }
                // Ownership is recorded after the check, so a cell is compared only with cells
                // drawn before it.
                for (int k = 0; k < px.length; k++) if (px[k] != 0) owner[k] = i;
            }
            // 85 % of 40000 means more than 34000 covered pixels, summed over all cells.
            assertTrue("template " + t + " covers " + covered, covered > 200 * 200 * 85 / 100);
        }
    }

    // Outline points and mask pieces widen the bounds, which are clamped to the frame and
    // follow a change of the frame size.
    @Test
    public void boundsCoverOutlineAndMasksWithinTheFrame() {
        // The frame is now 200 by 100, so x and y ratios scale differently.
        CollageHelper.collageHeight = 100;
        CollageCell quad = new CollageCell(CollageCell.createQuad(0, 0, 0.5f, 1), null, null, null);
        // A left-half quad: outer sides 4 in from the frame, the inner side at 98, 2 short of the
        // midpoint 100.
        assertRect(4, 4, 98, 96, quad.getBounds());
        assertRect(4, 4, 196, 96, ((CollageCell) CollageCell.createTemplate(58).get(0)).getBounds());
        float r = (float) (0.9 / Math.sqrt(2));
        // r is about 0.6364, so the bounds end near (127.28, 63.64).
        assertRect(0, 0, 200 * r, 100 * r, ((CollageCell) CollageCell.createTemplate(55).get(0)).getBounds());
        CollageHelper.collageWidth = 400;
        // After widening to 400 the border is 8 and the same cell reports new bounds, so bounds
        // are not fixed when the cell is built.
        assertRect(8, 8, 196, 92, quad.getBounds());
    }

    // Template 7: the halves lose the centre box grown by half a border, the centre cell keeps
    // the box shrunk by half a border, so a point in the ring between them is in no cell.
    @Test
    public void hitTestLeavesTheCutoutToTheCellInside() {
        List cells = CollageCell.createTemplate(7);
        assertHits(cells, 20, 20, 0);
        assertHits(cells, 100, 70, 2);
        assertHits(cells, 100, 130, 2);
        assertHits(cells, 20, 180, 1);
        assertHits(cells, 40, 70, -1);
        assertHits(cells, 20, 100, -1);
        // A point left of the frame is simply a miss, not an error.
        assertHits(cells, -5, 20, -1);
    }

    // A cell of mask pieces only: the mask image is the cell, less its overlay pieces.
    @Test
    public void maskOnlyCellsAreTheirMasksLessTheirOverlays() throws Exception {
        // Launching sets up the activity through which MaskPiece.getMask decodes mask images.
        AppStart.launch();
        // Reapplied so the shared frame size is 200 by 200 again, whatever the app set while
        // starting.
        frame200();
        List circle = CollageCell.createTemplate(58);
        assertHits(circle, 100, 100, 0);
        assertHits(circle, 15, 15, -1);
        assertHits(circle, 100, 2, -1);
        List petals = CollageCell.createTemplate(46);
        assertTrue(((CollageCell) petals.get(0)).hitTest(new Point(60, 20)));
        assertFalse(((CollageCell) petals.get(0)).hitTest(new Point(140, 60)));
        assertTrue(((CollageCell) petals.get(1)).hitTest(new Point(140, 60)));
    }

    // Exactly the cell at index hit (x, y); -1: no cell.
    private static void assertHits(List cells, int x, int y, int index) {
        // Every cell is asked, so a point claimed by two cells fails just as a miss does.
        for (int i = 0; i < cells.size(); i++)
            assertEquals("cell " + i + " at " + x + "," + y, i == index, ((CollageCell) cells.get(i)).hitTest(new Point(x, y)));
    }

    private static void assertRect(float l, float t, float r, float b, RectF rect) {
        assertEquals(l, rect.left, 0.01);
        assertEquals(t, rect.top, 0.01);
        assertEquals(r, rect.right, 0.01);
        assertEquals(b, rect.bottom, 0.01);
    }
}
