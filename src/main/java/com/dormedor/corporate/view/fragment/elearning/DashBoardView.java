/*
 * Monthly e-learning dashboard that shows a selected month and fills in participation, score,
 * event-attendance and badge figures for it. Startup opens the local e-learning database, derives
 * the month keys from the calendar field, wires the activity-scoped view models and clicks, then
 * calls loadDashboard. Each load starts a remote averages request through the view model and reads
 * attendance and badge counts from the local database right away. The averages stream then drives
 * the spinner, the metric layouts and the participation and score bars, while the month arrows
 * move the calendar and reload.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import app.ui.base.BaseDialogFragment;
import app.utils.KeyboardUtils;
import app.prefs2.AppPreferences;
import common.Resource;
import ge.ApiResult;
import app.elearning2.UserAverageResponse;
import app.corporate.storage.CorporateDbHelper;
import data.prefs.PrefsStore;
import elearning.ELearningDbHelper;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

public class DashBoardView extends BaseDialogFragment {
    private AppPreferences userSession;
    /**
     * Month on display. It is set to the current time when the fragment object is built and is
     * moved only by changeMonth, one month per click.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Year-month key with a two-digit month, such as YEAR-03. It is sent with the averages request
     * and used for the local attendance query.
     */
    private String monthKey;
    /**
     * isLoading follows the spinner through setLoading; while either flag is true the month arrows
     * do nothing.
     */
    private boolean isRefreshing, isLoading;

    String monthYearKey = null;
    /**
     * First average from the last response that carried at least one. It keeps its old value when
     * a later response has none, and the participation and score views change only while it is
     * non-null.
     */
    UserAverageResponse.UserAverage dashboardSummary = null;

    private ELearningDbHelper elearningDatabase;

    @BindView(R.id.dashboard_view_group) ConstraintLayout viewGroup;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.toolbar_elearning_back) ImageView back;
    @BindView(R.id.toolbar_elearning_title) TextView title;
    @BindView(R.id.toolbar_elearning_notification)  ImageView notification;
    @BindView(R.id.toolbar_elearning_notification_count)  TextView notificationCount;

    @BindView(R.id.month_selection_back) ImageView monthBack;
    @BindView(R.id.month_selection_title) TextView monthTitle;
    @BindView(R.id.month_selection_forward) ImageView monthForward;

    @BindView(R.id.course_completed_count) TextView courseCompletedCount;
    @BindView(R.id.badge_gained_count) TextView badgeGainedCount;

    @BindView(R.id.average_participation_progress) ProgressBar averageParticipationProgress;
    @BindView(R.id.average_participation_count) TextView averageParticipationCount;

    @BindView(R.id.average_score_progress) ProgressBar averageScoreProgress;
    @BindView(R.id.average_score_count) TextView averageScoreCount;

    @BindView(R.id.average_event_attendance_progress) ProgressBar averageEventAttendanceProgress;
    @BindView(R.id.average_event_attendance_count) TextView averageEventAttendanceCount;

    @BindView(R.id.average_participation_layout) View participantLayout;
    @BindView(R.id.average_score_layout) View scoreLayout;
    @BindView(R.id.average_event_attendance_layout) View eventLayout;

    private ReservationViewModel dashboardViewModel;
    private ChatViewModel navigator;

    public DashBoardView() {

    }

    private void initDatabase() {
        if (elearningDatabase == null) {
            elearningDatabase = new ELearningDbHelper(getContext());
        }
        syncDatabase();
    }

    private void setupToolbar() {
        title.setText(getString(R.string.dashboard_title));
        notification.setVisibility(View.VISIBLE);


        updateNotificationBadge();

        // Calendar.MONTH is zero-based, so it indexes the default locale's month names directly,
        // while the key below adds one: March is index 2 for the name and 3 for the key.
        String monthTitleText = new DateFormatSymbols().getMonths()[calendar.get(Calendar.MONTH)]  + " " + calendar.get(Calendar.YEAR);
        monthTitle.setText(monthTitleText);

        int month = calendar.get(Calendar.MONTH) + 1;

        // Pads single-digit months so both keys always carry two month digits: month 3 gives
        // YEAR-03 and 03-YEAR, and month 11 gives YEAR-11 and 11-YEAR. changeMonth repeats this
        // logic, so the two must stay identical.
        if (month < 10) {
            this.monthKey = calendar.get(Calendar.YEAR) + "-0" + month;
            monthYearKey = "0" + month + "-" + calendar.get(Calendar.YEAR);
        }
        else {
            this.monthKey = calendar.get(Calendar.YEAR) + "-" + month;
            monthYearKey = month + "-" + calendar.get(Calendar.YEAR);
        }

        setContentVisible(false);
    }

    private void onNextMonthClicked(View view) {
        // Stops a second month from being requested before the current result has cleared the
        // loading flag.
        if(isRefreshing || isLoading) return;

        changeMonth(true);
    }

    private void onPreviousMonthClicked(View view) {
        if(isRefreshing || isLoading) return;

        changeMonth(false);
    }

    private void observeViewModel() {
        // The three view-model streams are observed with the view lifecycle; isAdded() guards the
        // handlers that touch views.
        dashboardViewModel.getCancelSuccess().observe(getViewLifecycleOwner(),this::onMetricsUpdated);
        dashboardViewModel.getConfirmSuccess().observe(getViewLifecycleOwner(),this::onBadgeCountChanged);
        dashboardViewModel.getAveragesResult().observe(getViewLifecycleOwner(), this::onSummaryChanged );
    }

    /**
     * Redraws participation and score from dashboardSummary and attendance from the database
     * whenever the stream carries data.
     */
    private void onMetricsUpdated(Resource resource) {
        if (resource.getData() != null && isAdded()) {
            showParticipation();
            showScore();
            showEventAttendance();
        }
    }

    /**
     * Refreshes only the badge counter, re-counting from the local database instead of using the
     * resource's data.
     */
    private void onBadgeCountChanged(Resource resource) {
        if (resource.getData() != null && isAdded()) {
            badgeGainedCount.setText(String.valueOf(countBadges()));
        }
    }

    private int countBadges() {
        return elearningDatabase.getBadgesByAchieved(0, true).size();
    }

    /**
     * Handles three outcomes. A set flag shows the spinner and hides the metric layouts; otherwise
     * the spinner is hidden and either a failure toast appears or the payload, cast to
     * UserAverageResponse, supplies the first average. A null resource or null data changes
     * nothing.
     */
    private void onSummaryChanged(Resource<ApiResult> resource) {
        if (resource != null) {
            ApiResult value = resource.getData();
            if (value != null) {
                if (value.isFlag()) {
                    setLoading(true);
                    setContentVisible(false);
                }
                else {
                    setLoading(false);

                    if (value.isFailed()) {
                        showToast(getString(R.string.default_error));
                    }
                    else {
                        UserAverageResponse responseContainer = (UserAverageResponse) value.getPayload();
                        // With an empty averages list the layouts stay hidden, and
                        // dashboardSummary keeps any earlier month's value.
                        if (responseContainer.getAverages().size() > 0) {
                            dashboardSummary = responseContainer.getAverages().get(0);
                            setContentVisible(true);

                            showParticipation();
                            showScore();
                        }
                    }
                }
            }
        }
    }

    /**
     * An SQLException on open is printed and not rethrown, so startup continues.
     */
    private void syncDatabase() {
        if (!elearningDatabase.isDatabaseOpen()) {
            try {
                elearningDatabase.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void showEventAttendance() {
        // The value comes from the local database for monthKey, not from the remote averages. The
        // text shows the raw number, while setProgress clamps it to the bar's range.
        int eventAttendancePercentage = elearningDatabase.getAttendancePercent(monthKey);

        averageEventAttendanceCount.setText(eventAttendancePercentage + "%");
        averageEventAttendanceProgress.setProgress(eventAttendancePercentage);
    }

    private void showParticipation() {
        int courseParticipation = 0;
        if (dashboardSummary != null) {
            // Math.toIntExact throws ArithmeticException if the value does not fit in an int. When
            // dashboardSummary is null, both views keep their previous content.
            courseParticipation = Math.toIntExact(dashboardSummary.getAvgProgressPercentage());

            averageParticipationCount.setText(courseParticipation + "%");
            averageParticipationProgress.setProgress(courseParticipation);
        }
    }

    private void showScore() {
        int score = 0;

        if (dashboardSummary != null) {
            score = dashboardSummary.getAvgProgressScore();

            averageScoreCount.setText(score + "%");
            averageScoreProgress.setProgress(Math.toIntExact(score));
        }
    }

    private void setupClickListeners() {
        back.setOnClickListener(this::onBackClicked);
        notification.setOnClickListener(this::onNotificationClicked);
        monthBack.setOnClickListener(this::onPreviousMonthClicked);
        monthForward.setOnClickListener(this::onNextMonthClicked);
    }

    /**
     * Calendar.add carries across years, so going forward from December gives January of the next
     * year.
     */
    private void changeMonth(boolean isForward) {
        if (isForward) {
            calendar.add(Calendar.MONTH, 1);
        } else {
            calendar.add(Calendar.MONTH, -1);
        }
        String monthTitleText = new DateFormatSymbols().getMonths()[calendar.get(Calendar.MONTH)]  + " " + calendar.get(Calendar.YEAR);
        monthTitle.setText(monthTitleText);

        int month = calendar.get(Calendar.MONTH) + 1;

        if (month < 10) {
            this.monthKey = calendar.get(Calendar.YEAR) + "-0" + month;
            monthYearKey = "0" + month + "-" + calendar.get(Calendar.YEAR);
        }
        else {
            this.monthKey = calendar.get(Calendar.YEAR) + "-" + month;
            monthYearKey = month + "-" + calendar.get(Calendar.YEAR);
        }

        // The layouts are not hidden here; they hide again only when the averages stream reports
        // loading.
        loadDashboard();
    }

    private void onBackClicked(View view) {
        navigator.triggerBack();
    }

    /**
     * Opens its own CorporateDbHelper and shows the unseen count only when it is above zero. It
     * runs only from setupToolbar, so the badge is not refreshed on a month change.
     */
    private void updateNotificationBadge() {
        CorporateDbHelper db = new CorporateDbHelper(getContext());
        int count = db.countUnseenNotifications();
        if (count > 0) {
            notificationCount.setText(String.valueOf(count));
            notificationCount.setVisibility(View.VISIBLE);
        }
        else {
            notificationCount.setVisibility(View.GONE);
        }
    }

    private void onNotificationClicked(View view) {
        navigator.openNotifications();
    }

    private void initViewModels() {
        // Both view models are scoped to the activity, so the state is shared with other screens
        // using the same activity; if getActivity() is null they stay null and later calls fail.
        if (getActivity() != null) {
            navigator = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            dashboardViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    /**
     * Passes the user id both as an int and as a string. Attendance and badges are then drawn from
     * the local database and do not depend on the request's result.
     */
    private void loadDashboard() {
        dashboardViewModel.fetchUserAverages(viewGroup, userSession.getSelectedAccountId(), userSession.getInt("user_id"), userSession.getApkId(),
                monthKey, userSession.getInt("user_id") + "");
        showEventAttendance();
        badgeGainedCount.setText(String.valueOf(countBadges()));
    }

    /**
     * Public, and isLoading also gates the month arrows, so calling this from outside affects
     * navigation too.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The three metric layouts always share one visibility. GONE rather than INVISIBLE means
     * hidden layouts give up their space.
     */
    void setContentVisible(boolean enable) {
        if (enable) {
            participantLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.VISIBLE);
            eventLayout.setVisibility(View.VISIBLE);
        }
        else {
            participantLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            eventLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        PrefsStore appPreferences = PrefsStore.getInstance(getContext());
        userSession = AppPreferences.getInstance(getContext());

        initDatabase();
        setupToolbar();
        initViewModels();
        observeViewModel();
        setupClickListeners();

        loadDashboard();
    }

    public static DashBoardView newInstance(Object[] data) {

        return new DashBoardView(data);
    }

    private DashBoardView(Object[] data) {

    }

    @Override
    public void showToast(String message) {
        KeyboardUtils.showMessage(getContext(), message, Toast.LENGTH_SHORT);
    }
}
