/*
 * Shows a horizontally paged carousel of feed images, with a row of dot indicators and optional
 * timed auto-scroll. bind rebuilds the adapter and layout manager for each model and restarts
 * auto-scroll. The scroll listener updates the dots when a swipe settles. A Handler reposts the
 * auto-scroll runnable every 4000 ms, and the attach and detach callbacks pause and resume it
 * through the shared autoScrollRunnable field.
 */
package viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.adapters.NewsFeedImageRecyclerAdapter;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedImageListModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedImageModel;

import java.util.ArrayList;

import adapters.NewsFeedAdapter;
import app.utils.DateUtils;
import app.utils.ErrorAnimations;

public class NewsFeedImageListViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView imageRecycler;
    private LinearLayout dotsContainer;
    private LinearLayoutManager layoutManager;
    private NewsFeedImageRecyclerAdapter adapter;
    /**
     * One PagerSnapHelper per holder makes each fling settle on a single image and also finds the
     * centered view for the dots.
     */
    private SnapHelper snapHelper = new PagerSnapHelper();
    /**
     * The same list object is handed to each new adapter, so bind clears and refills it instead of
     * replacing it.
     */
    private ArrayList<NewsFeedImageModel> images = new ArrayList<>();
    private Context context;
    private static final int AUTO_SCROLL_DELAY = 4000;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the holder.
     */
    private final Handler handler = new Handler();
    /**
     * Non-null only while auto-scroll is active. The attach listener checks it so a detached and
     * reattached row resumes with the same runnable and counter.
     */
    private Runnable autoScrollRunnable;

    public NewsFeedImageListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        //Widgets
        imageRecycler = itemView.findViewById(R.id.item_image_list_recycler);
        dotsContainer = itemView.findViewById(R.id.item_image_list_dots);

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (autoScrollRunnable != null) {
                    // Removing first leaves a single pending post, so reattaching never doubles
                    // the scroll rate.
                    handler.removeCallbacks(autoScrollRunnable);
                    handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (autoScrollRunnable != null) {
                    // Unlike stopAutoScroll, this keeps the reference so scrolling can resume on
                    // reattach.
                    handler.removeCallbacks(autoScrollRunnable);
                }
            }
        });
    }

    private void stopAutoScroll() {
        if (autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
            autoScrollRunnable = null;
        }
    }

    private void updateDots(int position) {
        // All dots are rebuilt on each call, and position must be below images.size(); both
        // callers check this.
        TextView[] dots = new TextView[images.size()];
        int activeColor = ContextCompat.getColor(context, R.color.title);
        int inactiveColor = ContextCompat.getColor(context, R.color.subTitle);

        //Refresh dots container when its loaded
        dotsContainer.removeAllViews();

        //Create image dots
        for (int index = 0; index < dots.length; index++) {
            dots[index] = new TextView(context);
            dots[index].setText(Html.fromHtml("&#8226;"));
            dots[index].setTextSize(25);
            dots[index].setTextColor(inactiveColor);
            dotsContainer.addView(dots[index]);
        }

        //Display active image dot
        if (dots.length > 0) {
            // Only the active dot gets the fade-in animation and the title color; the rest keep
            // the subtitle color.
            dots[position].setAnimation(ErrorAnimations.fadeInAnimation(context));
            dots[position].setTextColor(activeColor);
        }
    }

    private static void onImageSelected(int position, NewsFeedAdapter.ActionListener actionListener, Object[] value) {
        // Overwrites the second slot of the adapter's payload with this row's feed position, so
        // the array must hold at least two entries.
        value[1] = position;
        actionListener.onAction(value);
    }

    void startAutoScroll() {
        stopAutoScroll();
        final int duration = AUTO_SCROLL_DELAY;

        final Runnable runnable = new Runnable() {
            // The counter lives in the runnable, not the holder, so it restarts at 0 on every
            // start and ignores manual swipes.
            int position = 0;
            boolean forward = true;

            @Override
            public void run() {
                // With three images the scroll targets run 1, 2, 0, 1, and so on. Reaching the
                // last index turns forward off, and the next step jumps straight back to 0. With
                // no items, the runnable stops without reposting.
                if (position < adapter.getItemCount()) {
                    if (position == (adapter.getItemCount() - 1)) {
                        forward = false;
                    } else if (position == 0) {
                        forward = true;
                    }

                    if (forward) {
                        position++;
                    } else {
                        position = 0;
                    }

                    imageRecycler.smoothScrollToPosition(position);
                    handler.postDelayed(this, duration);
                }
            }
        };

        autoScrollRunnable = runnable;
        handler.postDelayed(runnable, duration);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(Object object, int position, NewsFeedAdapter.ActionListener actionListener) {
        //Initialize data model
        NewsFeedImageListModel data = (NewsFeedImageListModel) object;
        // Stops any scrolling left over from the previous model before the image list changes
        // under it.
        stopAutoScroll();

        //Initialize image recycler
        images.clear();
        images.addAll(data.getNewsFeedImageList());
        // The click callback captures this bind's position for onImageSelected.
        adapter = new NewsFeedImageRecyclerAdapter(context, images, value -> onImageSelected(position, actionListener, value));

        //Initialize layout manager
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(1);

        //Initialize recycler view
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setAdapter(adapter);

        //init snap helper
        snapHelper.attachToRecyclerView(imageRecycler);

        //Initialize scroll listener
        imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView != null) {
                        int scrolledPosition = layoutManager.getPosition(centerView);
                        // Keeps the index inside the current list before the dots are rebuilt.
                        if (images.size() > 0 && scrolledPosition < images.size()) {
                            updateDots(scrolledPosition);
                        }
                    }
                }
            }
        });

        if (images.size() > 0) {
            //create dots
            updateDots(0);

            imageRecycler.setVisibility(View.VISIBLE);
            DateUtils.setViewMargins(imageRecycler, 0, DateUtils.dpToPx(data.getTopPadding()), 0, 0);
            // A single image hides the dots and never auto-scrolls. With more images, only the
            // first image's autoAnimate flag decides whether scrolling starts.
            if (images.size() > 1) {
                dotsContainer.setVisibility(View.VISIBLE);
                if (images.get(0).getAutoAnimate() == 1) {
                    startAutoScroll();
                }
            } else {
                dotsContainer.setVisibility(View.GONE);
            }
        } else {
            imageRecycler.setVisibility(View.GONE);
            dotsContainer.setVisibility(View.GONE);
        }
    }
}
