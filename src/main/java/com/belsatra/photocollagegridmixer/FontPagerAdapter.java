/*
 * Fills a ViewPager with pages of font buttons. getCount sizes the pager from
 * CollageHelper.fontFiles. instantiateItem inflates one six-button page, then tags and labels each
 * button whose index exists, loads its typeface from the app's assets under "fonts/", and wires it
 * to the text editor fragment's fontClickListener. The inflated page is itself the key handed back
 * to the pager, so isViewFromObject compares by identity and destroyItem removes that same view
 * from the container. Errors of the caught types while filling a slot are printed and swallowed,
 * which leaves that button partly set up.
 */
package com.belsatra.photocollagegridmixer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Shows the font list six buttons per page. Each button's tag is its index into
 * CollageHelper.fontFiles, and fontNames is read at the same index, so the two arrays must
 * line up.
 */
class FontPagerAdapter extends android.support.v4.view.PagerAdapter {

    /**
     * Supplies both the activity whose assets hold the font files and the click listener shared by
     * every font button.
     */
    final TextEditorFragment fontFragment;
    /**
     * Used only to get the layout inflater for each new page.
     */
    Context context;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem added and returned, so casting it back
        // and removing it undoes that add.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Rounds the page count up so a partial last page still appears: with 14 fonts this is 2 +
        // 1 = 3 pages, the last holding indices 12 and 13, while with 12 fonts it is exactly 2.
        return ((CollageHelper.fontFiles.length / 6) + (CollageHelper.fontFiles.length % 6 == 0 ? 0 : 1));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so the view is not attached yet; it is added to the container
        // explicitly just before returning.
        View itemView = inflater.inflate(R.layout.font_one_page, null, false);
        Button buttonFont0 = itemView.findViewById(R.id.buttonFont0);
        Button buttonFont1 = itemView.findViewById(R.id.buttonFont1);
        Button buttonFont2 = itemView.findViewById(R.id.buttonFont2);
        Button buttonFont3 = itemView.findViewById(R.id.buttonFont3);
        Button buttonFont4 = itemView.findViewById(R.id.buttonFont4);
        Button buttonFont5 = itemView.findViewById(R.id.buttonFont5);

        // First font index on this page, so page 2 starts at 12. Slot k shows index
        // currentItemIndex + k and is filled only when that index is below fontFiles.length, so
        // unused slots on the last page keep whatever the layout defines.
        int currentItemIndex = position * 6;

