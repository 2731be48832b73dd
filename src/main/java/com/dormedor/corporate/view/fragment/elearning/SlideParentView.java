/*
 * Plays a lesson's slides in a swipeable pager and keeps the toolbar counter, progress bar, option
 * keyboard, orientation lock and submit label in step with the slide on screen. onViewCreated
 * binds the views, opens the database and turns the lesson's saved progress percentage into a
 * start slide. After a 250 ms delay it builds one page per slide, and after another 250 ms it
 * jumps to that slide and reveals the content. Page selections update currentPosition and report
 * started, stopped and left slide indexes to an activity-scoped view model. Submit taps push the
 * answer list into that model, and its two LiveData streams either finish the lesson or advance
 * one page.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.elearning.customview.CustomSlideOptionKeyboard;
import com.dormedor.corporate.helpers.elearning.customview.CustomViewPager;

import java.util.ArrayList;

import app.elearning.FragmentTabsAdapter;
import app.elearning2.Lesson;
import app.elearning2.Slide;
import app.elearning2.TagAssociation;
import app.utils.CommonUtils;
import app.utils.PopupHelper;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;
import data.prefs.PrefsStore;
import direction.Side;
import elearning.ELearningDbHelper;
import common.Resource;
import sheet.SheetConfig;

/**
 * Slide player for one lesson: hosts one SlideView page per slide in a pager and tracks the
 * current and furthest-reached positions. newInstance keeps the start index, slides and title in
 * the arguments, and onCreate reads them back, so one rebuilt through the public no-argument
 * constructor has them too.
 */
public class SlideParentView extends Fragment {


