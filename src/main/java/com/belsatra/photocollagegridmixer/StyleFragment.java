/*
 * Builds the collage style panel: four tabs (shape, background, frame, ratio) whose seek bars and
 * generated button rows call setters on the shared CollageHelper.collageView. onCreateView binds
 * the views, sets each seek bar's progress from CollageHelper values before attaching its
 * listener, builds the ratio, background and frame button rows, opens the shape tab and starts
 * loading an interstitial ad. Buttons carry Integer tags that their shared click listeners read to
 * pick a choice. The four show*Tab methods select one tab button and show its panel while clearing
 * the other three. onActivityResult handles a returned image path by loading it with Glide and
 * applying it as the border bitmap.
 */
package com.belsatra.photocollagegridmixer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This fragment is the style panel, with tabs for shape, background, frame and ratio. Choices are
 * written through CollageHelper.collageView and static CollageHelper fields.
 */
public class StyleFragment extends Fragment{

    /**
     * Scroll views holding the ratio, background and frame rows, each scrolled back to the start
     * when its tab opens; the shape panel has none.
     */
    HorizontalScrollView ratioScrollView;
    HorizontalScrollView bgScrollView;
    HorizontalScrollView frameScrollView;
    /**
     * The four tab panels; the show*Tab methods make one VISIBLE and set the other three to GONE.
     */
    LinearLayout shapePanel;
    LinearLayout bgPanel;
    LinearLayout framePanel;
    LinearLayout ratioPanel;
    /**
     * Holds the corner controls; onCreateView shows or hides it depending on
     * CollageHelper.gridNumber.
     */
    LinearLayout shapeCornerPanel;
    /**
     * Tab buttons only show the selected state; clicks are taken by the matching *TabContainer
     * views below.
     */
    ImageButton shapeTabButton;
    ImageButton bgTabButton;
    ImageButton frameTabButton;
    ImageButton ratioTabButton;
    /**
     * Click targets wrapping each tab button; their listeners are attached in onCreateView.
     */
    View shapeTabContainer;
    View bgTabContainer;
    View frameTabContainer;
    View ratioTabContainer;

    /**
     * Style seek bars; each listener turns progress into a value for collageView using the scales
     * given in onCreateView.
     */
    SeekBar shadowSeekBar;
    SeekBar cornerSeekBar;
    SeekBar borderSeekBar;
    /**
     * Second color bar kept in step with colorSeekBar; only colorSeekBar's listener changes the
     * collage, and each bar copies its progress to the other only when they differ.
     */
    SeekBar colorTmpSeekBar;
    SeekBar colorSeekBar;
    /**
     * Created near the end of onCreateView; loadInterstitialAd uses it without a null check, so it
     * must not run before that point.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;


    /**
     * The tag is the Integer index i given to the button built from
     * CollageHelper.smallPatternDrawables[i], passed unchanged as the background image id.
     */
    private View.OnClickListener bgButtonClickListener = new View.OnClickListener() {
        public void onClick (View v){
            CollageHelper.collageView.setCustomBackgroundImageId((Integer) v.getTag());
        }
    };

    /**
     * Frame row tags are -2 for the download button, -1 for the default frame and 0 to 10 for the
     * asset frames; every tag except -2 is sent to setCustomBorderId.
     */
    private View.OnClickListener borderButtonClickListener = new View.OnClickListener() {
        public void onClick (View v){
            int index = (Integer) v.getTag();
            if (index != -2) {
                // Any of the listed exceptions or errors from setCustomBorderId is printed and the
                // click otherwise ends there.
                try {
                    CollageHelper.collageView.setCustomBorderId(index);
                }catch(OutOfMemoryError e){
                    e.printStackTrace();
                }catch (ArrayIndexOutOfBoundsException e1){
                    e1.printStackTrace();
                }catch (android.content.ActivityNotFoundException e3){
                    e3.printStackTrace();
                }catch (Resources.NotFoundException e4){
                    e4.printStackTrace();
                }catch (NullPointerException e5){
                    e5.printStackTrace();
                }catch (StackOverflowError e6){
                    e6.printStackTrace();
                }
            } else {
                if (AppUtils.isInternetAvailable(getActivity())) {
                }
            }
        }
    };

