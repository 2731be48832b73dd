/*
 * Shows the lessons of one badge in a two-column grid and starts a chosen lesson at a resume point
 * worked out from stored slide progress. newInstance packs the screen parameters into the fragment
 * arguments. onViewCreated reads them back, binds the views, opens the local database and gets
 * activity-scoped view models; only for type_badge does it start LessonLoadTask and build the
 * adapter. Picking a lesson asks the lesson view model for its slides, and LessonLoadCallback with
 * NavigateLessonRunnable brings them back to the UI thread into navigateToLessonSlide. That method
 * sends a slide index to the course view model.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.ArrayList;

import app.elearning.LessonAdapter;
import app.elearning2.BadgeLesson;
import app.elearning2.Course;
import app.elearning2.Lesson;
import app.elearning2.Slide;
import app.ui.base.BaseDialogFragment;
import app.utils.PopupHelper;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;
import data.prefs.PrefsStore;
import elearning.ELearningDbHelper;

/**
 * Lists lessons either for one badge or for a course screen; the mode is fixed by screenType,
 * which every lifecycle step below reads. It is kept in the arguments, so an instance rebuilt
 * through the public no-arg constructor reads it back in onViewCreated.
 */
public class BadgeLessonView extends BaseDialogFragment {

    /**
     * Both are read from the arguments in onViewCreated; screenType then drives the toolbar, the
     * back action and whether lessons are loaded at all.
     */
    private String screenTitle, screenType;
    /**
     * BadgeLessonView_ViewBinding writes these view fields directly, so they must stay non-private
     * and non-final.
     */
    @BindView(R.id.toolbar_elearning_search)
    ImageView search, searchClose, notification, back;
    @BindView(R.id.course_view_group)
    ConstraintLayout viewGroup, toolbarLayout, searchLayout;
    @BindView(R.id.toolbar_elearning_search_et)
    EditText searchEt;
    @BindView(R.id.course_empty_title)
    TextView emptyTitle, title, badgeRequirementDescription, notificationCount;
    @BindView(R.id.course_recycler)
    RecyclerView recycler;
    @BindView(R.id.course_progress)
    ProgressBar progressBar;
    @BindView(R.id.badge_requirement_layout)
    ConstraintLayout badgeRequirementLayout;
    /**
     * Created at most once per instance by ensureRepository and then shared by the load task and
     * navigateToLessonSlide.
     */
    private ELearningDbHelper repository;
    private LessonAdapter lessonAdapter;
    /**
     * Activity-scoped, so it is the same instance the host activity and its other screens get;
     * every navigation request from this screen goes through it.
     */
    private ChatViewModel courseViewModel;
    private int badgeId;
    private int lessonCount = 0;
    private String badgeName = "";
    private ReservationViewModel lessonViewModel;
    private PrefsStore prefsStore;
    /**
     * Handed to the adapter in setupRecycler; LessonLoadTask clears and refills this same list on
     * the UI thread before notifying the adapter.
     */
    private ArrayList<Lesson> lessons = new ArrayList<>();

    public BadgeLessonView() {
    }

    /**
     * Expects type and title at indexes 0 and 1, and only when the type equals type_badge ignoring
     * case, badge id (int), badge name and lesson count (int) at 2 to 4; a short array throws
     * ArrayIndexOutOfBoundsException and a wrong element type a ClassCastException.
     */
    private BadgeLessonView(Object[] screenParams) {
        Bundle arguments = new Bundle();
        arguments.putString("type", (String) screenParams[0]);
        arguments.putString("title", (String) screenParams[1]);
        if (((String) screenParams[0]).equalsIgnoreCase("type_badge")) {
            arguments.putInt("badge_id", (int) screenParams[2]);
            arguments.putString("badge_name", (String) screenParams[3]);
            arguments.putInt("lesson_count", (int) screenParams[4]);
        }
        setArguments(arguments);
    }

    private void bindListeners() {
        back.setOnClickListener(this::onBackClick);
        search.setOnClickListener(this::onSearchOpen);
        searchClose.setOnClickListener(this::onSearchClose);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        notification.setOnClickListener(this::onNotificationClick);
    }

    private void onNotificationClick(View view) {
        courseViewModel.openNotifications();
    }

    private void onSearchClose(View view) {
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        searchEt.setText("");
    }

    private void onSearchOpen(View view) {
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEt.setText("");
        PopupHelper.showKeyboard(getActivity(), searchEt);
    }

    private void onBackClick(View view) {
        // Only the two course types go through triggerBack; every other type, type_badge included,
        // calls triggerPing instead.
        if (screenType.equals("type_my_course") || screenType.equals("type_completed_course")) {
            courseViewModel.triggerBack();
        } else {
            courseViewModel.triggerPing();
        }
    }

