/*
 * Robolectric tests for the style panel. setUp resets CollageHelper's static style fields and
 * launches the app. openStyle picks a frame in the chooser and presses the bottom bar's second
 * button, and each test then moves a StyleFragment control and reads pixels of the rendered
 * collage. The style lives in static fields shared by every test, so the reset must happen before
 * launch, or one test's changes would shift another's pixels.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The style panel, opened from the bottom bar over a frame chosen in the chooser. The
 * collage is 720 x 720 px; frame 1 has two columns with the gap down x = 360, and the border of
 * 0.02 leaves 14 px at the edges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StyleTest {
    /**
     * Colour 0 is the background chosen by backgroundColorId = 0, so gap pixels are compared
     * against it.
     */
    static final int WHITE = CollageHelper.colors[0];
    MainActivity a;

    @Before
    public void setUp() throws Exception {
        CollageHelper.borderWidth = 0.02f;
        CollageHelper.cornerRadius = 0;
        CollageHelper.shadowSize = 0;
        CollageHelper.backgroundColorId = 0;
        CollageHelper.backgroundImageId = -1;
        CollageHelper.borderId = -1;
        CollageHelper.ratioIndex = 0;
        Arrays.fill(CollageHelper.bitmaps, null);
        a = AppStart.launch();
    }

    @Test
    public void borderBarChangesTheGapBetweenCells() throws Exception {
        StyleFragment f = openStyle(1);
        // (360, 360) lies in the gap between the two columns, so it shows the background.
        assertEquals(WHITE, collage().getPixel(360, 360));
        f.borderSeekBar.setProgress(0);
        // At progress 0 the gap closes and a cell covers the middle.
        assertNotEquals(WHITE, collage().getPixel(360, 360));
        f.borderSeekBar.setProgress(100);
        // At 100 the gap is wide enough that x = 330, 30 px left of the middle, is background too.
        assertEquals(WHITE, collage().getPixel(330, 360));
    }

    @Test
    public void cornerBarRoundsBasicCellsAndIsHiddenForFancyFrames() throws Exception {
        StyleFragment f = openStyle(0);
        assertEquals(View.VISIBLE, f.shapeCornerPanel.getVisibility());
        // (17, 17) is 3 px inside the 14 px edge, in the cell's corner. At full radius that corner
        // is cut away, while (17, 360) on the straight edge stays cell.
        assertNotEquals(WHITE, collage().getPixel(17, 17));
        f.cornerSeekBar.setProgress(100);
        assertEquals(WHITE, collage().getPixel(17, 17));
        assertNotEquals(WHITE, collage().getPixel(17, 360));
        pressOk();
        ((ViewGroup) a.findViewById(R.id.linearLayoutMainBottom)).getChildAt(0).performClick();
        // The bottom bar's first button reopens the chooser, and frame 60 hides the corner
        // control.
        assertEquals(View.GONE, openStyle(60).shapeCornerPanel.getVisibility());
    }

    @Test
    public void shadowBarDarkensTheGapBesideACell() throws Exception {
        StyleFragment f = openStyle(1);
        assertEquals(WHITE, collage().getPixel(355, 200));
        f.shadowSeekBar.setProgress(100);
        // (355, 200) is background in the gap beside the left cell; at full shadow the shadow
        // falls there and its red channel drops below 200.
        assertTrue(Color.red(collage().getPixel(355, 200)) < 200);
    }

    @Test
    public void colourBarAndItsTwinColourTheBackgroundAndTheThumb() throws Exception {
        StyleFragment f = openStyle(1);
        // The bar picks colours by index: progress 5 gives colors[5] for both the background and
        // the thumb.
        f.colorSeekBar.setProgress(5);
        assertEquals(CollageHelper.colors[5], collage().getPixel(360, 200));
        assertEquals(CollageHelper.colors[5], thumbColour(f));
        f.colorTmpSeekBar.setProgress(7);
        // Moving the twin bar copies its value onto the main colour bar.
        assertEquals(7, f.colorSeekBar.getProgress());
        assertEquals(CollageHelper.colors[7], collage().getPixel(360, 200));
    }

    @Test
    public void colourThumbShowsTheFirstAndLastColours() throws Exception {
        StyleFragment f = openStyle(1);
        // SeekBar clamps 1000 to its maximum, which must show the last colour.
        f.colorSeekBar.setProgress(1000);
        assertEquals(CollageHelper.colors[CollageHelper.colors.length - 1], thumbColour(f));
        f.colorSeekBar.setProgress(0);
        assertEquals(CollageHelper.colors[0], thumbColour(f));
    }

    @Test
    public void patternButtonsPutTheirPatternBehindTheCells() throws Exception {
        StyleFragment f = openStyle(1);
        f.bgTabContainer.performClick();
        ViewGroup buttons = a.findViewById(R.id.linearLayoutStyleBgButtons);
        assertEquals(39, buttons.getChildCount());
        for (int i : new int[] {0, 7, 38}) {
            buttons.getChildAt(i).performClick();
            int colour = BitmapFactory.decodeResource(a.getResources(), CollageHelper.patternDrawables[i]).getPixel(0, 0);
            // The test expects the gap pixel to equal the pattern's own top-left pixel.
            assertEquals(colour, collage().getPixel(360, 200));
        }
    }

    @Test
    public void frameButtonsDrawOrRemoveTheFrameAndDownloadChangesNothing() throws Exception {
        StyleFragment f = openStyle(1);
        f.frameTabContainer.performClick();
        ViewGroup buttons = a.findViewById(R.id.linearLayoutStyleFrameButtons);
        assertEquals(13, buttons.getChildCount());
        for (int i : new int[] {0, 10}) {
            // Frame buttons start at index 2. Frame i loads images/frames/s_frame_i.png, whose
            // pixel (0, 128) must appear at (5, 360) on the left edge.
            buttons.getChildAt(i + 2).performClick();
            Bitmap frame = BitmapFactory.decodeStream(a.getAssets().open("images/frames/s_frame_" + i + ".png"));
            assertEquals(frame.getPixel(0, 128), collage().getPixel(5, 360));
        }
        buttons.getChildAt(0).performClick();
        assertNotEquals(WHITE, collage().getPixel(5, 360));
        buttons.getChildAt(1).performClick();
        // Button 0 is download and leaves the last frame drawn; button 1 removes the frame, so the
        // edge shows the background again.
        assertEquals(WHITE, collage().getPixel(5, 360));
    }

    @Test
    public void ratioButtonsResizeTheCollageAndTheChoiceStaysMarked() throws Exception {
        StyleFragment f = openStyle(1);
        f.ratioTabContainer.performClick();
        ViewGroup buttons = a.findViewById(R.id.linearLayoutStyleRatioButtons);
        int s = CollageHelper.collageSize;
        // Width x height per button is 1:1, 3:2, 2:3, 4:3, 3:4, 2:1 and 1:2, with integer
        // division; with s = 720, button 1 gives 720 x 480.
        int[][] sizes = {{s, s}, {s, s * 2 / 3}, {s * 2 / 3, s}, {s, s * 3 / 4}, {s * 3 / 4, s}, {s, s / 2}, {s / 2, s}};
        for (int i = 0; i < 7; i++) {
            buttons.getChildAt(i).performClick();
            // Idling lets the posted layout run before sizes are read.
            ShadowLooper.idleMainLooper();
            View collage = CollageHelper.collageView;
            assertEquals(sizes[i][0] + "x" + sizes[i][1], collage.getWidth() + "x" + collage.getHeight());
            ViewGroup.LayoutParams box = CollageHelper.containerLayout.getLayoutParams();
            assertEquals(collage.getWidth() + "x" + collage.getHeight(), box.width + "x" + box.height);
        }
        buttons.getChildAt(3).performClick();
        for (int i = 0; i < 7; i++) assertEquals(i == 3, buttons.getChildAt(i).isSelected());
        pressOk();
        openStyleAgain();
        buttons = a.findViewById(R.id.linearLayoutStyleRatioButtons);
        // Reopening with openStyleAgain, without the chooser, must still mark button 3 alone.
        for (int i = 0; i < 7; i++) assertEquals(i == 3, buttons.getChildAt(i).isSelected());
    }

    @Test
    public void downloadedFrameResultLoadsTheImageAsTheFrame() throws Exception {
        StyleFragment f = openStyle(1);
        Bitmap png = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        png.eraseColor(Color.BLUE);
        File file = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 89 and result code 90, with a "fullImagePath" extra, go straight to the
        // fragment.
        f.onActivityResult(89, 90, new Intent().putExtra("fullImagePath", file.getPath()));
        AppStart.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The image is applied later, so the edge pixel is polled until it turns blue.
                return collage().getPixel(5, 360) == Color.BLUE;
            }
        });
        // The frame image also covers (360, 200) in the gap.
        assertEquals(Color.BLUE, collage().getPixel(360, 200));
        assertEquals(View.VISIBLE, f.framePanel.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void okClosesThePanelAndReopeningPlacesTheBarsAtTheLastValues() throws Exception {
        StyleFragment f = openStyle(1);
        f.borderSeekBar.setProgress(53);
        f.cornerSeekBar.setProgress(59);
        f.shadowSeekBar.setProgress(23);
        pressOk();
        assertNull(CollageHelper.currentFragment);
        assertEquals(View.GONE, a.findViewById(R.id.fragment_continer).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayoutMainBottom).getVisibility());
        f = openStyleAgain();
        // The reopened panel reads the last values back into its bars.
        assertEquals("53 59 23", f.borderSeekBar.getProgress() + " " + f.cornerSeekBar.getProgress() + " " + f.shadowSeekBar.getProgress());
    }

    private StyleFragment openStyle(int position) {
        AppStart.choose(a, position);
        return openStyleAgain();
    }

    private StyleFragment openStyleAgain() {
        // Idling first lets posted work from the chooser or from OK finish before the bottom bar
        // is clicked.
        ShadowLooper.idleMainLooper();
        ((ViewGroup) a.findViewById(R.id.linearLayoutMainBottom)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        return (StyleFragment) CollageHelper.currentFragment;
    }

    private void pressOk() {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        a.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_style_ok));
        ShadowLooper.idleMainLooper();
    }

    private static int thumbColour(StyleFragment f) {
        // Reads one fixed pixel of the thumb's bitmap, which the fragment repaints in the selected
        // colour.
        return ((BitmapDrawable) f.colorSeekBar.getThumb()).getBitmap().getPixel(45, 36);
    }

    private static Bitmap collage() {
        ShadowLooper.idleMainLooper();
        // Renders at CollageHelper's collage size, so pixel coordinates match the 720 x 720 layout
        // of the default ratio.
        return CollageHelper.collageView.renderBitmap(CollageHelper.collageWidth, CollageHelper.collageHeight);
    }
}