    /**
     * The tag is an index into ratioDrawables and ratioButtons. It is stored in
     * CollageHelper.ratioIndex before use.
     */
    private View.OnClickListener ratioButtonClickListener = new View.OnClickListener() {
        public void onClick (View v){
            ((ImageButton)ratioButtons.get(CollageHelper.ratioIndex)).setSelected(false);
            CollageHelper.ratioIndex = (Integer) v.getTag();
            ((ImageButton)ratioButtons.get(CollageHelper.ratioIndex)).setSelected(true);

            // Cases 0 to 6 pass a width and height pair derived from CollageHelper.collageSize.
            // With collageSize 900: case 1 gives (900, 600), case 2 gives (600, 900), case 3
            // gives (900, 675), case 4 gives (675, 900), case 5 gives (900, 450) and case 6 gives
            // (450, 900). Any other index makes no call.
            switch (CollageHelper.ratioIndex) {
                case 0:
                    CollageHelper.collageView.setCellSize(CollageHelper.collageSize, CollageHelper.collageSize);
                    break;
                case 1:
                    CollageHelper.collageView.setCellSize(CollageHelper.collageSize, (int) (CollageHelper.collageSize * 2.0F / 3.0F));
                    break;
                case 2:
                    CollageHelper.collageView.setCellSize((int) (CollageHelper.collageSize * 2.0F / 3.0F), CollageHelper.collageSize);
                    break;
                case 3:
                    CollageHelper.collageView.setCellSize(CollageHelper.collageSize, (int) (CollageHelper.collageSize * 3.0F / 4.0F));
                    break;
                case 4:
                    CollageHelper.collageView.setCellSize((int) (CollageHelper.collageSize * 3.0F / 4.0F), CollageHelper.collageSize);
                    break;
                case 5:
                    CollageHelper.collageView.setCellSize(CollageHelper.collageSize, (int) (CollageHelper.collageSize / 2.0F));
                    break;
                case 6:
                    CollageHelper.collageView.setCellSize((int) (CollageHelper.collageSize / 2.0F), CollageHelper.collageSize);
                    break;
            }
            // The container is resized from CollageHelper.collageWidth and collageHeight as
            // they stand after the switch above.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CollageHelper.collageWidth, CollageHelper.collageHeight);
            // The resized container stays centred in its RelativeLayout parent whatever the chosen
            // width and height.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            CollageHelper.containerLayout.setLayoutParams(params);
        }
    };

    /**
     * Raw list of the ratio ImageButtons in tag order, so list position equals the tag and
     * CollageHelper.ratioIndex; it is cleared and refilled on each onCreateView so it holds only
     * the current view's buttons.
     */
    List ratioButtons = new ArrayList();


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Only delegates to the superclass; all setup is done in onCreateView.
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressWarnings("WrongConstant")
    void showBgTab(){
        shapeTabButton.setSelected(false);
        bgTabButton.setSelected(true);
        frameTabButton.setSelected(false);
        ratioTabButton.setSelected(false);

        shapePanel.setVisibility(View.GONE);
        bgPanel.setVisibility(View.VISIBLE);
        framePanel.setVisibility(View.GONE);
        ratioPanel.setVisibility(View.GONE);

        // Brings the pattern row back to its first button each time the tab opens.
        bgScrollView.scrollTo(0, 0);
        // Records that the background tab was opened, using the application context.
        AppUtils.logOpen(getActivity().getApplicationContext(), "BG");
    }

    @SuppressWarnings("WrongConstant")
    void showFrameTab(){
        shapeTabButton.setSelected(false);
        bgTabButton.setSelected(false);
        frameTabButton.setSelected(true);
        ratioTabButton.setSelected(false);

        shapePanel.setVisibility(View.GONE);
        bgPanel.setVisibility(View.GONE);
        framePanel.setVisibility(View.VISIBLE);
        ratioPanel.setVisibility(View.GONE);
        // Brings the frame row back to the download button, which is first in the row.
        frameScrollView.scrollTo(0, 0);

        AppUtils.logOpen(getActivity().getApplicationContext(), "Frame");
    }

