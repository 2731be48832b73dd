/*
 * Shows holidays as a list of months, each row holding a nested list of its days, above a
 * scrollable tab strip with one tab per month. The months list is shared: showMonths fills it and
 * rebuilds the tabs, and MonthAdapter reads it. A tab's position equals its month's row, so
 * selecting a tab scrolls that row to the top. Loading goes through
 * AttendanceViewModel.fetchHolidays. It runs once when the view is created and again each time the
 * completion flag emits.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.hrm.models.HolidayModel;
import com.dormedor.corporate.helpers.hrm.models.MonthHolidays;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.hrm.HrmUtils;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.HolidayDayBinding;
import app.ui.binding.HolidayListBinding;
import app.ui.binding.HolidayMonthBinding;
import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;

/**
 * Holidays (HRM drawer): the holidays the HR sync stored, month by month as
 * HolidayUtils.groupHolidaysByMonth groups them; a month's tab scrolls the list to it. Reloaded
 * after each finished sync.
 */
public class HolidayListView extends BaseDialogFragment {

    private HolidayListBinding binding;
    private AttendanceViewModel viewModel;
    /**
     * Index-aligned with the tabs; both are rebuilt together in showMonths.
     */
    private final ArrayList<MonthHolidays> months = new ArrayList<>();

    public static HolidayListView newInstance() {
        return new HolidayListView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HolidayListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.title.setText(R.string.holidays_title);
        binding.toolbar.toolbarBack.setOnClickListener(v -> new ViewModelProvider(requireActivity()).get(ChatViewModel.class).triggerBack());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new MonthAdapter());
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Offset 0 puts the chosen month's row at the top of the list rather than merely
            // bringing it into view. The cast holds because the manager set above is a
            // LinearLayoutManager.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(tab.getPosition(), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting scrolls back to the month after the user has scrolled away from it.
                onTabSelected(tab);
            }
        });
        viewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);
        // LiveData also delivers a value already set when observing starts, so a load can come
        // from here as well as from the direct call below.
        viewModel.getCompletionFlag().observe(getViewLifecycleOwner(), resource -> loadHolidays());
        loadHolidays();
    }

    /** The store is read on a worker thread; the months are shown on the main thread. */
    private void loadHolidays() {
        viewModel.fetchHolidays(new HrmUtils.HolidayCallback() {
            @Override
            public void onMonthHolidays(ArrayList<MonthHolidays> byMonth) {
                new Handler(Looper.getMainLooper()).post(() -> showMonths(byMonth));
            }
        });
    }

    private void showMonths(ArrayList<MonthHolidays> byMonth) {
        // The posted call can run after the fragment is detached; returning then keeps it away
        // from tabs and lists that are no longer shown.
        if (binding == null || !isAdded()) {
            return;
        }
        months.clear();
        months.addAll(byMonth);
        // Old tabs are removed before re-adding, so a reload does not double them. New tabs are
        // added unselected, so adding them triggers no scroll.
        binding.tabLayout.removeAllTabs();
        for (MonthHolidays month : months) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(month.getMonthName()), false);
        }
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(HolidayMonthBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            MonthHolidays month = months.get(position);
            holder.month.monthName.setText(month.getMonthName());
            // The placeholder row appears only when the month has no holidays; its text was set
            // once in MonthHolder.
            holder.month.noHolidayView.getRoot().setVisibility(month.getHolidayList().isEmpty() ? View.VISIBLE : View.GONE);
            // Each month row keeps its own DayAdapter, so rebinding just swaps the list and
            // refreshes it.
            holder.days.holidays = month.getHolidayList();
            holder.days.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    private static class MonthHolder extends RecyclerView.ViewHolder {
        final HolidayMonthBinding month;
        /**
         * Created per holder, so nested lists never share an adapter across recycled rows.
         */
        final DayAdapter days = new DayAdapter();

        MonthHolder(HolidayMonthBinding month) {
            super(month.getRoot());
            this.month = month;
            month.noHolidayView.holidayName.setText(R.string.no_holiday);
            month.recyclerView.setLayoutManager(new LinearLayoutManager(month.getRoot().getContext()));
            month.recyclerView.setAdapter(days);
        }
    }

    /** One holiday a row: its day of the month and its name. */
    private static class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<HolidayModel> holidays = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            HolidayDayBinding day = HolidayDayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The binding is stored as the row's tag so onBindViewHolder can recover it without a
            // dedicated holder class.
            day.getRoot().setTag(day);
            return new RecyclerView.ViewHolder(day.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HolidayModel holiday = holidays.get(position);
            HolidayDayBinding day = (HolidayDayBinding) holder.itemView.getTag();
            // A recurring holiday (flag 1) shows getDate as it is; any other shows the day taken
            // from its start date.
            day.holidayInfo.setText(holiday.getIsRecurring() == 1 ? String.valueOf(holiday.getDate())
                    : HrmUtils.reformatDate(holiday.getStartDate(), "d"));
            day.holidayName.setText(holiday.getEventName());
        }

        @Override
        public int getItemCount() {
            return holidays.size();
        }
    }
}