    private void setupToolbar() {
        // Search is hidden for every type; only type_badge sets the back icon and title and hides
        // the requirement block, so any other type keeps the layout's defaults.
        search.setVisibility(View.GONE);
        switch (screenType) {
            case "type_badge":
                back.setImageResource(R.drawable.back);
                title.setText(screenTitle);
                badgeRequirementLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void setupRecycler() {
        lessonAdapter = new LessonAdapter(getContext(), lessons, this::onItemSelected);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(lessonAdapter);
    }

    /**
     * params[0] names the action and params[1] carries the item, a Course for course_view or a
     * Lesson for lesson_view; any other action does nothing.
     */
    private void onItemSelected(Object[] params) {
        switch ((String) params[0]) {
            case "course_view":
                Course course = (Course) params[1];
                courseViewModel.openCourse(new Object[]{course});
                break;
            case "lesson_view":
                openLesson((Lesson) params[1]);
                break;
        }
    }

    private void openLesson(Lesson lesson) {
        // The slides come back asynchronously through LessonLoadCallback, which reaches
        // navigateToLessonSlide on the UI thread only while the fragment is still added.
        lessonViewModel.fetchSlides(lesson.getLessonId(), true, new LessonLoadCallback(this, lesson));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenType = requireArguments().getString("type");
        screenTitle = requireArguments().getString("title");
        // For types other than type_badge these keys were never stored, so getInt gives 0 and
        // badge_name falls back to the empty default.
        badgeId = requireArguments().getInt("badge_id");
        badgeName = requireArguments().getString("badge_name", "");
        lessonCount = requireArguments().getInt("lesson_count");
        // Views must be bound before setupToolbar and bindListeners touch them.
        ButterKnife.bind(this, view);
        prefsStore = PrefsStore.getInstance(getContext());
        ensureRepository();
        setupToolbar();
        initViewModels();
        bindListeners();
        // loadLessons starts before setupRecycler assigns lessonAdapter; this holds because
        // onPostExecute is posted to the main thread and cannot run until this method returns.
        if (screenType.equals("type_badge")) {
            loadLessons();
            setupRecycler();
        }
    }

    /**
     * Opens the database on every call, not only on first creation, so a helper found closed is
     * reopened; a SQLException is only printed and setup carries on.
     */
    private void ensureRepository() {
        if (repository == null) {
            repository = new ELearningDbHelper(getContext());
        }
        openDatabase();
    }

    private void openDatabase() {
        if (!repository.isDatabaseOpen()) {
            try {
                repository.openDatabase();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void loadLessons() {
        new LessonLoadTask(false).execute();
    }

    private void initViewModels() {
        if (getActivity() != null) {
            // Scoped to the activity, so both outlive this fragment; when there is no activity
            // both fields are left unset.
            courseViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            lessonViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    public static BadgeLessonView newInstance(Object[] params) {
        return new BadgeLessonView(params);
    }

    /**
     * Builds the lesson list off the UI thread and swaps it into the shared list on completion;
     * silent only suppresses the spinner, and loadLessons always passes false.
     */
    private class LessonLoadTask extends AsyncTask<Void, Void, ArrayList<Lesson>> {
        private boolean silent = false;

        LessonLoadTask(boolean silent) {
            this.silent = silent;
        }

        @Override
        protected ArrayList<Lesson> doInBackground(Void... voids) {
            ArrayList<Lesson> items = new ArrayList<>();
            switch (screenType) {
                case "type_badge":
                    // Each badge link is resolved to its lessons in link order; getLessonById
                    // returns a list, so one link can add several lessons or none. Types other
                    // than type_badge return an empty list.
                    ArrayList<BadgeLesson> lessons = repository.getBadgeCourses(badgeId);
                    for (BadgeLesson lesson : lessons) items.addAll(repository.getLessonById(lesson.getLessonId()));
                    break;
            }
            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<Lesson> models) {
            super.onPostExecute(models);
            setProgressVisible(progressBar, false);
            lessons.clear();
            lessons.addAll(models);
            // An empty result shows the empty message and hides the grid without notifying the
            // adapter.
            if (lessons.size() == 0) {
                emptyTitle.setVisibility(View.VISIBLE);
                emptyTitle.setText("No Lessons Available");
                recycler.setVisibility(View.GONE);
            } else {
                emptyTitle.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                lessonAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!silent) setProgressVisible(progressBar, true);
        }
    }

    /**
     * Runs on the UI thread with the fetched slides. The stored progress count becomes the lesson
     * score and selects the start index passed to openSlideAt as {index, slides, lesson name}.
     */
    final void navigateToLessonSlide(ArrayList<Slide> models, Lesson lesson) {
        if (models.size() > 0) {
            lesson.setScore(repository.countSlideProgressInLesson(lesson.getLessonId()));
            // Drag and Block slides resume from an earlier slide
            if (lesson.getScore() >= models.size()) {
                // Progress covers every slide here: with 5 slides and a score of 5, a last slide
                // of type Drag opens index max(3, 0) = 3, any other type opens index 4; the max
                // keeps a one-slide lesson at index 0.
                String lastSlideType = models.get(models.size() - 1).getSlideType();
                if (lastSlideType.equals("Drag") || lastSlideType.equals("Block")) {
                    courseViewModel.openSlideAt(new Object[]{Math.max(models.size() - 2, 0), models, lesson.getLessonName()});
                } else {
                    courseViewModel.openSlideAt(new Object[]{models.size() - 1, models, lesson.getLessonName()});
                }
            } else {
                // The score is below the slide count, so it indexes the next unfinished slide.
                // With score 3 on a Drag slide the start is 1; with score 1 it is -1, so it steps
                // back only one, to 0.
                String slideType = models.get(lesson.getScore()).getSlideType();
                int position;
                if (slideType.equals("Drag") || slideType.equals("Block")) {
                    position = lesson.getScore() - 2;
                    if (position < 0) {
                        position = lesson.getScore() - 1;
                    }
                } else {
                    position = lesson.getScore();
                }
                // Only score 0 on a Drag or Block slide leaves position negative (-2, then -1); it
                // then opens at the score itself, index 0.
                if (position >= 0)
                    courseViewModel.openSlideAt(new Object[]{position, models, lesson.getLessonName()});
                else
                    courseViewModel.openSlideAt(new Object[]{lesson.getScore(), models, lesson.getLessonName()});
            }
        } else {
            // An empty slide list opens nothing and only shows a toast.
            showToast(getString(R.string.no_slides_alert));
        }
    }
}
