/*
 * Shows a two-column grid of e-learning courses, or of courses and lessons together, for one of
 * several list types given as a string, and lets the user filter it by typed text. onViewCreated
 * restores the type, title and ids from the arguments, opens the local database, sets up the
 * toolbar, gets the activity-scoped view models and then starts a background load whose result
 * fills the list and toggles the empty message. Opening a course or notifications and going back
 * are handed to the ChatViewModel field. Choosing a lesson fetches its slides through the
 * ReservationViewModel field, and navigateToSlide then picks the slide to open from the saved
 * progress.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.base.BaseDialogFragment;
import app.corporate.storage.CorporateDbHelper;
import app.elearning.CourseSearchAdapter;
import app.elearning2.BadgeLesson;
import app.elearning2.Course;
import app.elearning2.CourseComparator;
import app.elearning2.Hint;
import app.elearning2.Lesson;
import app.elearning2.NameComparator;
import app.elearning2.Slide;
import app.utils.KeyboardUtils;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;
import data.prefs.PrefsStore;
import elearning.ELearningDbHelper;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.CourseGridRecyclerAdapter;

import java.util.ArrayList;

/**
 * Only the "type_sub_course" type loads courses and lessons together; every other type loads
 * courses only, and the type also decides the toolbar setup and what the back button does.
 */
