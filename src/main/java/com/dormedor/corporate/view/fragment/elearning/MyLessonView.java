/*
 * Shows a lesson list in a two-column grid, loaded from the local e-learning database and filtered
 * by a mode and, in mode 2, by a selected month. Loads start when the shared ReservationViewModel
 * emits a refresh event whose payload equals this fragment's mode, or when the month arrows are
 * tapped. LessonLoadTask queries on a background thread and fills the lessons list that the
 * adapter shares. Tapping a lesson fetches its slides through SlideCallback, which posts back to
 * openNextSlide on the UI thread. openNextSlide picks the starting slide from stored progress. The
 * isLoading and isRefreshing flags link the month buttons, refresh events and the load task.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import app.elearning.LessonAdapter;
import app.ui.base.BaseDialogFragment;
import com.dormedor.corporate.acc.app.R;
import elearning.ELearningDbHelper;
import app.elearning2.Badge;
import app.elearning2.Course;
import app.elearning2.Lesson;
import app.elearning2.Slide;
import data.prefs.PrefsStore;
import common.Resource;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

public class MyLessonView extends BaseDialogFragment {

    /**
     * Leaves tabName null and mode 0; onViewCreated then restores both from the arguments Bundle,
     * so a fragment rebuilt by the system ends up with the same values.
     */
    public MyLessonView() {
    }

    /**
     * These views are null until ButterKnife.bind runs in onViewCreated, and the generated binding
     * class nulls them again on unbind.
     */
    @BindView(R.id.my_lesson_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.my_lesson_toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_search)
    ImageView search;
    @BindView(R.id.my_lesson_recycler)
    RecyclerView recycler;
    @BindView(R.id.my_lesson_empty_title)
    TextView emptyTitle;
    @BindView(R.id.my_lesson_progress)
    ProgressBar progressBar;
    @BindView(R.id.my_lesson_month_selection_layout)
    ConstraintLayout monthSelectionLayout;
    @BindView(R.id.my_lesson_month_selection_back)
    ImageView monthBack;
    @BindView(R.id.my_lesson_month_selection_title)
    TextView monthTitle;
    @BindView(R.id.my_lesson_month_selection_forward)
    ImageView monthForward;

    private ChatViewModel viewModel;
    private String tabName;
    private ReservationViewModel lessonViewModel;
    /**
     * The adapter holds this same list instance, so LessonLoadTask clears it and appends to it in
     * place rather than replacing it.
     */
    private ArrayList<Lesson> lessons = new ArrayList<>();
    private LessonAdapter adapter;
    private PrefsStore session;
    private ELearningDbHelper database;
    /**
     * Selects the lesson type key in LessonLoadTask (0, 1 or 2), turns on the month picker when it
     * is 2, and must equal a refresh event's payload for that event to apply here.
     */
    private int mode;
    /**
     * A "year-MM" key built by changeMonth; in modes other than 2 changeMonth never runs, so the
     * empty string is what the queries receive.
     */
    private String monthKey = "";
    /**
     * The month currently selected; it starts at the current date and only changeMonth moves it.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Set by a refresh event and cleared when page 1 comes back non-empty; while it is true,
     * results for later pages are dropped.
     */
    private boolean isRefreshing;
    /**
     * Set in onPreExecute; while it is true, the month arrows ignore taps.
     */
    private boolean isLoading;

    /**
     * Fields set here are also stored in the fragment arguments, so a fragment rebuilt by the
     * system through the public constructor restores its tab name and mode from them.
     */
    private MyLessonView(String tabName, int mode) {
        this.tabName = tabName;
        this.mode = mode;
    }

    /**
     * Stores both values in the arguments as well as in the fields, so they survive the fragment
     * being recreated through the public constructor.
     */
    public static MyLessonView newInstance(String tabName, int mode) {
        MyLessonView view = new MyLessonView(tabName, mode);
        Bundle args = new Bundle();
        args.putString("tab_name", tabName);
        args.putInt("mode", mode);
        view.setArguments(args);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.elearning_fragment_my_lesson, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the setup calls below, because each of them touches bound views.
        ButterKnife.bind(this, view);
        session = PrefsStore.getInstance(getContext());
        // Argument values take precedence; when a key is missing, the value already in the field
        // is kept.
        if (getArguments() != null) {
            tabName = getArguments().getString("tab_name", tabName);
            mode = getArguments().getInt("mode", mode);
        }
        // setupMonthSelection only sets the title and monthKey and starts no load. observeEvents
        // must run after initViewModels because it reads lessonViewModel.
        setupMonthSelection();
        initDatabase();
        initViewModels();
        setupRecycler();
        bindMonthButtons();
        observeEvents();
    }


    /**
     * Creates the helper once per fragment instance, then opens the database if it is not yet
     * open.
     */
    private void initDatabase() {
        if (database == null) {
            database = new ELearningDbHelper(getContext());
        }
        syncIfNeeded();
    }

    /**
     * Both view models are scoped to the activity, so events posted by other screens in that
     * activity reach this fragment.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            lessonViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void setupRecycler() {
        // The adapter receives the lessons list itself and reports taps through onItemAction.
        adapter = new LessonAdapter(getContext(), lessons, this::onItemAction);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    private void setupMonthSelection() {
        // The toolbar is hidden in every mode; only the month bar's visibility depends on mode.
        toolbar.setVisibility(View.GONE);
        if (mode == 2) {
            // A null argument computes the title and monthKey for the current month without moving
            // the calendar or starting a load.
            changeMonth(null);
            monthSelectionLayout.setVisibility(View.VISIBLE);
        } else {
            monthSelectionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * params[0] is the action key and params[1] the course or lesson; every branch clears the
     * search box text on the shared view model first.
     */
    private void onItemAction(Object[] params) {
        // Any key other than the three checked below is ignored.
        String key = (String) params[0];
        if (key.equals("course_view")) {
            lessonViewModel.setSearchBoxText("");
            Course course = (Course) params[1];
            viewModel.openCourse(new Object[]{course});
        } else if (key.equals("lesson_view")) {
            lessonViewModel.setSearchBoxText("");
            loadLessonSlides((Lesson) params[1]);
        } else if (key.equals("badge_view")) {
            lessonViewModel.setSearchBoxText("");
            Lesson lesson = (Lesson) params[1];
            // A lesson with badge id 0 is skipped, and only the first badge that getBadges returns
            // is used.
            if (lesson != null && lesson.getBadgeId() != 0) {
                ArrayList<Badge> badges = new ArrayList<>();
                badges.addAll(database.getBadges(lesson.getBadgeId()));
                if (badges.size() > 0) {
                    Badge badge = badges.get(0);
                    // A non-zero category id opens that category by its name and id; otherwise the
                    // single badge opens with its name, id, type and required score.
                    if (badge.getBadgeCategoryId() != 0) {
                        viewModel.openBadgeCategory(new Object[]{badge.getBadgeCategoryName(), badge.getBadgeCategoryId()});
                    } else {
                        viewModel.openBadge(new Object[]{"type_badge", badge.getBadgeName(), badge.getBadgeId(), badge.getBadgeType(), badge.getBadgeScoreRequired()});
                    }
                }
            }
        }
    }


    private void loadLessonSlides(Lesson lesson) {
        // The result arrives in SlideCallback.onModels, which drops it if the fragment has left
        // its activity and otherwise runs openNextSlide on the UI thread with this lesson.
        lessonViewModel.fetchSlides(lesson.getLessonId(), true, new SlideCallback(this, lesson));
    }


    /**
     * Taps during a load are ignored so the calendar cannot move while a query for the previous
     * month is still running.
     */
    private void onMonthBack(View view) {
        if (!isLoading) {
            changeMonth(false);
        }
    }

    private void onMonthForward(View view) {
        if (!isLoading) {
            changeMonth(true);
        }
    }

    private void bindMonthButtons() {
        monthBack.setOnClickListener(this::onMonthBack);
        monthForward.setOnClickListener(this::onMonthForward);
    }

    private void observeEvents() {
        lessonViewModel.getLessonPage().observe(getViewLifecycleOwner(), this::onRefreshEvent);
        lessonViewModel.getLessonSearchQuery().observe(getViewLifecycleOwner(), this::onSearchEvent);
    }

    /**
     * Every tab receives the same event, so only the tab whose mode matches reloads; the reload
     * always starts from page 1.
     */
    private void onRefreshEvent(Resource integerResource) {
        Integer mode = (Integer) integerResource.getPayload();
        if (mode != null && this.mode == mode) {
            integerResource.getData();
            isRefreshing = true;
            new LessonLoadTask(1).execute();
        }
    }

    /**
     * Filtering applies to the adapter's current contents; a null query, or a tap before the
     * adapter exists, does nothing.
     */
    private void onSearchEvent(Resource stringResource) {
        String query = (String) stringResource.getPayload();
        if (query != null && adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    /**
     * The score is the number of progress rows stored for the lesson. For example, with 5 slides
     * and a score of 5 whose last slide is Drag, index 3 opens. With a score of 1 and slide 1 of
     * type Block, 1-2 is negative, so index 0 opens. With a score of 0 and slide 0 of type Drag,
     * both steps back are negative, so index 0 (the score) opens.
     */
    final void openNextSlide(ArrayList<Slide> slides, Lesson lesson) {
        if (slides.size() > 0) {
            lesson.setScore(database.countSlideProgressInLesson(lesson.getLessonId()));
            // Drag and Block slides are resumed from an earlier slide
            if (lesson.getScore() >= slides.size()) {
                String type = slides.get(slides.size() - 1).getSlideType();
                boolean isDragOrBlock = type.equals("Drag") || type.equals("Block");
                if (isDragOrBlock) {
                    viewModel.openSlide(new Object[]{Math.max(slides.size() - 2, 0), slides, lesson.getLessonName()});
                } else {
                    viewModel.openSlide(new Object[]{(slides.size() - 1), slides, lesson.getLessonName()});
                }
            } else {
                int slidePosition = 0;
                String type = slides.get(lesson.getScore()).getSlideType();
                if (type.equals("Drag") || type.equals("Block")) {
                    slidePosition = lesson.getScore() - 2;
                    if (slidePosition < 0) {
                        slidePosition = (lesson.getScore() - 1);
                    }
                } else {
                    slidePosition = lesson.getScore();
                }

                if (slidePosition >= 0) {
                    viewModel.openSlide(new Object[]{slidePosition, slides, lesson.getLessonName()});
                } else {
                    viewModel.openSlide(new Object[]{lesson.getScore(), slides, lesson.getLessonName()});
                }
            }
        } else {
            // An empty slide list opens nothing and only shows a toast.
            showToast(getString(R.string.no_slides_alert));
        }
    }

    /**
     * Runs the query for one page on a background thread and applies the result to the list and
     * the views on the main thread.
     */
    private class LessonLoadTask extends AsyncTask<Void, Void, ArrayList<Lesson>> {
        /**
         * Page 1 replaces the list contents; any higher page appends to them.
         */
        private int pageIndex;

        LessonLoadTask(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
        }

        @Override
        protected ArrayList<Lesson> doInBackground(Void... voids) {
            ArrayList<Lesson> lessons = new ArrayList<>();
            // A mode outside 0 to 2 returns an empty list, which leads to the empty-state view.
            switch (mode) {
                case 0:
                    lessons.addAll(database.getLessonsByType(pageIndex, "type_my_lesson_assigned", monthKey));
                    break;
                case 1:
                    lessons.addAll(database.getLessonsByType(pageIndex, "type_my_lesson_progress", monthKey));
                    break;
                case 2:
                    lessons.addAll(database.getLessonsByType(pageIndex, "type_my_lesson_completed", monthKey));
                    break;
            }
            return lessons;
        }

        @Override
        protected void onPostExecute(ArrayList<Lesson> lessons) {
            super.onPostExecute(lessons);
            // Page 1 is applied only when it has rows and the fragment is visible; otherwise the
            // empty title replaces the grid.
            if (pageIndex == 1) {
                if (lessons.size() > 0 && isVisible()) {
                    MyLessonView.this.lessons.clear();
                    MyLessonView.this.lessons.addAll(lessons);
                    adapter.notifyDataSetChanged();
                    emptyTitle.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    pageIndex++;
                    isRefreshing = false;
                    isLoading = false;
                } else {
                    isLoading = false;
                    emptyTitle.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }
            } else if (!isRefreshing && isVisible()) {
                // Appends after the current end. For example, with 10 items already shown and 5
                // new ones, the insert is reported at position 10 with a count of 5.
                if (lessons.size() > 0) {
                    int itemCount = MyLessonView.this.lessons.size();
                    MyLessonView.this.lessons.addAll(lessons);
                    adapter.notifyItemRangeInserted(itemCount, lessons.size());
                    pageIndex++;
                    isRefreshing = false;
                } else {
                    isLoading = false;
                }
            } else {
                isLoading = false;
            }
        }
    }

    /**
     * A null argument only recomputes the title and key, true moves one month forward, and false
     * moves one month back with no lower limit.
     */
    private void changeMonth(Boolean increment) {
        if (increment != null) {
            if (increment) {
                // Moving forward is allowed only while the selected month is before the current
                // month, so the picker never goes past the current month.
                if (!isPastMonth()) {
                    return;
                }
                calendar.add(Calendar.MONTH, 1);
            } else {
                calendar.add(Calendar.MONTH, -1);
            }
        }

        // Month names come from the default locale's DateFormatSymbols, indexed by Calendar's
        // 0-based MONTH.
        monthTitle.setText(new DateFormatSymbols().getMonths()[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR));
        // Zero-pads the 1-based month: MONTH 2 gives the year followed by "-03", and MONTH 10
        // gives the year followed by "-11".
        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
            monthKey = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            monthKey = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
        }
        // Only taps on the arrows start a load here; the first load comes from a refresh event.
        if (increment != null) {
            new LessonLoadTask(1).execute();
        }

    }

    /**
     * Both calendars are set to the first of their month at the same time of day, so the day of
     * the month cannot affect the comparison.
     */
    private boolean isPastMonth() {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), 1, 1, 1, 1);

        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 1, 1, 1);

        return selectedCalendar.getTimeInMillis() < currentCalendar.getTimeInMillis();
    }


    /**
     * Opens the database only when the helper reports it closed; an SQLException is printed and
     * not rethrown.
     */
    private void syncIfNeeded() {
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

}
