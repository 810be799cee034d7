/*
 * Lists video files in a RecyclerView, each row with a name, a thumbnail and a more button.
 * Unselected rows show a Glide-loaded thumbnail. The selected row swaps in a TextureView and plays
 * its file in a loop through the one MediaPlayer the adapter owns, so changing the selection
 * releases that player before rebinding. The more button opens a popup whose share and delete
 * items are passed to the OnVideoActionListener with the row's path and position. Each new view
 * holder also creates an interstitial ad, stores it in the adapter and starts loading it.
 */
package com.belsatra.photocollagegridmixer;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belsatra.photocollagegridmixer.view.RelativeLayoutCustom;
import com.belsatra.photocollagegridmixer.view.TextureViewCustom;

import java.io.IOException;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * -1 matches no row, so at first every row shows its thumbnail.
     */
    private int selectedPosition = -1;

    /**
     * The selected row's player and its Surface, null while none plays.
     */
    private MediaPlayer mediaPlayer;
    private Surface mediaSurface;

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createVideoViewHolder.
        bindViewHolder((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    /**
     * Receives the popup's share and delete choices. The adapter removes nothing from its own list
     * when either is chosen.
     */
    public interface OnVideoActionListener {
        void onShare(String path, int position);

        void onDelete(String path, int position);
    }

    private Context context;

    private ArrayList<AlbumItem> videos;
    private OnVideoActionListener listener;
    /**
     * Each VideoViewHolder constructor overwrites this, so it holds the ad of the most recently
     * created holder.
     */
    private InterstitialAd interstitialAd;

    public VideoListAdapter(Context context, ArrayList<AlbumItem> videos, OnVideoActionListener listener) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes appear after the next
        // notify call.
        this.videos = videos;
        this.listener = listener;
    }

    /**
     * Replaces the list and rebinds every row. selectedPosition is kept as a plain index, so after
     * the list changes it may point at a different item.
     */
    public void setVideos(ArrayList<AlbumItem> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // The old player is released before the selection moves, so the previous row stops playing
        // even if its surface stays on screen. The rebind then gives the newly selected row its
        // surface listener.
        releasePlayer();
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // One extra item at the end, which is hidden when bound
    @Override
    public int getItemCount() {
        // With an empty list this returns 1, which is a single hidden row.
        return videos.size() + 1;
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @SuppressLint("WrongConstant")
    public void bindViewHolder(VideoViewHolder holder, final int position) {
        // The trailing row is hidden and the method returns before touching the list, since
        // videos.get(videos.size()) would throw.
        if (position == videos.size()) {
            try {
                holder.itemLayout.setVisibility(View.GONE);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String path = videos.get(position).getPath();
        // Set back to visible because a recycled holder may last have served as the hidden
        // trailing row.
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.nameText.setText(videos.get(position).getName());

        if (selectedPosition == position) {
            try {
                holder.thumbImage.setVisibility(View.GONE);
                holder.textureView.setVisibility(View.VISIBLE);
                // Playback starts only when the TextureView's surface becomes available, not at
                // bind time. The listener keeps the path and position from this bind.
                holder.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        // prepare() is synchronous, so this callback blocks until the source is
                        // ready. An IOException from setDataSource or prepare skips start, and the
                        // surface stays blank. Only one row plays, so an earlier player goes first.
                        releasePlayer();
                        // Wraps the SurfaceTexture so MediaPlayer can render into it.
                        // releasePlayer frees it together with the player.
                        mediaSurface = new Surface(surface);
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(path);
                            mediaPlayer.setSurface(mediaSurface);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            mediaPlayer.setLooping(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        // The row leaves the screen: its player goes, unless another row is
                        // selected by now, and returning true lets TextureView release the
                        // SurfaceTexture.
                        if (selectedPosition == position) releasePlayer();
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                    }
                });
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
        } else {
            try {
                holder.thumbImage.setVisibility(View.VISIBLE);
                holder.textureView.setVisibility(View.GONE);
                // Glide loads from the file path into thumbImage asynchronously, so the bind does
                // not wait for the image.
                Glide.with(context)
                        .load(path)
                        .into(holder.thumbImage);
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

        // Reattached on every bind so the menu acts on this bind's path and position, not on those
        // of the row the holder last showed.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v, path, position);
            }
        });
    }

    /**
     * Looks up the row's views once per holder. The ids come from item_video, so changing that
     * layout means changing these lookups too.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextureViewCustom textureView;
        RelativeLayoutCustom itemLayout;
        ImageView moreButton;
        TextView nameText;
        ImageView thumbImage;

        public VideoViewHolder(View itemView) {
            super(itemView);

            textureView = itemView.findViewById(R.id.textureView);
            itemLayout = itemView.findViewById(R.id.rclItemLayout);
            moreButton = itemView.findViewById(R.id.imgMore);
            nameText = itemView.findViewById(R.id.tvName);
            thumbImage = itemView.findViewById(R.id.imgThumb);

            // set up interstitial ad
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.InterstitialAd));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestInterstitialAd();
                }
            });
            requestInterstitialAd();
        }
    }

    /**
     * Builds a popup from menu_more anchored on the tapped button. Its clicks go to a
     * MoreMenuListener that holds this row's path and position.
     */
    private void showPopupMenu(View v, String path, int position) {
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_more, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MoreMenuListener(path, position));
        popupMenu.show();
    }

    class MoreMenuListener implements PopupMenu.OnMenuItemClickListener {
        private String path;
        private int position;

        public MoreMenuListener(String path, int position) {
            this.path = path;
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only share and delete are consumed. Any other item returns false, leaving the click
            // unhandled.
            switch (item.getItemId()) {
                case R.id.action_share:
                    listener.onShare(path, position);
                    return true;
                case R.id.action_delete:
                    listener.onDelete(path, position);
                    return true;
            }
            return false;
        }
    }

    /**
     * The player is released before its Surface, so rendering stops before the surface goes.
     * mediaPlayer is set to null but mediaSurface is not, and the null check on the player alone
     * makes a second call do nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaSurface.release();
            mediaPlayer = null;
        }
    }

    private void requestInterstitialAd() {
        // Loads only when no load is running and no ad is waiting, so repeated calls do not stack
        // requests. It always works on the adapter's current field, the newest holder's ad, even
        // when an older ad's close listener calls it.
        if (!(interstitialAd.isLoading() || interstitialAd.isLoaded())) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
