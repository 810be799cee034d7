/*
 * Adapts ChooseCollageFragment's package-private onItemClick to ButtonGridAdapter's listener
 * interface, passing on the tapped view and adapter position unchanged; create is the only way to
 * build one.
 */
package com.belsatra.photocollagegridmixer;

import android.view.View;

final class ItemClickForwarder implements ButtonGridAdapter.ItemClickListener {
    private final ChooseCollageFragment fragment;

    private ItemClickForwarder(ChooseCollageFragment fragment) {
        this.fragment = fragment;
    }

    public static ButtonGridAdapter.ItemClickListener create(ChooseCollageFragment fragment) {
        return new ItemClickForwarder(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
    	fragment.onItemClick(view, position);
    }
}
