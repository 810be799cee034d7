/*
 * Exercises pieces that no screen path in the other tests reaches, calling them directly as their
 * callers would. These pieces are a paged grid fragment, the video list adapter with its popup
 * menu and media player, the promo app lists, the preference and network helpers in AppUtils,
 * TypefaceStyleSpan and static CollageHelper utilities. Each test sets up only what its piece
 * needs: a launched MainActivity as context and host, or a plain application context. Robolectric
 * shadows stand in for the dialogs, popup menus, media players and connectivity state that the
 * checks inspect.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

/** The pieces no screen reaches, used the way a caller would use them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PiecesTest {

    private static RecyclerView showPage(MainActivity activity, List<GridItem> items, int page, List<Integer> clicks) {
        // The fragment's fields are set directly before it is attached, so they must be in place
        // before its view is created.
        GridCollageFragment fragment = new GridCollageFragment();
        fragment.items = items;
        fragment.pageIndex = page;
        // The listener records the index it reports, which the test compares with the expected
        // global position.
        fragment.listener = (v, position) -> clicks.add(position);
        // commitNow attaches the fragment at once, and idling the looper then lets the
        // RecyclerView lay out its rows.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_continer, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return (RecyclerView) fragment.getView().findViewById(R.id.grid_recycler);
    }

    @Test
    public void gridPageShowsItsButtonsAndReportsTheGlobalIndex() throws Exception {
        MainActivity activity = AppStart.launch();
        List<GridItem> items = new ArrayList<>();
        // Buttons no launch shows: Glide keeps a load a finished test left pending, and one with the same key never ends.
        for (int i = 40; i < 50; i++) items.add(new GridItem("fancyBtnFrame" + i + ".png"));
        // itemsPerPage is a static setting. With 10 items and 4 per page, pages are zero-based:
        // page 0 holds items 0 to 3, page 1 holds 4 to 7 and page 2 holds 8 and 9.
        GridCollageFragment.itemsPerPage = 4;
        List<Integer> clicks = new ArrayList<>();
        RecyclerView last = showPage(activity, items, 2, clicks);
        // Page 2 holds only the two leftover items.
        assertEquals(2, last.getAdapter().getItemCount());
        AppStart.waitFor(() -> ((ImageView) last.getChildAt(1).findViewById(R.id.ivIcon)).getDrawable() != null);
        assertNotNull(((ImageView) last.getChildAt(1).findViewById(R.id.ivIcon)).getDrawable());
        last.getChildAt(1).performClick();
        // The second row of page 2 reports 2 * 4 + 1 = 9, the item's index in the whole list
        // rather than its row.
        assertEquals(Arrays.asList(9), clicks);
        assertEquals(4, showPage(activity, items, 1, clicks).getAdapter().getItemCount());
        // Page 3 starts past the end of the list, so it has no rows instead of failing.
        assertEquals(0, showPage(activity, items, 3, clicks).getAdapter().getItemCount());
    }

    private static File png(int color) throws Exception {
        // An 8x8 single-colour PNG stands in the list as a video path whose thumbnail can still be
        // decoded.
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        File f = File.createTempFile("video", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void videoRowsShowThumbOrPlayerAndTheirMenuReportsPathAndPosition() throws Exception {
        MainActivity activity = AppStart.launch();
        ArrayList<AlbumItem> videos = new ArrayList<>();
        videos.add(new AlbumItem(png(Color.RED).getPath(), "first"));
        videos.add(new AlbumItem(png(Color.BLUE).getPath(), "second"));
        List<String> calls = new ArrayList<>();
        VideoListAdapter adapter = new VideoListAdapter(activity, videos, new VideoListAdapter.OnVideoActionListener() {
            public void onShare(String path, int position) { calls.add("share " + path + " " + position); }
            public void onDelete(String path, int position) { calls.add("delete " + path + " " + position); }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The selection is set before the list is shown, so the first bind already shows row 1 as
        // the playing row.
        adapter.setSelectedPosition(1);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        View row0 = list.findViewHolderForAdapterPosition(0).itemView;
        View row1 = list.findViewHolderForAdapterPosition(1).itemView;
        ImageView thumb0 = row0.findViewById(R.id.imgThumb);
        AppStart.waitFor(() -> thumb0.getDrawable() != null);
        assertNotNull(thumb0.getDrawable());
        assertEquals("first", ((TextView) row0.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, row0.findViewById(R.id.textureView).getVisibility());
        assertEquals("second", ((TextView) row1.findViewById(R.id.tvName)).getText().toString());
        // The selected row hides its thumbnail and shows the TextureView, while other rows do the
        // opposite.
        assertEquals(View.GONE, row1.findViewById(R.id.imgThumb).getVisibility());
        assertEquals(View.VISIBLE, row1.findViewById(R.id.textureView).getVisibility());
        // Two videos give three items, and the extra row is bound hidden.
        assertEquals(3, adapter.getItemCount());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.getVisibility());

        row1.findViewById(R.id.imgMore).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // Each row's more button opens a popup whose actions report that row's path and adapter
        // position.
        assertTrue(menu.performIdentifierAction(R.id.action_share, 0));
        row0.findViewById(R.id.imgMore).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertTrue(menu.performIdentifierAction(R.id.action_delete, 0));
        menu.add(0, 1, 0, "other");
        // A menu item the adapter does not know is not handled, so the click returns false.
        assertFalse(menu.performIdentifierAction(1, 0));
        assertEquals(Arrays.asList("share " + videos.get(1).getPath() + " 1", "delete " + videos.get(0).getPath() + " 0"), calls);
        // the selected row plays once its surface is there; choosing another row releases that player
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener captures each MediaPlayer the adapter makes, so its state can be
        // read later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Registering media info for the path, a duration of 1000 with no preparation delay, lets
        // the shadow player prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videos.get(1).getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ((TextureView) row1.findViewById(R.id.textureView)).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 8, 8);
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(players.get(0)).getState());
        adapter.setSelectedPosition(0);
        ShadowLooper.idleMainLooper();
        // Moving the selection to row 0 releases the old player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(players.get(0)).getState());
    }

    @Test
    public void promoListsHaveIconsTitlesAndStoreLinks() {
        Context context = RuntimeEnvironment.getApplication();
        for (List<MoreAppItem> list : Arrays.asList(PromoAppList.getAllPromoApps(), PromoAppList.getPhotoFramePromoApps(),
                PromoAppList.getVideoPromoApps(), PromoAppList.getMiscPromoApps())) {
            assertFalse(list.isEmpty());
            for (MoreAppItem item : list) {
                // Every icon id must resolve to a drawable, or getDrawable throws.
                assertNotNull(context.getResources().getDrawable(item.icon));
                assertFalse(item.title.isEmpty());
                // The url doubles as the assertion message, so a failure names the entry.
                assertTrue(item.url, item.url.startsWith("https://play.google.com/store/apps/"));
            }
        }
    }

    @Test
    public void newStickerFlagRoundTripsAndNetworkCheckAlertsWithoutNetwork() throws Exception {
        MainActivity activity = AppStart.launch();
        // A missing preference reads as the empty string, and only "YES" counts as a new sticker.
        assertEquals("", AppUtils.getStringPref(activity, "new_sticker_found"));
        assertFalse(AppUtils.isNewStickerFound(activity));
        AppUtils.putStringPref(activity, "new_sticker_found", "YES");
        assertTrue(AppUtils.isNewStickerFound(activity));
        AppUtils.clearNewStickerFlag(activity);
        assertFalse(AppUtils.isNewStickerFound(activity));

        // The default Robolectric connectivity reports an active network, so no alert appears.
        assertTrue(AppUtils.isInternetAvailable(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the check returns false and also shows an alert, a side effect
        // that callers see.
        assertFalse(AppUtils.isInternetAvailable(activity));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Internet is not Available", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void typefaceSpanFakesOnlyTheStylesTheNewTypefaceLacks() {
        TextPaint boldItalic = new TextPaint();
        boldItalic.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
        // The old paint is bold italic, and DEFAULT_BOLD supplies bold but not italic. So no fake
        // bold is added, but a -0.25 skew fakes the missing italic.
        new TypefaceStyleSpan("x", Typeface.DEFAULT_BOLD).updateDrawState(boldItalic);
        assertFalse(boldItalic.isFakeBoldText());
        assertEquals(-0.25f, boldItalic.getTextSkewX(), 0f);
        assertEquals(Typeface.DEFAULT_BOLD, boldItalic.getTypeface());

        TextPaint bold = new TextPaint();
        bold.setTypeface(Typeface.DEFAULT_BOLD);
        // updateMeasureState follows the same rule: DEFAULT lacks the bold that the old bold paint
        // had, so fake bold is switched on, while no skew is added because the old paint was not
        // italic.
        new TypefaceStyleSpan("x", Typeface.DEFAULT).updateMeasureState(bold);
        assertTrue(bold.isFakeBoldText());
        assertEquals(0f, bold.getTextSkewX(), 0f);
        assertEquals(Typeface.DEFAULT, bold.getTypeface());
    }

    @Test
    public void collageHelpersDrawSwatchAndShadowAndClearStickers() throws Exception {
        MainActivity activity = AppStart.launch();
        // Swatch index 7 should draw a 90 px wide bitmap that is solid red at its centre.
        Bitmap swatch = ((BitmapDrawable) CollageHelper.createColorDrawable(activity.getResources(), 7)).getBitmap();
        assertEquals(90, swatch.getWidth());
        assertEquals(Color.RED, swatch.getPixel(45, 40));
        // An index one past the last colour gives a transparent swatch instead of failing.
        Bitmap none = ((BitmapDrawable) CollageHelper.createColorDrawable(activity.getResources(), CollageHelper.colors.length)).getBitmap();
        assertEquals(0, Color.alpha(none.getPixel(45, 40)));

        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.TRANSPARENT);
        // A blue 20x20 square, from 10 to 29 on each axis, sits inside a transparent 40x40 bitmap.
        for (int x = 10; x < 30; x++) for (int y = 10; y < 30; y++) square.setPixel(x, y, Color.BLUE);
        Bitmap shadow = CollageHelper.createBlurShadow(square, 4);
        // The square itself keeps its blue, drawn over its shadow.
        assertEquals(Color.BLUE, shadow.getPixel(20, 20));
        // At x 31, two pixels outside the square and within the radius of 4, the shadow is partly
        // opaque with black colour channels.
        int edge = shadow.getPixel(31, 20);
        assertTrue(Color.alpha(edge) > 0);
        assertEquals(0, edge & 0xFFFFFF);
        // The corner is 10 px from the square, beyond the blur's reach, so it stays fully
        // transparent.
        assertEquals(0, Color.alpha(shadow.getPixel(0, 0)));

        CollageHelper.containerLayout = new RelativeLayout(activity);
        StickerView a = new StickerView(activity, "a", 0);
        StickerView b = new StickerView(activity, "b", 0);
        CollageHelper.containerLayout.addView(a);
        // A plain View between the stickers checks that deactivateAllViews skips children that are
        // not stickers.
        CollageHelper.containerLayout.addView(new View(activity));
        CollageHelper.containerLayout.addView(b);
        // A new StickerView starts active.
        assertTrue(a.isActive() && b.isActive());
        CollageHelper.deactivateAllViews();
        assertFalse(a.isActive() || b.isActive());
        CollageHelper.containerLayout = null;
        // A null container is tolerated and does nothing.
        CollageHelper.deactivateAllViews();

        assertFalse(CollageHelper.isLargeScreen(activity));
        // Adding the xlarge qualifier changes the application's configuration, so the same check
        // now reports a large screen.
        RuntimeEnvironment.setQualifiers("+xlarge");
        assertTrue(CollageHelper.isLargeScreen(RuntimeEnvironment.getApplication()));
    }
}
