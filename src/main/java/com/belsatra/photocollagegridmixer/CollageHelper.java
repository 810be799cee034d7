/*
 * Holds the app's shared collage state in static fields and offers static drawing and view
 * helpers. Grid, background, border, ratio, font and photo-slot settings live here, so any screen
 * reads and writes the same values without passing them around. createColorDrawable builds a color
 * swatch by filling a rectangle beneath a framing bitmap. createBlurShadow returns a copy of a
 * bitmap with a blurred black silhouette behind it. deactivateAllViews walks containerLayout, so
 * it only acts once that field is set. No field is synchronized or volatile.
 */
package com.belsatra.photocollagegridmixer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public class CollageHelper {
    public static int screenWidth;
    public static int screenHeight;
    public static MainActivity mainActivity;
    /**
     * A single Fragment made when the class loads and shared by every caller; being final, it is
     * never replaced.
     */
    public static final Fragment blankFragment = new Fragment();

    //collage config
    public static int gridNumber = 0;
    public static int backgroundColorId = 0;
    /**
     * Suffix 0 comes first, then 33 to 38, then 1 to 32. smallPatternDrawables lists the same
     * suffixes in the same order, so one index picks matching entries in both arrays.
     */
    public static final int[] patternDrawables = new int[]{R.drawable.bitmap_pattern_0,
            R.drawable.bitmap_pattern_33, R.drawable.bitmap_pattern_34, R.drawable.bitmap_pattern_35,
            R.drawable.bitmap_pattern_36, R.drawable.bitmap_pattern_37, R.drawable.bitmap_pattern_38,
            R.drawable.bitmap_pattern_1, R.drawable.bitmap_pattern_2, R.drawable.bitmap_pattern_3,
            R.drawable.bitmap_pattern_4, R.drawable.bitmap_pattern_5, R.drawable.bitmap_pattern_6,
            R.drawable.bitmap_pattern_7, R.drawable.bitmap_pattern_8, R.drawable.bitmap_pattern_9,
            R.drawable.bitmap_pattern_10, R.drawable.bitmap_pattern_11, R.drawable.bitmap_pattern_12,
            R.drawable.bitmap_pattern_13, R.drawable.bitmap_pattern_14, R.drawable.bitmap_pattern_15,
            R.drawable.bitmap_pattern_16, R.drawable.bitmap_pattern_17, R.drawable.bitmap_pattern_18,
            R.drawable.bitmap_pattern_19, R.drawable.bitmap_pattern_20, R.drawable.bitmap_pattern_21,
            R.drawable.bitmap_pattern_22, R.drawable.bitmap_pattern_23, R.drawable.bitmap_pattern_24,
            R.drawable.bitmap_pattern_25, R.drawable.bitmap_pattern_26, R.drawable.bitmap_pattern_27,
            R.drawable.bitmap_pattern_28, R.drawable.bitmap_pattern_29, R.drawable.bitmap_pattern_30,
            R.drawable.bitmap_pattern_31, R.drawable.bitmap_pattern_32
    };
    /**
     * Starts at -1, a value no array index here can equal.
     */
    public static int backgroundImageId = -1;

    public static final int[] smallPatternDrawables = new int[]{R.drawable.s_pattern_0,
            R.drawable.s_pattern_33, R.drawable.s_pattern_34, R.drawable.s_pattern_35,
            R.drawable.s_pattern_36, R.drawable.s_pattern_37, R.drawable.s_pattern_38,
            R.drawable.s_pattern_1, R.drawable.s_pattern_2, R.drawable.s_pattern_3,
            R.drawable.s_pattern_4, R.drawable.s_pattern_5, R.drawable.s_pattern_6,
            R.drawable.s_pattern_7, R.drawable.s_pattern_8, R.drawable.s_pattern_9,
            R.drawable.s_pattern_10, R.drawable.s_pattern_11, R.drawable.s_pattern_12,
            R.drawable.s_pattern_13, R.drawable.s_pattern_14, R.drawable.s_pattern_15,
            R.drawable.s_pattern_16, R.drawable.s_pattern_17, R.drawable.s_pattern_18,
            R.drawable.s_pattern_19, R.drawable.s_pattern_20, R.drawable.s_pattern_21,
            R.drawable.s_pattern_22, R.drawable.s_pattern_23, R.drawable.s_pattern_24,
            R.drawable.s_pattern_25, R.drawable.s_pattern_26, R.drawable.s_pattern_27,
            R.drawable.s_pattern_28, R.drawable.s_pattern_29, R.drawable.s_pattern_30,
            R.drawable.s_pattern_31, R.drawable.s_pattern_32
    };
    /**
     * createColorDrawable never writes this field, because its local variable of the same name
     * shadows it.
     */
    public static Bitmap overlayBitmap = null;


    //text config
    public static int borderId = -1;
    public static float cornerRadius = 0;
    public static StickerView activeView = null;
    public static Fragment currentFragment = null;
    /**
     * Parallel to fontFiles: 18 entries each, indexed together.
     */
    public static String[] fontNames = new String[]{"System Bold", "Acidic", "FreebooterScript",
            "Metropolis1920", "Angelina", "Infinity",
            "SoulMission", "Atreyu", "Inkburrow",
            "StraightBaller", "CheekyRabbit", "JoshHandwriting",
            "TheMockingBird", "Escuela", "Journal",
            "Tommaso", "FaracoHand", "MarcelleScript"};
    // font files matching fontNames; the first entry (system font) has no file
    public static String[] fontFiles = new String[]{null, "Acidic.TTF", "FreebooterScript.ttf",
            "Metropolis1920.otf", "Angelina.TTF", "Infinity.ttf",
            "SoulMission.ttf", "Atreyu.otf", "Inkburrow.ttf",
            "StraightBaller.ttf", "CheekyRabbit.ttf", "JoshHandwriting.ttf",
            "TheMockingBird.ttf", "Escuela.ttf", "Journal.TTF",
            "Tommaso.ttf", "FaracoHand.ttf", "MarcelleScript.ttf"};

    //photo config
    public static int collageHeight = 0;
    /**
     * Up to 12 photo slots. bitmaps and imageUris share an index.
     */
    public static Bitmap[] bitmaps = new Bitmap[12];
    public static Uri[] imageUris = new Uri[12];

    public static boolean isEditing = false;
    public static RelativeLayout containerLayout = null;
    public static float borderWidth = 0.02f;
    public static int collageSize = 0;

    //ratio
    public static final int[] ratioDrawables = new int[]{R.drawable.selector_ratio_1x1,
            R.drawable.selector_ratio_3x2, R.drawable.selector_ratio_2x3,
            R.drawable.selector_ratio_4x3, R.drawable.selector_ratio_3x4,
            R.drawable.selector_ratio_2x1, R.drawable.selector_ratio_1x2};

    //color
    public static final int[] colors = new int[]{-1, -2500135, -5723992, -11250604, -14277082, -16777216, -6094848, -65536, -43776, -29696, -23808, -25009, -12439, -256, -107, -3342545, -7667968, -16727803, -16017354, -16752098, -16758223, -10431616, -9708289, -16661505, -16741633, -16750849, -16761157, -16766287, -12255007, -12451712, -10747726, -6408449, -4325145, -3538782, -49447, -53388, -37999, -29256, -8820409, -9948416, -12574976};
    public static int ratioIndex = 0;
    /**
     * The sticker count of each of the nine groups, whose buttons are stickerBgDrawables.
     */
    public static final int[] stickerCounts = new int[]{16, 16, 15, 16, 15, 15, 15, 10, 13};
    public static float shadowSize = 0f;

    //background sticker
    public static final int[] stickerBgDrawables = new int[]{R.drawable.selector_sticker_bg_0,
            R.drawable.selector_sticker_bg_1, R.drawable.selector_sticker_bg_2,
            R.drawable.selector_sticker_bg_3, R.drawable.selector_sticker_bg_4,
            R.drawable.selector_sticker_bg_5, R.drawable.selector_sticker_bg_6,
            R.drawable.selector_sticker_bg_7, R.drawable.selector_sticker_bg_8};
    public static int collageWidth = 0;
    public static CollageAction collageAction = null;
    public static CollageAction collageView = null;

    /**
     * Starts from a fresh transparent bitmap the size of hint_fg and fills a rectangle in it with
     * colors[colorIndex]. It then draws hint_fg on top, so the color shows only where hint_fg is
     * transparent or translucent. colorIndex must not be negative. An index at or past
     * colors.length skips the fill, leaving hint_fg alone on transparent pixels.
     */
    public static Drawable createColorDrawable(Resources res, int colorIndex) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The inMutable option exists only from API 11. Either way the decoded bitmap is only read
        // from, never drawn into.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            options.inMutable = true;
        }
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.mipmap.hint_fg, options);

        Bitmap overlayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        if (colorIndex < colors.length) {
            Paint p = new Paint();
            p.setColor(colors[colorIndex]);
            p.setStyle(Paint.Style.FILL);
            // Integer division places the fill inside the image. For a 90 by 94 image the
            // rectangle runs from (13, 13) to (76, 60), since 90/9+3 = 13, 94*4/94+9 = 13,
            // 90*8/9-4 = 76 and 94*60/94 = 60.
            canvas.drawRect(new RectF(bitmap.getWidth() / 9 + 3,
                            bitmap.getHeight() * 4 / 94 + 9,
                            bitmap.getWidth() * 8 / 9 - 4,
                            bitmap.getHeight() * 60 / 94),
                    p);
        }
        // Drawn after the fill so hint_fg lies over it. Source and destination rectangles are the
        // same size, so nothing is scaled.
        canvas.drawBitmap(bitmap,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()),
                null);
        return new BitmapDrawable(res, overlayBitmap);

    }

    /**
     * Keeps only the size bits of screenLayout. Only SCREENLAYOUT_SIZE_XLARGE passes, because it
     * is the largest size value, so a large but not extra-large screen returns false.
     */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Turns off every StickerView child of containerLayout and leaves other children as they are.
     * Does nothing while containerLayout is null.
     */
    public static void deactivateAllViews() {
        if (containerLayout != null) {
            if (containerLayout.getChildCount() != 0) {
                for (int i = 0; i < containerLayout.getChildCount(); i++) {
                    View child = containerLayout.getChildAt(i);
                    if (child instanceof StickerView) {
                        ((StickerView) child).setActive(false);
                    }
                }

            }
        }
    }

    /**
     * A null view does nothing. Showing requests the keyboard for that view with SHOW_IMPLICIT.
     * Hiding goes by the view's window token, so the view has to be attached to a window for the
     * hide to reach it.
     */
    public static void setKeyboardVisible(Activity context, View view, boolean visible) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (visible) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } else {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns a new bitmap the same size as the input, with style passed to BlurMaskFilter as the
     * blur radius. The input bitmap is neither changed nor recycled.
     */
    public static Bitmap createBlurShadow(Bitmap bitmap, float style) {
        Bitmap currentBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(currentBitmap);

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();

        // The blur takes effect when extractAlpha reads this paint, not at any later draw.
        paint.setMaskFilter(new BlurMaskFilter(style, BlurMaskFilter.Blur.NORMAL));

        int[] offsetXY = new int[2];

        // Returns the alpha mask widened by the blur and writes into offsetXY where the mask's
        // top-left sits relative to the source. Drawing at that offset lines the spread-out shadow
        // up under the source.
        Bitmap shadowBitmap = bitmap.extractAlpha(paint, offsetXY);
        Paint paintShadow = new Paint();
        paintShadow.setColor(Color.BLACK);

        // The mask holds only alpha, so the paint's black gives it its color. Any blur reaching
        // past the edges is clipped, because the canvas is no larger than the input.
        canvas.drawBitmap(shadowBitmap,
                offsetXY[0],
                offsetXY[1],
                paintShadow);

        // The mask is needed only for this one draw, so its pixel memory is freed at once.
        shadowBitmap.recycle();

        // The original is drawn last so it covers the shadow, leaving only the blurred rim visible
        // around its opaque pixels.
        canvas.drawBitmap(bitmap, 0, 0, null);
        return currentBitmap;
    }
}
