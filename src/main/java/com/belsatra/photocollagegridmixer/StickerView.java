/*
 * Shows one movable item in the collage: either a picture sticker (mode 0) or a line of text drawn
 * over a background picture (mode 1), framed with a delete button at the top left and a
 * rotate-and-scale button at the bottom right while active. The asset and text constructors set up
 * state at once, while the URL constructor leaves every field at its Java default until Glide
 * delivers the bitmap. Each sizing path fits the content into the CollageHelper.collageWidth by
 * collageHeight box, adds padding, and centres the view in its parent. onTouchEvent picks a touch
 * zone on the down event and sends later moves to drag or rotateAndScale. Setters change a field
 * and invalidate so onDraw repaints, and several steps share static state in CollageHelper such as
 * containerLayout, activeView and currentFragment.
 */
package com.belsatra.photocollagegridmixer;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;

public class StickerView extends RelativeLayout implements View.OnTouchListener {
    /**
     * 0 draws the picture alone inside the padding, 1 draws the picture as a background with text
     * over it; only the text constructor sets 1.
     */
    public int mode;
    /**
     * Unscaled layout size in pixels, padding on both sides included; rotateAndScale uses half of
     * each as the pivot, and fitToView and setText rewrite them.
     */
    public int width, height;
    Bitmap image;
    /**
     * Opacity used only for the paint in onDraw, so the frame and buttons stay opaque.
     */
    float alpha;
    Typeface typeface;
    String text;
    int textColor;
    int shadowColor;
    float shadowSize;
    float textAlpha, shadowAlpha;
    boolean responsive;
    boolean active;
    int padding;
    int controlSize;
    Bitmap controlButton, deleteButton;
    private int touchZone;
    /**
     * touchStartX and touchStartY hold the down point in the view's own coordinates; posX and posY
     * hold the view position that drag adds to.
     */
    private float touchStartX, touchStartY, posX, posY;
    private int fontNum, textBackground;
    /**
     * Also divides controlSize when drawing and hit-testing buttons, so they keep the same
     * on-screen size at any scale.
     */
    private float scale;
    /**
     * Only the text constructor creates one, to catch double taps.
     */
    GestureDetector gestureDetector;

    public StickerView(Context context, int group, int index) {
        super(context);
        alpha = 1.0f;
        typeface = Typeface.create("System", Typeface.BOLD);
        textColor = Color.WHITE;
        shadowColor = Color.WHITE;
        shadowSize = 0;
        textAlpha = 1;
        shadowAlpha = 1;
        responsive = true;
        active = true;
        // Scales with screen height by integer arithmetic: 25 at a 480-pixel screen, 50 at 960.
        padding = 25 * CollageHelper.screenHeight / 480;
        // 50 at a 480-pixel screen, reaching the cap of 100 at 960.
        controlSize = Math.min(100, 50 * CollageHelper.screenHeight / 480);
        touchZone = 0;
        touchStartX = 0;
        touchStartY = 0;
        posX = 0;
        posY = 0;
        fontNum = 0;
        textBackground = 0;
        scale = 1.f;
        gestureDetector = null;
        mode = 0;
        try {
            // If this asset is missing, the catch leaves image null, the button bitmaps unloaded
            // and no layout params set.
            InputStream in = context.getAssets().open("images/stickers/s"+group+"/s"+group+"_"+index+".png");
            image = BitmapFactory.decodeStream(in);
            in.close();
            controlButton = BitmapFactory.decodeResource(getResources(), R.mipmap.image_control_button);
            deleteButton = BitmapFactory.decodeResource(getResources(), R.mipmap.image_delete_button);
            // Fits the image inside a CollageHelper.collageWidth by CollageHelper.collageHeight box,
            // keeping its aspect ratio. With 400 by 300 and a 200x100 image, r = min(2, 3) = 2, so
            // the box is 400x200 plus padding on each side.
            float r = CollageHelper.collageWidth/(float)image.getWidth();
            r = Math.min(r, CollageHelper.collageHeight/(float)image.getHeight());
            width = (int) (r * image.getWidth()) + padding*2;
            height = (int) (r * image.getHeight()) + padding*2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            setLayoutParams(params);
            // Starts at half size; the View scales about its centre by default, so the view stays
            // centred.
            scale = 0.5f;
            setWillNotDraw(false);
            // Before the first layout pass these read 0.
            posX = getLeft();
            posY = getTop();
            setScaleX(scale);
            setScaleY(scale);
        } catch(IOException e) {
            image = null;
            e.printStackTrace();
        }
    }

