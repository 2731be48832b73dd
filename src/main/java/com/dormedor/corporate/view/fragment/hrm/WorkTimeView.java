/*
 * Shows four work-time totals for a date range and lets the user change the range through two date
 * pickers in a row. setRange is the single entry point: it stores the range, prints it and asks
 * the activity-scoped AttendanceViewModel for the summary. onSummaryLoaded writes that summary
 * into the four value labels.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.hrm.models.attendance.WorkSummaryResponseModel;

import java.util.Calendar;
import java.util.function.Consumer;

import app.hrm.HrmUtils;
import app.location.DateUtils;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.WorkTimeBinding;
import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;
import common.Resource;
import ge.ApiResult;
import ge.ErrorPresenter;

/**
 * Work time summary (HRM drawer, feature 133): the planned, actual, leave and overtime hours of a
 * date range, from the attendance shift analysis. The range is this month until the user picks
 * its first and last day from the range row.
 */
public class WorkTimeView extends BaseDialogFragment {

    private WorkTimeBinding binding;
    private AttendanceViewModel viewModel;
    /**
     * Both ends are replaced together by setRange; from also seeds the first picker.
     */
    private Calendar from;
    private Calendar to;

    public static WorkTimeView newInstance() {
        return new WorkTimeView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WorkTimeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.title.setText(R.string.work_time_title);
        binding.toolbar.toolbarBack.setOnClickListener(v -> new ViewModelProvider(requireActivity()).get(ChatViewModel.class).triggerBack());
        binding.dateRange.label1.setText(R.string.work_time_range);
        binding.plannedTime.label1.setText(R.string.work_time_planned);
        binding.actualTime.label1.setText(R.string.work_time_actual);
        binding.leaveTime.label1.setText(R.string.work_time_leave);
        binding.overTime.label1.setText(R.string.work_time_overtime);
        // The first picker opens on the current start. Its choice becomes the start and seeds the
        // second picker, and setRange runs only after the second choice, so cancelling either
        // dialog leaves the range unchanged.
        binding.dateRangeLayout.setOnClickListener(v -> pickDay(from, start -> pickDay(start, end -> setRange(start, end))));
        viewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);
        // Observed before setRange below issues the first request.
        viewModel.getAttendanceSummaryResult().observe(getViewLifecycleOwner(), this::onSummaryLoaded);
        Calendar monthStart = Calendar.getInstance();
        // Only the day changes, so the start keeps the current time of day. On the 17th, the first
        // range spans the 1st to the 17th.
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        setRange(monthStart, Calendar.getInstance());
    }

    private void pickDay(Calendar shown, Consumer<Calendar> picked) {
        new DatePickerDialog(requireContext(), (picker, y, m, d) -> {
            Calendar day = Calendar.getInstance();
            // clear() zeroes every field first, so the picked day is at midnight and carries no
            // time from now. The month index is zero-based in both the picker and Calendar.
            day.clear();
            day.set(y, m, d);
            picked.accept(day);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Shows the range and reads its summary. */
    public void setRange(Calendar start, Calendar end) {
        from = start;
        to = end;
        binding.dateRange.label2.setText(DateUtils.formatDateDdMmYyyy(from) + " - " + DateUtils.formatDateDdMmYyyy(to));
        viewModel.fetchAttendanceSummary(binding.getRoot(), HrmUtils.formatDateWithPattern(from, "YYYY-MM-DD"),
                HrmUtils.formatDateWithPattern(to, "YYYY-MM-DD"));
    }

    private void onSummaryLoaded(Resource<ApiResult> resource) {
        ApiResult result = resource.peekContent();
        // A null or flagged result leaves the labels as they are; only a result that is neither
        // flagged nor failed fills all four.
        if (result == null || result.isFlag()) {
            return;
        }
        if (result.isFailed()) {
            ErrorPresenter.showStatusError(getActivity(), binding.getRoot(), result.getDetail(), result.getCode());
            return;
        }
        WorkSummaryResponseModel.UserWorkSummaryData summary = ((WorkSummaryResponseModel) result.getPayload()).getData();
        binding.plannedTime.label2.setText(HrmUtils.formatHoursMinutes(summary.getTotalPlanned()));
        // The actual time comes preformatted from the model; the other three are formatted by
        // HrmUtils.formatHoursMinutes.
        binding.actualTime.label2.setText(summary.getFormattedStringActualWorked());
        binding.leaveTime.label2.setText(HrmUtils.formatHoursMinutes(summary.getLeave()));
        binding.overTime.label2.setText(HrmUtils.formatHoursMinutes(summary.getOvertime()));
    }
}
