/*
 * Covers saving a collage as a JPEG and reading it back, the gallery of saved collages with its
 * delete and share actions, and navigation by Back and Home. It also covers the start-up
 * permission request and the gallery's page transformer. Saved files are found through MediaStore
 * queries, and the open screen is read from CollageHelper.currentFragment, which is null while the
 * editor itself is showing. The helpers launch through AppStart, reset shared static style first,
 * fire toolbar items through onOptionsItemSelected and idle the main looper so posted work
 * finishes before assertions.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsatra.photocollagegridmixer.stubs.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaveGalleryTest {
    /**
     * An opaque colour unlike the black collages and the empty background, so near() can count its
     * pixels in a saved JPEG.
     */
    private static final int PHOTO = 0xFF20A0E0;

    /** The app from its start, with that frame chosen in the chooser: the editor. */
    private static MainActivity editor(int frame) throws Exception {
        // The static style fields are reset before launch, so the saved image reflects only this
        // test's settings.
        CollageHelper.borderId = -1;
        CollageHelper.backgroundColorId = 0;
        CollageHelper.backgroundImageId = -1;
        CollageHelper.shadowSize = 0;
        MainActivity a = AppStart.launch();
        AppStart.choose(a, frame);
        return a;
    }

    private static void menu(MainActivity a, int id) {
        // The item is found in the toolbar's menu, so it must be visible there on the current
        // screen.
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id));
        // Idling afterwards lets any fragment transaction or dialog posted by the item take
        // effect.
        ShadowLooper.idleMainLooper();
    }

    /** A JPEG already on the phone, in dir, and its MediaStore row. */
    private static File image(MainActivity a, String dir, String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        // The new bitmap is left all zero, which is enough because only the file's presence and
        // name matter here.
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, f.getPath());
        // Only DATA is given, so rows get ids in insertion order, which the newest-first checks
        // below rely on.
        a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return f;
    }

    /** Opens the gallery from the chooser's menu on two saved collages (b newer than a). */
    private static GalleryFragment gallery(MainActivity a, File[] saved) throws Exception {
        saved[0] = image(a, MainActivity.savePath, "a.jpg");
        // b is inserted after a, which makes it the newer collage.
        saved[1] = image(a, MainActivity.savePath, "b.jpg");
        menu(a, R.id.gallery);
        return (GalleryFragment) CollageHelper.currentFragment;
    }

    private static void answer(MainActivity a, int button) {
        menu(a, R.id.gallery_delete);
        // The delete item opens a confirmation alert, and the given button answers it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void saveWritesTheCollageAsADatedJpegAndOpensTheGalleryOnIt() throws Exception {
        MainActivity a = editor(0);
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        CollageHelper.collageView.setBitmapAt(photo, 0);
        // A successful save writes the file, adds a MediaStore row and opens the gallery on it.
        menu(a, R.id.action_save);

        // Nothing else is in MediaStore, so the first row is the saved collage.
        Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "mime_type"}, null, null, null);
        assertTrue(c.moveToFirst());
        File saved = new File(c.getString(0));
        assertEquals("image/jpeg", c.getString(1));
        // The file lands in the app's folder under the public DCIM directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                a.getString(R.string.app_savedir)), saved.getParentFile());
        // The name matches a year-month-day_hour.minute.second pattern with a .jpg extension, so
        // two saves in one second share a name.
        assertTrue(saved.getName(), saved.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d\\.jpg"));

        GalleryFragment g = (GalleryFragment) CollageHelper.currentFragment;
        // The gallery opens holding exactly the one saved file.
        assertEquals(Arrays.asList(Uri.fromFile(saved)), g.imageUris);
        assertEquals(1, g.pager.getAdapter().getCount());

        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // A square collage saves 1024 px wide.
        assertEquals(1024, jpeg.getWidth());
        int found = 0;
        // Samples every 16th pixel on both axes, 64 * 64 = 4096 points.
        for (int y = 0; y < 1024; y += 16)
            for (int x = 0; x < 1024; x += 16)
                if (near(jpeg.getPixel(x, y), PHOTO)) found++;
        // More than 1000 of the 4096 samples must match the photo colour, so a large part of the
        // saved image shows the photo.
        assertTrue("photo pixels: " + found, found > 1000);
    }

    /** Saves a two-photo collage at 2:1 and at 3:4, each chosen in Style's ratio tab. */
    @Test
    public void saveFitsANonSquareCollageInTheBoxKeepingItsProportions() throws Exception {
        MainActivity a = editor(1);
        int other = 0xFFE04020;
        Bitmap left = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), right = left.copy(Bitmap.Config.ARGB_8888, true);
        left.eraseColor(PHOTO);
        right.eraseColor(other);
        CollageHelper.collageView.setBitmapAt(left, 0);
        CollageHelper.collageView.setBitmapAt(right, 1);
        // Each entry holds a ratio tab index, the expected width and the expected height. 2:1
        // becomes 1024x512 and 3:4 becomes 768x1024, so the long side is always 1024.
        int[][] ratios = {{5, 1024, 512}, {4, 768, 1024}};
        for (int[] r : ratios) {
            AppStart.ratio(a, r[0]);
            menu(a, R.id.action_save);
            Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data"}, null, null, "_id DESC");
            assertTrue(c.moveToFirst());
            Bitmap jpeg = BitmapFactory.decodeFile(c.getString(0));
            assertEquals(r[1] + "x" + r[2], jpeg.getWidth() + "x" + jpeg.getHeight());
            // The left photo fills the centre of the left half, and the right photo the centre of
            // the right half.
            assertTrue(near(jpeg.getPixel(r[1] / 4, r[2] / 2), PHOTO));
            assertTrue(near(jpeg.getPixel(r[1] * 3 / 4, r[2] / 2), other));
            new File(c.getString(0)).delete(); // the next save may fall in the same second, on the same name
            // Back leaves the gallery the save opened and returns to the editor for the next
            // ratio.
            a.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aSaveThatFailsSaysSoAndOpensNoGallery() throws Exception {
        MainActivity a = editor(0);
        File folder = new File(MainActivity.savePath);
        folder.delete();
        folder.getParentFile().mkdirs();
        // A plain file where the save folder should be makes writing into that folder fail.
        assertTrue(folder.createNewFile()); // a file where the save folder should be
        menu(a, R.id.action_save);
        // A null current fragment means the gallery did not open.
        assertNull(CollageHelper.currentFragment);
        assertTrue(ShadowToast.showedToast("Save error, please check your SD card and try again!"));
        // The blocking file is removed, so saves in later tests can create the folder.
        folder.delete();
    }

    private static boolean near(int p, int color) {
        // A stricter tolerance than a photo test would need, 24 summed over red, green and blue,
        // because these collages are decoded at full size.
        return Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                + Math.abs(Color.blue(p) - Color.blue(color)) < 24;
    }

    /** The MediaStore stand-in, keeping the last cursor that it hands out. */
    public static class QueryRecorder extends MediaStoreProvider {
        /**
         * Static, so the test can read the last cursor after the app has queried through this
         * provider.
         */
        static Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor is kept as it is returned, so the test can check that the gallery closed
            // it.
            return last = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Test
    public void galleryPagesOnlyTheSaveFolderNewestFirstOrShowsNoCollages() throws Exception {
        MainActivity a = AppStart.launch();
        // Registering under the "media" authority puts this provider in front of MediaStore
        // queries.
        Robolectric.setupContentProvider(QueryRecorder.class, "media");
        menu(a, R.id.gallery);
        // An empty save folder shows the no-collages view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_collages).getVisibility());
        a.onBackPressed();
        ShadowLooper.idleMainLooper();

        // A JPEG in the Camera folder is in MediaStore but outside the save folder, so the gallery
        // must leave it out.
        image(a, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera", "c.jpg");
        File[] saved = new File[2];
        final GalleryFragment g = gallery(a, saved);
        // The newest file, b, comes first.
        assertEquals(Arrays.asList(Uri.fromFile(saved[1]), Uri.fromFile(saved[0])), g.imageUris);
        assertEquals(View.GONE, a.findViewById(R.id.no_collages).getVisibility());
        // The ViewPager keeps both pages built, and each page's ImageView must have its image
        // loaded.
        Callable<Boolean> shown = new Callable<Boolean>() {
            public Boolean call() {
                return g.pager.getChildCount() == 2
                        && ((ImageView) g.pager.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null
                        && ((ImageView) g.pager.getChildAt(1).findViewById(R.id.imageView)).getDrawable() != null;
            }
        };
        AppStart.waitFor(shown);
        assertTrue(shown.call());
        // The gallery closes the cursor it read.
        assertTrue(QueryRecorder.last.isClosed());
    }

    @Test
    public void deleteRemovesTheCurrentImageAndItsPageOnlyOnDelete() throws Exception {
        MainActivity a = AppStart.launch();
        File[] saved = new File[2];
        GalleryFragment g = gallery(a, saved);

        // Cancel deletes nothing and keeps both pages.
        answer(a, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(saved[1].exists());
        assertEquals(2, g.pager.getAdapter().getCount());

        // Delete removes the current page's file, b, which is first because it is newest.
        answer(a, DialogInterface.BUTTON_POSITIVE);
        assertFalse(saved[1].exists());
        assertTrue(saved[0].exists());
        // The Uri list and the pager both drop the deleted page.
        assertEquals(Arrays.asList(Uri.fromFile(saved[0])), g.imageUris);
        assertEquals(1, g.pager.getAdapter().getCount());
        assertEquals(1, g.pager.getChildCount());

        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Reopening the gallery reads the folder again and still finds one collage, so the delete
        // outlasts the fragment.
        menu(a, R.id.gallery);
        assertEquals(1, ((GalleryFragment) CollageHelper.currentFragment).pager.getAdapter().getCount());
    }

    @Test
    public void shareStartsAChooserForTheCurrentJpeg() throws Exception {
        MainActivity a = AppStart.launch();
        File[] saved = new File[2];
        gallery(a, saved);
        assertEquals(23, a.getApplicationInfo().targetSdkVersion); // a file:// Uri may leave the app only below 24
        menu(a, R.id.gallery_share);
        // Share starts a chooser, not the send intent directly.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared stream is the current page's file, b.
        assertEquals(Uri.fromFile(saved[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesPopupPanelsAndGalleryOrOpensTheChooser() throws Exception {
        MainActivity a = editor(0);
        View popup = a.findViewById(R.id.linearLayoutMenuPad);
        View collage = CollageHelper.collageView;
        long t = SystemClock.uptimeMillis();
        // A tap at the collage's centre hits a cell and opens the popup pad.
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, collage.getWidth() / 2, collage.getHeight() / 2, 0));
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, collage.getWidth() / 2, collage.getHeight() / 2, 0));
        assertEquals(View.VISIBLE, popup.getVisibility());
        // Back closes the popup first and stays in the editor.
        a.onBackPressed();
        assertEquals(View.GONE, popup.getVisibility());
        assertNull(CollageHelper.currentFragment);

        ViewGroup bottom = a.findViewById(R.id.linearLayoutMainBottom);
        for (int button = 1; button <= 3; button++) { // Style, Sticker, Text
            bottom.getChildAt(button).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(CollageHelper.currentFragment != null);
            a.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertNull(CollageHelper.currentFragment);
            // Back from each panel also hides the fragment container.
            assertEquals(View.GONE, a.findViewById(R.id.fragment_continer).getVisibility());
        }

        menu(a, R.id.action_save);
        assertTrue(CollageHelper.currentFragment instanceof GalleryFragment);
        // Back from the gallery that the save opened returns to the editor.
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(CollageHelper.currentFragment);

        // Back from the editor opens the frame chooser instead of finishing.
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(CollageHelper.currentFragment instanceof ChooseCollageFragment);
        // The gallery opened from the chooser returns to the chooser on Back.
        menu(a, R.id.gallery);
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(CollageHelper.currentFragment instanceof ChooseCollageFragment);
        // Back never finishes the activity anywhere on this path.
        assertFalse(a.isFinishing());
    }

    @Test
    public void homeRestartsThroughStartActivity() throws Exception {
        MainActivity a = AppStart.launch();
        menu(a, R.id.gallery);
        // Home starts StartActivity with CLEAR_TOP and finishes MainActivity.
        menu(a, R.id.home);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
        // StartActivity, built with that same intent, starts MainActivity again.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, home).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startRequestsCameraAndStorageOnlyWhileCameraIsDenied() throws Exception {
        // The first launch, with no permissions granted, asks for camera and both storage
        // permissions in one request with code 101.
        PermissionsRequest r = shadowOf(AppStart.launch()).getLastRequestedPermission();
        assertEquals(101, r.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(r.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the camera is granted no request is made, even though storage is still missing, so
        // only the camera permission is checked.
        assertNull(shadowOf(AppStart.launch()).getLastRequestedPermission());
    }

    @Test
    public void zoomOutTransformerHidesFarPagesKeepsLeftAndShrinksFadesRight() {
        View page = new View(RuntimeEnvironment.getApplication());
        // A 200 px wide page, so translations can be checked in pixels.
        page.layout(0, 0, 200, 100);
        ViewPager.PageTransformer t = new GalleryFragment().new ZoomOutPageTransformer();
        t.transformPage(page, 0.5f); // (0,1]
        assertEquals(0.5f, page.getAlpha(), 1e-4);
        // -100 is minus half of the 200 px page width, matching the 0.5 position.
        assertEquals(-100f, page.getTranslationX(), 1e-4);
        // Scale at 0.5 lies between full size at 0 and a smaller size at 1, and both axes scale
        // alike.
        assertEquals(0.875f, page.getScaleX(), 1e-4);
        assertEquals(0.875f, page.getScaleY(), 1e-4);
        // Pages to the left are left at full size, fully opaque and in place.
        t.transformPage(page, -0.5f); // [-1,0]
        assertEquals(1f, page.getAlpha(), 0);
        assertEquals(0f, page.getTranslationX(), 0);
        assertEquals(1f, page.getScaleX(), 0);
        assertEquals(1f, page.getScaleY(), 0);
        t.transformPage(page, -1.5f); // [-Infinity,-1)
        assertEquals(0f, page.getAlpha(), 0);
        // Exactly -1 still falls in the left range, so the page stays opaque, while beyond 1 on
        // either side the page is hidden.
        t.transformPage(page, -1f);
        assertEquals(1f, page.getAlpha(), 0);
        t.transformPage(page, 1.5f); // (1,+Infinity]
        assertEquals(0f, page.getAlpha(), 0);
    }
}
