/*
 * Presents every collage frame in one scrolling grid of buttons with a banner ad, and applies the
 * tapped frame through MainActivity. onAttach measures the screen to size pages, writing
 * GridCollageFragment's shared itemsPerPage and the local pageCount. onCreateView then builds the
 * item list, wires a ButtonGridAdapter whose taps reach onItemClick through ItemClickForwarder,
 * and scrolls to the previously selected frame. onItemClick maps the grid position to a frame
 * number, stores it in MainActivity and closes the fragment.
 */
package com.belsatra.photocollagegridmixer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCollageFragment extends Fragment {

	Activity activity;
	List<GridItem> items;
	RecyclerView recyclerView;
	int screenHeight;
	int screenWidth;

	private AdView adView;
	int pageCount = 0;
	boolean adLoaded = false;

	/**
	 * Number of fancy frames placed after the 60 plain ones; the page cap and pageCount use
	 * frameCount + 60 - 1, which is 123 for 64.
	 */
	int frameCount = 64;

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);

		activity = getActivity();
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;

		// Truncating division of pixel heights: a 1920 px screen with 200 px items gives 9, so
		// rows below becomes 7.
		int rowsOnScreen = (int) (screenHeight / getResources().getDimension(
				R.dimen.grid_item_height));

		int noPerGrid = getResources().getInteger(R.integer.no_items_per_grid);

		int rows = rowsOnScreen - 2;

		// Keeps at least noPerGrid rows, so a short screen still gets noPerGrid by noPerGrid items
		// per page.
		if (rows < noPerGrid) {
			rows = noPerGrid;
		}
		// With 4 per row and 7 rows this writes 28 into the static field that every
		// GridCollageFragment reads, and pageCount then becomes ceil(123 / 28) = 5.
		GridCollageFragment.itemsPerPage = noPerGrid * rows;

		if (GridCollageFragment.itemsPerPage > frameCount + 60 - 1) {
			GridCollageFragment.itemsPerPage = frameCount + 60 - 1;
		}

		pageCount = (int) Math
				.ceil((float) (frameCount + 60 - 1) / GridCollageFragment.itemsPerPage);

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.choose_collage_layout, container,
				false);

		// Any failure while building the grid is only printed, and the view is still returned with
		// its banner.
		try {
			items = createFrameItems();

			recyclerView = v.findViewById(R.id.grid_recycler);
			RecyclerView.LayoutManager manager = new GridLayoutManager(
					getActivity().getApplicationContext(),
					getResources().getInteger(R.integer.no_items_per_grid));
			recyclerView.setLayoutManager(manager);
			recyclerView.setHasFixedSize(true);

			ButtonGridAdapter adapter = new ButtonGridAdapter(ChooseCollageFragment.this,

			getActivity().getApplicationContext(),

			items, screenWidth, screenHeight);

			adapter.setOnItemClickListener(ItemClickForwarder.create(ChooseCollageFragment.this));

			recyclerView.setAdapter(adapter);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Scrolls only when the saved frame lies past one page's worth of items, such as position
		// 40 with 28 per page.
		if (((MainActivity) activity).selectedFrame > GridCollageFragment.itemsPerPage) {
			recyclerView.scrollToPosition(((MainActivity) activity).selectedFrame);
		}
		// Look up the AdView as a resource and load a request.
		adView = v.findViewById(R.id.banner_AdView);
		// The ad request is made whatever the connectivity; the network check only decides whether
		// the banner takes up space.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		if (isNetworkAvailable()) {
			adView.setVisibility(View.VISIBLE);
		} else {
			adView.setVisibility(View.GONE);
		}

		return v;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo is null when no network is active, and the first test catches that
		// before isConnectedOrConnecting is called.
		return connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo()
						.isConnectedOrConnecting();
	}

	/**
	 * Receives adapter positions 0 to 123 through ItemClickForwarder, in the same order as
	 * createFrameItems builds them.
	 */
	void onItemClick(View v, int position) {

		// Positions from 60 up are fancy frames, and applyGrid gets them shifted by 196, so
		// position 60 loads 256. selectedFrame keeps the raw grid position.
		if (position > 59) {

			((MainActivity) activity).selectedFrame = position + 256 - 60;
			((MainActivity) activity).selectedFrame = position;
			((MainActivity) activity).applyGrid(position + 256 - 60);
		} else {
			((MainActivity) activity).selectedFrame = position;
			((MainActivity) activity).applyGrid(position);
		}

		// closeFragment is called only while the fragment is attached. applyGrid above has
		// already run either way.
		if (activity != null)
			if (isAdded() && !isDetached())
				((MainActivity) activity).closeFragment();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	// builds the list of frame button images
	private List<GridItem> createFrameItems() {
		List<GridItem> items = new ArrayList<GridItem>();
		// Positions 0 to 59 hold btnFrame0 to btnFrame59 and positions from 60 hold fancyBtnFrame0
		// upward, the layout onItemClick relies on when it splits at 59.
		for (int i = 0; i < 60; i++) {
			items.add(new GridItem("btnFrame" + i + ".png"));
		}
		for (int i = 0; i < frameCount; i++) {
			items.add(new GridItem("fancyBtnFrame" + i + ".png"));
		}
		return items;
	}

}
