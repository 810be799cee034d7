/*
 * Robolectric tests for the sticker panel. open() launches the app, picks frame 0 and opens the
 * panel, add() clicks a sticker button, and touch() sends synthetic events to a StickerView.
 * Stickers become children of the shared static CollageHelper.containerLayout, so most tests empty
 * it first to make indexes and counts predictable. The assertions compare bitmaps against asset
 * PNGs and read alpha, position, rotation and scale after gestures. They also check the download
 * button's preference flag and a sticker loaded from a file path.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerTest {
    /** Launches, picks the first frame in the chooser and opens the sticker panel. */
    private static MainActivity open() throws Exception {
        MainActivity activity = AppStart.launch();
        AppStart.choose(activity, 0);
        activity.findViewById(R.id.imageButtonMainBottomSticker).performClick();
        // Idling runs the click's posted work, so the sticker panel's views exist before a test
        // looks them up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks sticker i of the shown group and returns the StickerView it adds. */
    private static StickerView add(MainActivity activity, int i) {
        ((LinearLayout) activity.findViewById(R.id.linearLayoutStickerButtons)).getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the container's last child, so this relies on each new sticker being appended at
        // the end.
        return (StickerView) CollageHelper.containerLayout.getChildAt(CollageHelper.containerLayout.getChildCount() - 1);
    }

    private static void touch(View v, int action, float x, float y) {
        // Down and event times are both 0, and the coordinates go straight to the view, so they
        // are in the sticker's own local pixels.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static Bitmap asset(Context c, String path) throws Exception {
        return BitmapFactory.decodeStream(c.getAssets().open(path));
    }

    @Test
    public void groupButtonsFillTheStickerRowStartingWithTheFirstGroup() throws Exception {
        MainActivity activity = open();
        LinearLayout row = activity.findViewById(R.id.linearLayoutStickerButtons);
        LinearLayout groups = activity.findViewById(R.id.linearLayoutStickerGroupButtons);
        assertEquals(9, groups.getChildCount());
        // g = -1 checks the row as it is on opening, before any group click; Math.max maps it to
        // group 0, so the first group must be shown by default.
        for (int g = -1; g < 9; g++) {
            if (g >= 0) groups.getChildAt(g).performClick();
            int shown = Math.max(g, 0);
            assertEquals(CollageHelper.stickerCounts[shown], row.getChildCount());
            Bitmap last = ((BitmapDrawable) row.getChildAt(row.getChildCount() - 1).getBackground()).getBitmap();
            // The last button's background must equal images/stickers/s<g>/s<g>_<n-1>_preview.png;
            // if group 2 showed 10 buttons, that is s2/s2_9_preview.png.
            assertTrue(last.sameAs(asset(activity, "images/stickers/s" + shown + "/s" + shown + "_" + (row.getChildCount() - 1) + "_preview.png")));
        }
    }

    @Test
    public void stickerButtonAddsAStickerAtTheBarsOpacityAndTheBarFadesTheActiveOne() throws Exception {
        MainActivity activity = open();
        // Emptying the shared container makes the first added sticker child 0 and starts the count
        // at zero.
        CollageHelper.containerLayout.removeAllViews();
        SeekBar bar = activity.findViewById(R.id.seekBarStickerOpacity);
        StickerView first = add(activity, 3);
        assertTrue(first.image.sameAs(asset(activity, "images/stickers/s0/s0_3.png")));
        assertEquals(1f, first.getMyAlpha(), 0);
        bar.setProgress(40);
        assertEquals(0.4f, first.getMyAlpha(), 1e-6);
        StickerView second = add(activity, 5);
        assertEquals(2, CollageHelper.containerLayout.getChildCount());
        // A new sticker takes the bar's current value, 0.4, not full opacity, and becomes the
        // active one, which deactivates the first.
        assertEquals(0.4f, second.getMyAlpha(), 1e-6);
        assertFalse(first.isActive());
        bar.setProgress(70);
        assertEquals(0.7f, second.getMyAlpha(), 1e-6);
        // The bar changes only the active sticker, so the first keeps its 0.4.
        assertEquals(0.4f, first.getMyAlpha(), 1e-6);
    }

    @Test
    public void touchesDragRotateScaleDeleteAndActivateStickers() throws Exception {
        MainActivity activity = open();
        CollageHelper.containerLayout.removeAllViews();
        StickerView a = add(activity, 0), b = add(activity, 1);
        // the body: a 40 px drag moves the half-size sticker 20 px
        touch(a, MotionEvent.ACTION_DOWN, 360, 360);
        assertTrue(a.isActive());
        assertFalse(b.isActive());
        touch(a, MotionEvent.ACTION_MOVE, 400, 360);
        touch(a, MotionEvent.ACTION_UP, 360, 360);
        assertEquals(20f, a.getX(), 1e-3);
        assertEquals(0f, a.getY(), 1e-3);
        // the bottom-right handle turns and grows it
        touch(b, MotionEvent.ACTION_DOWN, 700, 700);
        assertTrue(b.isActive());
        assertFalse(a.isActive());
        // Only DOWN and UP are sent, so the up alone applies the rotate-and-scale. The point ends
        // above and right of the handle, which gives a larger scale and a counter-clockwise
        // (negative) turn.
        touch(b, MotionEvent.ACTION_UP, 900, 500);
        assertTrue(b.getScaleX() > 0.5f);
        assertEquals(b.getScaleX(), b.getScaleY(), 0);
        assertTrue(b.getRotation() < -10);
        // a tap on the top-left handle removes it
        touch(b, MotionEvent.ACTION_DOWN, 20, 20);
        touch(b, MotionEvent.ACTION_UP, 20, 20);
        assertEquals(1, CollageHelper.containerLayout.getChildCount());
        assertSame(a, CollageHelper.containerLayout.getChildAt(0));
        // the handle turns it about its centre: a quarter turn there is 90 degrees, at the same size
        touch(a, MotionEvent.ACTION_DOWN, a.width - 10, a.height - 10);
        // Relative to the centre (w/2, h/2), the handle sits at (dx, dy) = (w - 10 - w/2, h - 10 -
        // h/2). The move goes to centre + (-dy, dx), which is that vector turned 90 degrees
        // clockwise on screen at the same length, so the rotation becomes 90 and the scale stays
        // 0.5.
        touch(a, MotionEvent.ACTION_MOVE, a.width / 2 - (a.height - 10 - a.height / 2), a.height / 2 + (a.width - 10 - a.width / 2));
        assertEquals(90f, a.getRotation(), 1e-3);
        assertEquals(0.5f, a.getScaleX(), 1e-4);
    }

    @Test
    public void downloadButtonClearsTheNewStickerFlagAndRestoresItsIcon() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The flag is committed before launch, so the panel opens with the "new" download icon.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("new_sticker_found", "YES").commit();
        MainActivity activity = open();
        ImageView download = activity.findViewById(R.id.downloadSticker);
        // getCreatedFromResId tells which mipmap the ImageView's drawable came from.
        assertEquals(R.mipmap.preview_bg_download_new, Shadows.shadowOf(download.getDrawable()).getCreatedFromResId());
        download.performClick();
        assertFalse(AppUtils.isNewStickerFound(activity));
        assertEquals(R.mipmap.preview_bg_download, Shadows.shadowOf(download.getDrawable()).getCreatedFromResId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // offline, the click tells so in a dialog
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void resultEightAddsAStickerFromTheImageAtItsPath() throws Exception {
        MainActivity activity = open();
        CollageHelper.containerLayout.removeAllViews();
        Bitmap png = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        png.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((StickerFragment) CollageHelper.currentFragment).onActivityResult(3, 8, new Intent().putExtra("fullImagePath", file.getPath()));
        final StickerView sticker = (StickerView) CollageHelper.containerLayout.getChildAt(0);
        // The view is added at once but its image is set later, so the test polls for it.
        AppStart.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sticker.image != null;
            }
        });
        assertEquals(40, sticker.image.getWidth());
        assertEquals(Color.RED, sticker.image.getPixel(5, 5));
        // The content box inside the padding keeps the image's 2:1 aspect: a content height of 150
        // would need a content width of 300.
        assertEquals(2 * (sticker.height - 2 * sticker.padding), sticker.width - 2 * sticker.padding);
        // The loading dialog is dismissed once the image is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dragFollowsTheStickersRotation() throws Exception {
        MainActivity activity = open();
        CollageHelper.containerLayout.removeAllViews();
        StickerView a = add(activity, 0);
        a.setRotation(90);
        touch(a, MotionEvent.ACTION_DOWN, 360, 360);
        touch(a, MotionEvent.ACTION_MOVE, 380, 360);
        // With the sticker turned 90 degrees, a 20 px local drag along x becomes (0, 20) on
        // screen, and the 0.5 scale halves that to a 10 px move down.
        assertEquals(0f, a.getX(), 1e-3);
        assertEquals(10f, a.getY(), 1e-3);
    }

    @Test
    public void rotateAndScaleKeepsTheScaleBetweenAHundredthAndOnePointOne() throws Exception {
        MainActivity activity = open();
        CollageHelper.containerLayout.removeAllViews();
        StickerView a = add(activity, 0);
        touch(a, MotionEvent.ACTION_DOWN, 700, 700);
        touch(a, MotionEvent.ACTION_MOVE, 70000, 70000);
        // A far drag on the handle is clamped at the maximum scale of 1.1.
        assertEquals(1.1f, a.getScaleX(), 1e-6);
        touch(a, MotionEvent.ACTION_DOWN, 700, 700);
        // A fresh down restarts the gesture; dragging the handle onto the centre shrinks the
        // distance to zero, which is clamped at 0.01.
        touch(a, MotionEvent.ACTION_MOVE, a.width / 2, a.height / 2);
        assertEquals(0.01f, a.getScaleY(), 1e-6);
    }

    @Test
    public void deleteNeedsDownAndUpInsideTheTopLeftHandle() throws Exception {
        MainActivity activity = open();
        CollageHelper.containerLayout.removeAllViews();
        StickerView a = add(activity, 0), b = add(activity, 1), c = add(activity, 2);
        // the handle is controlSize / scale local pixels: 150 at half size
        touch(a, MotionEvent.ACTION_DOWN, 140, 140);
        // The down is inside the 150 px handle but the up at (300, 300) is outside it, so nothing
        // is deleted.
        touch(a, MotionEvent.ACTION_UP, 300, 300);
        touch(b, MotionEvent.ACTION_DOWN, 160, 20);
        // x = 160 is past the 150 px handle, so this tap deletes nothing either.
        touch(b, MotionEvent.ACTION_UP, 160, 20);
        assertEquals(3, CollageHelper.containerLayout.getChildCount());
        touch(c, MotionEvent.ACTION_DOWN, 140, 140);
        touch(c, MotionEvent.ACTION_UP, 140, 140);
        assertEquals(2, CollageHelper.containerLayout.getChildCount());
        assertNull(c.getParent());
    }
}