    @SuppressWarnings("WrongConstant")
    void showRatioTab(){
        shapeTabButton.setSelected(false);
        bgTabButton.setSelected(false);
        frameTabButton.setSelected(false);
        ratioTabButton.setSelected(true);

        shapePanel.setVisibility(View.GONE);
        bgPanel.setVisibility(View.GONE);
        framePanel.setVisibility(View.GONE);
        ratioPanel.setVisibility(View.VISIBLE);
        ratioScrollView.scrollTo(0, 0);

        AppUtils.logOpen(getActivity().getApplicationContext(), "Ratio");
    }

    @SuppressWarnings("WrongConstant")
    void showShapeTab(){
        shapeTabButton.setSelected(true);
        bgTabButton.setSelected(false);
        frameTabButton.setSelected(false);
        ratioTabButton.setSelected(false);

        shapePanel.setVisibility(View.VISIBLE);
        bgPanel.setVisibility(View.GONE);
        framePanel.setVisibility(View.GONE);
        ratioPanel.setVisibility(View.GONE);

        AppUtils.logOpen(getActivity().getApplicationContext(), "Shape");
    }

    @SuppressWarnings({"ResourceType"})
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment framework attaches the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_style, container, false);

        shapePanel = view.findViewById(R.id.linearLayoutStyleShape);
        bgPanel = view.findViewById(R.id.linearLayoutStyleBg);
        framePanel = view.findViewById(R.id.linearLayoutStyleFrame);
        ratioPanel = view.findViewById(R.id.linearLayoutStyleRatio);

        shapeTabButton = view.findViewById(R.id.imageButtonStyleBottomShape);
        bgTabButton = view.findViewById(R.id.imageButtonStyleBottomBg);
        frameTabButton = view.findViewById(R.id.imageButtonStyleBottomFrame);
        ratioTabButton = view.findViewById(R.id.imageButtonStyleBottomRatio);
        shapeTabContainer = view.findViewById(R.id.imageButtonStyleBottomShapeContainer);
        bgTabContainer = view.findViewById(R.id.imageButtonStyleBottomBgContainer);
        frameTabContainer = view.findViewById(R.id.imageButtonStyleBottomFrameContainer);
        ratioTabContainer = view.findViewById(R.id.imageButtonStyleBottomRatioContainer);

        frameScrollView = view.findViewById(R.id.horizontalScrollViewFrames);
        bgScrollView = view.findViewById(R.id.horizontalScrollViewBG);
        ratioScrollView = view.findViewById(R.id.horizontalScrollViewRatio);

        borderSeekBar = view.findViewById(R.id.seekBarBorder);
        shadowSeekBar = view.findViewById(R.id.seekBarShadow);
        cornerSeekBar = view.findViewById(R.id.seekBarCorner);
        colorSeekBar = view.findViewById(R.id.seekBarStyleColor);
        colorTmpSeekBar = view.findViewById(R.id.seekBarStyleColorTmp);

        shapeCornerPanel = view.findViewById(R.id.linearLayoutStyleShapeCorner);
        // When gridNumber is 256 or more, the corner controls are hidden.
        if(CollageHelper.gridNumber >= 256){
            try {
                shapeCornerPanel.setVisibility(View.GONE);

            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e1){
                e1.printStackTrace();
            }catch (android.content.ActivityNotFoundException e3){
                e3.printStackTrace();
            }catch (Resources.NotFoundException e4){
                e4.printStackTrace();
            }catch (NullPointerException e5){
                e5.printStackTrace();
            }catch (StackOverflowError e6){
                e6.printStackTrace();
            }
        }else{
            try {
                shapeCornerPanel.setVisibility(View.VISIBLE);

            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e1){
                e1.printStackTrace();
            }catch (android.content.ActivityNotFoundException e3){
                e3.printStackTrace();
            }catch (Resources.NotFoundException e4){
                e4.printStackTrace();
            }catch (NullPointerException e5){
                e5.printStackTrace();
            }catch (StackOverflowError e6){
                e6.printStackTrace();
            }
        }

        // The bar's range matches CollageHelper.colors, so every progress value is a valid color
        // index; with 20 colors it runs from 0 to 19.
        colorTmpSeekBar.setMax(CollageHelper.colors.length - 1);
        colorTmpSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The check breaks the loop between the two bars: once both hold the same
                // progress, neither calls setProgress again.
                if(colorSeekBar.getProgress() != progress){
                    try {
                        colorSeekBar.setProgress(progress);
                    }catch(OutOfMemoryError e){
                        e.printStackTrace();
                    }catch (ArrayIndexOutOfBoundsException e1){
                        e1.printStackTrace();
                    }catch (android.content.ActivityNotFoundException e3){
                        e3.printStackTrace();
                    }catch (Resources.NotFoundException e4){
                        e4.printStackTrace();
                    }catch (NullPointerException e5){
                        e5.printStackTrace();
                    }catch (StackOverflowError e6){
                        e6.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // This bar's thumb is the empty_bg drawable, while colorSeekBar shows a thumb drawn in the
        // chosen color.
        colorTmpSeekBar.setThumb(getResources().getDrawable(R.mipmap.empty_bg));

        colorSeekBar.setMax(CollageHelper.colors.length - 1);
        colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the background color index, and the thumb is
                // redrawn by createColorDrawable for that same index.
                CollageHelper.collageView.setCustomBackgroundColorId(progress);
                colorSeekBar.setThumb(CollageHelper.createColorDrawable(getResources(), progress));

                if(colorTmpSeekBar.getProgress() != progress){
                    try {
                        colorTmpSeekBar.setProgress(progress);
                    }catch(OutOfMemoryError e){
                        e.printStackTrace();
                    }catch (ArrayIndexOutOfBoundsException e1){
                        e1.printStackTrace();
                    }catch (android.content.ActivityNotFoundException e3){
                        e3.printStackTrace();
                    }catch (Resources.NotFoundException e4){
                        e4.printStackTrace();
                    }catch (NullPointerException e5){
                        e5.printStackTrace();
                    }catch (StackOverflowError e6){
                        e6.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // The thumb starts with the drawable for color index 0, matching the bar's starting
        // progress of 0.
        colorSeekBar.setThumb(CollageHelper.createColorDrawable(getResources(), 0));

        // Border progress is a percentage of 0.1. A borderWidth of 0.05 gives progress 50, and the
        // listener maps progress 50 back to 0.05. The progress is set before the listener is
        // attached, so this initial value is not pushed to collageView.
        borderSeekBar.setProgress(Math.round(CollageHelper.borderWidth / 0.1f * 100f));
        borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 25 gives a line thickness of 0.1 * 0.25 = 0.025; the full range 0 to
                // 100 covers 0 to 0.1.
                CollageHelper.collageView.setLineThickness(0.1f * (progress / 100f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Corner progress is a percentage of 50. A cornerRadius of 20 gives progress 40, and the
        // listener turns progress 40 back into a radius of 20. As with the border bar, the
        // listener is attached afterwards.
        cornerSeekBar.setProgress(Math.round(CollageHelper.cornerRadius / 50f * 100f));
        cornerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 100 gives the largest radius, 50; progress 10 gives 5.
                CollageHelper.collageView.setCornerRadius(50f * (progress / 100.0f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Shadow progress is a percentage of 5. A shadowSize of 2 gives progress 40, and the
        // listener maps 40 back to 2.0.
        shadowSeekBar.setProgress(Math.round(CollageHelper.shadowSize / 5.0f * 100.0f));
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 100 gives the largest shadow, 5.0; progress 10 gives 0.5.
                CollageHelper.collageView.setShadowSize(5f * (progress / 100f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Shape and ratio tabs switch straight away; the background and frame tabs first try to
        // show the interstitial ad.
        shapeTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShapeTab();
            }
        });
        bgTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showInterstitialAd does nothing unless an ad has loaded, so the tab switch below
                // happens either way.
                showInterstitialAd();
                showBgTab();
            }
        });
        frameTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitialAd();
                showFrameTab();
            }
        });
        ratioTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRatioTab();
            }
        });


        // Records that the style panel was opened.
        AppUtils.logOpen(getActivity().getApplicationContext(), "Style");

        int margin;
        int buttonSize;
        ImageButton ratioTab;
        ImageButton bgButton;
        ImageButton frameButton;
        ImageButton downloadButton;
        ImageButton defaultFrameButton;
        LinearLayout.LayoutParams layoutParams;
        InputStream inputStream;
        // The download and default frame buttons are created here but set up and added only when
        // the frame row container is found.
        downloadButton = new ImageButton(getActivity());
        defaultFrameButton = new ImageButton(getActivity());

        super.onStart();

        // Sizes follow the screen width: at 1080 the margin is 9 and the buttons are 90 square,
        // with 18 on the left and right and 9 above and below. The same LayoutParams object is
        // shared by every generated button.
        margin = CollageHelper.screenWidth/120;
        buttonSize = CollageHelper.screenWidth / 12;
        layoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams.setMargins(margin * 2, margin, margin * 2, margin);

        // Emptied first so positions in ratioButtons line up with the tags given below.
        ratioButtons.clear();
        LinearLayout ratioButtonLayout = view.findViewById(R.id.linearLayoutStyleRatioButtons);
        // If the layout lacks this container, no ratio buttons are built and ratioButtons stays
        // empty.
        if(ratioButtonLayout != null){
            try {
                ratioButtonLayout.removeAllViews();
                // One button per CollageHelper.ratioDrawables entry, tagged with its index; the
                // one matching the stored ratioIndex starts selected.
                for (int i = 0; i < CollageHelper.ratioDrawables.length; ++i) {
                    ratioTab = new ImageButton(getActivity());
                    ratioTab.setBackgroundResource(CollageHelper.ratioDrawables[i]);
                    ratioTab.setLayoutParams(layoutParams);
                    ratioButtonLayout.addView(ratioTab);

                    ratioTab.setTag(i);
                    ratioTab.setOnClickListener(ratioButtonClickListener);
                    ratioButtons.add(ratioTab);

                    if(CollageHelper.ratioIndex == i){
                        try {
                            ratioTab.setSelected(true);
                        }catch(OutOfMemoryError e){
                            e.printStackTrace();
                        }catch (ArrayIndexOutOfBoundsException e1){
                            e1.printStackTrace();
                        }catch (android.content.ActivityNotFoundException e3){
                            e3.printStackTrace();
                        }catch (Resources.NotFoundException e4){
                            e4.printStackTrace();
                        }catch (NullPointerException e5){
                            e5.printStackTrace();
                        }catch (StackOverflowError e6){
                            e6.printStackTrace();
                        }
                    }


                }
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e1){
                e1.printStackTrace();
            }catch (android.content.ActivityNotFoundException e3){
                e3.printStackTrace();
            }catch (Resources.NotFoundException e4){
                e4.printStackTrace();
            }catch (NullPointerException e5){
                e5.printStackTrace();
            }catch (StackOverflowError e6){
                e6.printStackTrace();
            }

        }

        LinearLayout bgButtonLayout = view.findViewById(R.id.linearLayoutStyleBgButtons);
        if(bgButtonLayout != null) {
            try {
                bgButtonLayout.removeAllViews();
                // One button per CollageHelper.smallPatternDrawables entry, showing that pattern
                // and tagged with its index for bgButtonClickListener.
                for (int i = 0; i < CollageHelper.smallPatternDrawables.length; ++i) {
                    bgButton = new ImageButton(getActivity());
                    bgButton.setBackgroundResource(CollageHelper.smallPatternDrawables[i]);
                    bgButton.setLayoutParams(layoutParams);
                    bgButtonLayout.addView(bgButton);

                    bgButton.setTag(Integer.valueOf(i));
                    bgButton.setOnClickListener(bgButtonClickListener);
                }
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e1){
                e1.printStackTrace();
            }catch (android.content.ActivityNotFoundException e3){
                e3.printStackTrace();
            }catch (Resources.NotFoundException e4){
                e4.printStackTrace();
            }catch (NullPointerException e5){
                e5.printStackTrace();
            }catch (StackOverflowError e6){
                e6.printStackTrace();
            }
        }

        LinearLayout frameButtonLayout = view.findViewById(R.id.linearLayoutStyleFrameButtons);

        if(frameButtonLayout != null) {

            try {
                // The frame row is rebuilt in a fixed order: download button (tag -2), default
                // frame (tag -1), then the eleven asset frames tagged 0 to 10, 13 buttons in all.
                frameButtonLayout.removeAllViews();
                downloadButton.setImageResource(R.mipmap.download_button);
                frameButtonLayout.addView(downloadButton);
                downloadButton.setTag(Integer.valueOf(-2));
                downloadButton.setOnClickListener(borderButtonClickListener);
                downloadButton.setLayoutParams(layoutParams);


                AssetManager assetManager = getActivity().getAssets();
                try {
                    // The preview is decoded from the app's assets; on an IOException the button
                    // is still added, only without this background.
                    inputStream = assetManager.open("images/frames/s_frame_default_preview.png");
                    defaultFrameButton.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(inputStream)));
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                frameButtonLayout.addView(defaultFrameButton);
                defaultFrameButton.setTag(Integer.valueOf(-1));
                defaultFrameButton.setOnClickListener(borderButtonClickListener);
                defaultFrameButton.setLayoutParams(layoutParams);

                // Previews are read from images/frames/s_frame_<i>_preview.png for i from 0 to 10,
                // and each button's tag i is the border id passed to setCustomBorderId.
                for (int i = 0; i < 11; ++i) {
                    frameButton = new ImageButton(getActivity());
                    try {
                        inputStream = assetManager.open("images/frames/s_frame_" + i + "_preview.png");
                        frameButton.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(inputStream)));
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    frameButtonLayout.addView(frameButton);
                    frameButton.setLayoutParams(layoutParams);
                    frameButton.setTag(Integer.valueOf(i));
                    frameButton.setOnClickListener(borderButtonClickListener);
                }
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e1){
                e1.printStackTrace();
            }catch (android.content.ActivityNotFoundException e3){
                e3.printStackTrace();
            }catch (Resources.NotFoundException e4){
                e4.printStackTrace();
            }catch (NullPointerException e5){
                e5.printStackTrace();
            }catch (StackOverflowError e6){
                e6.printStackTrace();
            }
        }
        // Opens the shape tab once all rows are built.
        showShapeTab();
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        // The ad unit id comes from the InterstitialAd string resource.
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        // The callback's onAdClosed() requests another ad through loadInterstitialAd.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        // Starts loading the first ad, which the background and frame tab clicks can show once it
        // is ready.
        loadInterstitialAd();
        return view;
    }

    @SuppressWarnings("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 89 and result code 90 is handled; any other result goes
        // only to the first superclass call.
        if (requestCode == 89 && resultCode == 90) {
            try {
                if (data != null) {
                    try {
                        // The image location is read from the fullImagePath extra of the returned
                        // Intent.
                        String imagePath = data.getStringExtra("fullImagePath");

                        // The dialog is dismissed when loading fails and when the bitmap arrives.
                        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Frame is downloading");
                        progressDialog.show();

                        // Load the downloaded frame as a bitmap and apply it as the border
                        Glide.with(this).load(imagePath).asBitmap().listener(
                                new com.bumptech.glide.request.RequestListener<String, Bitmap>() {
                                    @Override
                                    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                        progressDialog.dismiss();
                                        // Returning false leaves Glide's normal handling in place,
                                        // so on success the target below still receives the
                                        // bitmap.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                                        progressDialog.dismiss();
                                        return false;
                                    }
                                }).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(final Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                                        progressDialog.dismiss();
                                        // Once the bitmap is ready the frame tab is opened and the
                                        // bitmap is applied as the collage border.
                                        showFrameTab();
                                        CollageHelper.collageView.setCustomBorderBitmap(resource);
                                        progressDialog.dismiss();
                                    }
                                });
                    }catch(OutOfMemoryError e){
                        e.printStackTrace();
                    }catch (ArrayIndexOutOfBoundsException e1){
                        e1.printStackTrace();
                    }catch (android.content.ActivityNotFoundException e3){
                        e3.printStackTrace();
                    }catch (Resources.NotFoundException e4){
                        e4.printStackTrace();
                    }catch (NullPointerException e5){
                        e5.printStackTrace();
                    }catch (StackOverflowError e6){
                        e6.printStackTrace();
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }catch(OutOfMemoryError e){
                e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e1){
                e1.printStackTrace();
            }catch (android.content.ActivityNotFoundException e3){
                e3.printStackTrace();
            }catch (Resources.NotFoundException e4){
                e4.printStackTrace();
            }catch (NullPointerException e5){
                e5.printStackTrace();
            }catch (StackOverflowError e6){
                e6.printStackTrace();
            }
        }
    }

    /**
     * Called from onCreateView and again from onAdClosed, so a new ad starts loading after each
     * one is closed.
     */
    private void loadInterstitialAd() {
        // Request a new ad only when none is loading or already loaded
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * The null check lets this run even before interstitialAd has been created.
     */
    private void showInterstitialAd() {
        // Show the ad only if it is ready
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }



}