    @BindView(R.id.slide_parent_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.slide_toolbar)
    ConstraintLayout slideToolbar;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_notification)
    ImageView tag;
    @BindView(R.id.toolbar_elearning_title2)
    TextView title2;
    @BindView(R.id.slide_progress)
    SeekBar slideProgress;
    @BindView(R.id.slide_progress_count)
    TextView slideProgressCount;
    @BindView(R.id.slide_parent_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.slide_parent_view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.slide_option_keyboard)
    CustomSlideOptionKeyboard slideOptionKeyboard;
    @BindView(R.id.slide_previous)
    ImageView slidePrevious;
    @BindView(R.id.slide_submit)
    ImageView slideSubmit;
    @BindView(R.id.slide_bottom_nav_layout)
    ConstraintLayout navLayout;
    @BindView(R.id.slide_parent_progress)
    ProgressBar progressBar;
    @BindView(R.id.slide_parent_sub_layout)
    ConstraintLayout subLayout;

    /**
     * Created in setupPager and filled by setupPages, so it stays null until the delayed
     * initialize has run.
     */
    private FragmentTabsAdapter slidePagerAdapter;
    /**
     * Index into slides of the slide being shown. It starts from the "position" argument, is
     * replaced in bindToolbar by the saved progress, and after onPagerReady it follows every page
     * selection.
     */
    private int currentPosition;
    /**
     * Highest currentPosition seen so far; only refreshCurrentSlide raises it.
     */
    private int maxReachedPosition;
    /**
     * Last page index reported by the pager scroll callback; forwarded to setStoppedSlide on each
     * page selection.
     */
    private int scrollPosition;
    private String lessonTitle;
    /**
     * While true, page selections leave currentPosition and the toolbar alone but still report
     * started and stopped slides; onPagerReady clears it once the pager sits on the restored
     * slide.
     */
    private boolean isInitialLoad = true;
    /**
     * Holds one entry per slide, filled with nulls in onCreate, so set(currentPosition, ...) in
     * the submit handlers stays in range. The whole list is sent on each submit.
     */
    private ArrayList<Object> slideAnswers = new ArrayList<>();
    private ArrayList<Slide> slides = new ArrayList<>();
    /**
     * Tag associations of the current slide's lesson, reloaded in bindToolbar. The tag icon is
     * shown, and opens the bottom sheet, only when this is non-empty.
     */
    private ArrayList<TagAssociation> tags = new ArrayList<>();
    private PrefsStore prefsStore;
    private ELearningDbHelper dataAccess;
    /**
     * Both view models are fetched from the activity's provider, so any fragment asking from the
     * same activity gets these same instances, and they outlive this fragment.
     */
    private ChatViewModel parentViewModel;
    private ReservationViewModel slideViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.elearning_fragment_slide_parent, container, false);
    }

    /**
     * Order matters: views must be bound before any field is used, the database opened before
     * bindToolbar queries it, and the view models fetched before observeViewModels. The pager is
     * built 250 ms later, after the progress bar has been shown, unless the view is gone by then.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        prefsStore = PrefsStore.getInstance(getContext());
        setContentVisible(false);
        initDatabase();
        initViewModels();
        bindToolbar();
        setClickListeners();
        observeViewModels();
        // The Handler is bound to the main thread's looper here, so initialize runs on the UI
        // thread once the progress bar has had time to show.
        new Handler().postDelayed(this::initialize, 250);
    }

    private void initialize() {
        // The delayed call can arrive after the view is destroyed. getView() is then null, and
        // touching the bound views would fail.
        if (getView() == null) {
            return;
        }
        setupPager();
        // Its page nudges fire at 100 and 200 ms, before onPagerReady at 250 ms. On first load
        // they therefore run while isInitialLoad is still true and do not move currentPosition.
        applyOrientationLayout();
    }

    private void initDatabase() {
        // The helper is kept across view recreations; openDatabase only opens it when it is not
        // already open.
        if (dataAccess == null) {
            dataAccess = new ELearningDbHelper(getContext());
        }
        openDatabase();
    }

    /**
     * If getActivity() returns null both view models stay null, and observeViewModels then throws on
     * slideViewModel.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            parentViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            slideViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void bindToolbar() {
        title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        title.setText(lessonTitle);
        back.setImageResource(R.drawable.back);
        tags.clear();
        // Tags are looked up by the current slide's lesson id with the "lesson" association type.
        tags.addAll(dataAccess.getTagAssociations(slides.get(currentPosition).getLessonId(), "lesson"));
        if (tags.size() > 0) {
            tag.setImageResource(R.drawable.ic_tag);
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
        if (slides != null && slides.size() > 0) {
            int lessonId = slides.get(0).getLessonId();
            ArrayList<Lesson> lessons = dataAccess.getLessons(lessonId, true);
            if (lessons != null && lessons.size() > 0) {
                // Maps the stored percentage onto a slide index. For example, 50 percent of a
                // 10-slide lesson gives 5, so playback resumes on the sixth slide.
                currentPosition = (int) Math.round((double) (lessons.get(0).getProgressPercentage() * dataAccess.countSlidesInLesson(lessonId) / 100));
                // At 100 percent the index equals the slide count, one past the end: 10 slides
                // give 10, which is stepped back to 9, the last slide.
                if (currentPosition == slides.size())
                    currentPosition -= 1;
            }
        }
        // Draws the counter, progress bar and submit label for the position just computed, and
        // raises maxReachedPosition to it.
        refreshCurrentSlide();
    }

    private void setClickListeners() {
        back.setOnClickListener(this::onBackClicked);
        slidePrevious.setOnClickListener(this::onPreviousClicked);
        slideSubmit.setOnClickListener(this::onSubmitClicked);
        tag.setOnClickListener(this::onTagClicked);
        title2.setOnClickListener(this::onTitleSubmitClicked);
    }

    private void setupPager() {
        slidePagerAdapter = new FragmentTabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(slidePagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Records the index of the page that onPageScrolled reports, which is used later
                // as the stopped slide.
                scrollPosition = i;
            }

            // Moving forward reports the index of the slide being left through setLeftSlide;
            // moving backward does not.
            @Override
            public void onPageSelected(int i) {
                if (!isInitialLoad) {
                    if (currentPosition < i) {
                        slideViewModel.setLeftSlide(currentPosition);
                    }
                    currentPosition = i;
                    refreshCurrentSlide();
                }
                // Runs even during the initial load, when currentPosition still holds the restored
                // index rather than i.
                slideViewModel.setStartedSlide(currentPosition);
                slideViewModel.setStoppedSlide(scrollPosition);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Re-evaluated on every scroll state change from the current slide's type. Drag,
                // Block and Option slides allow swiping only toward Side.LEFT, and every other
                // type allows any direction.
                String slideType = slides.get(currentPosition).getSlideType();
                switch (slideType) {
                    case "Drag":
                    case "Block":
                    case "Option":
                        viewPager.setAllowedSwipeDirection(Side.LEFT);
                        break;
                    default:
                        viewPager.setAllowedSwipeDirection(Side.ALL);
                        break;
                }
            }
        });
        setupPages();
    }

    private void setupPages() {
        // Clearing first keeps a repeated call from adding a second set of pages.
        slidePagerAdapter.clear();
        int count = 0;
        for (Slide slide : slides) {
            // Each page gets its own index together with the full shared slides list.
            Object[] arguments = new Object[]{count, slides};
            slidePagerAdapter.addFragment(SlideView.newInstance(arguments), "");
            count++;
        }
        slidePagerAdapter.notifyDataSetChanged();
        // Setting the limit to the slide count keeps every page alive, so a page keeps its state
        // after being swiped away.
        viewPager.setOffscreenPageLimit(slides.size());
        // A second 250 ms delay lets the newly filled adapter settle before onPagerReady jumps to
        // currentPosition.
        viewPager.postDelayed(this::onPagerReady, 250);
    }

    private void observeViewModels() {
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and do not pile up when it is recreated.
        slideViewModel.getDialogVisible().observe(getViewLifecycleOwner(), this::onSlidesResult);
        slideViewModel.getRefreshNeeded().observe(getViewLifecycleOwner(), this::onNextRequested);
    }

    /**
     * Needed by the fragment manager to recreate this fragment. Its arguments come back from saved
     * state rather than from this constructor.
     */
    public SlideParentView() {}

    /**
     * Expects [0] an Integer start index, [1] an ArrayList of Slide and [2] a String title. Other
     * types throw ClassCastException, and a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private SlideParentView(Object[] arguments) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", (int) arguments[0]);
        bundle.putSerializable("slides", (ArrayList<Slide>) arguments[1]);
        bundle.putString("title", (String) arguments[2]);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were ever set.
        currentPosition = requireArguments().getInt("position");
        maxReachedPosition = requireArguments().getInt("position");
        slides.clear();
        slides.addAll((ArrayList<Slide>) requireArguments().getSerializable("slides"));
        lessonTitle = requireArguments().getString("title");
        // Adds one null placeholder per slide so slideAnswers has the same size as slides.
        for (Slide slide : slides) {
            slideAnswers.add(null);
        }
    }

    public static SlideParentView newInstance(Object[] arguments) {
        return new SlideParentView(arguments);
    }

    private void setContentVisible(boolean visibility) {
        // The progress bar and the content layout are always shown in opposite states.
        if (visibility) {
            progressBar.setVisibility(View.GONE);
            subLayout.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            subLayout.setVisibility(View.GONE);
        }
    }

    private void setSubmitVisible(boolean visibility) {
        // Passing true always shows the label. Passing false shows it only on the last slide, so
        // in portrait it appears only there.
        if (visibility) {
            title2.setVisibility(View.VISIBLE);
        } else {
            if ((currentPosition + 1) == slides.size()) {
                title2.setVisibility(View.VISIBLE);
            } else {
                title2.setVisibility(View.GONE);
            }
        }
    }

    private void refreshCurrentSlide() {
        if (currentPosition > maxReachedPosition) {
            maxReachedPosition = currentPosition;
        }
        // Progress is a whole percentage of slides reached, counting the current one. For example,
        // index 2 of 8 gives (3 * 100) / 8 = 37, because integer division drops the .5, and the
        // counter reads "3/8".
        int progress = ((currentPosition + 1) * 100) / slides.size();
        slideProgress.setProgress(progress);
        String counter = (currentPosition + 1) + "/" + slides.size();
        slideProgressCount.setText(counter);
        // On the last slide the label changes to slide_submit3; on every other slide it is
        // slide_submit.
        if ((currentPosition + 1) == slides.size()) {
            title2.setText(R.string.slide_submit3);
        } else {
            title2.setText(R.string.slide_submit);
        }
        String slideType = slides.get(currentPosition).getSlideType();
        // Paragraph, Pdf, Image and Video slides lock orientation and hide the keyboard. Block,
        // Drag and Imagedrag show it, and Option hides it. All four question types pass the slide
        // index and keyboard view to the view model and unlock orientation, while any other type
        // leaves both as they were.
        switch (slideType) {
            case "Paragraph":
            case "Pdf":
            case "Image":
            case "Video":
                CommonUtils.lockOrientation(getActivity(), true);
                showOptionKeyboard(false);
                break;
            case "Block":
            case "Drag":
            case "Imagedrag":
                showOptionKeyboard(true);
                slideViewModel.setListResult(new Object[]{currentPosition, slideOptionKeyboard});
                CommonUtils.lockOrientation(getActivity(), false);
                break;
            case "Option":
                showOptionKeyboard(false);
                slideViewModel.setListResult(new Object[]{currentPosition, slideOptionKeyboard});
                CommonUtils.lockOrientation(getActivity(), false);
                break;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setSubmitVisible(true);
        } else {
            setSubmitVisible(false);
        }
    }

    private void showOptionKeyboard(boolean visibility) {
        if (slideOptionKeyboard != null) {
            // Posting defers the animation to the next UI message, after pending layout, so
            // getHeight() for the slide-down distance is taken from a measured view.
            slideOptionKeyboard.post(() -> animateOptionKeyboard(visibility));
        }
    }

    private void animateOptionKeyboard(boolean visibility) {
        if (visibility) {
            // Animates only when visibility actually changes, so repeated calls for the same state
            // do not restart the animation.
            if (slideOptionKeyboard.getVisibility() != View.VISIBLE) {
                slideOptionKeyboard.setVisibility(View.VISIBLE);
                slideOptionKeyboard.clearAnimation();
                slideOptionKeyboard.animate().translationY(0).setDuration(250);
            }
        } else {
            if (slideOptionKeyboard.getVisibility() != View.GONE) {
                slideOptionKeyboard.clearAnimation();
                // Slides down by its own height over 250 ms; the posted hide then sets GONE after
                // the same 250 ms, once the view is out of sight.
                slideOptionKeyboard.animate().translationY(slideOptionKeyboard.getHeight()).setDuration(250);
                new Handler().postDelayed(this::hideOptionKeyboard, 250);
            }
        }
    }

    private void animateNavLayout(boolean visibility) {
        if (visibility) {
            navLayout.setVisibility(View.VISIBLE);
            navLayout.clearAnimation();
            navLayout.animate().translationX(0).setDuration(250);
        } else {
            navLayout.clearAnimation();
            // The offset is applied at once (duration 0) and the layout is set GONE on the next UI
            // message.
            navLayout.animate().translationX(-(navLayout.getHeight() + 20)).setDuration(0);
            new Handler().postDelayed(this::hideNavLayout, 0);
        }
    }

    private void applyOrientationLayout() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View decorView = getActivity().getWindow().getDecorView();
            // Immersive sticky mode hides the status and navigation bars, and a swipe from the
            // edge shows them only for a short while.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
            setSubmitVisible(true);
            animateNavLayout(false);
            // Captures the page, then steps back one page at 100 ms and forward one at 200 ms.
            // From page 3 this goes to 2, then back to 3. From page 0 the back step stays at 0 and
            // the forward step is skipped. The forward step fires onPageSelected, which reports
            // setLeftSlide once isInitialLoad is false.
            int currentItem = viewPager.getCurrentItem();
            new Handler().postDelayed(() -> goToPreviousPage(), 100);
            new Handler().postDelayed(() -> goToNextPageIfNotFirst(currentItem), 200);
        } else {
            // Portrait and any other orientation restore the system bars, hide the submit label
            // except on the last slide, slide the nav bar back in and do the same back-and-forward
            // step.
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setSubmitVisible(false);
            animateNavLayout(true);
            int currentItem = viewPager.getCurrentItem();
            new Handler().postDelayed(() -> goToPreviousPageAfterLayout(), 100);
            new Handler().postDelayed(() -> goToNextPageAfterLayout(currentItem), 200);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (slideViewModel != null) {
            // The view model outlives this fragment, so the left slide is reset to null when the
            // fragment goes away.
            slideViewModel.setLeftSlide(null);
        }
        // Releases any orientation lock set for a media slide so the activity can rotate again.
        CommonUtils.lockOrientation(getActivity(), false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only when the activity handles the configuration change itself. Otherwise the
        // fragment is recreated, and initialize applies the layout.
        applyOrientationLayout();
    }

    private void onBackClicked(View view) {
        // Leaving is handed to whatever observes triggerPing on the shared ChatViewModel.
        parentViewModel.triggerPing();
    }

    private void onPreviousClicked(View view) {
        // On the first page, "previous" acts the same as the back button.
        if (viewPager.getCurrentItem() == 0) {
            parentViewModel.triggerPing();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    private void openDatabase() {
        if (!dataAccess.isDatabaseOpen()) {
            // A failed open is only printed, and the method returns normally.
            try {
                dataAccess.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void onSubmitClicked(View view) {
        // Marks the current slot with a Resource wrapping the slide index, then sends the whole
        // list, earlier marks included.
        slideAnswers.set(currentPosition, new Resource<>(currentPosition));
        slideViewModel.setSelectedItems(slideAnswers);
    }

    private void onTagClicked(View view) {
        if (tags.size() > 0) {
            showTagBottomSheet();
        }
    }

    private void showTagBottomSheet() {
        TagBottomSheet bottomSheet = TagBottomSheet.newInstance(tags, SheetConfig.INSTANCE);
        bottomSheet.show(getChildFragmentManager(), "tagBottomSheet");
    }

    private void onTitleSubmitClicked(View view) {
        // Tapping the text label does exactly what the submit button does.
        slideAnswers.set(currentPosition, new Resource<>(currentPosition));
        slideViewModel.setSelectedItems(slideAnswers);
    }

    private void onPagerReady() {
        // Jumps to the restored slide first, then clears the flag so that later selections move
        // currentPosition.
        viewPager.setCurrentItem(currentPosition);
        isInitialLoad = false;
        refreshCurrentSlide();
        slideViewModel.setStartedSlide(currentPosition);
        // Applies the same swipe rule as onPageScrollStateChanged now, because no scroll event has
        // happened yet on the restored slide.
        String slideType = slides.get(currentPosition).getSlideType();
        switch (slideType) {
            case "Drag":
            case "Block":
            case "Option":
                viewPager.setAllowedSwipeDirection(Side.LEFT);
                break;
            default:
                viewPager.setAllowedSwipeDirection(Side.ALL);
                break;
        }
        setContentVisible(true);
        // The restart popup appears only when playback resumes past the first slide.
        if (currentPosition > 0) {
            showResetPopup();
        }
    }

    private void showResetPopup() {
        // The popup is anchored on the root view, and setupResetPopup fills its content.
        PopupHelper.showPopup(getActivity(), viewGroup.getRootView(), R.layout.e_learning_slide_reset_popup, R.id.elearning_slide_reset_popup_view_group,
                this::setupResetPopup, 3, false);
    }

    private void onSlidesResult(Resource<Boolean> result) {
        Boolean data = result.getData();
        // Any non-null data, true or false, ends the session. With slides present, the lesson
        // named by the first slide's lesson id is completed.
        if (data != null) {
            if (slides != null && slides.size() > 0) {
                slideViewModel.completeLesson(slides.get(0).getLessonId());
                parentViewModel.triggerPing();
            } else {
                slideViewModel.clearSelectedRoom();
                parentViewModel.triggerPing();
            }
        }
    }

    private void onNextRequested(Resource<Boolean> result) {
        Boolean data = result.getData();
        if (data != null) {
            // Smooth-scrolls one page forward; on the last page the pager has nowhere further to
            // go.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    private void goToPreviousPage() {
        // On page 0, ViewPager clamps the index -1 back to 0, so the pager stays put.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    private void hideNavLayout() {
        navLayout.setVisibility(View.GONE);
    }

    private void hideOptionKeyboard() {
        slideOptionKeyboard.setVisibility(View.GONE);
    }

    private void setupResetPopup(View view, PopupWindow popupWindow) {
        TextView text = view.findViewById(R.id.elearning_slide_reset_title);
        ImageView cancel = view.findViewById(R.id.elearning_slide_reset_close);
        Button reset = view.findViewById(R.id.elearning_slide_reset_button);
        // The popup title shows the lesson title.
        text.setText(lessonTitle);
        cancel.setOnClickListener(view1 -> dismissPopup(popupWindow, view1));
        reset.setOnClickListener(view1 -> restartSlides(popupWindow, view1));
    }

    private static void dismissPopup(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    private void restartSlides(PopupWindow popupWindow, View view) {
        // Jumping to page 0 fires onPageSelected, which sets currentPosition to 0; moving backward
        // does not report a left slide.
        viewPager.setCurrentItem(0);
        popupWindow.dismiss();
    }

    private void goToNextPageIfNotFirst(int currentItem) {
        // Skipped when the captured page was 0: the back step could not move the pager, so moving
        // forward would leave the first page.
        if (currentItem != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    private void goToPreviousPageAfterLayout() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    private void goToNextPageAfterLayout(int currentItem) {
        // Same rule as goToNextPageIfNotFirst, used by the portrait branch.
        if (currentItem != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
}
