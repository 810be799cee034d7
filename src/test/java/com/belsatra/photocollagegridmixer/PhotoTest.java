/*
 * Drives photos into collage cells the way a user does. Each test taps a cell, clicks a button in
 * the popup pad and answers the activity the app started with a Robolectric result. It then waits
 * for the asynchronous load and checks three things: the bitmap in CollageHelper.bitmaps, the Uri
 * in CollageHelper.imageUris and the rendered pixel at the cell's centre. Most tests share one
 * setup: start() chooses frame 1 and empties both static arrays first, because the arrays live in
 * CollageHelper rather than in the activity.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Photos into cells through the pads, the picker, the camera, the editor and the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoTest {

    /** Launches, chooses frame 1 (two cells side by side) and empties every cell. */
    private static MainActivity start() throws Exception {
        // Launching comes before clearing the arrays, so anything the launch itself puts in them
        // is also wiped before the frame is chosen.
        MainActivity activity = AppStart.launch();
        java.util.Arrays.fill(CollageHelper.bitmaps, null);
        java.util.Arrays.fill(CollageHelper.imageUris, null);
        // Frame 1 gives cells 0 and 1, which every test below indexes.
        AppStart.choose(activity, 1);
        return activity;
    }

    private static RectF cell(int cell) {
        // Bounds come back in collage units, from 0 to collageWidth and 0 to collageHeight, not in
        // view pixels, so callers must scale them.
        return ((CollageCell) CollageHelper.collageView.cells.get(cell)).getBounds();
    }

    /** Taps the centre of a cell with DOWN and UP. */
    private static void tap(int cell) {
        View v = CollageHelper.collageView;
        // Maps collage units to view pixels by the view-to-collage ratio. For example, a centre at
        // x 256 in a 1024-wide collage drawn 720 px wide lands at 180.
        float x = cell(cell).centerX() * v.getWidth() / CollageHelper.collageWidth;
        float y = cell(cell).centerY() * v.getHeight() / CollageHelper.collageHeight;
        // DOWN and UP share the same time and position, so the collage view sees a tap with no
        // movement.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the button with that text in the popup pad. */
    private static void click(MainActivity activity, int text) {
        ViewGroup pad = activity.findViewById(R.id.linearLayoutMenuPad);
        // Every touchable Button whose text equals the string resource is clicked, so two buttons
        // with the same label would both fire.
        for (View b : pad.getTouchables())
            if (b instanceof Button && ((Button) b).getText().equals(activity.getString(text))) b.performClick();
    }

    /** The drawn collage's pixel at a cell's centre. */
    private static int pixel(int cell) {
        View v = CollageHelper.collageView;
        // Renders at the view's own size, so the same scaling that tap uses finds the cell centre
        // in the returned bitmap.
        Bitmap b = CollageHelper.collageView.renderBitmap(v.getWidth(), v.getHeight());
        return b.getPixel((int) (cell(cell).centerX() * v.getWidth() / CollageHelper.collageWidth),
                (int) (cell(cell).centerY() * v.getHeight() / CollageHelper.collageHeight));
    }

    private static void writeJpeg(OutputStream out, int w, int h, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // JPEG at quality 95 keeps a solid colour close enough for near() to match after decoding.
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        // The stream is closed here, so the file is complete before the app is told to read it.
        out.close();
    }

    /** A MediaStore row whose file is a w x h JPEG of one colour. Its number is new to the JVM, as
     *  Glide keeps bitmaps by Uri between tests and each test's MediaStore counts rows from 1. */
    private static Uri image(Activity activity, int w, int h, int color) throws Exception {
        // The file goes in the activity's cache directory, and its path becomes the row's DATA
        // column, through which the image is read back.
        File file = File.createTempFile("photo", ".jpg", activity.getCacheDir());
        writeJpeg(new FileOutputStream(file), w, h, color);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // Explicit _ID values from System.nanoTime() rise during one run, so no two tests produce
        // the same Uri.
        values.put(MediaStore.Images.Media._ID, System.nanoTime());
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Waits until the cell's bitmap is no longer the one it had. */
    private static void waitForPhoto(final int cell, final Bitmap before) throws Exception {
        AppStart.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Compares by identity. With before null it waits for any bitmap, and with the
                // current bitmap it waits for a different object.
                return CollageHelper.bitmaps[cell] != before;
            }
        });
    }

    private static boolean near(int c, int color) {
        // Sums the absolute red, green and blue differences and ignores alpha. For example, (250,
        // 5, 0) against pure red scores 5 + 5 + 0 = 10, well under 90, which leaves room for JPEG
        // and scaling drift.
        return Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color))
                + Math.abs(Color.blue(c) - Color.blue(color)) < 90;
    }

    /** Taps the cell, clicks Gallery, checks the request and returns the picked Uri as the result. */
    private static void gallery(MainActivity activity, int cell, int resultCode, Uri uri) {
        tap(cell);
        click(activity, R.string.gallery);
        // Only a started-for-result intent counts here, so a plain startActivity would make this
        // step fail.
        IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // The gallery request code is 4096 plus the cell index, so cell 1 expects 4097.
        assertEquals(4096 + cell, started.requestCode);
        // Even with a null uri the result intent is still sent, with no data, which lets tests
        // reach the app's missing-Uri path.
        Shadows.shadowOf(activity).receiveResult(started.intent, resultCode, new Intent().setData(uri));
    }

    @Test
    public void galleryPutsThePickedPhotoInTheTappedCell() throws Exception {
        MainActivity activity = start();
        // A 40x30 image is small, so it fits the cell without depending on the largeMemory choice.
        Uri uri = image(activity, 40, 30, Color.RED);
        gallery(activity, 1, Activity.RESULT_OK, uri);
        waitForPhoto(1, null);
        assertTrue(near(pixel(1), Color.RED));
        assertEquals(uri, CollageHelper.imageUris[1]);
        // Only the tapped cell changes, and cell 0 stays empty.
        assertNull(CollageHelper.bitmaps[0]);
    }

    @Test
    public void cameraPutsItsImageInTheCell() throws Exception {
        MainActivity activity = start();
        tap(0);
        click(activity, R.string.camera);
        // The camera result goes back to the activity without data, so the app must find the image
        // through the Uri it put in EXTRA_OUTPUT.
        IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The camera request code is 8192 with no cell offset, yet the image still has to land in
        // cell 0, the tapped cell.
        assertEquals(8192, started.requestCode);
        // The output Uri has the "media" authority, so it is a MediaStore content Uri that the
        // test can write through the content resolver.
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("media", out.getAuthority());
        // The test plays the camera by writing a green JPEG into the Uri the app provided.
        writeJpeg(activity.getContentResolver().openOutputStream(out), 40, 30, Color.GREEN);
        Shadows.shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForPhoto(0, null);
        assertTrue(near(pixel(0), Color.GREEN));
        assertEquals(out, CollageHelper.imageUris[0]);
    }

    @Test
    public void editorsOutputReplacesThePhoto() throws Exception {
        MainActivity activity = start();
        Uri input = image(activity, 40, 30, Color.RED);
        gallery(activity, 1, Activity.RESULT_OK, input);
        waitForPhoto(1, null);
        tap(1);
        click(activity, R.string.edit);
        IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The editor request code is 16384 plus the cell index, and its data is the photo's
        // current Uri.
        assertEquals(16384 + 1, started.requestCode);
        assertEquals(input, started.intent.getData());
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The editor is told to write into the activity's captureFile as a file Uri.
        assertEquals(Uri.fromFile(activity.captureFile), output);
        // The parent directory may not exist yet, so the test creates it before acting as the
        // editor and writing there.
        activity.captureFile.getParentFile().mkdirs();
        writeJpeg(new FileOutputStream(activity.captureFile), 40, 30, Color.BLUE);
        // The returned data is the output Uri, which becomes the cell's new Uri at the check
        // below.
        Shadows.shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(output));
        // The red bitmap is read right after the result is delivered, so the wait ends only when a
        // different bitmap replaces it.
        waitForPhoto(1, CollageHelper.bitmaps[1]);
        assertTrue(near(pixel(1), Color.BLUE));
        assertEquals(output, CollageHelper.imageUris[1]);
    }

    @Test
    public void changeDeleteAndCancelOnTheEditPad() throws Exception {
        MainActivity activity = start();
        // The empty cell's rendering is captured before any photo, so after a delete the pixel can
        // be compared against it exactly.
        int empty = pixel(1);
        gallery(activity, 1, Activity.RESULT_OK, image(activity, 40, 30, Color.RED));
        waitForPhoto(1, null);
        View pad = activity.findViewById(R.id.linearLayoutMenuPad);
        tap(1);
        // Tapping a filled cell shows the edit pad rather than the pick pad.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutMenuPadEdit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutMenuPadPick).getVisibility());
        // Change keeps the pad open but swaps it to the pick buttons, so the cell can get a new
        // photo.
        click(activity, R.string.change);
        assertEquals(View.VISIBLE, pad.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutMenuPadPick).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutMenuPadEdit).getVisibility());
        click(activity, R.string.gallery);
        // The gallery is started but no result is delivered, so cell 1 keeps its red photo for the
        // steps below.
        assertEquals(4096 + 1, Shadows.shadowOf(activity).getNextStartedActivityForResult().requestCode);
        tap(1);
        // Cancel only hides the pad, and the photo remains.
        click(activity, R.string.cancel);
        assertEquals(View.GONE, pad.getVisibility());
        assertNotNull(CollageHelper.bitmaps[1]);
        tap(1);
        // Delete clears both the bitmap and the Uri of that cell.
        click(activity, R.string.delete);
        assertNull(CollageHelper.bitmaps[1]);
        assertNull(CollageHelper.imageUris[1]);
        // After the delete the cell renders exactly as it did before any photo.
        assertEquals(empty, pixel(1));
    }

    @Test
    public void menuClearResetsTheCollageAndGridClearEmptiesThePhotos() throws Exception {
        MainActivity activity = start();
        gallery(activity, 0, Activity.RESULT_OK, image(activity, 40, 30, Color.RED));
        waitForPhoto(0, null);
        CollageAction collage = CollageHelper.collageView;
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Grid clear acts at once, with no dialog, and empties the photos.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_grid_clear));
        assertNull(CollageHelper.bitmaps[0]);
        // Cell 0 no longer renders red once its bitmap is gone.
        assertTrue(!near(pixel(0), Color.RED));

        gallery(activity, 1, Activity.RESULT_OK, image(activity, 40, 30, Color.RED));
        waitForPhoto(1, null);
        // Style is changed on every axis below, so the full clear has several settings to put
        // back.
        collage.setLineThickness(0.05f);
        collage.setShadowSize(3);
        collage.setCornerRadius(20);
        collage.setCustomBackgroundColorId(7);
        collage.setCustomBorderId(2);
        AppStart.ratio(activity, 1); // 3:2
        // A stray child in the container checks that clear removes every child, not only stickers.
        CollageHelper.containerLayout.addView(new View(activity));
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_clear));
        // The full clear waits for confirmation in an alert, and only the positive button goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the clear posts to the main looper before the defaults are read.
        ShadowLooper.idleMainLooper();
        assertEquals(0.02f, CollageHelper.borderWidth, 0);
        assertEquals(0f, CollageHelper.shadowSize, 0);
        assertEquals(0f, CollageHelper.cornerRadius, 0);
        assertEquals(0, CollageHelper.backgroundColorId);
        assertEquals(-1, CollageHelper.borderId);
        // The collage is square again at collageSize after the 3:2 ratio set above.
        assertEquals(CollageHelper.collageSize, CollageHelper.collageWidth);
        assertEquals(CollageHelper.collageSize, CollageHelper.collageHeight);
        assertEquals(0, CollageHelper.containerLayout.getChildCount());
        // The container takes the collage view's size, compared as a "WxH" string so a failure
        // shows both sizes.
        assertEquals(collage.getWidth() + "x" + collage.getHeight(),
                CollageHelper.containerLayout.getWidth() + "x" + CollageHelper.containerLayout.getHeight());
        assertNull(CollageHelper.bitmaps[1]);
        assertNull(CollageHelper.imageUris[1]);
    }

    @Test
    public void noUriShowsTheErrorAndOnlyResultOkLoads() throws Exception {
        MainActivity activity = start();
        // An OK result without a Uri shows a toast whose text starts with "Select image error" and
        // loads nothing.
        gallery(activity, 0, Activity.RESULT_OK, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Select image error"));
        // A cancelled result is ignored even though it carries a valid Uri.
        gallery(activity, 0, Activity.RESULT_CANCELED, image(activity, 40, 30, Color.RED));
        // Loading cell 1 and waiting for it gives any load the earlier results might have started
        // time to run before cell 0 is checked.
        gallery(activity, 1, Activity.RESULT_OK, image(activity, 40, 30, Color.RED));
        waitForPhoto(1, null);
        assertNull(CollageHelper.bitmaps[0]);
        assertNull(CollageHelper.imageUris[0]);
    }

    @Test
    public void largeMemoryLoadsFullSizeOtherwiseFitsTheCollage() throws Exception {
        MainActivity activity = start();
        Uri uri = image(activity, 1000, 800, Color.RED);
        // largeMemory is a field the test sets directly to choose between the two load sizes.
        activity.largeMemory = true;
        gallery(activity, 0, Activity.RESULT_OK, uri);
        waitForPhoto(0, null);
        // With largeMemory the 1000x800 image keeps its full width.
        assertEquals(1000, CollageHelper.bitmaps[0].getWidth());
        activity.largeMemory = false;
        gallery(activity, 1, Activity.RESULT_OK, uri);
        waitForPhoto(1, null);
        Bitmap fitted = CollageHelper.bitmaps[1];
        // Without largeMemory the same Uri is scaled down to fit within the collage's width and
        // height.
        assertTrue(fitted.getWidth() <= CollageHelper.collageWidth && fitted.getHeight() <= CollageHelper.collageHeight);
        assertTrue(fitted.getWidth() < 1000);
    }
}
