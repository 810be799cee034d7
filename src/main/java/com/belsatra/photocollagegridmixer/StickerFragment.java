/*
 * Builds a sticker picker with two rows: one button per sticker group from
 * CollageHelper.stickerBgDrawables, and one preview button per sticker of the selected group, read
 * from the app assets. Tapping a preview adds a StickerView to CollageHelper.containerLayout,
 * using the opacity set by the seek bar. Moving the seek bar changes the alpha of the first active
 * StickerView. onCreateView must run before onStart, because loadGroups and the seek bar sync use
 * the views it finds. An interstitial ad is requested on creation, requested again after each
 * close, and shown on group taps whenever one is loaded.
 */
package com.belsatra.photocollagegridmixer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends Fragment {

	private View rootView;
	/**
	 * Created in onCreateView before the first loadAd call, since loadAd reads it without a null
	 * check; showAd tolerates null.
	 */
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	/**
	 * buttonScroll is scrolled back to its left edge whenever the preview row is rebuilt.
	 */
	HorizontalScrollView buttonScroll;
	LinearLayout groupButtons, stickerButtons;

	/**
	 * Progress divided by max is the alpha given to new stickers and to the active sticker.
	 */
	SeekBar opacitySeekBar;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Group buttons in tag order, so index i holds the button for group i; loadGroups reads index
	 * 0 from it.
	 */
	List groupViews = new ArrayList();
	/**
	 * Runs for user taps and for the direct call in loadGroups, so both may show a loaded
	 * interstitial before switching groups.
	 */
	private View.OnClickListener groupClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showAd();
			// The tag is the group index set in loadGroups; a negative tag changes nothing.
			if ((Integer) v.getTag() >= 0) {

				try {
					selectedGroup = (Integer) v.getTag();

					v.setSelected(true);
					loadStickers();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (StackOverflowError e) {
					e.printStackTrace();
				}
				
			}
		}
	};

	/**
	 * Rebuilds the group row from scratch, then selects group 0 by calling the listener directly,
	 * which also fills the preview row. At least one group drawable is required, because with none
	 * groupViews.get(0) throws IndexOutOfBoundsException.
	 */
	void loadGroups() {
		groupViews.clear();
		groupButtons.removeAllViews();
		// Square buttons sized at a tenth of the screen width, e.g. 1080 px gives 108 px.
		int s=CollageHelper.screenWidth/10;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				s,s);
		for (int i = 0; i < CollageHelper.stickerBgDrawables.length; i++) {
			ImageButton imageButton = new ImageButton(getActivity());
			groupButtons.addView(imageButton);
			imageButton
					.setBackgroundResource(CollageHelper.stickerBgDrawables[i]);
			imageButton.setLayoutParams(params);
			// Tag i links the button to stickerCounts[i] and to the asset folder s<i>.
			imageButton.setTag(i);
			imageButton.setOnClickListener(groupClickListener);
			groupViews.add(imageButton);
		}

		

		selectedGroup=0;
		groupClickListener
					.onClick((View) groupViews.get(selectedGroup));
	

	}

	/**
	 * Calls CollageHelper.deactivateAllViews first, then builds the sticker from selectedGroup and
	 * the tapped preview's tag.
	 */
	private View.OnClickListener stickerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CollageHelper.deactivateAllViews();

			StickerView stickerView = new StickerView(getActivity(),
					selectedGroup, (Integer) v.getTag());
			// The float cast avoids integer division, which would give 0 for any progress below
			// max; e.g. 50 of 100 gives 0.5.
			stickerView.setAlpha((float)opacitySeekBar.getProgress()/opacitySeekBar.getMax());
			CollageHelper.containerLayout.addView(stickerView);

		}
	};

	/**
	 * Index into stickerBgDrawables and stickerCounts. It is written by the group listener and
	 * read by loadStickers and the sticker listener.
	 */
	int selectedGroup=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
		buttonScroll = rootView
				.findViewById(R.id.horizontalScrollViewStickerButtons);
		groupButtons = rootView
				.findViewById(R.id.linearLayoutStickerGroupButtons);

		stickerButtons = rootView
				.findViewById(R.id.linearLayoutStickerButtons);
		opacitySeekBar = rootView
				.findViewById(R.id.seekBarStickerOpacity);
		
		download = rootView
				.findViewById(R.id.downloadSticker);
		
		// Shows the "new" badge variant of the download icon while the new-sticker flag is set.
		if(AppUtils.isNewStickerFound(getActivity())){
			try
			{
			download.setImageResource(R.mipmap.preview_bg_download_new);
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (StackOverflowError e) {
				e.printStackTrace();
			}
		}
		
		
		// A tap clears the new-sticker flag if set, restores the plain icon, and logs an
		// "Online_Sticker" open only when the internet is available.
		download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(AppUtils.isNewStickerFound(getActivity())){
					try
					{AppUtils.clearNewStickerFlag(getActivity());}
					catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (StackOverflowError e) {
						e.printStackTrace();
					}
				}
				download.setImageResource(R.mipmap.preview_bg_download);
					if(AppUtils.isInternetAvailable(getActivity())){
						try
						{
							AppUtils.logOpen(getActivity().getApplicationContext(), "Online_Sticker");
							}
						catch (OutOfMemoryError e) {
							e.printStackTrace();
						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (StackOverflowError e) {
							e.printStackTrace();
						}
				
				}
		
	}});
		// Initial progress of 100; with a max of 100 this means fully opaque.
		opacitySeekBar.setProgress(100);
		opacitySeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Only the first active StickerView in child order gets the alpha, since
						// the loop breaks there. This also fires on programmatic setProgress, so
						// setOpacity and onStart reapply the value to the active sticker.
						for (int i = 0; i < CollageHelper.containerLayout
								.getChildCount(); i++) {
							View child = CollageHelper.containerLayout
									.getChildAt(i);
							if (child instanceof StickerView) {
								try {
									StickerView stickerView=(StickerView) child;
									if (stickerView.isActive()) {
										stickerView.setAlpha((float)progress/seekBar.getMax());
										break;
									}
								} catch (OutOfMemoryError e) {
									e.printStackTrace();
								} catch (ArrayIndexOutOfBoundsException e) {
									e.printStackTrace();
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								} catch (Resources.NotFoundException e) {
									e.printStackTrace();
								} catch (NullPointerException e) {
									e.printStackTrace();
								} catch (StackOverflowError e) {
									e.printStackTrace();
								}
								
							}
						}
					}
				});
		
		// ads
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(
				getActivity());

		// set ad unit id
		interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));

		// set ad listener
		interstitialAd.setAdListener(new AdListener() {
			// load the next ad
			@Override
			public void onAdClosed() {
				// Requests the next ad as soon as one closes, so one can be ready for the next
				// group tap.
				loadAd();
			}
		});

		loadAd();

		return rootView;
	}
	private ImageView download;
	/**
	 * Each start rebuilds the group row, which resets selection to group 0 and may show an ad. It
	 * then copies the active sticker's alpha into the bar, e.g. 0.5 with max 100 sets progress 50.
	 */
	@Override
	public void onStart() {
		super.onStart();

		loadGroups();

		
		for (int i = 0; i < CollageHelper.containerLayout.getChildCount(); i++) {
			View child = CollageHelper.containerLayout.getChildAt(i);
			if (child instanceof StickerView) {
				try {
					StickerView stickerView=(StickerView) child;
					if (stickerView.isActive()) {
						
						try {
						opacitySeekBar.setProgress((int)(stickerView.getMyAlpha()*opacitySeekBar.getMax()));
						break;
						}
						catch (OutOfMemoryError e) {
							e.printStackTrace();
						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (StackOverflowError e) {
							e.printStackTrace();
						}
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (StackOverflowError e) {
					e.printStackTrace();
				}				
			}
		}
	}

	/**
	 * Rebuilds the preview row for selectedGroup. Each preview is a square of screenWidth/12 with
	 * margins from screenWidth/120: on a 1200 px screen that is 100 px buttons, 20 px side margins
	 * and 10 px top and bottom margins.
	 */
	void loadStickers() {
		
		// If selectedGroup is outside stickerCounts, the current sticker buttons stay as they are.
		if(selectedGroup<0||selectedGroup>=CollageHelper.stickerCounts.length)
			return;
		// stickerButtons is null until onCreateView has run, so calls before that do nothing.
		if(stickerButtons!=null)
		{
			try {
		stickerButtons.removeAllViews();
		int m=CollageHelper.screenWidth / 120;
		int s=CollageHelper.screenWidth/12;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				s,s);
		params.setMargins(m*2, m, m*2, m);
		for (int i = 0; i < CollageHelper.stickerCounts[selectedGroup]; i++) {
			ImageButton imageButton = new ImageButton(getActivity());
			
			try {
				// Preview paths follow the group and index, e.g. group 2, sticker 3 reads
				// images/stickers/s2/s2_3_preview.png. A missing file prints the IOException and
				// the button is still added, without a background.
				InputStream preview = getActivity()
					.getAssets().open("images/stickers/s"+selectedGroup+"/s"+selectedGroup+"_"+i+"_preview.png");
				imageButton.setBackgroundDrawable(new BitmapDrawable(getResources(),
			BitmapFactory.decodeStream(preview)));
				preview.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			stickerButtons.addView(imageButton);
			imageButton.setLayoutParams(params);
			imageButton.setTag(i);
			// Resets the row to its first preview; it runs once per button, but each call has the
			// same effect.
			buttonScroll
			.scrollTo(0, 0);
			imageButton.setOnClickListener(stickerClickListener);
		}
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (StackOverflowError e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only result code 8 with non-null data is handled, by adding a sticker built from the
	 * "fullImagePath" extra at the current bar opacity. Every result is still passed to super.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 8  &&data!=null) {
			try {
			String fullImagePath =data.getStringExtra("fullImagePath");
			StickerView stickerView = new StickerView(
					getActivity(), fullImagePath);
			stickerView.setAlpha((float)opacitySeekBar.getProgress()/opacitySeekBar.getMax());
			CollageHelper.containerLayout.addView(stickerView);
			
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (StackOverflowError e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps an alpha in 0..1 to progress, e.g. 0.25 with max 100 gives 25. SeekBar clamps values
	 * outside 0..max, and the change listener then applies the value to the active sticker.
	 */
	public void setOpacity(float alpha) {
		if(opacitySeekBar!=null)
		{
			try {
		opacitySeekBar
				.setProgress((int)(opacitySeekBar.getMax()*alpha));
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (StackOverflowError e) {
				e.printStackTrace();
			}
		}
	}
	
	// ads
		private void loadAd() {

			// Requests an ad only when none is loading or loaded, so the calls from onCreateView
			// and onAdClosed never overlap.
			if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
				AdRequest adRequest = new AdRequest.Builder().build();

				interstitialAd.loadAd(adRequest);
			}
		}

		/**
		 * Shows only an ad that is already loaded; otherwise the group tap goes ahead without one.
		 * The null check covers calls made before onCreateView.
		 */
		private void showAd() {
			// Show ad.
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
}
