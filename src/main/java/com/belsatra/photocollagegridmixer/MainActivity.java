/*
 * Runs the collage editor screen. It builds the collage view for a chosen layout, swaps tool
 * fragments (grid chooser, style, sticker, text, gallery) into one container, and fills cells with
 * images from the gallery, the camera or the Adobe image editor. Most working state is kept in
 * statically imported CollageHelper fields shared with other classes: the collage view, its
 * overlay container, the current fragment, and per-cell bitmaps and URIs. A popup tagged with a
 * cell index starts activities whose request codes carry that index, and onActivityResult decodes
 * them back into the cell. Saving renders the collage to a JPEG under DCIM and registers it with
 * MediaStore.
 */
package com.belsatra.photocollagegridmixer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.belsatra.photocollagegridmixer.listener.GridItemListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.belsatra.photocollagegridmixer.CollageHelper.*;

/**
 * Implements GridItemListener, whose showEditMenu and showPickMenu callbacks open the per-cell
 * popup. fragmentContainer, bottomBar, popupMenu and its two pads are looked up in onStart, so
 * every handler and closeFragment depends on onStart having run first.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity implements GridItemListener
{
    static String proPackageName = "pro_package";

    public int selectableCount = 0;
    public int selectedFrame = 0;
    /**
     * Becomes true only when a result with request code 32468 carries purchase data that parses as
     * JSON with a productId key; nothing in this class sets it back to false.
     */
    boolean purchased = false;

    /**
     * Filled from string resources in onCreate and empty until then. They are static so other
     * classes can read them. savePath is the public DCIM directory, a slash, then the app_savedir
     * string; saveImage and openImageEditor create it when it is missing.
     */
    public static String appName   = "";
    public static String saveDirName     = "";
    public static String savePath     = "";

    /**
     * MediaStore collection that saveImage inserts new image rows into.
     */
    private final static Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Cleared in onStop when no process of this package is in the foreground; nothing in this
     * class sets it true.
     */
    private static boolean appRunning = false;

    public int maxPixels = 921600;

    /**
     * These view references are filled in onStart, not onCreate, and stay null before the first
     * onStart; helpView is the exception and is found in onCreate.
     */
    FrameLayout fragmentContainer;
    View helpView;
    LinearLayout bottomBar;
    LinearLayout popupMenu;
    LinearLayout editMenuPad;
    LinearLayout pickMenuPad;

    /*
     * We're constructing a URI that looks like this:
     * content://media/external/images/media/#
     * Where the # is the ID of the image.
     */
    private Uri saveImage(ContentResolver cr,
                                String name,
                                long dateTaken,
                                String directory,
                                String filename,
                                Bitmap source, byte[] jpegData) {

        // Writes the JPEG file first and then inserts a MediaStore row that points at it,
        // returning the row's content URI or null. When source is null the raw jpegData bytes are
        // written as they are; otherwise the bitmap is compressed. Any Exception along the way,
        // including a failed insert, is printed and yields null, which onButtonSave turns into an
        // error toast.
        String filePath = directory + "/" + filename;

        // If the directory cannot be created, createNewFile below throws an IOException, and the
        // outer catch turns that into a null return.
        File dir = new File(directory);
        Uri uri = null;
        try {
            if (!dir.exists()) {
                try {
                    dir.mkdirs();
                }
                catch (OutOfMemoryError e)                      {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }

            File file = new File(directory,  filename);
            FileOutputStream out = null;
            // createNewFile returns false when the file already exists. In that case nothing is
            // written and out stays null, but the MediaStore row is still inserted for that path.
            // onButtonSave names files to the second, so two saves within one second reach this
            // case.
            if(file.createNewFile()) {
                try {
                    out = new FileOutputStream(file);
                    if(source == null) {
                        out.write(jpegData);
                    } else {
                        // Quality 100 is the top JPEG setting. compress writes synchronously, so
                        // the caller may recycle the bitmap once this method returns, as
                        // onButtonSave does.
                        source.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                }
                catch (OutOfMemoryError e)                      {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            // The close sits outside the write's try block, so the stream is released even after
            // the write threw one of the caught errors; a failure while closing is ignored.
            if(out != null) {
                try {
                    out.close();
                } catch (Throwable t) {
                }
            }

            // The capacity of 7 is only a sizing hint, and five columns are set. DATA holds the
            // absolute file path the row points to, and DATE_TAKEN is the save time in
            // milliseconds.
            ContentValues values = new ContentValues(7);
            values.put(MediaStore.Images.Media.TITLE, name);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, filePath);
            // insert returns the content URI of the new row, or null if the provider refuses it;
            // either value is returned as is.
            uri = cr.insert(imagesUri, values);
        }
        catch (Exception e) {e.printStackTrace();}

        return uri;
    }

    /**
     * Makes collageView show layout index, reusing the view when its class already fits the range:
     * indices of 256 and up need an ImageGridView, lower ones a GridView. Example: going from 10
     * to 20 only calls setGridNumber, while going from 10 to 300 drops the GridView and builds an
     * ImageGridView. The overlay containerLayout moves from the old view to the new one, so its
     * children survive the switch. It is always brought to the front so it sits above the cells.
     */
    void applyGrid(int index) {
        gridNumber = index;
        RelativeLayout body = findViewById(R.id.relativeLayoutMainWork);
        // A reused view keeps its current corner radius, background and border; the shared style
        // settings are pushed only into a newly built view below.
        if(collageView != null
            && ((gridNumber >= 256 && collageView instanceof ImageGridView) ||
                (gridNumber < 256 && collageView instanceof GridView))) {
            collageView.setGridNumber(gridNumber);
        }
        else {
            if (collageView != null) {

                // The container must leave the old view before that view is dropped, because a
                // view that already has a parent cannot be added to another one.
                if (containerLayout != null) collageView.removeView(containerLayout);
                body.removeView(collageView);
            }
            if (gridNumber >= 256) {
                // These bounds match onButtonRandom, which produces 0–62 and 256–319. Java asserts
                // are disabled on Android by default, so they are not enforced at run time.
                assert (gridNumber - 256) < 64;
                collageView = new ImageGridView(this);
            } else {
                assert (gridNumber) < 63;
                collageView = new GridView(this);
            }
            // The view is sized collageWidth × collageHeight, both set to collageSize in onCreate,
            // and centred in the work area.
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(collageWidth, collageHeight);
            layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            collageView.setLayoutParams(layout);
            body.addView(collageView);
            collageView.setGridNumber(gridNumber);
            collageView.setCornerRadius(cornerRadius);

            // A background colour id of 0 or more takes precedence over a background image id;
            // when both are negative, the new view keeps its own default background.
            if (backgroundColorId >= 0) collageView.setCustomBackgroundColorId(backgroundColorId);
            else {
                if (backgroundImageId >= 0)
                    collageView.setCustomBackgroundImageId(backgroundImageId);
            }
            // The border id is applied as is, including -1, which clearGrid uses.
            collageView.setCustomBorderId(borderId);
            if (containerLayout != null) collageView.addView(containerLayout);
        }
        // Runs only on the first call after onCreate has set containerLayout to null. Later calls
        // keep the same container, so overlay children persist across layout changes.
        if(containerLayout == null) {
            containerLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(collageWidth, collageHeight);
            layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            containerLayout.setLayoutParams(layout);

            collageView.addView(containerLayout);
        }
        containerLayout.bringToFront();
    }
    /**
     * Returns from any tool fragment to the bare collage. It deselects views, removes the current
     * fragment and also pops one back-stack entry. It then runs the pending transactions so the
     * container can be emptied and hidden at once. The bottom bar returns, the popup hides, and
     * invalidateOptionsMenu rebuilds the toolbar for the null-fragment state. currentFragment is
     * cleared even if the remove threw.
     */
    @SuppressLint("WrongConstant")
    public void closeFragment() {
        CollageHelper.deactivateAllViews();
        if(currentFragment != null) {
            try                                  {
                getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            } catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        currentFragment = null;

        // The pop also undoes a fragment that was added with addToBackStack, such as the chooser
        // from onButtonGrid or the gallery; with an empty stack it does nothing.
        getSupportFragmentManager().popBackStack();
        // Runs the queued remove and pop now, so removeAllViews below acts on a settled container
        // instead of one still waiting on an asynchronous commit.
        getSupportFragmentManager().executePendingTransactions();
        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        popupMenu.setVisibility(View.GONE);

        invalidateOptionsMenu();
    }
    /**
     * Scans the running processes for one named after this package with importance
     * IMPORTANCE_FOREGROUND. A null process list counts as not foreground. onStop uses the answer
     * to decide whether to clear appRunning.
     */
    public boolean isAppForeground() {
        final ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        final String packageName = getApplicationContext().getPackageName();
        final List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes the request code to learn which kind of activity returned and for which cell.
     * Results other than RESULT_OK, such as a cancelled picker, are ignored. 32468 is tested first
     * because it also lies in the editor range of 16384 and up; after it come editor results, then
     * camera (8192–16383) and gallery (4096–8191). Example: a gallery pick for cell 3 returns
     * 4099, which is below 8192, so the offset is 4096 and the index is 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Request codes carry the index of the grid cell as an offset.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 32468) {
                try {
                    int responseCode = imageReturnedIntent.getIntExtra("RESPONSE_CODE", 0);
                    String purchaseData = imageReturnedIntent.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = imageReturnedIntent.getStringExtra("INAPP_DATA_SIGNATURE");
                    if (resultCode == Activity.RESULT_OK) {
                        String productId;
                        try {
                            // getString throws JSONException when productId is missing, which
                            // skips the next line and leaves purchased unchanged.
                            JSONObject jo = new JSONObject(purchaseData);
                            productId = jo.getString("productId");
                            purchased = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            else {
                // Editor results: codes from 16384 up, with 32468 already handled above.
                if(requestCode >= 16384) {
                    // Result of the image editor
                    try {
                        // The returned URI goes only into the two new-picture broadcasts. The cell
                        // itself is loaded from captureFile, the output file that openImageEditor
                        // handed to the editor.
                        Uri editedImageUri = imageReturnedIntent.getData();

                        // captureFile is set by openImageEditor before the editor starts; while it
                        // is null, the editor result is dropped.
                        if(captureFile != null) {

                            try
                            {
                                // Scanning adds the edited JPEG to the media index so other
                                // gallery apps can list it.
                                MediaScannerConnection.scanFile(this, new String[] {captureFile.getPath()}, new String[]{"image/jpeg"}, null);
                                getApplicationContext().sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", editedImageUri));
                                getApplicationContext().sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", editedImageUri));

                                // The cell records the file URI of the edited output, so a later
                                // Edit on this cell starts from the edited image.
                                final Uri itemUri = Uri.fromFile(captureFile);
                                // Editor codes are 16384 plus the cell index, so 16386 maps back
                                // to cell 2.
                                final int index = requestCode - 16384;
                                Glide.with(this)
                                        .load(itemUri)
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .listener(new com.bumptech.glide.request.RequestListener<Uri, Bitmap>() {
                                            // Returning false from both listener methods lets
                                            // Glide carry on with its normal handling, so the
                                            // target below still receives the bitmap on success.
                                            @Override
                                            public boolean onException(Exception e, Uri model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Uri model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                return false;
                                            }
                                        }).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Glide calls this on the main thread when decoding
                                        // finishes, possibly after other results have arrived; the
                                        // index is a captured final local, so each load fills its
                                        // own cell.
                                        collageView.setBitmapAt(resource, index);
                                        imageUris[index] = itemUri;
                                    }
                                });
                            }
                            catch (OutOfMemoryError e)                    {e.printStackTrace();}
                            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                            catch (ActivityNotFoundException e)             {e.printStackTrace();}
                            catch (Resources.NotFoundException e)           {e.printStackTrace();}
                            catch (NullPointerException e)                  {e.printStackTrace();}
                            catch (StackOverflowError e)                    {e.printStackTrace();}

                        }
                    }
                    catch (OutOfMemoryError e)                    {e.printStackTrace();}
                    catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                    catch (ActivityNotFoundException e)             {e.printStackTrace();}
                    catch (Resources.NotFoundException e)           {e.printStackTrace();}
                    catch (NullPointerException e)                  {e.printStackTrace();}
                    catch (StackOverflowError e)                    {e.printStackTrace();}
                }
                else if(requestCode >= 8192 || requestCode >= 4096) {
                    try {
                        Uri imageUri;
                        // Camera codes start at 8192 and gallery codes at 4096, so the larger
                        // offset is tested first: 8195 gives offset 8192 and cell 3.
                        int offset = requestCode >= 8192 ? 8192 : 4096;
                        // With EXTRA_OUTPUT set, the capture app writes to the given URI and the
                        // result intent may carry no data, so the URI stored by captureFromCamera
                        // is used. A gallery pick carries its URI in getData().
                        if(requestCode >= 8192)
                            imageUri = cameraUri;
                        else imageUri = imageReturnedIntent.getData();
                        final Uri imageUri1 = imageUri;
                        final int index = requestCode - offset;
                        // A null URI comes from a picker that returned no data or a camera row
                        // that could not be inserted. It only shows a toast and leaves the cell as
                        // it was.
                        if(imageUri == null) {
                            try{
                                String des = "Select image error, please check your SD card and try again!";
                                Toast toast = Toast.makeText(getApplicationContext(), des, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                toast.show();
                            }
                            catch (OutOfMemoryError e)                    {e.printStackTrace();}
                            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                            catch (ActivityNotFoundException e)             {e.printStackTrace();}
                            catch (Resources.NotFoundException e)           {e.printStackTrace();}
                            catch (NullPointerException e)                  {e.printStackTrace();}
                            catch (StackOverflowError e)                    {e.printStackTrace();}
                        }
                        else {
                            // largeMemory, set in onCreate, picks the decode size. On a
                            // large-memory device the bitmap is loaded without a size override;
                            // otherwise Glide scales it to fit inside collageWidth ×
                            // collageHeight.
                            if(largeMemory) {

                                try {
                                    Glide.with(this)
                                            .load(imageUri1)
                                            .asBitmap()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .listener(new com.bumptech.glide.request.RequestListener<Uri, Bitmap>() {
                                                @Override
                                                public boolean onException(Exception e, Uri model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Bitmap resource, Uri model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                            // onPopupEdit later reads this URI to reopen the
                                            // source image. If no collage view exists yet,
                                            // applyGrid builds one from the current gridNumber
                                            // before the bitmap is placed.
                                            imageUris[index] = imageUri1;
                                            if (collageView == null) applyGrid(gridNumber);
                                            collageView.setBitmapAt(resource, index);
                                        }
                                    });
                                }
                                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                                catch (NullPointerException e)                  {e.printStackTrace();}
                                catch (StackOverflowError e)                    {e.printStackTrace();}
                            }
                            else {
                                try {
                                    Glide.with(this)
                                            .load(imageUri1)
                                            .asBitmap()
                                            .override(collageWidth, collageHeight)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .fitCenter()
                                            .listener(new com.bumptech.glide.request.RequestListener<Uri, Bitmap>() {
                                                @Override
                                                public boolean onException(Exception e, Uri model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Bitmap resource, Uri model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                            imageUris[index] = imageUri1;
                                            if (collageView == null) try {
                                                applyGrid(gridNumber);
                                            }
                                            catch (OutOfMemoryError e)                    {e.printStackTrace();}
                                            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                                            catch (ActivityNotFoundException e)             {e.printStackTrace();}
                                            catch (Resources.NotFoundException e)           {e.printStackTrace();}
                                            catch (NullPointerException e)                  {e.printStackTrace();}
                                            catch (StackOverflowError e)                    {e.printStackTrace();}
                                            // Runs even when the applyGrid call above threw and
                                            // was caught, so collageView must exist by this point.
                                            collageView.setBitmapAt(resource, index);
                                        }
                                    });
                                }
                                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                                catch (NullPointerException e)                  {e.printStackTrace();}
                                catch (StackOverflowError e)                    {e.printStackTrace();}
                            }
                        }
                    }
                    catch (OutOfMemoryError e)                    {e.printStackTrace();}
                    catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                    catch (ActivityNotFoundException e)             {e.printStackTrace();}
                    catch (Resources.NotFoundException e)           {e.printStackTrace();}
                    catch (NullPointerException e)                  {e.printStackTrace();}
                    catch (StackOverflowError e)                    {e.printStackTrace();}
                }
            }
        }
    }

    /**
     * Handles back in priority order. An open popup is hidden first. Any tool fragment other than
     * the grid chooser or the gallery is closed. The gallery closes straight to the collage only
     * while pendingClose is set after a save; otherwise back leaves it for the grid chooser. With
     * no fragment, the chooser opens. The last two branches run only while the chooser is current:
     * help closes if it is visible, and the chooser closes only when it has a back-stack entry, as
     * when it was opened by onButtonGrid.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        if(popupMenu.getVisibility() == View.VISIBLE) {
            try
            {
                popupMenu.setVisibility(View.GONE);
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        else if ((currentFragment != null &&
                !(currentFragment instanceof ChooseCollageFragment) &&
                !(currentFragment instanceof GalleryFragment)) ||
                (currentFragment != null &&
                currentFragment instanceof GalleryFragment && pendingClose)) {
            try
            {
                // Reset before closing, so a gallery opened later from the menu leads back to the
                // grid chooser instead.
                pendingClose = false;
                closeFragment();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        else if (currentFragment != null &&
                currentFragment instanceof GalleryFragment) {
            try                      {
                // super.onBackPressed pops the gallery's back-stack entry. currentFragment is
                // cleared after that because openGridFragment does nothing unless it is null.
                super.onBackPressed();
                currentFragment = null;
                openGridFragment();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        else if (currentFragment == null) {
            try
            {
                // Back on the bare collage opens the grid chooser instead of leaving the activity.
                openGridFragment();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        else if(helpView.getVisibility() == View.VISIBLE) {
            try
            {
                closeHelp(helpView);
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        else if(getSupportFragmentManager().getBackStackEntryCount() > 0 && currentFragment instanceof ChooseCollageFragment) {
            try
            {
                closeFragment();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
    }

    /**
     * Shows the grid chooser without a back-stack entry, unlike onButtonGrid, so back leaves it
     * open and choosing a layout (closeFragment) removes it. It does nothing while another
     * fragment is current. Pending transactions run at once so the fragment is attached before the
     * menu is rebuilt for it.
     */
    @SuppressLint("WrongConstant")
    public void openGridFragment() {

        if(currentFragment == null) {

            try
            {
                popupMenu.setVisibility(View.GONE);
                bottomBar.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                ChooseCollageFragment gridFragment = new ChooseCollageFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_continer, gridFragment)
                        .commit();
                currentFragment = gridFragment;
                getSupportFragmentManager().executePendingTransactions();

                CollageHelper.deactivateAllViews();
                invalidateOptionsMenu();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
    }


    /**
     * Same as openGridFragment except that the transaction goes on the back stack, which lets back
     * close the chooser. An interstitial ad is shown first if one is loaded.
     */
    @SuppressLint("WrongConstant")
    public void onButtonGrid(View view) {
        showInterstitialAd();
        if(currentFragment == null) {
            try
            {
                popupMenu.setVisibility(View.GONE);
                bottomBar.setVisibility(View.INVISIBLE);
                fragmentContainer.setVisibility(View.VISIBLE);
                ChooseCollageFragment gridFragment = new ChooseCollageFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_continer, gridFragment)
                        .addToBackStack("").commit();
                currentFragment = gridFragment;
                getSupportFragmentManager().executePendingTransactions();

                CollageHelper.deactivateAllViews();
                invalidateOptionsMenu();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
    }

    /**
     * Opens the gallery without checking currentFragment, replacing any fragment that is showing,
     * under the back-stack name galleryfragment. onBackPressed pops that entry when it leaves the
     * gallery for the chooser.
     */
    @SuppressLint("WrongConstant")
    public void openGalleryFragment() {
        popupMenu.setVisibility(View.GONE);
        bottomBar.setVisibility(View.INVISIBLE);
        fragmentContainer.setVisibility(View.VISIBLE);

        GalleryFragment galleryFragment = new GalleryFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_continer, galleryFragment)
                .addToBackStack("galleryfragment").commit();
        currentFragment = galleryFragment;
        getSupportFragmentManager().executePendingTransactions();

        CollageHelper.deactivateAllViews();

        invalidateOptionsMenu();
    }

    /**
     * Nulls every entry of the shared bitmaps array, then calls setGridNumber on the collage view
     * with the unchanged gridNumber. imageUris is not touched here.
     */
    public void onButtonGridClear(View view) {
        for(int i = 0; i < bitmaps.length; i++) {
            bitmaps[i] = null;
        }
        collageView.setGridNumber(gridNumber);
        if(currentFragment != null) {
            try                                  {ChooseCollageFragment gridFragment = (ChooseCollageFragment) currentFragment;}
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
    }

    /**
     * Applies the chosen layout index, sets the toolbar title and closes the chooser.
     * closeFragment ends with invalidateOptionsMenu, whose rebuild sets the null-fragment title,
     * so the title set here lasts only until then.
     */
    public void chooseGridNumber(int index) {
        applyGrid(index);
        setToolbarTitle("Photo Collage Grid");
        closeFragment();
    }

    /**
     * Reads the layout index from the clicked view's tag, which must be an Integer; a missing tag
     * fails when it is unboxed.
     */
    public void onButtonGridItem(View view) {

        int index = (Integer) view.getTag();

        System.out.println("MainActivity :: onButtonGridItem : " + index);
        applyGrid(index);
        closeFragment();
    }

    public void onButtonHelp(View view) {
    }

    public void onButtonHelpClose(View view) {
    }

    /**
     * Picks a random layout only when no fragment is showing, with even odds between the two
     * families. Math.random()×100000 truncated mod 63 gives 0–62 (GridView); mod 64 plus 256 gives
     * 256–319 (ImageGridView). Example: a draw of 0.73 gives 73000, and 73000 mod 64 is 40, so the
     * layout is 296.
     */
    @SuppressLint("WrongConstant")
    public void onButtonRandom(View view) {
        if(currentFragment == null) {
            double rnd = Math.random();
            if(rnd < 0.5) {
                try                      {
                    int randNumber = (int)(Math.random() * 100000) % 63;
                    applyGrid(randNumber);
                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            else {
                try                      {
                    int randNumber = (int)(Math.random() * 100000) % 64 + 256;
                    applyGrid(randNumber);

                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            popupMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the collage to defaults: line thickness 0.02, no shadow or corner radius, background
     * colour id 0, border -1, ratio index 0, and square cells of collageSize. Every child of the
     * overlay container is removed, and each cell's bitmap and URI are cleared. collageView and
     * containerLayout must already exist, so applyGrid must have run.
     */
    public void clearGrid() {
        collageView.setLineThickness(0.02f);
        collageView.setShadowSize(0.0f);
        collageView.setCornerRadius(0.0f);
        collageView.setCustomBackgroundColorId(0);
        collageView.setCustomBorderId(-1);
        ratioIndex = 0;
        collageView.setCellSize(collageSize, collageSize);
        containerLayout.removeAllViews();
        for(int i = 0; i < bitmaps.length; i++) {
            collageView.setBitmapAt(null, i);
            imageUris[i] = null;
        }
    }

    /**
     * Deletes the files in the app's external Pictures/Temp directory, then the directory itself.
     * listFiles returns null when the directory is missing, and that case is skipped. File.delete
     * fails on a non-empty subdirectory, which also keeps Temp from being removed; the outcome is
     * only logged.
     */
    public void deleteTempFiles()
    {
        try {

            File targetDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Temp");

            File[] tempFiles = targetDir.listFiles();
            if (tempFiles != null) for (File tempFile : tempFiles) tempFile.delete();

            if (targetDir.delete()) {Log.i("MainActivity","deleteAllTempFiles: Deleted");} else {Log.i("MainActivity","deleteAllTempFiles: Not Deleted");}

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Temp files are deleted first, even when the save is then skipped because a fragment is
     * showing. Otherwise the popup is hidden, views are deselected, the collage is drawn into a
     * 1024×1024 bitmap, and the bitmap is written under savePath. On success the media scanner is
     * notified and the gallery opens.
     */
    @SuppressLint("WrongConstant")
    public void onButtonSave(View view) {

        deleteTempFiles();

        if(currentFragment == null) {
            try {
                popupMenu.setVisibility(View.GONE);
                CollageHelper.deactivateAllViews();
                Bitmap bmp = collageView.renderBitmap(1024, 1024);
                long dateTaken = System.currentTimeMillis();
                // The same timestamp name serves as file name and MediaStore title; kk is the 1–24
                // hour field.
                CharSequence format = DateFormat.format("yyyy-MM-dd_kk.mm.ss", dateTaken);
                String filename = format.toString() + ".jpg";
                ContentResolver cr = getContentResolver();
                Uri uri = saveImage(cr, filename, dateTaken, savePath,filename, bmp, null);

                // Recycled right away because saveImage has already compressed it to disk; the
                // bitmap must not be used after this point.
                if(bmp != null)
                    bmp.recycle();
                if(uri == null) {
                    Toast.makeText(getApplicationContext(), "Save error, please check your SD card and try again!", Toast.LENGTH_LONG).show();
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                getApplicationContext().sendBroadcast(intent);
                // currentFragment is still null here; openGalleryFragment replaces it with the
                // gallery.
                openGalleryFragment();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }


    }



    /**
     * Opens the sticker fragment without a back-stack entry. Back or the OK action later closes it
     * through closeFragment.
     */
    @SuppressLint("WrongConstant")
    public void onButtonSticker(View view) {
        showInterstitialAd();
        if(currentFragment == null) {
            try
            {
                popupMenu.setVisibility(View.GONE);
                bottomBar.setVisibility(View.INVISIBLE);

                fragmentContainer.setVisibility(View.VISIBLE);
                StickerFragment stickerFragment = new StickerFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_continer, stickerFragment)
                        .commit();
                currentFragment = stickerFragment;
                getSupportFragmentManager().executePendingTransactions();
                CollageHelper.deactivateAllViews();
                invalidateOptionsMenu();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
    }

    public void onButtonStickerOK(View view) {
        closeFragment();
    }

    /**
     * Works like onButtonSticker but with the style fragment.
     */
    @SuppressLint("WrongConstant")
    public void onButtonStyle(View view) {
        showInterstitialAd();
        if(currentFragment == null) {
            try
            {
                popupMenu.setVisibility(View.GONE);
                bottomBar.setVisibility(View.INVISIBLE);

                fragmentContainer.setVisibility(View.VISIBLE);
                StyleFragment styleFragment = new StyleFragment();
                getSupportFragmentManager().beginTransaction()

                        .replace(R.id.fragment_continer, styleFragment)
                        .commit();
                currentFragment = styleFragment;
                getSupportFragmentManager().executePendingTransactions();
                CollageHelper.deactivateAllViews();
                invalidateOptionsMenu();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
    }

    public void onButtonStyleOK(View view) {
        closeFragment();
    }

    /**
     * Clears the shared activeView before opening the text editor; this only happens when no
     * fragment is showing.
     */
    public void onButtonText(View view) {
        showInterstitialAd();
        if(currentFragment == null) {
            try                      {
                activeView = null;
                openTextFragment();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
    }

    public void onButtonTextBack(View view) {
        closeFragment();
    }

    public void onButtonTextOK(View view) {
        closeFragment();
    }

    /**
     * Sets the shared isEditing flag from hardware keyboard availability: true when a keyboard is
     * exposed, false when it is hidden; an undefined state leaves the flag unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch(newConfig.keyboardHidden) {
            case Configuration.KEYBOARDHIDDEN_NO:
                try {
                    isEditing = true;
                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
                break;

            case Configuration.KEYBOARDHIDDEN_YES:
                try
                {
                    isEditing = false;
                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
                break;
        }
    }

    /**
     * Found in onCreate from the toolbar layout; setToolbarTitle writes to it.
     */
    TextView titleView;

    /**
     * Sets up state in a fixed order: image loader and permissions, memory class, layout and
     * toolbar, save path, collage size, initial grid chooser, then ads. collageView and
     * containerLayout are reset to null because static fields outlive an earlier activity
     * instance; the first applyGrid then builds fresh views for this one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader is a process-wide singleton, so it is initialised once with defaults
        // and skipped when the activity is created again.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Runtime permissions exist only from API 23. Only CAMERA is checked, but when it is
        // denied, all three permissions are requested together under code 101.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_DENIED) {

                try                       {
                    requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            101);
                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
        }
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass values are in megabytes. A standard heap of 128 or more, or a large heap
        // of 512 or more, selects full-size image decoding in onActivityResult.
        if(manager.getMemoryClass() >= 128 || manager.getLargeMemoryClass() >= 512) {
            try               {largeMemory = true;}
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        setContentView(R.layout.activity_main);

        helpView = findViewById(R.id.relativeLayoutHelp);

        ImageButton stickerButton = findViewById(R.id.imageButtonMainBottomSticker);
        // Swaps in the badged sticker icon when AppUtils reports a new sticker.
        if(AppUtils.isNewStickerFound(MainActivity.this)) {
            try                      {
                stickerButton.setImageResource(R.mipmap.txt_button_sticker_new);
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }

        // Adding Toolbar to the Activity
        Toolbar toolbar = findViewById(R.id.toolbar);
        // titleView must be set before the setToolbarTitle call just below, which writes to it.
        titleView = toolbar.findViewById(R.id.toolbar_title);
        setToolbarTitle("Photo Grid Mixer");
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The support action bar's own title is hidden; titles appear in the custom toolbar_title
        // view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);




        appName = getResources().getString(R.string.app_name);
        saveDirName = getResources().getString(R.string.app_savedir);
        savePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()) + "/" +  saveDirName;
        getSupportActionBar().show();


        Display display = getWindowManager().getDefaultDisplay();
        // screenHeight receives the display width and screenWidth the display height. The size
        // formula below and positionPopup use them with those values.
        screenHeight = display.getWidth();
        screenWidth = display.getHeight();

        float baseSize = 500.0f;
        // Example: a 1080×1920 portrait display gives screenWidth 1920 and screenHeight 1080. Then
        // 500 × 1920 / 800 = 1200, capped at 1080; a normal screen keeps 1080, and a large screen
        // gets 0.8 × 1080 = 864.
        double scaledBaseSize = Math.min(baseSize * screenWidth / 800.0f, screenHeight);
        collageSize = (int)( (isLargeScreen(this) ? 0.8 : 1.0) * scaledBaseSize);

        collageWidth = collageSize;
        collageHeight = collageSize;
        // The add_image resource is decoded once into the shared overlayBitmap.
        overlayBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.add_image);
        // The chooser is added without a back-stack entry and becomes currentFragment, so the
        // activity opens on it and back cannot dismiss it.
        ChooseCollageFragment gridFragment = new ChooseCollageFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_continer, gridFragment).commit();
        currentFragment = gridFragment;

        mainActivity = this;
        collageView = null;
        containerLayout = null;

        bindBillingService();

        // Create an ad.
        bannerAdView = findViewById(R.id.banner_AdView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        bannerAdView.loadAd(adRequest);

        // The banner request is sent either way. The view is hidden only when no network is
        // connected or connecting at creation time.
        boolean isOnline = isNetworkAvailable();
        if(isOnline)
        {
            bannerAdView.setVisibility(View.VISIBLE);
        }else{
            bannerAdView.setVisibility(View.GONE);
        }

        // The interstitial is loaded now and shown by button handlers once ready. The listener
        // reloads it as soon as one is closed, so the next one is usually available.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        // Set the ad unit ID for the interstitial ad.
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));

        // Set the AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });

        loadInterstitialAd();



    }

    /**
     * Issues a request only when no ad is loading or already loaded, so repeated calls do not
     * stack requests. interstitialAd must already exist.
     */
    private void loadInterstitialAd() {
        if(!interstitialAd.isLoading() && !interstitialAd.isLoaded()){
            // Request a new interstitial ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

    }

    /**
     * Shows nothing when no ad is loaded yet; callers continue either way.
     */
    private void showInterstitialAd() {
        // Show the ad if it's ready.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Returns false when there is no active network; otherwise returns whether that network is
     * connected or connecting.
     */
    public boolean isNetworkAvailable(){

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() == null)
            return false;
        return (cm.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    /**
     * Set once in onCreate from the device memory class and read when decoding picked images.
     */
    boolean largeMemory = false;

    /**
     * Rebuilds the menu and toolbar title for the current fragment. Fragments are matched on their
     * exact class, so a subclass falls into the final branch. While help is visible the menu stays
     * empty; closeHelp invalidates the menu to restore it. Always returns true, so the menu is
     * shown even when empty.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        if(helpView.getVisibility() != View.VISIBLE) {

            if(currentFragment == null) {
                try {
                    System.out.println("MAIN");
                    getMenuInflater().inflate(R.menu.main, menu);
                    setToolbarTitle(getString(R.string.app_title));
                }
                catch (OutOfMemoryError e)                        {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            else if (currentFragment.getClass().equals(ChooseCollageFragment.class)) {
                try
                {
                    getMenuInflater().inflate(R.menu.grid_without_rotate, menu);
                    setToolbarTitle("Photo Collage Grid");
                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            else if (currentFragment.getClass().equals(StyleFragment.class)) {
                try
                {
                    getMenuInflater().inflate(R.menu.style, menu);
                    setToolbarTitle("Grid Style");
                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            else if (currentFragment.getClass().equals(TextEditorFragment.class)) {
                try                      {
                    getMenuInflater().inflate(R.menu.text, menu);
                    setToolbarTitle("Text");
                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            else if (currentFragment.getClass().equals(StickerFragment.class)) {
                try                      {
                    getMenuInflater().inflate(R.menu.sticker, menu);
                    setToolbarTitle("Sticker");
                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            else if (currentFragment.getClass().equals(GalleryFragment.class)) {
                try
                {
                    getMenuInflater().inflate(R.menu.gallery, menu);
                    setToolbarTitle("My Photo Collage");
                }
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
            else {
                try                      {setToolbarTitle("My Photo Collage");}
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
        }
        return true;
    }

    /**
     * Requires titleView from onCreate; a call before that lookup fails.
     */
    public void setToolbarTitle(final String s) {
        titleView.setText(s);
    }

    /**
     * Dispatches toolbar actions and always returns true, so every item counts as handled, unknown
     * ones included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case R.id.action_clear:
                // Clearing asks for confirmation first; only the positive button runs clearGrid
                // and logs the event.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.clear_dialog_title)
                        .setMessage(R.string.clear_dialog_message)
                        .setPositiveButton(R.string.clear_dialog_yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearGrid();
                                AppUtils.logOpen(getApplicationContext(), "Clear");

                            }
                        })
                        .setNegativeButton(R.string.clear_dialog_no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;

            case R.id.action_grid_clear:
                onButtonGridClear(null);
                break;

            case R.id.action_save:
                // pendingClose makes the next back press from the gallery return to the collage
                // instead of the chooser. Both flags stay set even when onButtonSave skips the
                // save because a fragment is showing.
                showInterstitialAd();
                saving = true;
                pendingClose = true;
                onButtonSave(null);
                break;

            case R.id.action_sticker_ok:
                onButtonStickerOK(null);
                break;

            case R.id.action_style_ok:
                onButtonStyleOK(null);
                break;

            case R.id.action_text_ok:
                showInterstitialAd();

                // Depends on currentFragment being the text editor. That holds because the text
                // menu containing this item is inflated only while a TextEditorFragment is
                // current.
                TextEditorFragment editorFragment = (TextEditorFragment)currentFragment;
                editorFragment.confirmText(null);


                break;

            case R.id.gallery:
                showInterstitialAd();
                openGalleryFragment();
                break;
            case R.id.gallery_delete:
                showInterstitialAd();
                // The instanceof checks make the delete and share items do nothing outside the
                // gallery.
                if(currentFragment instanceof GalleryFragment) {
                    try                      {
                        GalleryFragment galleryFragment = (GalleryFragment)currentFragment;
                        galleryFragment.showDeleteDialog();
                    }
                    catch (OutOfMemoryError e)                    {e.printStackTrace();}
                    catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                    catch (ActivityNotFoundException e)             {e.printStackTrace();}
                    catch (Resources.NotFoundException e)           {e.printStackTrace();}
                    catch (NullPointerException e)                  {e.printStackTrace();}
                    catch (StackOverflowError e)                    {e.printStackTrace();}
                }
                break;
            case R.id.gallery_share:
                if(currentFragment instanceof GalleryFragment) {
                    try                      {
                        GalleryFragment galleryFragment = (GalleryFragment)currentFragment;
                        galleryFragment.shareCurrentImage();
                    }
                    catch (OutOfMemoryError e)                    {e.printStackTrace();}
                    catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                    catch (ActivityNotFoundException e)             {e.printStackTrace();}
                    catch (Resources.NotFoundException e)           {e.printStackTrace();}
                    catch (NullPointerException e)                  {e.printStackTrace();}
                    catch (StackOverflowError e)                    {e.printStackTrace();}
                }
                break;

            // Returns to StartActivity. FLAG_ACTIVITY_CLEAR_TOP removes activities above an
            // existing StartActivity instance, and finish ends this one.
            case R.id.home:
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * Set when a menu save opens the gallery; onBackPressed reads it and clears it when it closes
     * the gallery straight to the collage.
     */
    boolean pendingClose = false;
    /**
     * Set true when a save is requested from the menu.
     */
    boolean saving = false;

    @SuppressLint("WrongConstant")
    public void onPopupCancel(View view) {
        popupMenu.setVisibility(View.GONE);
    }

    /**
     * Switches the open popup from its edit pad to its pick pad for the same cell. The popup is
     * hidden and then shown again by showPickPopup, keeping its tag and layout. The tag must be an
     * Integer, and indices outside the bitmaps range are ignored.
     */
    @SuppressLint("WrongConstant")
    public void onPopupChange(View view) {
        popupMenu.setVisibility(View.GONE);
        int index = (Integer)popupMenu.getTag();
        if(index >= 0 && index < bitmaps.length) {
            try {
                showPickPopup(index);
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
    }

    /**
     * Empties the tagged cell's bitmap and drops its URI, so onPopupEdit ignores that cell until a
     * new image arrives.
     */
    @SuppressLint("WrongConstant")
    public void onPopupDelete(View view) {
        popupMenu.setVisibility(View.GONE);
        int index = (Integer)popupMenu.getTag();
        if(index >= 0 && index < bitmaps.length) {
            try {
                collageView.setBitmapAt(null, index);
                imageUris[index] = null;
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}

        }
    }


    /**
     * Output file handed to the image editor and read back when its result arrives. A second
     * openImageEditor call replaces it, so the earlier pending edit then loads the newer file.
     */
    File captureFile;

    /**
     * Starts the Adobe editor on a cell's image, with output to a new timestamped JPEG in
     * savePath. The request code 16384 + index lets onActivityResult place the result back in that
     * cell.
     */
    public void openImageEditor(Uri inputUri, int index) {
        File exportFileDir = new File(savePath);
        if (!exportFileDir.exists()) {
            try
            {
                exportFileDir.mkdirs();
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        captureFile = new File(exportFileDir.getAbsolutePath() + "/img_" + System.currentTimeMillis() + ".jpg");
        final Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                .setData(inputUri)
                .withOutput(captureFile)
                .build();

        startActivityForResult(imageEditorIntent, 16384 + index);
    }

    /**
     * Only a cell with a recorded source URI can be edited. For an empty or out-of-range cell the
     * popup just closes and nothing starts.
     */
    @SuppressLint("WrongConstant")
    public void onPopupEdit(View view) {

        popupMenu.setVisibility(View.GONE);
        int index = (Integer)popupMenu.getTag();
        if(index >= 0 && index < bitmaps.length) {
            if(imageUris[index] != null) {
                try                  {openImageEditor(imageUris[index], index);}
                catch (OutOfMemoryError e)                    {e.printStackTrace();}
                catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
                catch (ActivityNotFoundException e)             {e.printStackTrace();}
                catch (Resources.NotFoundException e)           {e.printStackTrace();}
                catch (NullPointerException e)                  {e.printStackTrace();}
                catch (StackOverflowError e)                    {e.printStackTrace();}
            }
        }
    }




    /**
     * Passes the popup's tag index straight to pickFromGallery.
     */
    @SuppressLint("WrongConstant")
    public void onPopupGallery(View view) {
        popupMenu.setVisibility(View.GONE);
        int index = (Integer)popupMenu.getTag();
        pickFromGallery(index);
    }

    /**
     * Passes the popup's tag index straight to captureFromCamera.
     */
    @SuppressLint("WrongConstant")
    public void onPopupCamera(View view) {
        popupMenu.setVisibility(View.GONE);
        int index = (Integer)popupMenu.getTag();
        captureFromCamera(index);
    }



    /**
     * Shows the popup with the pick pad visible and the edit pad hidden. The cell index is not
     * stored here: showPickMenu sets the tag right after, and onPopupChange reuses the tag already
     * set.
     */
    @SuppressLint("WrongConstant")
    public void showPickPopup(int index) {
        popupMenu.setVisibility(View.VISIBLE);
        pickMenuPad.setVisibility(View.VISIBLE);
        editMenuPad.setVisibility(View.GONE);
    }
    /**
     * ACTION_PICK on the MediaStore images collection lets the user choose an existing photo,
     * whose URI comes back in the result data under 4096 + index. Indices must stay below 4096 so
     * these codes do not reach the camera range.
     */
    public void pickFromGallery(int index) {
        Intent pickPhoto = new Intent();
        pickPhoto.setData(android.net.Uri.parse("content://media/external/images/media"));
        pickPhoto.setAction(Intent.ACTION_PICK);
        startActivityForResult(pickPhoto, 4096 + index);
    }

    /**
     * Target URI of the latest camera capture; a newer capture replaces it before an older result
     * is read.
     */
    Uri cameraUri;
    /**
     * Inserts an empty MediaStore row with a timestamp title to get a URI, asks the camera app to
     * write its photo there, and uses request code 8192 + index. A failed insert leaves cameraUri
     * null, which onActivityResult reports with a toast.
     */
    public void captureFromCamera(int index) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "img_" + System.currentTimeMillis() + ".jpg");
        cameraUri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        i.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(i, 8192 + index);
    }





    /**
     * GridItemListener callback showing the edit pad. The cell index goes into the popup's tag for
     * the onPopup handlers, and the popup is placed at pts, which positionPopup treats as relative
     * to the collage view's top-left corner.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void showEditMenu(int index, Point pts) {
        popupMenu.setVisibility(View.VISIBLE);
        pickMenuPad.setVisibility(View.GONE);
        editMenuPad.setVisibility(View.VISIBLE);
        popupMenu.setTag(index);
        positionPopup(index, pts);
    }

    /**
     * Same as showEditMenu but with the pick pad shown.
     */
    @Override
    public void showPickMenu(int index, Point pts) {
        showPickPopup(index);
        popupMenu.setTag(index);
        positionPopup(index, pts);
    }

    /**
     * Centres the popup horizontally on the touch point and places it at the touch height, in
     * parent coordinates (collage offset plus pts). If it would pass the collage's right edge, it
     * aligns to the parent's right with a right margin instead; the bottom works the same way.
     * Popup sizes are the measured values from its last layout pass.
     */
    public void positionPopup(int index, Point pts) {
        int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int popupWidth = popupMenu.getMeasuredWidth();
        int popupHeight = popupMenu.getMeasuredHeight();

        // For a non-negative width, min(x, x − w/2) is x − w/2, which centres the popup on the
        // touch. Example: collage left 40, touch x 300 and popup width 200 give marginLeft 240.
        marginLeft = Math.min(collageView.getLeft() + pts.x, collageView.getLeft() + pts.x - popupWidth / 2);
        // The top is capped at screenWidth minus the popup height. screenWidth holds the display
        // height, so the popup never starts lower than one popup height above the screen's bottom.
        marginTop = Math.min(collageView.getTop() + pts.y, screenWidth - popupHeight);


        // Example continued: with a collage 360 wide, its right edge is at 400. Since 240 + 200 =
        // 440 exceeds that, the popup aligns right with marginRight 400 − 440 = −40 and marginLeft
        // 0.
        if(marginLeft + popupWidth > collageView.getLeft() + collageView.getMeasuredWidth()) {
            try {
                layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                marginRight = collageView.getLeft() + collageView.getMeasuredWidth() - (marginLeft + popupWidth);
                marginLeft = 0;
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        else {
            try                   {
                layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        // The bottom overflow test uses only half the popup height, so the popup may extend partly
        // below the collage before bottom alignment takes over.
        if(marginTop + popupHeight / 2 > collageView.getTop() + collageView.getMeasuredHeight()) {
            try {
                layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                marginBottom = collageView.getTop() + collageView.getMeasuredHeight() - (marginTop + popupHeight / 2);
                marginTop = 0;
            }
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        else {
            try                   {layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);}
            catch (OutOfMemoryError e)                    {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e)        {e.printStackTrace();}
            catch (ActivityNotFoundException e)             {e.printStackTrace();}
            catch (Resources.NotFoundException e)           {e.printStackTrace();}
            catch (NullPointerException e)                  {e.printStackTrace();}
            catch (StackOverflowError e)                    {e.printStackTrace();}
        }
        layout.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        popupMenu.setLayoutParams(layout);
    }

    /**
     * Looks up the container, bottom bar, popup and pad views on every start. It then posts
     * ActivityStarter.create(this) to the popup view, so it runs later on the main thread.
     */
    @Override
    protected void onStart() {
        super.onStart();

        fragmentContainer = findViewById(R.id.fragment_continer);
        bottomBar = findViewById(R.id.linearLayoutMainBottom);
        popupMenu = findViewById(R.id.linearLayoutMenuPad);
        pickMenuPad = findViewById(R.id.linearLayoutMenuPadPick);
        editMenuPad = findViewById(R.id.linearLayoutMenuPadEdit);

        popupMenu.post(ActivityStarter.create(this));


    }

    @SuppressLint("WrongConstant")
    void hidePopupMenu() {
        popupMenu.setVisibility(View.GONE);
    }

    /**
     * appRunning is cleared only when isAppForeground finds no foreground process for this
     * package.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(!isAppForeground()) appRunning = false;
    }

    /**
     * Opens the text editor without a back-stack entry. It neither deselects views nor checks
     * currentFragment; onButtonText does that check before calling it.
     */
    @SuppressLint("WrongConstant")
    public void openTextFragment() {
        popupMenu.setVisibility(View.GONE);
        bottomBar.setVisibility(View.INVISIBLE);

        fragmentContainer.setVisibility(View.VISIBLE);
        TextEditorFragment textFragment = new TextEditorFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_continer, textFragment)
                .commit();
        currentFragment = textFragment;
        getSupportFragmentManager().executePendingTransactions();

        invalidateOptionsMenu();
    }

    /**
     * Created in onCreate. showInterstitialAd accepts null here, while loadInterstitialAd expects
     * the object to exist.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private AdView bannerAdView;

    @SuppressLint("WrongConstant")
    public void bindBillingService() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
    }

    /**
     * Hides the help view and rebuilds the menu, which onCreateOptionsMenu leaves empty while help
     * is visible.
     */
    @SuppressLint("WrongConstant")
    public void closeHelp(View helpView) {
        helpView.setVisibility(View.GONE);
        invalidateOptionsMenu();
    }

}
