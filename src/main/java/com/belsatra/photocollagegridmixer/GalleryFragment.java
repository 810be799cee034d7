/*
 * Shows the saved collages as a swipeable gallery and lets the user share or delete the one on
 * screen. onCreateView inflates the layout and calls loadImages. That method queries the media
 * store for images under MainActivity.saveDirName into imageUris, hands the list to an
 * ImagePagerAdapter on the pager and installs the ZoomOutPageTransformer. A banner ad is then
 * loaded and shown only while a network is up. deleteCurrentImage and shareCurrentImage both use
 * the pager's current item as the index into imageUris, so the list order has to match the page
 * order; deletion is reached through showDeleteDialog.
 */
package com.belsatra.photocollagegridmixer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class GalleryFragment extends Fragment {
    ImagePagerAdapter adapter;
    ViewPager pager;
    /**
     * Listed image paths as file URIs, highest media store ID first; deleteCurrentImage and
     * shareCurrentImage read the entry at pager.getCurrentItem().
     */
    ArrayList<Uri> imageUris;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            /* Marshmallow runtime permissions */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // Runs only on Android 6.0 and up, and only when camera access is denied; camera and
            // both storage permissions are requested together under request code 101.
            try {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException a) {
                a.printStackTrace();
            } catch (Resources.NotFoundException n) {
                n.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (StackOverflowError s) {
                s.printStackTrace();
            }
        }
        if (getArguments() == null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.fragment_fragment_gallery, container, false);
        pager = view.findViewById(R.id.pager_custom_gallery);
        // pager must already be found, because loadImages sets the adapter and transformer on it.
        loadImages(view);

        adView = view.findViewById(R.id.banner_AdView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad request is sent regardless of connectivity; only the banner's visibility depends
        // on isNetworkAvailable.
        adView.loadAd(adRequest);
        if (isNetworkAvailable())
            adView.setVisibility(View.VISIBLE);
        else
            adView.setVisibility(View.GONE);

        return view;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected or still connecting both count as available; no active network gives false.
        return manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Matches only paths that contain MainActivity.saveDirName as a whole directory, as in
     * ".../<folder>/a.jpg".
     */
    @SuppressLint("WrongConstant")
    public void loadImages(View view) {
        // Query the saved collage images, newest first
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.Media.DATA + " like ? ",
                new String[]{"%/" + MainActivity.saveDirName + "/%"},
                MediaStore.Images.ImageColumns._ID + " DESC");

        // The count sizes the list exactly and bounds the loop below; a count of zero shows the
        // no_collages view and leaves the adapter with an empty list.
        int count = cursor.getCount();

        imageUris = new ArrayList<Uri>(count);

        if (count == 0) {
            view.findViewById(R.id.no_collages).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            // Rows arrive in _ID descending order, so the image with the highest ID becomes entry
            // 0; each row's DATA column is a file path, turned into a file URI.
            cursor.moveToPosition(i);

            imageUris.add(Uri.fromFile(new File(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)))));
        }
        cursor.close();

        // init ImagePagerAdapter
        adapter = new ImagePagerAdapter(getActivity().getApplicationContext(), imageUris, this);
        // The adapter gets the application context, imageUris and this fragment.
        pager.setAdapter(adapter);
        // Passing true makes the pager draw pages from last to first, so the page on the left is
        // drawn above the right-hand page that the transformer fades and shrinks.
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    public void deleteCurrentImage() {
        if (imageUris.size() > 0) {
            try {
                // The pager's current page is taken as the index into imageUris.
                Uri imageUri = imageUris.get(pager.getCurrentItem());
                File file = new File(imageUri.getPath());
                // A file that could not be deleted keeps its page.
                if (!file.delete() && file.exists()) return;
                // Asks the media scanner to rescan the deleted path as a JPEG so the media store
                // updates its entry; no completion callback is passed.
                MediaScannerConnection.scanFile(getActivity().getApplicationContext(), new String[]{imageUri.getPath()}, new String[]{"image/jpeg"}, null);
                // Removes the first entry equal to this URI, then tells the adapter via
                // refreshImages that the list has changed.
                imageUris.remove(imageUri);
                adapter.refreshImages();
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException a) {
                a.printStackTrace();
            } catch (Resources.NotFoundException n) {
                n.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (StackOverflowError s) {
                s.printStackTrace();
            }
        }
    }

    /**
     * Builds a JPEG send intent carrying imageUri as EXTRA_STREAM. A non-null packageToShare
     * limits it to that app, while null leaves it open to any app, and in both cases a chooser
     * titled Photo is shown.
     */
    void shareImage(Uri imageUri, String packageToShare) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        if (shareIntent != null) try {
            shareIntent.setPackage(packageToShare);
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException a) {
            a.printStackTrace();
        } catch (Resources.NotFoundException n) {
            n.printStackTrace();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (StackOverflowError s) {
            s.printStackTrace();
        }
        // startActivity sits outside the try, so an ActivityNotFoundException from it reaches the
        // caller, where shareCurrentImage catches it.
        startActivity(Intent.createChooser(shareIntent, "Photo"));
    }

    public void shareCurrentImage() {
        if (imageUris.size() > 0) {
            try {
                // Passing null as the package lets the chooser list every app that can receive a
                // JPEG.
                shareImage(imageUris.get(pager.getCurrentItem()), null);
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException a) {
                a.printStackTrace();
            } catch (Resources.NotFoundException n) {
                n.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (StackOverflowError s) {
                s.printStackTrace();
            }
        }
    }

    public void showDeleteDialog() {
        // DELETE runs deleteCurrentImage on whichever page is current when tapped; CANCEL only
        // dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("Delete")
                .setMessage("Image will be deleted?")
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteCurrentImage();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Animates swipes by page position, where 0 is the centered page, -1 one page width to the
     * left and 1 one page width to the right.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                try {
                    view.setAlpha(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when
                // moving to the left page
                try {
                    // Resets every property so that a page returning from the right-hand range is
                    // not left faded, shifted or shrunk.
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    view.setScaleX(1);
                    view.setScaleY(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                try {
                    // At position 0.5 the page is half transparent, shifted back by half its width
                    // so it stays in place instead of sliding, and scaled to 0.75 + 0.25 × 0.5 =
                    // 0.875; at 1 it is invisible at scale 0.75.
                    view.setAlpha(1 - position);
                    // Counteract the default slide transition
                    view.setTranslationX(pageWidth * -position);
                    // Scale the page down (between 0.75 and 1)
                    float scaleFactor = 0.75f
                            + (1 - 0.75f) * (1 - Math.abs(position));
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                try {
                    view.setAlpha(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
