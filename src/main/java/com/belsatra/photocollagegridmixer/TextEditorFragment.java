/*
 * Builds the text-sticker editor, with five tabs: typing, font, colour, shadow and background.
 * Each control passes through a small listener class that writes into a preview StickerView held
 * in mainLayout. On open, a sticker already in CollageHelper.activeView is copied into the
 * preview. confirmText then removes that old sticker, moves the preview into
 * CollageHelper.containerLayout if text was entered, hides the keyboard and asks the main activity
 * to close the fragment. All state shared with the rest of the app goes through CollageHelper's
 * static fields.
 */
package com.belsatra.photocollagegridmixer;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class TextEditorFragment extends Fragment implements ViewPager.OnPageChangeListener{

	/**
	 * The typed text arrives here, and changes are routed to TextInputWatcher. onCreateView makes
	 * the field fully transparent, but it still takes focus and keyboard input.
	 */
	EditText editText;
	ImageButton typeTabButton, fontTabButton, colorTabButton, shadowTabButton, bgTabButton;
	LinearLayout fontPanel, colorPanel, shadowPanel, bgPanel, bgButtonsPanel;
	ViewPager fontPager;
	CirclePageIndicator pageIndicator;
	RelativeLayout mainLayout;
	/**
	 * colorTmpSeek and shadowColorTmpSeek only forward their progress to colorSeek and
	 * shadowColorSeek. They carry empty thumbs.
	 */
	SeekBar bgOpacitySeek, colorSeek, colorOpacitySeek, shadowColorSeek, shadowOffsetSeek, colorTmpSeek, shadowColorTmpSeek;
	/**
	 * The preview sticker lives in mainLayout until confirmText moves it into the collage
	 * container.
	 */
	StickerView textView;
	
	/**
	 * Each of these listeners serves many views and tells them apart by the Integer tag on the
	 * clicked view.
	 */
	View.OnClickListener fontClickListener = new FontClickListener(this);
	
	View.OnClickListener bgClickListener = new BackgroundClickListener(this);
	
	View.OnClickListener tabClickListener = new TypeTabClickListener(this);

	
	/**
	 * Sizes come from the screen width. At 1080 wide, padding is 9, height is 90 and width is
	 * 90*190/94 = 181, with margins 18/9/18/9. One params object is shared by all nine buttons.
	 */
	void populateBgButtons() {
		int padding = (CollageHelper.screenWidth/120);
		int buttonHeight = (CollageHelper.screenWidth/12);
		int buttonWidth = ((buttonHeight * 190) / 94);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		params.setMargins(padding*2, padding, padding*2, padding);
		for (int i=0;i<9;i++) {
			ImageButton v = new ImageButton(getActivity());
			// Each preview is decoded synchronously at 80x80 from the assets folder, on the
			// calling thread.
			v.setBackgroundDrawable(new BitmapDrawable(ImageLoader.getInstance().loadImageSync("assets://images/ground/ground_"+i+"_preview.png", new ImageSize(80, 80))));
			bgButtonsPanel.addView(v);
			v.setLayoutParams(params);
			// The tag equals the loop index, and that is the background number
			// BackgroundClickListener passes to setTextBackground.
			v.setTag(Integer.valueOf(i));
			v.setOnClickListener(bgClickListener);
		}
	}
	
	public TextEditorFragment() {
	}
	 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_text, container, false);		
		
		typeTabButton = rootView.findViewById(R.id.imageButtonTextType);
		fontTabButton = rootView.findViewById(R.id.imageButtonTextFont);
		colorTabButton = rootView.findViewById(R.id.imageButtonTextColor);
		shadowTabButton = rootView.findViewById(R.id.imageButtonTextShadow);
		bgTabButton = rootView.findViewById(R.id.imageButtonTextBg);
		
		fontPanel = rootView.findViewById(R.id.linearLayoutTextFont);
		colorPanel = rootView.findViewById(R.id.linearLayoutTextColor);
		shadowPanel = rootView.findViewById(R.id.linearLayoutTextShadow);
		bgPanel = rootView.findViewById(R.id.linearLayoutTextBg);
		bgButtonsPanel = rootView.findViewById(R.id.linearLayoutTextBgButtons);
		
		
		fontPager = rootView.findViewById(R.id.viewPagerTextFont);		
		pageIndicator = rootView.findViewById(R.id.pagerIndicatorTextFont);
		colorSeek = rootView.findViewById(R.id.seekBarTextColor);
		colorOpacitySeek = rootView.findViewById(R.id.seekBarTextColorOpacity);
		shadowColorSeek = rootView.findViewById(R.id.seekBarTextShadowColor);
		shadowOffsetSeek = rootView.findViewById(R.id.seekBarTextShadowOffset);
		bgOpacitySeek = rootView.findViewById(R.id.seekBarTextBgOpacity);
		
		colorTmpSeek = rootView.findViewById(R.id.seekBarTextColorTmp);
		shadowColorTmpSeek = rootView.findViewById(R.id.seekBarTextShadowColorTmp);
		
		// A maximum of length-1 makes every progress value a valid index into
		// CollageHelper.colors. The colour listeners depend on this.
		colorTmpSeek.setMax(CollageHelper.colors.length-1);
		shadowColorTmpSeek.setMax(CollageHelper.colors.length-1);
		
		colorTmpSeek.setOnSeekBarChangeListener(new ColorSeekSyncListener(this));
		shadowColorTmpSeek.setOnSeekBarChangeListener(new ShadowColorSeekSyncListener(this));
		
		colorTmpSeek.setThumb(getResources().getDrawable(R.drawable.empty_bg));
		shadowColorTmpSeek.setThumb(getResources().getDrawable(R.drawable.empty_bg));
		
		colorSeek.setMax(CollageHelper.colors.length-1);
		shadowColorSeek.setMax(CollageHelper.colors.length-1);
		
		colorSeek.setOnSeekBarChangeListener(new TextColorChangeListener(this));
		colorSeek.setThumb(CollageHelper.createColorDrawable(getResources(), 0));
		
		// The progress is set before the listener is attached, so no callback runs and the
		// preview's alpha stays as it is.
		colorOpacitySeek.setProgress(colorOpacitySeek.getMax());
		colorOpacitySeek.setOnSeekBarChangeListener(new TextAlphaChangeListener(this));
		
		shadowColorSeek.setOnSeekBarChangeListener(new ShadowColorChangeListener(this));
		shadowColorSeek.setThumb(CollageHelper.createColorDrawable(getResources(), 0));
		
		// The midpoint maps to shadow size 0 in ShadowSizeChangeListener. As above, it is set
		// before the listener exists.
		shadowOffsetSeek.setProgress(shadowOffsetSeek.getMax()/2);
		shadowOffsetSeek.setOnSeekBarChangeListener(new ShadowSizeChangeListener(this));
		
		// The start value is colorOpacitySeek's maximum, which is full opacity only when both bars
		// share a maximum.
		bgOpacitySeek.setProgress(colorOpacitySeek.getMax());
		bgOpacitySeek.setOnSeekBarChangeListener(new BgOpacityListener(this));
		
		editText = rootView.findViewById(R.id.edittextText);
		editText.addTextChangedListener(new TextInputWatcher(this));
		editText.setAlpha(0);
		
		typeTabButton.setSelected(true);
		typeTabButton.setOnClickListener(tabClickListener);
		// The tags 0–4 are the tab numbers that TypeTabClickListener hands to selectTab.
		typeTabButton.setTag(0);
		
		fontTabButton.setOnClickListener(tabClickListener);
		fontTabButton.setTag(1);
		
		colorTabButton.setOnClickListener(tabClickListener);
		colorTabButton.setTag(2);
		
		shadowTabButton.setOnClickListener(tabClickListener);
		shadowTabButton.setTag(3);
		
		bgTabButton.setOnClickListener(tabClickListener);
		bgTabButton.setTag(4);
		
		FontPagerAdapter adapter = new FontPagerAdapter(this, getActivity());
		
		fontPager.setAdapter(adapter);
		pageIndicator.setViewPager(fontPager);
		pageIndicator.setFillColor(getResources().getColor(R.color.color_title));
		pageIndicator.setStrokeWidth(0);
		pageIndicator.setPageColor(Color.BLACK);
		
		populateBgButtons();
		
		mainLayout = rootView.findViewById(R.id.relativeLayoutMainText);
		// The preview starts with empty text. It is not in responsive mode until confirmText
		// places it in the collage.
		textView = new StickerView(getActivity(), "", 0);
		mainLayout.addView(textView);
		textView.setIsResponse(false);
		// When editing an existing sticker, its text and every style attribute are copied into the
		// preview. Confirming then replaces the old sticker with one of the same look.
		if (CollageHelper.activeView!=null) {
			editText.setText(CollageHelper.activeView.getText());
			textView.setText(CollageHelper.activeView.getText());
			textView.setFont(CollageHelper.activeView.getFontNum());
			textView.setTextAlpha(CollageHelper.activeView.getTextAlpha());
			textView.setAlpha(CollageHelper.activeView.getMyAlpha());
			textView.setTextColor(CollageHelper.activeView.getTextColor());
			textView.setShadowAlpha(CollageHelper.activeView.getShadowAlpha());
			textView.setShadowSize(CollageHelper.activeView.getShadowSize());
			textView.setShadowColor(CollageHelper.activeView.getShadowColor());
			textView.setTextBackground(CollageHelper.activeView.getTextBackground());
		}
		
		// Opening on the typing tab also shows the keyboard and focuses the hidden field.
		selectTab(0);
		
		return rootView;
	}
	
	/**
	 * Each step has its own catch-and-print block, so a failure in one does not stop the later
	 * ones. Empty text removes the old sticker without adding a new one, and the keyboard is
	 * hidden and the fragment closed either way.
	 */
	public void confirmText(View v) {
		
		if (CollageHelper.activeView!=null)
		{
			try
			{
				CollageHelper.containerLayout.removeView(CollageHelper.activeView);
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
			catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			catch (NullPointerException e) {
				e.printStackTrace();
			}
			catch (StackOverflowError e) {
				e.printStackTrace();
			}
		}
		
		if (editText.getText().toString().length()>0) {
			try
			{
				// A View may have only one parent, so it must leave mainLayout before being added
				// to the container. Otherwise addView throws.
				mainLayout.removeView(textView);
				// If there is no container, the preview stays detached but is still switched to
				// responsive and active.
				if(CollageHelper.containerLayout!=null)
					CollageHelper.containerLayout.addView(textView);
				textView.setIsResponse(true);	
				textView.setActive(true);
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
			catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			catch (NullPointerException e) {
				e.printStackTrace();
			}
			catch (StackOverflowError e) {
				e.printStackTrace();
			}
		}
		
		CollageHelper.setKeyboardVisible(getActivity(), editText, false);
		if(CollageHelper.mainActivity!=null)
		{
			try
			{
				CollageHelper.mainActivity.closeFragment();	
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
			catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			catch (NullPointerException e) {
				e.printStackTrace();
			}
			catch (StackOverflowError e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {	
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// The keyboard is toggled only when CollageHelper.isEditing is false, through both an
		// implicit toggle and a window-token toggle.
		if(!CollageHelper.isEditing)
		{
			try
			{
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			    imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);	
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
			catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			catch (NullPointerException e) {
				e.printStackTrace();
			}
			catch (StackOverflowError e) {
				e.printStackTrace();
			}
			
		}
	}
	/**
	 * Every tab is first deselected and all four panels are hidden, so exactly one tab is marked
	 * afterwards. A number outside 0–4 leaves none selected and the keyboard hidden.
	 */
	@SuppressLint("WrongConstant")
	void selectTab(int num) {
		typeTabButton.setSelected(false);
		fontTabButton.setSelected(false);
		colorTabButton.setSelected(false);
		shadowTabButton.setSelected(false);
		bgTabButton.setSelected(false);
		
		fontPanel.setVisibility(View.GONE);
		colorPanel.setVisibility(View.GONE);
		shadowPanel.setVisibility(View.GONE);
		bgPanel.setVisibility(View.GONE);
		
		// The keyboard is shown only for tab 0, which has no panel of its own.
		CollageHelper.setKeyboardVisible(getActivity(), editText, (num == 0));
		
		// The typing tab is guarded; on a caught error it is selected once more below
		if (num == 0)
		{
			try
			{
				typeTabButton.setSelected(true); editText.requestFocus(); return;
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			catch (NullPointerException e) {
				e.printStackTrace();
			}
			catch (StackOverflowError e) {
				e.printStackTrace();
			}
		}
		
		// Tabs 1–4 each show their matching panel. Case 0 is reached only after a caught error in
		// the guarded block.
		switch (num) {
		case 0: typeTabButton.setSelected(true); editText.requestFocus(); break;
		case 1: fontTabButton.setSelected(true); fontPanel.setVisibility(View.VISIBLE); break;
		case 2: colorTabButton.setSelected(true); colorPanel.setVisibility(View.VISIBLE); break;
		case 3: shadowTabButton.setSelected(true); shadowPanel.setVisibility(View.VISIBLE); break;
		case 4: bgTabButton.setSelected(true); bgPanel.setVisibility(View.VISIBLE); break;
		}
	}
}
