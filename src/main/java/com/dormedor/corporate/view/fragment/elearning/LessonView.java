/*
 * Shows one course from the local e-learning database: a header with image, title, lesson count
 * and collapsible description, and a vertical list of its lessons. onViewCreated opens the
 * database and fetches activity-scoped view models, then binds the course, observes a LiveData
 * that rebuilds the list, wires listeners and fills the recycler; without a course it only calls
 * triggerPing. Tapping a lesson asks ReservationViewModel.fetchSlides for its slides with a
 * LessonSlidesCallback, and LessonSlidesRunnable hands the list to navigateToSlide, which picks
 * the slide to open from stored progress.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.LessonRecyclerAdapter;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

import app.utils.KeyboardUtils;

import app.elearning2.Course;
import app.elearning2.Lesson;
import app.elearning2.Slide;

import data.prefs.PrefsStore;

import elearning.ELearningDbHelper;

import image.ImageLoader;

import common.Resource;

public class LessonView extends Fragment {

    @BindView(R.id.lesson_view_group)
    ConstraintLayout viewGroup;

    @BindView(R.id.toolbar_elearning_back)
    ImageView back;

    @BindView(R.id.toolbar_elearning_title)
    TextView title;

    @BindView(R.id.toolbar_elearning_search)
    ImageView search;

    @BindView(R.id.lesson_course_image)
    ImageView courseImage;

    @BindView(R.id.lesson_course_title)
    TextView courseTitle;

    @BindView(R.id.lesson_course_lessons)
    TextView courseLessons;

    @BindView(R.id.lesson_course_duration)
    TextView courseDuration;

    @BindView(R.id.lesson_course_description_layout)
    ConstraintLayout courseDescriptionLayout;

    @BindView(R.id.lesson_course_description_show)
    TextView courseDescriptionShow;

    @BindView(R.id.lesson_course_description_arrow)
    ImageView courseDescriptionArrow;

    @BindView(R.id.lesson_course_description)
    TextView courseDescription;

    @BindView(R.id.lesson_list_title)
    TextView lessonListTitle;

    @BindView(R.id.lesson_list_recycler)
    RecyclerView recycler;

    /**
     * Starts false; both description click handlers flip it and set visibility and arrow rotation
     * to match.
     */
    private boolean descriptionExpanded;
    private ELearningDbHelper repository;
    private ChatViewModel navigation;
    private ReservationViewModel viewModel;
    private PrefsStore dataStore;
    /**
     * Cleared and refilled by loadLessons; onLessonEvent indexes it with the adapter's position.
     */
    private ArrayList<Lesson> lessons = new ArrayList<>();
    private Course course;
    private Lesson lesson;

    /**
     * The no-arg constructor leaves course null, so onViewCreated navigates back instead of
     * binding an empty course.
     */
    public LessonView() {
        course = null;
    }

    /**
     * args[0] must be the Course; an optional args[1] Lesson is kept as well.
     */
    public static LessonView newInstance(Object[] args) {
        return new LessonView(args);
    }

    private LessonView(Object[] args) {
        course = (Course) args[0];
        if (args.length>1){
            lesson = (Lesson) args[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_lesson, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        dataStore = PrefsStore.getInstance(requireContext());
        initLessonRepository();

        initViewModels();

        // course is null when the no-arg constructor was used; then only triggerPing runs, which
        // needs initViewModels to have found an activity.
        if (course != null){
            bindCourse();
            observeViewModel();
            bindListeners();
            setupRecycler();
        }else{
            navigation.triggerPing();
        }
    }

    private void initViewModels(){
        if (getActivity()!=null) {
            navigation = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void bindCourse(){
        title.setText(R.string.back);
        back.setImageResource(R.drawable.back);
        courseTitle.setText(course.getCourseName());

        // An empty image URL falls back to the bundled default; otherwise ImageLoader loads the
        // URL into the view with a placeholder.
        if (course.getCourseImage().length()==0){
            courseImage.setImageResource(R.drawable.default_course);
        }else{
            new ImageLoader(requireContext()).loadUrlWithPlaceholder(course.getCourseImage(), courseImage);
        }

        // This header state comes from the course's stored total; loadLessons sets the same views
        // again from the rows actually loaded.
        if (course.getTotalLessons()>0){
            lessonListTitle.setText(getString(R.string.lesson_list_title));
            lessonListTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            recycler.setVisibility(View.VISIBLE);
        }else{
            lessonListTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            lessonListTitle.setText(getString(R.string.lesson_list_alert));
            recycler.setVisibility(View.GONE);
        }

        // Singular suffix only for exactly 1, e.g. 1 gives "1 " plus the singular suffix, while 0
        // or 3 use the plural one.
        String lessonCount = course.getTotalLessons() + " " + getString(course.getTotalLessons() == 1 ? R.string.lesson_count_suffix : R.string.lessons_count_suffix);
        courseLessons.setText(lessonCount);

        // An empty description hides the whole description block, including its toggle.
        if (course.getCourseDescription().equals("")){
            courseDescriptionLayout.setVisibility(View.GONE);
        }else {
            courseDescriptionLayout.setVisibility(View.VISIBLE);
            courseDescription.setText(course.getCourseDescription());
        }
    }

    private void onLessonEvent(Object[] args){
        String event = (String) args[0];
        // args[0] is the event name and args[1] the tapped position in lessons; only "view" is
        // handled.
        int position = (int) args[1];

        if (event.equals("view")) {
            loadLessonSlides(lessons.get(position));
        }
    }

    private void onDataChanged(Resource resource){
        // Rebuilds the list for any non-null payload while attached, since setupRecycler needs a
        // context.
        if (resource.getData()!=null) {
            if (isAdded()) {
                setupRecycler();
            }
        }
    }

    private void onBackClicked(View view){
       // Back always uses triggerPing on this screen.
       navigation.triggerPing();
    }

    /**
     * Collapsing hides the text and turns the arrow to 270 degrees; expanding shows it and turns
     * the arrow to 90.
     */
    private void toggleDescription(View view){
        if (descriptionExpanded){
            descriptionExpanded = false;
            courseDescription.setVisibility(View.GONE);
            courseDescriptionArrow.setRotation(270);
        }else {
            descriptionExpanded = true;
            courseDescription.setVisibility(View.VISIBLE);
            courseDescriptionArrow.setRotation(90);
        }
    }

    /**
     * Same toggle as toggleDescription, bound to the arrow so either view opens or closes the
     * description.
     */
    private void toggleDescriptionArrow(View view){
        if (descriptionExpanded){
            descriptionExpanded = false;
            courseDescription.setVisibility(View.GONE);
            courseDescriptionArrow.setRotation(270);
        }else {
            descriptionExpanded = true;
            courseDescription.setVisibility(View.VISIBLE);
            courseDescriptionArrow.setRotation(90);
        }
    }

    private void observeViewModel() {
        // Observed with the view lifecycle so the observer goes away with the view.
        viewModel.getCheckInSuccess().observe(getViewLifecycleOwner(), this::onDataChanged);
    }

    private void initLessonRepository(){
        // Kept across view recreations; the open check runs every time.
        if (repository == null) {
            repository = new ELearningDbHelper(requireContext());
        }
        ensureDataLoaded();
    }

    private void loadLessons(){
        lessons.clear();
        // getLessons(courseId, false) replaces the list; course must be non-null here.
        lessons.addAll(repository.getLessons(course.getCourseId(),false));
        // set course lessons display
        if (lessons.size()>0){
            lessonListTitle.setText(getString(R.string.lesson_list_title));
            lessonListTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            recycler.setVisibility(View.VISIBLE);
        }else{
            lessonListTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            lessonListTitle.setText(getString(R.string.lesson_list_alert));
            recycler.setVisibility(View.GONE);
        }
    }

    private void setupRecycler() {
        loadLessons();
        // A fresh adapter is set after each reload, so the list is rebuilt rather than updated in
        // place.
        LessonRecyclerAdapter adapter = new LessonRecyclerAdapter(requireContext(), lessons, this::onLessonEvent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    private void ensureDataLoaded() {
        // An SQLException while opening is printed and not rethrown, so the screen carries on with
        // the database unopened.
        if (!repository.isDatabaseOpen()) {
            try {
                repository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindListeners(){
        back.setOnClickListener(this::onBackClicked);
        courseDescriptionShow.setOnClickListener(this::toggleDescription);
        courseDescriptionArrow.setOnClickListener(this::toggleDescriptionArrow);
    }

    private void loadLessonSlides(Lesson lesson){
        // No slides are returned here; the LessonSlidesCallback carries this view and the tapped
        // lesson so navigateToSlide can later be called with the list.
        viewModel.fetchSlides(lesson.getLessonId(), true,
                new LessonSlidesCallback(this, lesson));
    }

    /**
     * The score is refreshed from the count of progress rows for the lesson and serves as the
     * index of the next slide; every openSlide call receives the start index, the slides and the
     * lesson name.
     */
    final void navigateToSlide(ArrayList<Slide> slides, Lesson lesson){
        if (slides.size() > 0) {
            lesson.setScore(repository.countSlideProgressInLesson(lesson.getLessonId()));
            // every slide of the lesson has been reached
            if (lesson.getScore() >= slides.size()){
                // When finished, the last slide opens, but a final Drag or Block slide opens two
                // back, clamped to 0: with 5 slides and score 5, index 3 for Drag or Block, else
                // 4; with one Drag slide, index 0.
                String type = slides.get(slides.size() - 1).getSlideType();
                boolean isDragOrBlock = type.equals("Drag") || type.equals("Block");

                if (isDragOrBlock){
                    navigation.openSlide(new Object[]{ Math.max(slides.size()-2, 0), slides, lesson.getLessonName() });
                }else{
                    navigation.openSlide(new Object[]{ slides.size()-1, slides, lesson.getLessonName() });
                }
            }else { // resume at the slide the progress points to
                // Here score is below slides.size(), so it is a valid index into slides.
                String type = slides.get(lesson.getScore()).getSlideType();
                boolean isDragOrBlock = type.equals("Drag") || type.equals("Block");

                // Drag and Block slides resume one or two slides earlier
                int current = isDragOrBlock ? lesson.getScore()-2 : lesson.getScore();
                // Worked cases for Drag or Block: score 3 gives 1; score 1 gives -1, then 0; score
                // 0 gives -2, then -1, and the fallback below opens 0. Other types open at score
                // itself.
                if (isDragOrBlock && current < 0) {
                    current = lesson.getScore()-1;
                }
                if (current >= 0) {
                    navigation.openSlide(new Object[]{ current, slides, lesson.getLessonName() });
                } else {
                    navigation.openSlide(new Object[]{ lesson.getScore(), slides, lesson.getLessonName() });
                }
            }
        } else {
            // An empty slide list only shows a toast and opens nothing.
            showToast(getString(R.string.no_slides_alert));
        }
    }

    public void showToast(String text){
        // Short toast through KeyboardUtils; needs the fragment to be attached for requireContext.
        KeyboardUtils.showToast(requireContext(), text, Toast.LENGTH_SHORT);
    }
}