public class CourseView extends BaseDialogFragment {
    /**
     * Filled by ButterKnife.bind in onViewCreated; none of these views can be used before that
     * call.
     */
    @BindView(R.id.course_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_toolbar_layout)
    ConstraintLayout toolbarLayout;
    @BindView(R.id.toolbar_elearning_search_layout)
    ConstraintLayout searchLayout;
    @BindView(R.id.toolbar_elearning_search_et)
    EditText searchEt;
    @BindView(R.id.toolbar_elearning_search_close)
    ImageView searchClose;
    @BindView(R.id.toolbar_elearning_search)
    ImageView search;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_notification)
    ImageView notification;
    @BindView(R.id.toolbar_elearning_notification_count)
    TextView notificationCount;

    @BindView(R.id.course_recycler)
    RecyclerView recycler;
    @BindView(R.id.course_empty_title)
    TextView emptyTitle;
    @BindView(R.id.badge_requirement_layout)
    ConstraintLayout badgeRequirementLayout;
    @BindView(R.id.badge_requirement_description)
    TextView badgeRequirementDescription;

    @BindView(R.id.course_progress)
    ProgressBar progressBar;

    /**
     * setupToolbar and both load tasks switch on this value, so it must be non-null once
     * onViewCreated has restored the arguments.
     */
    private String courseType;
    private String courseTitle;
    private int subCourseId;
    private int categoryId;
    private int badgeId;
    /**
     * Used only by the badge type; with these defaults the badge requirement text takes its
     * completion form, not the score form.
     */
    private int requiredScore = 0;
    private String requirementType = "";

    /**
     * Holds Course and Lesson objects together for the sub-course grid; it is cleared and refilled
     * in place after each load.
     */
    private ArrayList<Object> subCourseItems = new ArrayList<>();
    private CourseSearchAdapter subCourseAdapter;
    private ArrayList<Course> courseItems = new ArrayList<>();
    private CourseGridRecyclerAdapter courseAdapter;

    /**
     * Both are taken from the activity's ViewModelProvider, so other fragments of the same
     * activity get the same instances; they stay null if the fragment had no activity.
     */
    private ChatViewModel courseViewModel;
    private ReservationViewModel lessonViewModel;

    private ELearningDbHelper database;

    private PrefsStore sessionHelper;

    public CourseView() {
    }

    /**
     * objects[0] is the type and objects[1] the title; objects[2] is the id for the sub-course,
     * category and badge types, and a badge also reads objects[3] as the requirement type and
     * objects[4] as the score, for example {"type_badge", title, 7, "Specific score", 80}.
     */
    private CourseView(Object[] objects) {
        this.courseType = (String) objects[0];
        this.courseTitle = (String) objects[1];
        if (courseType.equals("type_sub_course"))
            this.subCourseId = (int) objects[2];
        else if (courseType.equals("type_category"))
            this.categoryId = (int) objects[2];
        else if (courseType.equalsIgnoreCase("type_badge")) {
            this.badgeId = (int) objects[2];
            this.requirementType = (String) objects[3];
            this.requiredScore = (int) objects[4];
        }
    }

    /**
     * The arguments are held in fields and also saved in a Bundle, so a fragment rebuilt through
     * the public no-arg constructor restores them in onViewCreated.
     */
    public static CourseView newInstance(Object[] objects) {
        CourseView fragment = new CourseView(objects);
        // Fields that the constructor did not set go into the Bundle with their defaults, such as
        // 0 for ids the type does not use.
        Bundle args = new Bundle();
        args.putString("courseType", fragment.courseType);
        args.putString("courseTitle", fragment.courseTitle);
        args.putInt("subCourseId", fragment.subCourseId);
        args.putInt("categoryId", fragment.categoryId);
        args.putInt("badgeId", fragment.badgeId);
        args.putInt("requiredScore", fragment.requiredScore);
        args.putString("requirementType", fragment.requirementType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.elearning_fragment_course, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        sessionHelper = PrefsStore.getInstance(getContext());
        Bundle args = getArguments();
        // Arguments are read only when the fields are empty, as after a rebuild through the no-arg
        // constructor; an instance made by newInstance keeps the values it already holds.
        if (courseType == null && args != null) {
            courseType = args.getString("courseType");
            courseTitle = args.getString("courseTitle");
            subCourseId = args.getInt("subCourseId");
            categoryId = args.getInt("categoryId");
            badgeId = args.getInt("badgeId");
            requiredScore = args.getInt("requiredScore");
            requirementType = args.getString("requirementType", "");
        }

        // The database must be open before the load tasks query it, and the view models must exist
        // before any listener or slide callback uses them.
        initDatabase();
        setupToolbar();
        initViewModels();
        setListeners();
        // The load starts before its grid is set up, but onPostExecute runs later on the main
        // thread, after onViewCreated has returned, so the adapter it notifies already exists by
        // then.
        if (courseType.equals("type_sub_course")) {
            loadSubCourses();
            setupSubCourseGrid();
        } else {
            loadCourses();
            setupCourseGrid();
        }
    }

    /**
     * Reuses the helper across repeated onViewCreated calls and opens it only when it is closed.
     */
    private void initDatabase() {
        if (database == null)
            database = new ELearningDbHelper(getContext());
        openDatabase();
    }

    private void setupCourseGrid() {
        courseAdapter = new CourseGridRecyclerAdapter(getContext(), courseItems, this::onCourseSelected);
        // Both grids show two items per row.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(courseAdapter);
    }

    private void setupSubCourseGrid() {
        subCourseAdapter = new CourseSearchAdapter(getContext(), subCourseItems, this::onItemSelected);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(subCourseAdapter);
    }

    private void setupToolbar() {
        // The search icon shows for every type; the notification icon and unread count appear only
        // for the my-course and completed-course lists, which take their title from a string
        // resource and do not set the back image.
        search.setVisibility(View.VISIBLE);

        switch (courseType) {
            case "type_category":
            case "type_sub_course":
            case "type_new_course":
                back.setImageResource(R.drawable.back);
                title.setText(courseTitle);
                break;
            case "type_badge":
                back.setImageResource(R.drawable.back);
                title.setText(courseTitle);

                // The completion text is built first and replaced by the score text when the
                // requirement type is "Specific score" in any letter case; the score format takes
                // requiredScore and then the title.
                String requirement = getString(R.string.badge_completion_requirement);
                requirement = String.format(requirement, this.courseTitle);
                if (requirementType.equalsIgnoreCase("Specific score")) {
                    requirement = getString(R.string.badge_specific_score_requirement);
                    requirement = String.format(requirement, this.requiredScore, this.courseTitle);
                }
                badgeRequirementDescription.setText(requirement);
                badgeRequirementLayout.setVisibility(View.VISIBLE);
                break;
            case "type_my_course":
                notification.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.my_course_title));

                updateNotificationCount();
                break;
            case "type_completed_course":
                notification.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.completed_course_title));

                updateNotificationCount();
                break;
        }
    }

    private void openDatabase() {
        // A SQLException from open is only printed, and onViewCreated carries on with the setup
        // either way.
        if (!database.isOpen()) {
            try {
                database.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void setListeners() {
        back.setOnClickListener(this::onBackClick);
        search.setOnClickListener(this::onSearchClick);
        searchClose.setOnClickListener(this::onSearchCloseClick);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only one of the two adapters is created for a given type, so only that one is
                // filtered; each change refilters with the whole current text.
                if (courseAdapter != null)
                    courseAdapter.getFilter().filter(s.toString());
                if (subCourseAdapter != null)
                    subCourseAdapter.getFilter().filter(s.toString());
            }
        });

        notification.setOnClickListener(this::onNotificationClick);
    }

    private void onNotificationClick(View view) {
        this.courseViewModel.openNotifications();
    }

    private void loadCourses() {
        // Both load paths here pass false, so the progress bar shows while these loads run.
        new CourseLoadTask(false).execute();
    }

    private void loadSubCourses() {
        new SubCourseLoadTask(false).execute();
    }

    /**
     * Runs the database queries off the main thread and hands the sorted list to onPostExecute on
     * the main thread; silent only skips showing the progress bar.
     */
    private class CourseLoadTask extends AsyncTask<Void, Void, ArrayList<Course>> {
        private boolean silent;

        CourseLoadTask(boolean silent) {
            this.silent = silent;
        }

        @Override
        protected ArrayList<Course> doInBackground(Void... voids) {
            ArrayList<Course> courses = new ArrayList<>();
            // A type not listed here leaves the list empty, which then shows the empty message.
            switch (courseType) {
                case "type_category":
                    courses.addAll(database.getCourses(categoryId, courseType));
                    break;
                case "type_sub_course":
                    courses.addAll(database.getCourses(subCourseId, courseType));
                    break;
                case "type_new_course":
                    // Each bookmark contributes the courses looked up by its getCourseId() value,
                    // with an empty type string. A course reached through two bookmarks therefore
                    // shows up twice.
                    ArrayList<Hint> briefs = database.getBookmarks("type_new_course");
                    for (int b = 0; b < briefs.size(); b++) {
                        Hint brief = briefs.get(b);
                        courses.addAll(database.getCourses(brief.getCourseId(), ""));
                    }
                    break;
                case "type_badge":
                    // The getProgress() value of each badge lesson is passed to getCourses as the
                    // first argument with an empty type string, and the results of all of them are
                    // joined.
                    ArrayList<BadgeLesson> lessons = database.getBadgeCourses(badgeId);
                    for (int l = 0; l < lessons.size(); l++) {
                        BadgeLesson lesson = lessons.get(l);
                        courses.addAll(database.getCourses(lesson.getProgress(), ""));
                    }
                    break;
                case "type_my_course":
                    // The my-course and completed-course lists work like the new-course list, each
                    // reading the bookmarks stored under its own type string.
                    ArrayList<Hint> myBriefs = database.getBookmarks("type_my_course");
                    for (int b = 0; b < myBriefs.size(); b++) {
                        Hint brief = myBriefs.get(b);
                        courses.addAll(database.getCourses(brief.getCourseId(), ""));
                    }
                    break;
                case "type_completed_course":
                    ArrayList<Hint> completedBriefs = database.getBookmarks("type_completed_course");
                    for (int b = 0; b < completedBriefs.size(); b++) {
                        Hint brief = completedBriefs.get(b);
                        courses.addAll(database.getCourses(brief.getCourseId(), ""));
                    }
                    break;
            }
            // Every type is sorted once with CourseComparator after its lists have been joined.
            courses.sort(new CourseComparator());
            return courses;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!silent)
                setProgressVisible(progressBar, true);
        }

        @Override
        protected void onPostExecute(ArrayList<Course> courses) {
            super.onPostExecute(courses);
            // The progress bar is hidden even after a silent load.
            setProgressVisible(progressBar, false);
            // The list is refilled in place; the adapter is notified only when there is something
            // to show, and an empty result hides the recycler and shows emptyTitle instead.
            courseItems.clear();
            courseItems.addAll(courses);
            if (courseItems.size() == 0) {
                emptyTitle.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                emptyTitle.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                courseAdapter.notifyDataSetChanged();
            }
        }
    }

    private class SubCourseLoadTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        private boolean silent;

        SubCourseLoadTask(boolean silent) {
            this.silent = silent;
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            // Courses and lessons under the same subCourseId go into one list and are ordered
            // together by NameComparator, so the grid mixes both kinds.
            ArrayList<Object> items = new ArrayList<>();
            // get all sub courses
            items.addAll(database.getCourses(subCourseId, courseType));

            // get all lessons
            items.addAll(database.getLessons(subCourseId, false));
            items.sort(new NameComparator());
            return items;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!silent)
                setProgressVisible(progressBar, true);
        }

        @Override
        protected void onPostExecute(ArrayList<Object> objects) {
            super.onPostExecute(objects);
            setProgressVisible(progressBar, false);
            subCourseItems.clear();
            subCourseItems.addAll(objects);
            if (subCourseItems.size() == 0) {
                emptyTitle.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                emptyTitle.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                subCourseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * objects[0] is the action and objects[1] the Course; actions other than "view" are ignored.
     * Clearing the search text first also refilters the grid back to its full list through the
     * text watcher.
     */
    private void onCourseSelected(Object[] objects) {
        String action = (String) objects[0];
        Course course = (Course) objects[1];
        if (action.equals("view")) {
            searchEt.setText("");
            this.courseViewModel.openCourse(new Object[]{course});
        }
    }

    /**
     * The sub-course adapter reports "course_view" with a Course or "lesson_view" with a Lesson; a
     * course opens through the view model at once, while a lesson first has its slides fetched.
     */
    private void onItemSelected(Object[] objects) {
        String action = (String) objects[0];
        if (action.equals("course_view")) {
            searchEt.setText("");
            Course course = (Course) objects[1];
            this.courseViewModel.openCourse(new Object[]{course});
        } else if (action.equals("lesson_view")) {
            searchEt.setText("");
            Lesson lesson = (Lesson) objects[1];
            openLesson(lesson);
        }
    }

    private void onBackClick(View view) {
        // The my-course and completed-course lists leave through exitCourseList; every other type
        // steps back with navigateBack.
        if (this.courseType.equals("type_my_course") || this.courseType.equals("type_completed_course"))
            this.courseViewModel.exitCourseList();
        else
            this.courseViewModel.navigateBack();
    }

    private void onSearchClick(View view) {
        // Swaps the toolbar for the search bar and clears the text, which resets the filter,
        // before showing the keyboard.
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEt.setText("");
        KeyboardUtils.showKeyboard(getActivity(), searchEt);
    }

    private void onSearchCloseClick(View view) {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEt.setText("");
    }

    private void updateNotificationCount() {
        // A new CorporateDbHelper is made on each call; the count label is hidden when the count
        // is zero or less.
        CorporateDbHelper corporateDbHelper = new CorporateDbHelper(getContext());
        int notificationCount = corporateDbHelper.countUnseenNotifications();
        if (notificationCount > 0) {
            this.notificationCount.setText(String.valueOf(notificationCount));
            this.notificationCount.setVisibility(View.VISIBLE);
        } else
            this.notificationCount.setVisibility(View.GONE);
    }

    private void initViewModels() {
        if (getActivity() != null) {
            courseViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            lessonViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    // Resumes the lesson at its saved slide, stepping back before "Drag" and "Block" slides.
    final void navigateToSlide(ArrayList<Slide> slides, Lesson lesson) {
        // The score is refreshed from the stored slide progress of this lesson and then used as
        // the index of the slide to resume.
        if (slides.size() > 0) {
            lesson.setScore(database.countSlideProgressInLesson(lesson.getLessonId()));
            // A fully progressed lesson opens its last slide, or the one before it if the last is
            // Drag or Block. With 1 slide of that kind the index stays 0.
            if (lesson.getScore() >= slides.size()) {
                String lastSlideType = slides.get(slides.size() - 1).getSlideType();

                boolean dragAndBlockSlideStatus = lastSlideType.equals("Drag") || lastSlideType.equals("Block");

                // Example: with 5 slides and a score of 5 this opens index 3 when the last slide
                // is Drag or Block, and index 4 otherwise.
                if (dragAndBlockSlideStatus)
                    courseViewModel.openSlides(new Object[]{Math.max(0, slides.size() - 2), slides, lesson.getLessonName()});
                else
                    courseViewModel.openSlides(new Object[]{slides.size() - 1, slides, lesson.getLessonName()});
            } else {
                // Otherwise the slide at the score index is the next one; on a Drag or Block slide
                // the start moves two slides back, or one if two would go below 0. With 5 slides,
                // score 3 on Drag opens index 1, score 1 on Block opens 0, and score 0 on Drag
                // gives -1 and falls back to opening index 0.
                String slideType = slides.get(lesson.getScore()).getSlideType();

                int lastSlideIndex = lesson.getScore();

                boolean dragAndBlockSlideStatus = slideType.equals("Drag") || slideType.equals("Block");

                if (dragAndBlockSlideStatus) {
                    lastSlideIndex = lesson.getScore() - 2;
                    if (lastSlideIndex < 0)
                        lastSlideIndex = lesson.getScore() - 1;
                }

                if (lastSlideIndex >= 0)
                    courseViewModel.openSlides(new Object[]{lastSlideIndex, slides, lesson.getLessonName()});
                else
                    courseViewModel.openSlides(new Object[]{lesson.getScore(), slides, lesson.getLessonName()});
            }
        } else
            showMessage(getString(R.string.no_slides_alert));
    }

    /**
     * Shows a short toast through KeyboardUtils; this class uses it when a lesson has no slides.
     */
    public void showMessage(String message) {
        KeyboardUtils.showMessage(getContext(), message, Toast.LENGTH_SHORT);
    }

    private void openLesson(Lesson lesson) {
        // The slides arrive on LessonSlidesCallback, which posts them back to navigateToSlide on
        // the UI thread only while this fragment is still added to an activity.
        this.lessonViewModel.fetchSlides(lesson.getLessonId(), true, new LessonSlidesCallback(this, lesson));
    }
}