        if (currentItemIndex < CollageHelper.fontFiles.length) {
            try {
                // The tag carries the font index that the shared click listener receives with the
                // clicked view.
                buttonFont0.setTag(currentItemIndex);

                // Only the typeface is in this inner try, so a failed asset load still lets the
                // name and listener below be set.
                try {
                    // Index 0 is not loaded from assets; it gets the default typeface in bold
                    // instead.
                    if (currentItemIndex == 0) {
                        buttonFont0.setTypeface(null, Typeface.BOLD);
                    } else {
                        // Font files are read from the assets folder under fonts/, named by the
                        // fontFiles entry at the same index.
                        buttonFont0.setTypeface(Typeface.createFromAsset(fontFragment.getActivity().getAssets(), "fonts/" + CollageHelper.fontFiles[currentItemIndex]));
                    }
                } catch (OutOfMemoryError o) {
                    o.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException a) {
                    a.printStackTrace();
                } catch (Resources.NotFoundException n) {
                    n.printStackTrace();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                } catch (StackOverflowError s) {
                    s.printStackTrace();
                }
                // Reads fontNames at the same index, so fontNames must be at least as long as
                // fontFiles; otherwise the ArrayIndexOutOfBoundsException is swallowed by the
                // outer catch and the button gets no text or listener.
                buttonFont0.setText(CollageHelper.fontNames[currentItemIndex]);
                buttonFont0.setOnClickListener(fontFragment.fontClickListener);

            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException a) {
                a.printStackTrace();
            } catch (Resources.NotFoundException n) {
                n.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (StackOverflowError s) {
                s.printStackTrace();
            }
        }

        if (currentItemIndex + 1 < CollageHelper.fontFiles.length) {
            try {
                buttonFont1.setTag(currentItemIndex + 1);

                // From this slot on, the typeface, text and listener share one try block. The
                // typeface comes last, so if the asset fails to load the name and listener are set.
                buttonFont1.setText(CollageHelper.fontNames[currentItemIndex + 1]);
                buttonFont1.setOnClickListener(fontFragment.fontClickListener);
                // getActivity is called on the fragment for each slot; if it returns null, the
                // NullPointerException is caught below after the text and listener are already
                // set.
                buttonFont1.setTypeface(Typeface.createFromAsset(fontFragment.getActivity().getAssets(), "fonts/" + CollageHelper.fontFiles[currentItemIndex + 1]));
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException a) {
                a.printStackTrace();
            } catch (Resources.NotFoundException n) {
                n.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (StackOverflowError s) {
                s.printStackTrace();
            }
        }

        if (currentItemIndex + 2 < CollageHelper.fontFiles.length) {
            try {
                buttonFont2.setTag(currentItemIndex + 2);

                buttonFont2.setText(CollageHelper.fontNames[currentItemIndex + 2]);
                buttonFont2.setOnClickListener(fontFragment.fontClickListener);
                buttonFont2.setTypeface(Typeface.createFromAsset(fontFragment.getActivity().getAssets(), "fonts/" + CollageHelper.fontFiles[currentItemIndex + 2]));
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException a) {
                a.printStackTrace();
            } catch (Resources.NotFoundException n) {
                n.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (StackOverflowError s) {
                s.printStackTrace();
            }
        }

        if (currentItemIndex + 3 < CollageHelper.fontFiles.length) {
            try {
                buttonFont3.setTag(currentItemIndex + 3);

                buttonFont3.setText(CollageHelper.fontNames[currentItemIndex + 3]);
                buttonFont3.setOnClickListener(fontFragment.fontClickListener);
                buttonFont3.setTypeface(Typeface.createFromAsset(fontFragment.getActivity().getAssets(), "fonts/" + CollageHelper.fontFiles[currentItemIndex + 3]));
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException a) {
                a.printStackTrace();
            } catch (Resources.NotFoundException n) {
                n.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (StackOverflowError s) {
                s.printStackTrace();
            }
        }

        if (currentItemIndex + 4 < CollageHelper.fontFiles.length) {
            try {
                buttonFont4.setTag(currentItemIndex + 4);

                buttonFont4.setText(CollageHelper.fontNames[currentItemIndex + 4]);
                buttonFont4.setOnClickListener(fontFragment.fontClickListener);
                buttonFont4.setTypeface(Typeface.createFromAsset(fontFragment.getActivity().getAssets(), "fonts/" + CollageHelper.fontFiles[currentItemIndex + 4]));
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException a) {
                a.printStackTrace();
            } catch (Resources.NotFoundException n) {
                n.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (StackOverflowError s) {
                s.printStackTrace();
            }
        }

        if (currentItemIndex + 5 < CollageHelper.fontFiles.length) {
            try {
                buttonFont5.setTag(currentItemIndex + 5);

                buttonFont5.setText(CollageHelper.fontNames[currentItemIndex + 5]);
                buttonFont5.setOnClickListener(fontFragment.fontClickListener);
                buttonFont5.setTypeface(Typeface.createFromAsset(fontFragment.getActivity().getAssets(), "fonts/" + CollageHelper.fontFiles[currentItemIndex + 5]));
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException a) {
                a.printStackTrace();
            } catch (Resources.NotFoundException n) {
                n.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (StackOverflowError s) {
                s.printStackTrace();
            }
        }


        // The pager only shows pages that the adapter itself adds to the container.
        container.addView(itemView);
        // Returning the view itself as the page key is what lets isViewFromObject use a plain
        // identity check.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact view that instantiateItem created for a page.
        return view == object;
    }

    /**
     * Both arguments are stored as given; context must be non-null before the pager asks for a
     * page, since instantiateItem calls getSystemService on it.
     */
    public FontPagerAdapter(TextEditorFragment fontFragment, Context context) {
        this.fontFragment = fontFragment;
        this.context = context;
    }
}