    public StickerView(final Context context, String url) {
        super(context);
        // Until the bitmap arrives, mode, scale, padding, width and height all keep their Java
        // default of 0.
        final ProgressDialog dialog = ProgressDialog.show(context, "Please wait", "Image is loading");
        dialog.show();
        try {
            // The bitmap is not written to Glide's disk cache, so a repeat load of the same URL is
            // not served from disk.
            Glide.with(this.getContext()).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            dialog.dismiss();
                            // Returning false leaves the failure to Glide's normal handling; image
                            // stays null and the view is never sized.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            dialog.dismiss();
                            // Returning false lets Glide go on to hand the bitmap to the target
                            // below, where the view is set up.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            dialog.dismiss();
                            image = resource;
                            // The view's state is only set up once the image has arrived
                            alpha = 1.0f;
                            typeface = Typeface.create("System", Typeface.BOLD);
                            textColor = Color.WHITE;
                            shadowColor = Color.WHITE;
                            shadowSize = 0;
                            textAlpha = 1;
                            shadowAlpha = 1;
                            responsive = true;
                            active = true;
                            padding = 25 * CollageHelper.screenHeight / 480;
                            controlSize = Math.min(100, 50 * CollageHelper.screenHeight / 480);
                            touchZone = 0;
                            touchStartX = 0;
                            touchStartY = 0;
                            posX = 0;
                            posY = 0;
                            fontNum = 0;
                            textBackground = 0;
                            scale = 1.f;
                            gestureDetector = null;
                            mode = 0;
                            controlButton = BitmapFactory.decodeResource(getResources(), R.mipmap.image_control_button);
                            deleteButton = BitmapFactory.decodeResource(getResources(), R.mipmap.image_delete_button);
                            // Same fit as the asset constructor: the smaller of the two
                            // box-to-image ratios keeps the aspect ratio.
                            float r = CollageHelper.collageWidth / (float) image.getWidth();
                            r = Math.min(r, CollageHelper.collageHeight / (float) image.getHeight());
                            StickerView.this.width = (int) (r * image.getWidth()) + padding * 2;
                            StickerView.this.height = (int) (r * image.getHeight()) + padding * 2;
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(StickerView.this.width, StickerView.this.height);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            setLayoutParams(params);
                            scale = 0.5f;
                            setWillNotDraw(false);
                            posX = getLeft();
                            posY = getTop();
                            setScaleX(scale);
                            setScaleY(scale);
                        }
                    });
        }catch (Exception e){
            image = null;
            e.printStackTrace();
        }
    }

    /**
     * Text item in mode 1; background selects the asset images/ground/ground_N.png, and if it
     * cannot be read only the text is drawn.
     */
    public StickerView(Context context, String text, int background) {
        super(context);
        alpha = 1.0f;
        typeface = Typeface.create("System", Typeface.BOLD);
        textColor = Color.WHITE;
        shadowColor = Color.WHITE;
        shadowSize = 0;
        textAlpha = 1;
        shadowAlpha = 1;
        responsive = true;
        active = true;
        padding = 25 * CollageHelper.screenHeight / 480;
        controlSize = Math.min(100, 50 * CollageHelper.screenHeight / 480);
        touchZone = 0;
        touchStartX = 0;
        touchStartY = 0;
        posX = 0;
        posY = 0;
        fontNum = 0;
        textBackground = 0;
        scale = 1.f;
        gestureDetector = null;
        mode = 1;
        try {
            InputStream in = context.getAssets().open("images/ground/ground_"+background+".png");
            image = BitmapFactory.decodeStream(in);
            in.close();
        } catch(IOException e) {
            image = null;
            e.printStackTrace();
        }
        // Decoded outside the try, so the buttons load even when the background asset is missing.
        controlButton = BitmapFactory.decodeResource(getResources(), R.mipmap.image_control_button);
        deleteButton = BitmapFactory.decodeResource(getResources(), R.mipmap.image_delete_button);
        setWillNotDraw(false);
        // Must follow the typeface and padding setup, because setText measures with the typeface
        // and adds padding to size the view.
        setText(text);

        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Makes this view the target of the text editor before opening it.
                CollageHelper.activeView = StickerView.this;
                CollageHelper.mainActivity.openTextFragment();
                // The default result is false, so the double tap does not by itself stop
                // onTouchEvent from handling the event as a drag.
                return super.onDoubleTap(e);
            }
        });
    }

    public int getFontNum() {
        return fontNum;
    }

    /**
     * Named apart from View.getAlpha because setAlpha is overridden and keeps its value only in
     * this field.
     */
    public float getMyAlpha() {
        return alpha;
    }

    public float getShadowAlpha() {
        return shadowAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowSize() {
        return shadowSize;
    }

    public String getText() {
        return this.text;
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    public int getTextBackground() {
        return textBackground;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The finger offset is in the view's local coordinates, so it is multiplied by scale and
     * rotated by the view's rotation into parent coordinates. Example: rotation 90, scale 0.5,
     * finger 10 to the right locally gives tx 5, ty 0, cos 0, sin 1, so posY grows by 5 and the
     * view moves down. touchStartX and touchStartY are not updated, because the view follows the
     * finger and the finger's local position stays near the start.
     */
    void drag(float x, float y) {
        float tx = (x-touchStartX)*(scale);
        float ty = (y-touchStartY)*(scale);
        float cos = (float) Math.cos(getRotation() * Math.PI / 180.0);
        float sin = (float) Math.sin(getRotation() * Math.PI / 180.0);
        posX += cos * tx - sin * ty;
        posY = tx * sin + ty * cos + posY;
        setX(posX);
        setY(posY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAlpha((int)(255*alpha));
        float w = getWidth(), h = getHeight();
        if(mode == 0) {
            // Float division: a stored 400x200 laid out at 300x200 gives 0.75 against 1, so
            // fitToView resizes and nothing is drawn in this pass.
            if(w/this.width != h/this.height) {
                fitToView();
            } else if(image!=null)
                canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), new RectF(padding, padding, w-padding, h-padding), paint);
        } else if(mode == 1) {
            if(image!=null) canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), new RectF(padding, padding, w-padding, h-padding), paint);
            // Text height is 60% of the inner height: h 150 with padding 25 leaves 100 and a size
            // of 60.
            float textSize = 0.6f * (h-padding*2);
            paint.setTypeface(typeface);
            paint.setTextSize(textSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            if(text!=null && text.length() > 0) {
            	if(shadowSize != 0) {
	            	paint.setColor(shadowColor);
	            	paint.setAlpha((int)(255*shadowAlpha));
	            	// The shadow is the same text shifted up and left by 8 pixels per unit of
	            	// shadowSize. With w 200, h 150, padding 25, the text sits at x 90 and
	            	// baseline 88 (padding/2 is integer 12), and a shadowSize of 1 puts the shadow
	            	// at 82, 80.
	            	canvas.drawText(text, w / 2 * 0.9f - 8 * shadowSize, 2 * h / 3 - padding / 2 - 8 * shadowSize, paint);
            	}
            	paint.setColor(textColor);
            	paint.setAlpha((int)(255*textAlpha));
            	canvas.drawText(text, w / 2 * 0.9f, 2 * h / 3 - padding / 2, paint);
            }
        }
        // Reset so the frame and buttons are drawn opaque whatever the sticker's alpha.
        paint.setAlpha(255);
        if(active) {
            paint.setColor(0xff4c4c4c);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.f);
            canvas.drawRoundRect(new RectF(padding, padding, w-padding, h-padding), 5,5, paint);
            // Dividing by scale undoes the view's own scaling: controlSize 50 at scale 0.5 is 100
            // local pixels, which shows as 50 on screen.
            canvas.drawBitmap(controlButton, new Rect(0,0,controlButton.getWidth(),controlButton.getHeight()), new RectF(w-controlSize/scale, h-controlSize/scale, w, h), paint);
            canvas.drawBitmap(deleteButton, new Rect(0,0,deleteButton.getWidth(),deleteButton.getHeight()), new RectF(0,0,controlSize/scale, controlSize/scale), paint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Calls the View's default handling, bypassing the override below.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not responsive, returns false so touches pass through to views underneath.
        if(responsive) {
            if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
                return true;
            } else {
                // The raw action keeps its pointer-index bits, which is why the POINTER_2
                // constants are listed beside the plain ones.
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_POINTER_2_DOWN:
                        // Every view is deactivated first; setActive(true) below then reactivates
                        // this one and brings it to the front.
                        CollageHelper.deactivateAllViews();
                        // 2: delete button (top left), 1: control button (bottom right), 0: body
                        if (event.getX() < controlSize / scale && event.getY() < controlSize / scale) {
                            touchZone = 2;
                        } else if (event.getX() > getWidth() - controlSize / scale && event.getY() > getHeight() - controlSize / scale) {
                            touchZone = 1;
                        } else {
                            touchZone = 0;
                        }
                        // Starting from getX and getY makes drag add to the view's real current
                        // position.
                        posX = getX();
                        posY = getY();
                        touchStartX = x;
                        touchStartY = y;
                        // When a newly selected view is picked while the sticker fragment is
                        // shown, the fragment's opacity control takes this view's alpha.
                        if (!active && CollageHelper.currentFragment instanceof StickerFragment)
                            ((StickerFragment) CollageHelper.currentFragment).setOpacity(alpha);
                        setActive(true);
                        // On the down event x equals touchStartX, so drag moves nothing and
                        // rotateAndScale only clamps the current scale to its range.
                        if (touchZone == 1) {
                            rotateAndScale(x, y);
                        } else drag(x, y);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (touchZone == 1) {
                            rotateAndScale(x, y);
                        } else drag(x, y);
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_2_UP:
                        // Deletion needs the lift to land inside the delete button as well; a
                        // press there released elsewhere is passed to rotateAndScale instead.
                        if (touchZone == 0) {
                            drag(x, y);
                        } else if (touchZone == 2 && event.getX() < controlSize / scale && event.getY() < controlSize / scale) {
                            CollageHelper.containerLayout.removeView(StickerView.this);
                        } else {
                            rotateAndScale(x, y);
                        }
                        break;
                }
                // Every event is consumed while responsive, so the view keeps receiving the rest
                // of the gesture.
                return true;
            }
        }
        return false;
    }

    void fitToView() {
        // Example: stored 400x200, laid out 300x200 gives r = min(0.75, 1) = 0.75 and a new size
        // of 300x150; the int fields truncate on each multiply.
        float r = Math.min((float) getWidth() / width, (float) getHeight() / height);
        width *= r;
        height *= r;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // These params carry no CENTER_IN_PARENT rule, unlike the ones set by the constructors and
        // setText.
        setLayoutParams(params);
    }

    void rotateAndScale(float x, float y) {
        // The pivot is the centre of the unscaled layout, by integer division of width and height.
        float cx = width/2, cy = height/2;
        double a1 = Math.atan2(touchStartY-cy, touchStartX-cx);
        double a2 = Math.atan2(y-cy, x-cx);
        float oldL = (float) Math.sqrt((touchStartX-cx)*(touchStartX-cx)+(touchStartY-cy)*(touchStartY-cy));
        float newL = (float) Math.sqrt((x-cx)*(x-cx)+(y-cy)*(y-cy));
        // A touch that started exactly at the centre has no length to compare, so nothing changes.
        if(oldL == 0) return;
        // The new scale is the current one times the ratio of finger distances from the centre.
        // Example: start at 100 right of centre, now 100 below it gives a1 0, a2 90 degrees and
        // equal lengths, so the view turns 90 degrees and keeps its scale.
        scale = getScaleX() * newL /oldL;
        // Clamped between 0.01 and 1.1.
        scale = Math.min(1.1f, Math.max(scale, 0.01f));
        setScaleX(scale);
        setScaleY(scale);
        setRotation((float) (getRotation() + (a2-a1)*180/Math.PI));
        invalidate();
    }

    public void setActive(boolean active) {
        this.active = active;
        // Bringing the view to the front keeps its frame and buttons above the other items.
        if(this.active) CollageHelper.containerLayout.bringChildToFront(this);
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setFont(int fontNum) {
        this.fontNum = fontNum;
        // Font 0 is the system bold face. Any other number indexes CollageHelper.fontFiles.
        if(this.fontNum==0) typeface = Typeface.create("System", Typeface.BOLD);
        else typeface = Typeface.createFromAsset(this.getContext().getAssets(),"fonts/"+CollageHelper.fontFiles[fontNum]);
        // Re-measures the text with the new typeface, which resizes the view.
        setText(this.text);
    }

    public void setIsResponse(boolean isResponse) {
        this.responsive = isResponse;
        if(!isResponse) {
            // Deactivating also hides the frame and buttons.
            setActive(false);
        }
    }

    public void setShadowAlpha(float alpha) {
        this.shadowAlpha = alpha;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	public void setShadowColor(int color) {
        this.shadowColor = color;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setShadowSize(float size) {
        this.shadowSize = size;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setText(String text) {
        this.text = text;
        Paint p = new Paint();
        p.setTypeface(typeface);
        // Measures at size 100, then fits the result into the CollageHelper.collageWidth by
        // CollageHelper.collageHeight box. A 250-wide text with 500 by 100 gives r = min(2, 1) = 1.
        // An empty string measures 0 wide, so r comes from the height alone and the box is only
        // the padding wide.
        p.setTextSize(100);
        float w = p.measureText(text);
        float h = 100;
        float r = CollageHelper.collageWidth / w;
        r = Math.min(r, CollageHelper.collageHeight / h);
        width = (int)(r*w)+padding*2;
        height = (int)(r*h)+padding*2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
        // Resets the stored position to the layout position, as in the constructors.
        posX = getLeft();
        posY = getTop();
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setTextAlpha(float alpha) {
        this.textAlpha = alpha;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    /**
     * Swaps only the background picture; the view's size is kept, and an unreadable asset leaves
     * image null so only the text is drawn.
     */
    public void setTextBackground(int background) {
        this.textBackground = background;
        try {
            InputStream in = getContext().getAssets().open("images/ground/ground_"+background+".png");
            image = BitmapFactory.decodeStream(in);
            in.close();
        } catch(IOException e) {
            e.printStackTrace();
            image = null;
        }
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate(new Rect(0, 0, getWidth(), getHeight()));
    }
}
