/*
 * Builds the "my training" screen: a vertical list with a section for bookmarked courses and a
 * section for course categories, loaded from the local e-learning database. On view creation, the
 * header and unseen-notification badge are set, the click listeners are wired, and CourseLoadTask
 * is started. That task builds a mixed list of header rows (String arrays) and group objects in
 * the background, then installs a fresh TrainingAdapter over it. Row taps come back through
 * onItemClick and are routed to the activity-scoped ChatViewModel. A non-null result from the
 * shared cancel-success LiveData runs the load again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.elearning.TrainingAdapter;
import app.ui.base.BaseDialogFragment;
import com.dormedor.corporate.acc.app.R;
import elearning.ELearningDbHelper;
import app.elearning2.Category;
import app.elearning2.CategoryGroup;
import app.elearning2.Course;
import app.elearning2.CourseGroup;
import app.elearning2.Hint;
import data.prefs.PrefsStore;
import app.corporate.storage.CorporateDbHelper;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

public class MyTrainingView extends BaseDialogFragment {


    @BindView(R.id.my_training_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_search)
    ImageView search;
    @BindView(R.id.toolbar_elearning_notification)
    ImageView notification;
    @BindView(R.id.toolbar_elearning_notification_count)
    TextView notificationCount;
    @BindView(R.id.my_training_recycler)
    RecyclerView myTrainingRecycler;
    @BindView(R.id.my_training_progress)
    ProgressBar progressBar;
    private ChatViewModel viewModel;
    private ReservationViewModel lessonViewModel;
    private ELearningDbHelper database;
    private PrefsStore session;
    /**
     * Holds the adapter's rows, which are String[] headers (the title, plus an optional message)
     * and CourseGroup or CategoryGroup objects. Each load clears and refills this list in place.
     */
    private ArrayList<Object> items;

    public MyTrainingView() {
        items = new ArrayList<>();
    }

    public static MyTrainingView newInstance() {
        return new MyTrainingView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_training, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because setupHeader and setupClickListeners use the bound views.
        ButterKnife.bind(this, view);
        session = PrefsStore.getInstance(getContext());
        // The database must be open before reloadCourses queries it, and initViewModels must run
        // before observeNotifications reads lessonViewModel.
        initDatabase();
        setupHeader();
        initViewModels();
        observeNotifications();
        setupClickListeners();
        reloadCourses();
    }

    private void initDatabase() {
        if (database == null) {
            database = new ELearningDbHelper(getContext());
        }
        syncIfNeeded();
    }

    private void initViewModels() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            lessonViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void setupHeader() {
        title.setText(R.string.my_training_title);
        notification.setVisibility(View.VISIBLE);
        updateNotificationBadge();
    }

    private void setupClickListeners() {
        back.setOnClickListener(this::onBackClick);
        notification.setOnClickListener(this::onNotificationClick);
    }

    private void updateNotificationBadge() {
        // Builds a new CorporateDbHelper on each call; a count of 0 or less hides the badge.
        int count = new CorporateDbHelper(getContext()).getUnseenNotificationCount();
        if (count > 0) {
            notificationCount.setText(String.valueOf(count));
            notificationCount.setVisibility(View.VISIBLE);
        } else {
            notificationCount.setVisibility(View.GONE);
        }
    }

    /**
     * With silent true, the progress bar is not shown at the start, yet onPostExecute hides it in
     * both cases.
     */
    private class CourseLoadTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        private boolean silent;

        CourseLoadTask(boolean silent) {
            this.silent = silent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!silent) setProgressVisible(progressBar, true);
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> items = new ArrayList<>();
            ArrayList<Course> courses = new ArrayList<>();
            // Each bookmark of type "type_my_course" supplies a course id, and every course loaded
            // this way is marked as enrolled.
            List<Hint> hints = database.getBookmarks("type_my_course");
            Iterator<Hint> iterator = hints.iterator();
            while (iterator.hasNext()) {
                Hint hint = iterator.next();
                courses.addAll(database.getCourses(hint.getCourseId(), "type_home_my_course"));
            }

            for (int i = 0; i < courses.size(); i++) {
                courses.get(i).setIsEnrolled(true);
            }

            ArrayList<CourseGroup> myTrainingGroups = new ArrayList<>();
            myTrainingGroups.add(new CourseGroup(1, getString(R.string.my_course_title), courses));

            ArrayList<Category> categories = new ArrayList<>(database.getCourseCategories(0));
            ArrayList<CategoryGroup> categoryGroups = new ArrayList<>();
            categoryGroups.add(new CategoryGroup(1, getString(R.string.course_category_title), categories));

            // With courses, the rows are the course header, the CourseGroup, the category header
            // and the CategoryGroup, four in all. With none, the course header carries the
            // no-course message, no CourseGroup follows, and three rows remain.
            if (myTrainingGroups.get(0).getCourses().size() > 0) {
                items.add(new String[]{myTrainingGroups.get(0).getTitle()});
                items.add(myTrainingGroups.get(0));
            } else {
                items.add(new String[]{myTrainingGroups.get(0).getTitle(), getString(R.string.no_course_alert)});
            }

            items.add(new String[]{categoryGroups.get(0).getTitle()});
            items.add(categoryGroups.get(0));

            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> items) {
            super.onPostExecute(items);
            // Each load creates a new adapter and layout manager over the refilled list instead of
            // notifying an existing adapter.
            setProgressVisible(progressBar, false);
            MyTrainingView.this.items.clear();
            MyTrainingView.this.items.addAll(items);

            TrainingAdapter adapter = new TrainingAdapter(getContext(), MyTrainingView.this.items, this::onItemClick);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            myTrainingRecycler.setLayoutManager(manager);
            myTrainingRecycler.setItemAnimator(new DefaultItemAnimator());
            myTrainingRecycler.setAdapter(adapter);

        }

        /**
         * params[0] is the action key and params[1] the row's position in items. params[2] is the
         * header's String[] for "view_all" and the child index inside the group for the other two
         * keys.
         */
        private void onItemClick(Object[] params) {
            String key = (String) params[0];
            int position = (int) params[1];
            switch (key) {
                case "view_all":
                    String titleText = ((String[]) params[2])[0];
                    // The target is chosen by comparing the header text with localized strings, so
                    // a header is matched only when its title equals one of these resources
                    // exactly.
                    if (titleText.equals(getString(R.string.my_course_title))) {
                        viewModel.openMyCourses(new Object[0]);
                    } else if (titleText.equals(getString(R.string.course_category_title))) {
                        viewModel.openCategories();
                    } else if (titleText.equals(getString(R.string.new_course_title))) {
                        viewModel.openList(new Object[]{"type_new_course", getString(R.string.new_course_title), 0});
                    } else if (titleText.equals(getString(R.string.most_viewed_courses))) {
                        viewModel.openList(new Object[]{"type_new_course", getString(R.string.most_viewed_courses), 0});
                    } else if (titleText.equals(getString(R.string.top_courses))) {
                        viewModel.openList(new Object[]{"type_new_course", getString(R.string.top_courses), 0});
                    }
                    break;
                case "course_view":
                    int childPosition = (int) params[2];
                    // The instanceof check ignores a tap whose position does not hold the expected
                    // group type.
                    if (items.get(position) instanceof CourseGroup) {
                        CourseGroup courseGroup = (CourseGroup) items.get(position);
                        viewModel.openCourse(new Object[]{courseGroup.getCourses().get(childPosition)});
                    }
                    break;
                case "category_view":
                    childPosition = (int) params[2];
                    if (items.get(position) instanceof CategoryGroup) {
                        CategoryGroup categoryGroup = (CategoryGroup) items.get(position);
                        // Opens a list of type "type_category" using the tapped category's name
                        // and id.
                        viewModel.openList(new Object[]{"type_category",
                                categoryGroup.getCategories().get(childPosition).getCategoryName(),
                                categoryGroup.getCategories().get(childPosition).getCategoryId()});
                    }
                    break;
            }
        }


    }


    private void onBackClick(View view) {
        viewModel.triggerBack();
    }

    private void onNotificationClick(View view) {
        viewModel.openNotifications();
    }

    private void observeNotifications() {
        // Any non-null result reloads, but only while the fragment is added.
        lessonViewModel.getCancelSuccess().observe(getViewLifecycleOwner(), resource -> {
            Boolean success = resource.getData();
            if (success != null && isAdded()) {
                reloadCourses();
            }
        });
    }

    private void syncIfNeeded() {
        // Opens the database only when the helper reports it closed; an SQLException is printed
        // and not rethrown.
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }


    private void loadCourses() {
        new CourseLoadTask(false).execute();
    }

    /**
     * Every reload goes through loadCourses, so each one shows the progress bar.
     */
    private void reloadCourses() {
        loadCourses();
    }
}
