/*
 * Shows a manager's monthly average participation and average score. Month arrows step back freely
 * and forward only up to the current month. onViewCreated opens the databases, builds the month
 * key, resolves the manager location and then asks the activity-scoped ReservationViewModel for
 * the averages. The LiveData reply goes to onStatsLoaded, which hands non-empty averages and both
 * span lists to RatingStarHelper.computeAverageAsync. StatsCallback and StatsUiRunnable bring the
 * figures back to the UI thread. Tapping a figure sends its title and span list to
 * ChatViewModel.showDashboardDetail.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.rating.RatingStarHelper;
import app.corporate.storage.CorporateDbHelper;
import app.elearning2.Span;
import app.elearning2.UserAverageResponse;
import app.prefs2.AppPreferences;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;
import app.ui.base.BaseDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserModel;
import common.Resource;
import data.prefs.PrefsStore;
import elearning.ELearningDbHelper;
import ge.ApiResult;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Use the {@link ManagerDashBoardView#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ManagerDashBoardView extends BaseDialogFragment {

    @BindView(R.id.manager_dashboard_view_group)
    ConstraintLayout viewGroup;

    @BindView(R.id.toolbar_elearning_back)
    ImageView back;

    @BindView(R.id.toolbar_elearning_title)
    TextView title;

    @BindView(R.id.month_selection_back)
    ImageView monthBack;

    @BindView(R.id.month_selection_title)
    TextView monthTitle;

    @BindView(R.id.month_selection_forward)
    ImageView monthForward;

    @BindView(R.id.average_participation_layout)
    ConstraintLayout averageParticipationLayout;

    @BindView(R.id.average_participation_progress)
    ProgressBar averageParticipationProgress;

    @BindView(R.id.average_participation_count)
    TextView averageParticipationCount;

    @BindView(R.id.average_score_layout)
    ConstraintLayout averageScoreLayout;

    @BindView(R.id.average_score_progress)
    ProgressBar averageScoreProgress;

    @BindView(R.id.average_score_count)
    TextView averageScoreCount;

    @BindView(R.id.manager_dashboard_progress)
    ProgressBar progressBar;

    private ReservationViewModel analyticsViewModel;

    private ChatViewModel viewModel;

    /**
     * 0 means not yet resolved, and setupHeader looks the location up only while it is 0.
     * loadAnalytics sends it as a string, so "0" goes out if no row was found.
     */
    Integer managerLocationId = 0;

    private ELearningDbHelper courseRepository;

    private boolean changing;

    private boolean loading;

    private String emptyText = "";

    private String monthKey;

    private CorporateDbHelper userRepository;

    /**
     * The selected month, which starts at the current date and moves one month per arrow tap in
     * changeMonth.
     */
    private Calendar calendar = Calendar.getInstance();

    private ArrayList<Integer> selectedIds = new ArrayList<>();

    private AppPreferences sessionManager;

    /**
     * Passed to RatingStarHelper.computeAverageAsync with each non-empty response, and sent
     * unchanged to the detail screen on tap. The same applies to participationSpans.
     */
    private ArrayList<Span> scoreSpans = new ArrayList<>();

    private ArrayList<Span> participationSpans = new ArrayList<>();

    private PrefsStore prefsStore;

    String monthKeyAlt = null;

    /**
     * Non-null only once a response with at least one average has arrived for the selected month.
     * changeMonth clears it.
     */
    UserAverageResponse statsResult = null;

    /**
     * Set by StatsUiRunnable on the UI thread and read by updateStats.
     */
    UserAverageResponse.UserAverage stats = null;

    public ManagerDashBoardView() {
        // Required empty public constructor
    }

    public static ManagerDashBoardView newInstance(Object[] params) {
        return new ManagerDashBoardView(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_manager_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        sessionManager = AppPreferences.getInstance(getContext());
        prefsStore = PrefsStore.getInstance(getContext());
        // setupHeader queries userRepository, so the helpers come first. initViewModels must
        // precede observeData and loadAnalytics, which both use analyticsViewModel. setupHeader
        // must set monthKey and managerLocationId before loadAnalytics sends them.
        initDependencies();
        setupHeader();
        initViewModels();
        observeData();
        bindClickListeners();
        loadAnalytics();
    }

    /**
     * Opens each closed database. An SQLException is only printed, and the flow continues.
     */
    private void syncData() {
        if (!userRepository.isDatabaseOpen()) {
            try {
                userRepository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (!courseRepository.isDatabaseOpen()) {
            try {
                courseRepository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    private void initViewModels() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            analyticsViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    void observeData() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again by the next onViewCreated.
        analyticsViewModel.getAveragesResult().observe(getViewLifecycleOwner(), this::onStatsLoaded);
    }

    /**
     * There are three outcomes. A flag result means loading, and it shows the spinner only while
     * no data is held for the month. A failed result shows the default error toast. Anything else
     * carries a UserAverageResponse payload.
     */
    private void onStatsLoaded(Resource<ApiResult> event) {
        if (event != null) {
            // A null content skips the event entirely.
            ApiResult result = event.getContentIfNotHandled();
            if (result != null) {
                if (result.isFlag()) {
                    if (statsResult == null) {
                        setProgressVisible(progressBar, true);
                        setStatsVisible(false);
                    }
                } else if (result.isFailed()) {
                    showToast(getString(R.string.default_error));
                } else {
                    setProgressVisible(progressBar, false);
                    UserAverageResponse response = (UserAverageResponse) result.getPayload();
                    // An empty average list leaves statsResult unchanged. After a month change the
                    // figure layouts therefore stay hidden with the spinner off.
                    if (response.getAverages().size() > 0) {
                        statsResult = response;
                        // The computation runs asynchronously. Its result returns through
                        // StatsCallback only while the fragment is still attached to an activity.
                        RatingStarHelper.computeAverageAsync(response.getAverages(), new StatsCallback(this),
                                scoreSpans, participationSpans);
                    }
                }
            }
        }
    }

    private void initDependencies() {
        if (userRepository == null) {
            userRepository = new CorporateDbHelper(getContext());
        }
        if (courseRepository == null) {
            courseRepository = new ELearningDbHelper(getContext());
        }
        syncData();
    }

    private void setupHeader() {
        title.setText(getString(R.string.manager_dashboard_title));


        // getMonths() is indexed by Calendar.MONTH, which counts from 0. Index 0 gives the first
        // month name in the default locale, and the year follows it.
        String monthText = new DateFormatSymbols().getMonths()[calendar.get(Calendar.MONTH)] +
                " " + (calendar.get(Calendar.YEAR));
        monthTitle.setText(monthText);

        // Calendar.MONTH is zero-based, hence the +1, and months 1 to 9 get a leading zero. For
        // year Y, index 2 gives monthKey "Y-03" and monthKeyAlt "03-Y", and index 10 gives "Y-11"
        // and "11-Y".
        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
            monthKey = (calendar.get(Calendar.YEAR)) + "-0" +
                    (calendar.get(Calendar.MONTH) + 1);
            monthKeyAlt = ("0" + (calendar.get(Calendar.MONTH) + 1)) + "-" +
                    (calendar.get(Calendar.YEAR));

        } else {
            monthKey = (calendar.get(Calendar.YEAR)) + "-" +
                    (calendar.get(Calendar.MONTH) + 1);
            monthKeyAlt = ((calendar.get(Calendar.MONTH) + 1)) + "-" +
                    (calendar.get(Calendar.YEAR));
        }
        // Resolved from the first corporate user row for the stored "user_id".
        if (managerLocationId == 0) {
            ArrayList<CorporateUserModel> users = userRepository.getCorporateUsers(sessionManager.getInt("user_id"));
            if (users.size() > 0) {
                managerLocationId = users.get(0).getManagerLocationID();
            }
        }
        // The figures start hidden and are shown here only if a result is already held.
        setStatsVisible(false);
        if (statsResult != null) {
            updateStats();
        }
    }

    private void bindClickListeners() {
        back.setOnClickListener((v) -> onBackClicked());
        monthBack.setOnClickListener((v) -> onPreviousMonth());
        monthForward.setOnClickListener((v) -> onNextMonth());
        averageParticipationLayout.setOnClickListener((v) -> onParticipationClicked());
        averageScoreLayout.setOnClickListener((v) -> onScoreClicked());
    }

    /**
     * The array shape, a title String followed by an ArrayList<Span>, matches what
     * ManagerDashBoardDetailView's private constructor reads.
     */
    private void onScoreClicked() {
        viewModel.showDashboardDetail(new Object[]{getString(R.string.average_score_title),
                scoreSpans});
    }

    private void onParticipationClicked() {
        viewModel.showDashboardDetail(new Object[]{getString(R.string.average_participation_title),
                participationSpans});
    }

    /**
     * The changing and loading flags gate both arrows, and taps are ignored while either is true.
     */
    private void onNextMonth() {
        if (!changing && !loading) {
            changeMonth(true);
        }
    }

    private void onPreviousMonth() {
        if (!changing && !loading) {
            changeMonth(false);
        }
    }

    /**
     * Both calendars are set to day 1 at 01:01:01 of their month, so the comparison is by month.
     * It is true only while the selected month lies before the current one. With the current month
     * selected it is false, and the forward arrow does nothing.
     */
    private boolean canGoForward() {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                1, 1, 1, 1);
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                1, 1, 1, 1);
        long selectedMillis = selectedCalendar.getTimeInMillis();
        long currentMillis = currentCalendar.getTimeInMillis();
        return selectedMillis < currentMillis;

    }

    /**
     * Going back has no lower limit. After the move, the title and both keys are rebuilt as in
     * setupHeader. statsResult is cleared so the next loading event shows the spinner and hides
     * the old figures.
     */
    private void changeMonth(boolean next) {

        if (next) {
            if (!canGoForward())
                return;
            calendar.add(Calendar.MONTH, 1);
        } else {
            calendar.add(Calendar.MONTH, -1);
        }

        String monthText = new DateFormatSymbols().getMonths()[calendar.get(Calendar.MONTH)] +
                " " + (calendar.get(Calendar.YEAR));
        monthTitle.setText(monthText);


        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
            monthKey = (calendar.get(Calendar.YEAR)) + "-0" +
                    (calendar.get(Calendar.MONTH) + 1);
            monthKeyAlt = ("0" + (calendar.get(Calendar.MONTH) + 1)) + "-" +
                    (calendar.get(Calendar.YEAR));

        } else {
            monthKey = (calendar.get(Calendar.YEAR)) + "-" +
                    (calendar.get(Calendar.MONTH) + 1);
            monthKeyAlt = ((calendar.get(Calendar.MONTH) + 1)) + "-" +
                    (calendar.get(Calendar.YEAR));
        }

        statsResult = null;

        loadAnalytics();
    }

    /**
     * stats must be set before this runs, as StatsUiRunnable does. Participation is narrowed with
     * Math.toIntExact, which throws ArithmeticException outside int range.
     */
    void updateStats() {
        if (statsResult != null) {
            averageParticipationCount.setText(stats.getAvgProgressPercentage() + "%");
            averageParticipationProgress.setProgress(
                    Math.toIntExact(stats.getAvgProgressPercentage()));
            averageScoreCount.setText(stats.getAvgProgressScore() + "%");
            averageScoreProgress.setProgress(stats.getAvgProgressScore());
            setProgressVisible(progressBar, false);
            setStatsVisible(true);
        }
    }

    void setStatsVisible(boolean visible) {
        if (visible) {
            averageParticipationLayout.setVisibility(View.VISIBLE);
            averageScoreLayout.setVisibility(View.VISIBLE);
        } else {
            averageParticipationLayout.setVisibility(View.GONE);
            averageScoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the selected month as monthKey and the location id as a decimal string. The reply
     * returns through getAveragesResult to onStatsLoaded.
     */
    private void loadAnalytics() {
        analyticsViewModel.fetchManagerAverages(viewGroup, sessionManager.getSelectedBusinessId(),
                sessionManager.getInt("user_id"), sessionManager.getApkId(),
                monthKey, "" + managerLocationId);
    }

    private void onBackClicked() {
        viewModel.triggerBack();
    }

    /**
     * Ignores params, so the fragment starts with its default field values.
     */
    private ManagerDashBoardView(Object[] params) {
    }
}
