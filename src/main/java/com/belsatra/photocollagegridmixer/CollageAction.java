/*
 * Renders one collage from shared static state in CollageHelper: the setters write fields there
 * (grid index, border, corners, shadow, background, photos) and invalidate, and onDraw reads them
 * back. Each cell is masked into one reusable offscreen bitmap, filled with a centre-cropped photo
 * or the empty fill and icon, then drawn, optionally through a blur shadow. setCellSize must give
 * a positive size and setGridNumber must build the cells before a useful draw.
 */
package com.belsatra.photocollagegridmixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.belsatra.photocollagegridmixer.listener.GridItemListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static com.belsatra.photocollagegridmixer.CollageHelper.*;

/**
 * The collage view: background, the cells of one layout with their photos, the frame overlay, and
 * the sticker container as its child on top. It draws in frame pixels (collageWidth by
 * collageHeight), scaled to its size. Subclasses supply the cells of a layout index.
 */
public abstract class CollageAction extends RelativeLayout {
    // Fill of an empty cell, under the add_image icon.
    static final int EMPTY_CELL_COLOR = 0xFFCCCCCC;

    /**
     * Raw list of CollageCell; a cell's position is its index into the shared bitmaps array, both
     * for drawing and for hit testing.
     */
    protected List cells = new ArrayList();
    private Bitmap frame;
    /**
     * Reused for every cell of every draw; replaced only when the frame size changes.
     */
    private Bitmap cellBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CollageAction(Context context) {
        super(context);
        setWillNotDraw(false);
        // A software layer, so that the one offscreen cell bitmap can be reused for every cell.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    protected abstract List createCells(int index);

    // Draws the cell's shape in frame pixels; what it covers shows the cell's image.
    protected void drawMask(CollageCell cell, Canvas canvas, Paint p) {
        // The default draws the shape against a rectangle covering the whole frame, so outlines
        // given in ratios land on frame pixels; GridView draws its rounded bounds instead.
        cell.drawShape(canvas, new RectF(0, 0, collageWidth, collageHeight), p);
    }

    public void setGridNumber(int index) {
        gridNumber = index;
        // Photos are not cleared, so the photo at index i moves to the new layout's cell i.
        cells = createCells(index);
        invalidate();
    }

    public void setLineThickness(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setShadowSize(float size) {
        shadowSize = size;
        invalidate();
    }

    public void setCustomBackgroundColorId(int index) {
        backgroundColorId = index;
        // Colour and image backgrounds exclude each other; -1 turns one off, and onDraw checks the
        // image first.
        backgroundImageId = -1;
        invalidate();
    }

    public void setCustomBackgroundImageId(int index) {
        backgroundImageId = index;
        backgroundColorId = -1;
        invalidate();
    }

    // -1 removes the frame; 0..10 are the frames in assets images/frames.
    public void setCustomBorderId(int index) {
        borderId = index;
        frame = null;
        // For index 3 this opens images/frames/s_frame_3.png; an open failure only prints the
        // stack trace and leaves no frame drawn.
        if (index >= 0) try {
            InputStream in = getContext().getAssets().open("images/frames/s_frame_" + index + ".png");
            frame = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        invalidate();
    }

    public void setCustomBorderBitmap(Bitmap bitmap) {
        frame = bitmap;
        invalidate();
    }

    public void setCellSize(int width, int height) {
        collageWidth = width;
        collageHeight = height;
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, height);
        layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(layout);
        // The sticker container gets the same size and centring, so stickers sit over the same
        // area as the cells.
        if (containerLayout != null) {
            RelativeLayout.LayoutParams container = new RelativeLayout.LayoutParams(width, height);
            container.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            containerLayout.setLayoutParams(container);
        }
        invalidate();
    }

    /**
     * index is not checked against the cell count; it only has to fall within bitmaps.
     */
    public void setBitmapAt(Bitmap bitmap, int index) {
        bitmaps[index] = bitmap;
        invalidate();
    }

    // The collage with the sticker container, scaled to fit in width by height, keeping its proportions.
    public Bitmap renderBitmap(int width, int height) {
        // Example: a 720 by 360 view into 1080 by 1080 gives scale min(1.5, 3) = 1.5 and a 1080 by
        // 540 bitmap; draw includes the children, so the stickers are in it.
        float scale = Math.min((float) width / getWidth(), (float) height / getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.round(getWidth() * scale), Math.round(getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = collageWidth, h = collageHeight;
        canvas.save();
        canvas.scale((float) getWidth() / w, (float) getHeight() / h);
        if (backgroundImageId >= 0) {
            Drawable pattern = getResources().getDrawable(patternDrawables[backgroundImageId]);
            pattern.setBounds(0, 0, w, h);
            pattern.draw(canvas);
        } else if (backgroundColorId >= 0) canvas.drawColor(colors[backgroundColorId]);

        if (cellBitmap == null || cellBitmap.getWidth() != w || cellBitmap.getHeight() != h)
            cellBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cellCanvas = new Canvas(cellBitmap);
        for (int i = 0; i < cells.size(); i++) {
            CollageCell cell = (CollageCell) cells.get(i);
            RectF bounds = cell.getBounds();
            Bitmap photo = bitmaps[i];
            cellBitmap.eraseColor(0);
            paint.setColor(EMPTY_CELL_COLOR);
            // The mask is painted opaque grey; the SRC_IN and SRC_ATOP draws that follow keep only
            // what lands on these pixels.
            drawMask(cell, cellCanvas, paint);
            if (photo != null) {
                // Centre crop: the largest part of the photo with the bounds' aspect.
                float s = Math.max(bounds.width() / photo.getWidth(), bounds.height() / photo.getHeight());
                // Example: bounds 100 by 50, photo 400 by 400: s = max(0.25, 0.125) = 0.25, half
                // sizes 200 and 100, source rect (0, 100, 400, 300), whose 2:1 aspect matches the
                // bounds.
                float sw = bounds.width() / s / 2, sh = bounds.height() / s / 2;
                float cx = photo.getWidth() / 2f, cy = photo.getHeight() / 2f;
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                cellCanvas.drawBitmap(photo, new Rect((int) (cx - sw), (int) (cy - sh), (int) (cx + sw), (int) (cy + sh)), bounds, paint);
            } else {
                cellCanvas.drawColor(EMPTY_CELL_COLOR, PorterDuff.Mode.SRC_IN);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                // The icon is centred on the bounds and, through SRC_ATOP, clipped to the mask.
                cellCanvas.drawBitmap(overlayBitmap, bounds.centerX() - overlayBitmap.getWidth() / 2f,
                        bounds.centerY() - overlayBitmap.getHeight() / 2f, paint);
            }
            // Reset before the next draw with this shared paint, or the frame and the next mask
            // would composite through SRC_IN or SRC_ATOP.
            paint.setXfermode(null);
            if (shadowSize > 0) {
                // Example: shadowSize 2 passes 8 to createBlurShadow; its result is recycled
                // straight after drawing.
                Bitmap shadowed = createBlurShadow(cellBitmap, shadowSize * 4);
                canvas.drawBitmap(shadowed, 0, 0, paint);
                shadowed.recycle();
            } else canvas.drawBitmap(cellBitmap, 0, 0, paint);
        }
        if (frame != null) canvas.drawBitmap(frame, null, new RectF(0, 0, w, h), paint);
        canvas.restore();
    }

    // A tap inside a cell (the last drawn wins) asks the activity for the pick pad (empty cell)
    // or the edit pad (a cell with a photo), at the tap point.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Point pts = new Point((int) event.getX(), (int) event.getY());
            // Tap to frame pixels with integer division: x 500 in a 720 px wide view over a 360 px
            // wide frame gives 250.
            Point framePoint = new Point(pts.x * collageWidth / getWidth(), pts.y * collageHeight / getHeight());
            for (int i = cells.size() - 1; i >= 0; i--) {
                if (((CollageCell) cells.get(i)).hitTest(framePoint)) {
                    // The activity hosting this view must implement GridItemListener, or this cast
                    // throws.
                    GridItemListener listener = (GridItemListener) getContext();
                    if (bitmaps[i] == null) listener.showPickMenu(i, pts);
                    else listener.showEditMenu(i, pts);
                    break;
                }
            }
        }
        // Returning true for every event keeps the gesture here, so the ACTION_UP arrives after
        // the DOWN.
        return true;
    }
}
