/*
 * Plays one feed video with ExoPlayer inside a ConstraintLayout row, sized by the model's aspect
 * ratio and top margin. bind lays out the view and then calls initializePlayer, which builds a
 * player only when none exists. releasePlayer saves the window, position and play flag, then frees
 * the player. The resume fields survive release, so a later initializePlayer for the same URL
 * continues where playback stopped.
 */
package viewholders;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import adapters.NewsFeedAdapter;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedVideoModel;
import com.dormedor.corporate.view.activity.MainView;
import com.dormedor.corporate.view.fragment.elearning.SlideView;

import app.utils.DateUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class NewsFeedVideoViewHolder extends RecyclerView.ViewHolder {
    private ConstraintLayout layout;
    private PlayerView playerView;
    /**
     * Kept so releasePlayer can detach the same listener instance it added.
     */
    private ExoPlayerListener listener;
    private SimpleExoPlayer player;
    private int resumeWindowIndex = 0;
    private long resumePosition = 0L;
    /**
     * Names the video that the saved window and position belong to; null until the first
     * initializePlayer.
     */
    private String resumeVideoUrl;
    private Context context;
    /**
     * Saved by releasePlayer, but initializePlayer sets it from the model's autoplay flag before
     * it is used.
     */
    private boolean playWhenReady = false;

    public NewsFeedVideoViewHolder(View itemView, Context context) {
        super(itemView);

        layout = itemView.findViewById(R.id.item_news_feed_video_layout);
        playerView = itemView.findViewById(R.id.item_news_feed_video);
        this.context = context;
    }

    /**
     * Only logs state changes, using SlideView's class name as the tag.
     */
    private static class ExoPlayerListener implements Player.EventListener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            String state = "UNKNOWN_STATE             -";

            switch (playbackState) {
                case Player.STATE_IDLE:
                    state = "ExoPlayer.STATE_IDLE      -";
                    break;
                case Player.STATE_BUFFERING:
                    state = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case Player.STATE_READY:
                    state = "ExoPlayer.STATE_READY     -";
                    break;
                case Player.STATE_ENDED:
                    state = "ExoPlayer.STATE_ENDED     -";
                    break;
            }

            Log.d(SlideView.class.getName(), "changed state to " + state);
        }
    }

    /**
     * Copies the layout's current constraints, sets the player view's ratio in ConstraintLayout's
     * width:height string form (such as 16:9), and applies them back.
     */
    private void setAspectRatio(String ratio) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.setDimensionRatio(playerView.getId(), ratio);
        constraintSet.applyTo(layout);
    }

    public void bind(Object object, int position, NewsFeedAdapter.ActionListener actionListener) {
        //Initialize data model
        NewsFeedVideoModel data = (NewsFeedVideoModel) object;

        //Fit video inside the player
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        setAspectRatio(data.getAspectRatio());

        //Initialize things
        DateUtils.setViewMargins(playerView, 0, DateUtils.dpToPx(data.getTopPadding()), 0, 0);

        //get the players
        initializePlayer(data);
    }

    public void initializePlayer(NewsFeedVideoModel data) {
        // Does nothing while a player exists, so a recycled row keeps its old video until
        // releasePlayer runs.
        if (player == null) {
            try {
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
                // Limits track selection to standard-definition video sizes.
                trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd());
                player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
                playerView.setPlayer(player);

                //initialize player state listener
                listener = new ExoPlayerListener();

                //Initialize setup
                MediaItem media = MediaItem.fromUri(data.getVideoUrl());
                player.setMediaItem(media);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                player.addListener(listener);
                // Resumes from the window and position saved by releasePlayer; on first use or
                // for a different video both are 0.
                String videoUrl = String.valueOf(data.getVideoUrl());
                // String.valueOf turns a null URL into the text null, so this equals check cannot
                // throw.
                if (!videoUrl.equals(resumeVideoUrl)) {
                    resumeWindowIndex = 0;
                    resumePosition = 0L;
                    resumeVideoUrl = videoUrl;
                }
                // The seek is set before prepare, so loading begins at the saved position.
                player.seekTo(resumeWindowIndex, resumePosition);
                player.prepare();

                // An autoplay value of 1 starts playback once the player is ready; any other value
                // waits.
                playWhenReady = data.getIsAutoPlay() == 1;
                player.setPlayWhenReady(playWhenReady);

                // isLoop 1 repeats the video; any other value plays it once.
                if (data.getIsLoop() == 1) {
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                } else {
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                }

            } catch (Exception e) {
                // Exceptions without a message are not logged. releasePlayer then clears the
                // partly built player so the next call can try again.
                if (e.getMessage() != null) {
                    Log.e(MainView.class.getName(), e.getMessage());
                }
                releasePlayer();
            }
        }
    }

    public void releasePlayer() {
        if (player != null) {
            // State is read before player is set to null below, so the next initializePlayer can
            // resume from it.
            playWhenReady = player.getPlayWhenReady();
            resumePosition = player.getCurrentPosition();
            resumeWindowIndex = player.getCurrentWindowIndex();
            // The listener is removed before release; any later call finds player null and does
            // nothing.
            player.removeListener(listener);
            player.release();
            player = null;
        }
    }
}
