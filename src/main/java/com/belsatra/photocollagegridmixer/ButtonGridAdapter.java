/*
 * Shows a grid of button images read from the app's assets under images/grid_buttons, one per
 * GridItem, and reports taps to an optional ItemClickListener. The RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to inflateButton and bindButton. Each
 * new ButtonViewHolder also builds an interstitial ad into the adapter's single interstitialAd
 * field and starts loading it. A tap shows that ad if it has loaded, then calls the listener.
 */
package com.belsatra.photocollagegridmixer;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class ButtonGridAdapter extends RecyclerView.Adapter  {
	private Context context;
	private List<GridItem> items;
	/**
	 * Null until setOnItemClickListener is called; until then a tap still tries to show the ad but
	 * is not forwarded.
	 */
	ItemClickListener listener;

	int width;
	int height;

	Fragment fragment;

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		onButtonAttached((ButtonViewHolder) holder);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		this.bindButton((ButtonViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateButton(parent, viewType);
	}

	public static interface ItemClickListener {
		public void onItemClick(View v, int position);
	}

	public void setOnItemClickListener(final ItemClickListener listener) {
		this.listener = listener;
	}

	public ButtonGridAdapter(Fragment fragment, Context context,
			List<GridItem> items, int width, int height) {

		this.fragment = fragment;
		this.context = context;

		this.height = height;
		this.width = width;
		this.items = items;
	}

	public ButtonViewHolder inflateButton(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.gridview_item, parent, false);
		return new ButtonViewHolder(view);
	}

	/**
	 * Loads the item's file name as an asset URI through Glide, tied to the fragment's lifecycle
	 * and with disk caching off. Any exception is ignored, so a failed load leaves whatever image
	 * the recycled view already showed.
	 */
	public void bindButton(ButtonViewHolder holder, int position) {

		try {

			Glide
					.with(fragment)
					.load(Uri.parse("file:///android_asset/images/grid_buttons/"
									+ items.get(position).fileName))
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(holder.imageView);

		} catch (Exception e) {
		}
	}

	public void onButtonAttached(ButtonViewHolder holder) {
		super.onViewAttachedToWindow(holder);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class ButtonViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public ButtonViewHolder(View itemView) {
			super(itemView);

			// Each new holder replaces the adapter's one interstitialAd, so loadInterstitial and
			// showInterstitial act on the ad made by the most recently created holder.
			interstitialAd = new InterstitialAd(context);

			// Set the ad unit ID for the interstitial ad
			interstitialAd.setAdUnitId(context
					.getString(R.string.InterstitialAd));
			// Reload the interstitial from the ad listener
			interstitialAd
					.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							loadInterstitial();
						}
					});

			// load interstitial here
			loadInterstitial();
			imageView = itemView.findViewById(R.id.ivIcon);
			this.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// show interstitial if possible
					showInterstitial();
							
					if (listener != null) {
						// getAdapterPosition gives the holder's current index in items at tap
						// time, or RecyclerView.NO_POSITION (-1) if it has none.
						listener.onItemClick(ButtonViewHolder.this.itemView, getAdapterPosition());
					}

				}
			});
		}
	}
	
	// Create an ad request to load and prepare an interstitial ad
	private InterstitialAd interstitialAd;

	/**
	 * Called once for each new holder and again after an ad is closed, so that an ad is ready for
	 * a later tap.
	 */
	private void loadInterstitial() {
		// Skip if an ad is already loading or loaded
		if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
			return;
		}
		AdRequest interstitialRequest = new AdRequest.Builder()
				.build();
		interstitialAd.loadAd(interstitialRequest);
	}

	/**
	 * Does nothing until an ad has finished loading, so a tap before that goes straight to the
	 * listener without an ad.
	 */
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();

		}
	}
}
