/*
 * Supplies ViewPager pages that each show one image URI from a list shared with the caller. Each
 * page view is inflated, filled by Glide and used directly as the page key. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged, and so refreshImages, rebuilds
 * every page instead of keeping stale ones.
 */
package com.belsatra.photocollagegridmixer;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
	Context context;
	ArrayList<Uri> uris;
	Fragment fragment;

	public ImagePagerAdapter(Context context, ArrayList<Uri> uris, Fragment fragment) {
		this.context = context;
		this.fragment = fragment;
		this.uris = uris;
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public int getCount() {
		return uris.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast in destroyItem requires gallery_item's root view to be a LinearLayout.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.gallery_item, container,
				false);

		// Load errors are printed and the page is still added, showing an empty image view.
		try {

			Glide
					.with(fragment)
					.load(uris.get(position))
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into((ImageView) itemView
							.findViewById(R.id.imageView));


		} catch (Exception e) {

			e.printStackTrace();
		}
		container.addView(itemView);
		// The view itself is the key that isViewFromObject and destroyItem receive.
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		ImageView iv= ((LinearLayout) object).findViewById(R.id.imageView);

		// Cancels any pending Glide load for this view and releases its image once the page leaves
		// the pager.
		Glide.clear(iv);
	}

	/**
	 * uris is the caller's list, so after the caller changes it only the pages need rebuilding.
	 */
	public void refreshImages() {
		notifyDataSetChanged();
	}
}
