/*
 * Robolectric tests for the text editor. open() launches the app, picks frame 0, empties the
 * shared container and presses the bottom bar's fourth button, after which
 * CollageHelper.currentFragment is a TextEditorFragment whose textView is the StickerView preview.
 * Tests type, switch tabs and move bars, then check that the preview follows. ok() confirms
 * through the toolbar menu, which moves the preview onto the collage, and doubleTap on a placed
 * sticker reopens the editor on it.
 */
package com.belsatra.photocollagegridmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TextTest {
    /** Launches, picks the first frame in the chooser and presses the bottom bar's Text button. */
    private static MainActivity open() throws Exception {
        MainActivity activity = AppStart.launch();
        AppStart.choose(activity, 0);
        CollageHelper.containerLayout.removeAllViews();
        ((ViewGroup) activity.findViewById(R.id.imageButtonMainBottomSticker).getParent()).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static TextEditorFragment editor() {
        return (TextEditorFragment) CollageHelper.currentFragment;
    }

    private static void ok(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_text_ok));
        ShadowLooper.idleMainLooper();
    }

    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // The two taps have down times t and t + 100 and events at t, t + 50, t + 100 and t +
            // 150. Each tap lasts 50 ms with a 50 ms pause between them, at local point (200,
            // 100).
            MotionEvent e = MotionEvent.obtain(t + (i / 2) * 100, t + i * 50, actions[i], 200, 100, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void typingTabsFontsAndControlsChangeThePreview() throws Exception {
        MainActivity activity = open();
        TextEditorFragment f = editor();
        StickerView preview = f.textView;
        // Width before any text, to show that the preview grows with it.
        int emptyWidth = preview.width;
        ((EditText) activity.findViewById(R.id.edittextText)).setText("Hello");
        assertEquals("Hello", preview.getText());
        assertTrue(preview.width > emptyWidth);
        int[] tabs = {R.id.imageButtonTextType, R.id.imageButtonTextFont, R.id.imageButtonTextColor, R.id.imageButtonTextShadow, R.id.imageButtonTextBg};
        View[] panels = {null, f.fontPanel, f.colorPanel, f.shadowPanel, f.bgPanel};
        // Going from the last tab back to the first, each click must select only its own tab and
        // show only its own panel; the Type tab has no panel, hence the null and the p > 0 guard.
        for (int t = 4; t >= 0; t--) {
            activity.findViewById(tabs[t]).performClick();
            for (int p = 0; p < 5; p++) {
                assertEquals(p == t, activity.findViewById(tabs[p]).isSelected());
                if (p > 0) assertEquals(p == t ? View.VISIBLE : View.GONE, panels[p].getVisibility());
            }
        }
        activity.findViewById(R.id.imageButtonTextFont).performClick();
        ShadowLooper.idleMainLooper();
        // fonts: 18 on pages of six, dots for the pages
        ViewPager pager = activity.findViewById(R.id.viewPagerTextFont);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // Buttons are tagged with their font index, so tag 17 is the last of the 18 fonts, on page
        // 2.
        Button last = (Button) pager.findViewWithTag(17);
        assertEquals("MarcelleScript", last.getText().toString());
        last.performClick();
        assertEquals(17, preview.getFontNum());
        View dots = activity.findViewById(R.id.pagerIndicatorTextFont);
        Bitmap drawn = Bitmap.createBitmap(dots.getWidth(), dots.getHeight(), Bitmap.Config.ARGB_8888);
        dots.draw(new Canvas(drawn));
        int cy = dots.getHeight() / 2, r = dots.getHeight() / 4, cx = dots.getWidth() / 2;
        // With r = height / 4, the dots are checked 4r left and right of centre: the first page's
        // dot in black, and the third, current page's dot in color_title.
        assertEquals(Color.BLACK, drawn.getPixel(cx - 4 * r, cy));
        assertEquals(activity.getResources().getColor(R.color.color_title), drawn.getPixel(cx + 4 * r, cy));
        // colour and shadow colour through the bars laid over them, the rest directly
        f.colorTmpSeek.setProgress(7);
        assertEquals(CollageHelper.colors[7], preview.getTextColor());
        f.colorOpacitySeek.setProgress(f.colorOpacitySeek.getMax() / 4);
        // A quarter of the bar's maximum gives a text alpha of 0.25.
        assertEquals(0.25f, preview.getTextAlpha(), 0.01);
        f.shadowColorTmpSeek.setProgress(13);
        assertEquals(CollageHelper.colors[13], preview.getShadowColor());
        f.shadowOffsetSeek.setProgress(0);
        // Offset progress 0 still gives a shadow size of 1, not 0.
        assertEquals(1f, preview.getShadowSize(), 0);
        f.bgButtonsPanel.getChildAt(4).performClick();
        assertEquals(4, preview.getTextBackground());
        f.bgOpacitySeek.setProgress(f.bgOpacitySeek.getMax() / 2);
        // The background bar sets the alpha of the whole sticker, as read by getMyAlpha.
        assertEquals(0.5f, preview.getMyAlpha(), 0.01);
    }

    @Test
    public void okPutsTheTextOnTheCollageAndEmptyTextRemovesTheEditedSticker() throws Exception {
        MainActivity activity = open();
        StickerView preview = editor().textView;
        ((EditText) activity.findViewById(R.id.edittextText)).setText("Hi");
        ok(activity);
        assertNull(CollageHelper.currentFragment);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fragment_continer)).getChildCount());
        assertSame(preview, CollageHelper.containerLayout.getChildAt(0));
        // OK moves the same preview object onto the collage as child 0 and sets its responsive
        // flag.
        assertTrue(preview.responsive);
        doubleTap(preview);
        ((EditText) activity.findViewById(R.id.edittextText)).setText("");
        ok(activity);
        assertEquals(0, CollageHelper.containerLayout.getChildCount());
    }

    @Test
    public void doubleTapEditsATextStickerAndOkReplacesIt() throws Exception {
        MainActivity activity = open();
        TextEditorFragment f = editor();
        ((EditText) activity.findViewById(R.id.edittextText)).setText("Old");
        f.colorTmpSeek.setProgress(7);
        f.bgButtonsPanel.getChildAt(2).performClick();
        activity.findViewById(R.id.imageButtonTextFont).performClick();
        ShadowLooper.idleMainLooper();
        // Colour, background and font are set before OK, so reopening can show that the sticker
        // kept them.
        activity.findViewById(R.id.viewPagerTextFont).findViewWithTag(5).performClick();
        StickerView old = f.textView;
        ok(activity);
        doubleTap(old);
        assertTrue(CollageHelper.currentFragment instanceof TextEditorFragment);
        StickerView preview = editor().textView;
        assertEquals("Old", ((EditText) activity.findViewById(R.id.edittextText)).getText().toString());
        assertEquals("Old", preview.getText());
        assertEquals(CollageHelper.colors[7], preview.getTextColor());
        assertEquals(2, preview.getTextBackground());
        assertEquals(5, preview.getFontNum());
        ((EditText) activity.findViewById(R.id.edittextText)).setText("New");
        ok(activity);
        assertEquals(1, CollageHelper.containerLayout.getChildCount());
        // OK after editing puts the new preview in the old one's place: there is still one child,
        // and the old view is detached.
        assertSame(preview, CollageHelper.containerLayout.getChildAt(0));
        assertEquals("New", preview.getText());
        assertNull(old.getParent());
    }

    @Test
    public void fontPagerFillsOnlyTheFontsThatExistOnThePartialLastPage() throws Exception {
        MainActivity activity = open();
        String[] all = CollageHelper.fontFiles;
        try {
            // Keeping 14 fonts gives 3 pages of six, the last holding only fonts 12 and 13.
            CollageHelper.fontFiles = java.util.Arrays.copyOf(all, 14);
            FontPagerAdapter adapter = new FontPagerAdapter(editor(), activity);
            assertEquals(3, adapter.getCount());
            View page = (View) adapter.instantiateItem(new FrameLayout(activity), 2);
            int[] ids = {R.id.buttonFont0, R.id.buttonFont1, R.id.buttonFont2, R.id.buttonFont3, R.id.buttonFont4, R.id.buttonFont5};
            for (int i = 0; i < 6; i++) {
                Button b = page.findViewById(ids[i]);
                // The first two buttons get font tags 12 and 13, names and click listeners; the
                // other four stay blank, with no tag or listener.
                assertEquals(i < 2 ? (Object) (12 + i) : null, b.getTag());
                assertEquals(i < 2 ? CollageHelper.fontNames[12 + i] : "", b.getText().toString());
                assertEquals(i < 2, b.hasOnClickListeners());
            }
            CollageHelper.fontFiles = java.util.Arrays.copyOf(all, 12);
            // 12 fonts fill exactly 2 pages, and the same adapter reflects the shorter array
            // without being rebuilt.
            assertEquals(2, adapter.getCount());
        } finally {
            // Restoring the shared static array keeps the other tests on the full font list.
            CollageHelper.fontFiles = all;
        }
    }
}
