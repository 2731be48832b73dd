/*
 * Shows one category of the user's courses, picked by courseType from the fragment arguments, as a
 * two-column grid read from the local e-learning database. onViewCreated runs its steps in a fixed
 * order: it opens the database before setupRecycler, because the load task queries courseDb, and
 * it gets the activity-scoped view models before observeViewModels uses lessonModel.
 * CourseLoadTask runs the query off the main thread and refills the shared courses list, then
 * switches between the grid and the empty message. Later events from lessonModel either rebuild
 * the grid for a matching category or filter it by a search query. Taps on a course go to
 * courseModel.openCourse.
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

import app.ui.base.BaseDialogFragment;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

import app.elearning2.Course;
import app.elearning2.Hint;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.elearning.adapters.CourseGridRecyclerAdapter;

import data.prefs.PrefsStore;

import elearning.ELearningDbHelper;

import common.Resource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MyCourseView extends BaseDialogFragment {

    @BindView(R.id.course_view_group) ConstraintLayout viewGroup;

    @BindView(R.id.course_toolbar) ConstraintLayout toolbar;

    @BindView(R.id.toolbar_elearning_back) ImageView back;

    @BindView(R.id.toolbar_elearning_title) TextView title;

    @BindView(R.id.toolbar_elearning_search) ImageView search;

    @BindView(R.id.course_recycler) RecyclerView recycler;

    @BindView(R.id.course_empty_title) TextView emptyTitle;

    @BindView(R.id.course_progress) ProgressBar progressBar;

    /**
     * Chooses which query CourseLoadTask runs (0, 1 or 2) and is compared with refresh events, so
     * only the view for the matching category reloads.
     */
    private int courseType;

    private ChatViewModel courseModel;

    private ReservationViewModel lessonModel;

    private String courseTag;

    /**
     * CourseLoadTask clears and refills this list in place rather than replacing it, then notifies
     * the adapter.
     */
    private ArrayList<Course> courses = new ArrayList<>();

    private CourseGridRecyclerAdapter adapter;

    private ELearningDbHelper courseDb;

    private PrefsStore prefs;

    public MyCourseView() {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Arguments take priority over the constructor values; without arguments courseTag stays
        // null and courseType stays 0, the assigned category.
        if (getArguments() != null) {
            courseTag = getArguments().getString("course_tag");
            courseType = getArguments().getInt("course_type");
        }

        prefs = PrefsStore.getInstance(getContext());
        hideToolbar();
        initRepository();
        initViewModels();
        setupRecycler();
        observeViewModels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_course, container, false);
    }

    /**
     * Private so instances are created through newInstance. newInstance also puts these fields in
     * arguments, so a framework-recreated fragment built through the public no-arg constructor
     * restores them in onViewCreated.
     */
    private MyCourseView(String courseTag, int courseType) {
        this.courseTag = courseTag;
        this.courseType = courseType;
    }

    private void initViewModels() {
        if (getActivity() != null) {
            courseModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            lessonModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    /**
     * lessonModel is set only when getActivity() is non-null, so this throws NullPointerException if
     * initViewModels skipped its assignments.
     */
    private void observeViewModels() {
        lessonModel.getCoursePage()
                .observe(getViewLifecycleOwner(), refreshResource -> {
                    onRefreshEvent(refreshResource);
                });

        lessonModel.getSearchQuery()
                .observe(getViewLifecycleOwner(), searchQueryResource -> {
                    onSearchQuery(searchQueryResource);
                });
    }

    private void onSearchQuery(Resource<String> searchQueryResource) {
        String query = searchQueryResource.peekContent();
        if (query != null) {
            if (adapter != null) {
                adapter.getFilter().filter(query);
            }
        }
    }

    /**
     * Peeks first and consumes only when the event's value equals courseType, so an event for
     * another category is left for the view that owns it; for example, a value of 2 reloads only
     * the completed view.
     */
    private void onRefreshEvent(Resource<Integer> refreshResource) {
        Integer refreshType = refreshResource.peekContent();
        if (refreshType != null) {
            if (courseType == refreshType) {
                refreshResource.consumeContent();
                setupRecycler();
            }
        }
    }

    /**
     * loadCourses only starts the task; its onPostExecute is posted to the main thread, which is
     * still running this method, so the adapter is assigned before the results arrive. Each call
     * creates a new adapter and layout manager.
     */
    private void setupRecycler() {
        loadCourses();

        // The callback receives an Object[] holding an action string at index 0 and the Course at
        // index 1.
        adapter = new CourseGridRecyclerAdapter(getContext(), courses, objects -> onCourseAction(objects));
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    private void loadCourses() {
        new CourseLoadTask(false)
                .execute();
    }

    /**
     * Only the "view" action opens the course; any other action string is ignored.
     */
    private void onCourseAction(Object[] objects) {
        String type = (String) objects[0];
        Course course = (Course) objects[1];

        if (type.equals("view")) {
            courseModel.openCourse(new Object[]{course});
        }
    }

    private void initRepository() {
        if (courseDb == null) courseDb = new ELearningDbHelper(getContext());
        syncIfNeeded();
    }

    /**
     * Opens the database only if it is closed; an SQLException is printed and swallowed, and the
     * database stays closed.
     */
    private void syncIfNeeded() {
        if (!courseDb.isDatabaseOpen()) {
            try {
                courseDb.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads courses in the background and updates the views on the main thread; silent set to true
     * skips showing the progress bar, but onPostExecute hides it in either case.
     */
    private class CourseLoadTask extends AsyncTask<Void, Void, ArrayList<Course>> {

        private boolean silent;

        CourseLoadTask(boolean silent) {
            this.silent = silent;
        }

        @Override
        protected ArrayList<Course> doInBackground(Void... voids) {
            ArrayList<Course> sortedCourses = new ArrayList<>();

            // 0: assigned, 1: in progress, 2: completed
            switch (courseType) {
                // Collects the assigned courses of every bookmark of type "type_my_course" into
                // one list and orders it newest first; the progress and completed cases keep the
                // order the database returns.
                case 0:
                    ArrayList<Hint> list = courseDb.getBookmarks("type_my_course");

                    for (Hint chapter : list) {
                        sortedCourses.addAll(courseDb.getCourses(chapter.getCourseId(), "type_my_course_assigned"));
                    }

                    sortedCourses.sort((o1, o2) -> MyCourseView.compareByDateDesc(o1, o2));
                    break;
                case 1:
                    sortedCourses.addAll(courseDb.getCourses(0, "type_my_course_progress"));
                    break;
                case 2:
                    sortedCourses.addAll(courseDb.getCourses(0, "type_my_course_completed"));
                    break;
            }

            // A courseType outside 0 to 2 matches no case, so the list comes back empty and the
            // empty message is shown.
            return sortedCourses;
        }

        @Override
        protected void onPostExecute(ArrayList<Course> loadedCourses) {
            super.onPostExecute(loadedCourses);

            setProgressVisible(progressBar, false);
            courses.clear();
            courses.addAll(loadedCourses);
            if (adapter != null) adapter.notifyDataSetChanged();

            // An empty result shows emptyTitle and hides the grid; otherwise the grid is shown.
            if (courses.size() == 0) {
                emptyTitle.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
            } else {
                emptyTitle.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (silent) return;
            setProgressVisible(progressBar, true);
        }
    }

    // Newest first by last update date; falls back to a text comparison when a date cannot be parsed.
    private static int compareByDateDesc(Course o1, Course o2) {
        // SimpleDateFormat.parse reads only the leading text that matches the pattern, so extra
        // text after the seconds still parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

        try {
            Date firstDate = simpleDateFormat.parse(o1.getLastUpdateDate());
            Date secondDate = simpleDateFormat.parse(o2.getLastUpdateDate());

            // The arguments are swapped to give descending order: if o1 is later than o2, the
            // result is negative and o1 sorts first.
            return secondDate.compareTo(firstDate);
        } catch (ParseException e) {
            // If either date fails to parse, both are compared as text in reverse, ignoring case;
            // strings in this fixed-width pattern sort the same way as their dates.
            return o2.getLastUpdateDate().compareToIgnoreCase(o1.getLastUpdateDate());
        }
    }

    /**
     * Sets the fields directly and also puts them in the arguments, so onViewCreated reads the
     * same values after the fragment is recreated.
     */
    public static MyCourseView newInstance(String courseTag, int courseType) {
        MyCourseView fragment = new MyCourseView(courseTag, courseType);
        Bundle args = new Bundle();
        args.putString("course_tag", courseTag);
        args.putInt("course_type", courseType);
        fragment.setArguments(args);
        return fragment;
    }

    private void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }
}
