/*
 * Shows a map's images in a swipeable ViewPager inside a DialogFragment, with a position counter
 * and previous and next buttons. newInstance stores the map in the arguments bundle. onCreateView
 * reads the map back, copies its values into images, and builds the pager, whose adapter inflates
 * one zoomable page per image. The page listener keeps the counter in step with page changes. The
 * close button calls a ChatViewModel shared with the host activity rather than dismissing anything
 * here.
 */
package chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import attendance.viewmodel.ChatViewModel;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.MessageImageModel;
import com.dormedor.corporate.helpers.elearning.customview.ZoomableImageView;

import image.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ImageSliderFragment extends androidx.fragment.app.DialogFragment {

    private Context context;
    private ImageLoader imageLoader;

    private ViewPager viewPager;
    private TextView pageCounter;
    private final int initialPage = 0;
    /**
     * Filled only in onCreateView; both the adapter's page count and the counter read its size.
     */
    private ArrayList<MessageImageModel> images;

    public ImageSliderFragment() {
        images = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Shows a one-based position over the total; for example, position 2 with 5 images gives
     * "3/5".
     */
    private void updatePageCounter(int position) {
        String current = (position + 1) + "/" + images.size();
        pageCounter.setText(current);
    }

    private ChatViewModel viewModel;

    /**
     * Scoped to the owner returned by getActivity(), so the ViewModel is shared with it. It stays null when
     * getActivity() returns null.
     */
    private void initViewModel() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }


    /**
     * The map is cast to Serializable here, so a map type that does not implement it throws
     * ClassCastException. onCreateView later casts the map to HashMap, so pass a HashMap.
     */
    public static ImageSliderFragment newInstance(Map map){
        ImageSliderFragment fragment = new ImageSliderFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("map", (Serializable) map);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);

        viewPager = view.findViewById(R.id.viewpager);
        pageCounter = view.findViewById(R.id.lbl_count);

        context = getContext();
        imageLoader = new ImageLoader(context);

        // Arguments are set only by newInstance; a fragment created any other way has none, and
        // this line throws NullPointerException.
        HashMap map = (HashMap) getArguments().getSerializable("map");

        // Clearing first keeps images from doubling when the view is recreated. Page order follows
        // the map's value iteration, which for a HashMap is not insertion order.
        images.clear();
        images.addAll(map.values());

        initViewModel();

        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);
        showPage(initialPage);
        return view;

    }

    private void showPage(int page) {
        viewPager.setCurrentItem(page, false);
        updatePageCounter(0);
    }

    /**
     * Only onPageSelected does any work, updating the counter after each swipe or button move.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int i) {
            updatePageCounter(i);
        }
    };

    public class ImagePagerAdapter extends PagerAdapter {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Throws NullPointerException if the fragment is no longer attached when the pager
            // builds a page.
            Objects.requireNonNull(getActivity());
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView;
            itemView = inflater.inflate(R.layout.image_fullscreen_preview, container, false);

            ImageView btn_close = itemView.findViewById(R.id.list_prescription_detail_back);
            ZoomableImageView imageView = itemView.findViewById(R.id.list_prescription_detail_image);
            ProgressBar progressBar = itemView.findViewById(R.id.list_prescription_detail_progress);

            ImageView nextButton = itemView.findViewById(R.id.nextNavigation);
            ImageView previousButton = itemView.findViewById(R.id.previousNavigation);

            MessageImageModel image = images.get(position);
            // Each page loads its own image URL and hands the loader that page's progress bar.
            imageLoader.loadUrlWithProgress(image.getImageUrl(), imageView, progressBar);

            // Close only calls triggerPing on the activity-scoped ChatViewModel; what follows is
            // up to whatever observes it.
            btn_close.setOnClickListener(this::closePreview);

            container.addView(itemView);

            // show or hide navigation buttons based on number of images
            if (images.size() == 0) {
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
            }

            nextButton.setOnClickListener(this::nextPage);
            previousButton.setOnClickListener(this::previousPage);

            // Edge pages hide the button that has nowhere to go. With 3 images, page 0 hides
            // previous, page 2 hides next and page 1 keeps both. A single image hides both.
            if (position == images.size() - 1) {
                nextButton.setVisibility(View.GONE);
            }


            if (position == 0) {
                previousButton.setVisibility(View.GONE);
            }

            return itemView;
        }

        private void closePreview(View v) {
            viewModel.triggerPing();
        }

        private void nextPage(View v) {
            // The guard stops a move past the last page; this setCurrentItem animates, and
            // onPageSelected then updates the counter.
            if (viewPager.getCurrentItem() != images.size() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }

        private void previousPage(View v) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        }

        /**
         * Removes the page's view. This works because instantiateItem returns that same view as
         * the page key, which isViewFromObject compares by identity.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            (container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }
    }
}
