/*
 * Applies a given Typeface to a text span, and on the paint fakes any bold or italic that the
 * previous typeface had and the new one lacks. Drawing and measuring run the same routine, so
 * measured widths match what is drawn.
 */
package com.belsatra.photocollagegridmixer;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class TypefaceStyleSpan extends TypefaceSpan {
    private final Typeface typeface;

    public TypefaceStyleSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyStyledTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyledTypeface(paint, typeface);
    }

    private static void applyStyledTypeface(Paint paint, Typeface typeface) {

        Typeface old = paint.getTypeface();
        int oldStyle = (old == null) ? 0 : old.getStyle();

        // Keeps the old typeface's styles minus those the new one provides: an old BOLD_ITALIC and
        // a new ITALIC leave BOLD, so only fake bold is set; a null old typeface fakes nothing.
        int fakeStyle = oldStyle & ~typeface.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);

        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }
}
