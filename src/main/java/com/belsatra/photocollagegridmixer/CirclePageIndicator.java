/*
 * Draws a row of dots, one per adapter page, sized from the view's height and centred in its
 * width. setViewPager stores the pager and asks for a redraw on every page selection. The colour
 * and stroke setters only change paints and redraw, and onDraw reads the pager's count and current
 * item afresh each time.
 */
package com.belsatra.photocollagegridmixer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot filled with the fill colour, the others
 * with the page colour; a stroke of the fill colour rings each dot when its width is above 0.
 */
public class CirclePageIndicator extends View {
    private ViewPager viewPager;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Zero width means no ring: onDraw skips the stroke pass until setStrokeWidth gives a
        // positive width.
        strokePaint.setStrokeWidth(0);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        // The ring takes the fill colour, so there is no separate stroke colour to set.
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the measure spec; height defaults to 16 dp in pixels, for example 32 px
        // at density 2, unless the parent's spec forces another size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (16 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float cy = getHeight() / 2f;
        // Dots 2r wide with 2r between them, centred across the view.
        float left = (getWidth() - (count * 2 - 1) * 2 * radius) / 2f + radius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * 4 * radius;
            canvas.drawCircle(cx, cy, radius, i == viewPager.getCurrentItem() ? fillPaint : pagePaint);
            if (strokePaint.getStrokeWidth() > 0) canvas.drawCircle(cx, cy, radius, strokePaint);
        }
    }
}
