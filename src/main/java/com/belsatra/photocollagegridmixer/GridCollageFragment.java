/*
 * Shows one page of frame buttons, a slice of a shared item list, in a five-column grid. A tap on
 * the page is turned back into the item's index in the full list before it is passed to listener.
 * items must be set before the view is created, and the page size comes from the static
 * itemsPerPage, which ChooseCollageFragment.onAttach resizes.
 */
package com.belsatra.photocollagegridmixer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GridCollageFragment extends Fragment {

	RecyclerView recyclerView;
	List<GridItem> items;
	int pageIndex;
	int screenHeight;
	int screenWidth;

	/**
	 * Static, so one value is shared by every page; 25 applies until something assigns it.
	 */
	public static int itemsPerPage = 25;

	ButtonGridAdapter.ItemClickListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		ViewGroup v = (ViewGroup) inflater.inflate(
				R.layout.choose_collage_layout_grid, container, false);

		recyclerView = v.findViewById(R.id.grid_recycler);
		RecyclerView.LayoutManager manager = new GridLayoutManager(
				getActivity().getApplicationContext(), 5);
		recyclerView.setLayoutManager(manager);
		recyclerView.setHasFixedSize(true);

		// The capacity 2 is only an initial size; the list grows to hold the whole page.
		List<GridItem> subList = new ArrayList<GridItem>(2);

		// Takes indices from pageIndex * itemsPerPage up to the next page's start or the end of
		// the list; with 25 per page, page 2 covers items 50 to 74.
		for (int i = pageIndex * itemsPerPage; i < items.size()
				&& i < (pageIndex + 1) * itemsPerPage; i++) {
			subList.add(items.get(i));
		}

		ButtonGridAdapter adapter = new ButtonGridAdapter(this,

		getActivity().getApplicationContext(),

		subList, screenWidth, screenHeight);

		adapter.setOnItemClickListener(new ButtonGridAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				if (listener != null)

					try {
						// Adds the page offset back, so position 3 on page 2 with 25 per page
						// reports index 53; the listed errors are printed rather than thrown.
						listener.onItemClick(view, pageIndex * itemsPerPage
								+ position);

					} catch (java.lang.OutOfMemoryError e) {
						e.printStackTrace();
					} catch (java.lang.ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
					} catch (android.content.ActivityNotFoundException e) {
						e.printStackTrace();
					} catch (android.content.res.Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (java.lang.NullPointerException e) {
						e.printStackTrace();
					} catch (java.lang.StackOverflowError e) {
						e.printStackTrace();
					}
			}
		});

		recyclerView.setAdapter(adapter);

		return v;
	}
}
