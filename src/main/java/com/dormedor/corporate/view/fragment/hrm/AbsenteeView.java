/*
 * Builds its layout in code, lists the users absent today and shows a centred placeholder when
 * there are none. onViewCreated creates the adapter over the fragment's absentees list and
 * observes the activity-scoped AttendanceViewModel. It then asks that model to fetch, with today
 * as both the first and the last date. onAbsenteesLoaded copies the payload into the list and
 * hands it to the adapter. Back goes through the activity's ChatViewModel.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.hrm.adapters.AbsenteeRecyclerAdapter;
import com.dormedor.corporate.helpers.hrm.models.AbsenteeResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import absentee.AbsenteeItemListener;
import app.prefs2.AppPreferences;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.ToolbarElearningBinding;
import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.ChatViewModel;
import common.Resource;
import ge.ApiResult;
import ge.ErrorPresenter;

/**
 * Who is absent today (HRM drawer): the account's users on leave, from getAbsentUsers.
 */
public class AbsenteeView extends BaseDialogFragment {

    /**
     * Owned by this fragment and shared with the adapter; cleared and refilled on each successful
     * load.
     */
    private final ArrayList<LeaveModel> absentees = new ArrayList<>();
    private AbsenteeRecyclerAdapter adapter;
    private RecyclerView recycler;
    private TextView emptyTitle;
    private AttendanceViewModel viewModel;

    public static AbsenteeView newInstance() {
        return new AbsenteeView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recycler = new RecyclerView(inflater.getContext());
        root.addView(recycler, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyTitle = new TextView(inflater.getContext());
        emptyTitle.setText(R.string.no_absentees);
        emptyTitle.setVisibility(View.GONE);
        // Added after the recycler, so it draws on top of it inside the FrameLayout.
        root.addView(emptyTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // the title bar with back, as on the other HR screens
        LinearLayout screen = new LinearLayout(inflater.getContext());
        screen.setOrientation(LinearLayout.VERTICAL);
        ToolbarElearningBinding toolbar = ToolbarElearningBinding.bind(inflater.inflate(R.layout.toolbar_elearning, screen, false));
        toolbar.title.setText(R.string.absentees_title);
        toolbar.toolbarBack.setOnClickListener(v -> new ViewModelProvider(requireActivity()).get(ChatViewModel.class).triggerBack());
        screen.addView(toolbar.getRoot());
        // Height 0 with weight 1 gives the list area all the height the toolbar leaves.
        screen.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AbsenteeRecyclerAdapter(getContext(), absentees, new AbsenteeItemListener(this));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        viewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);
        // Observed before the fetch starts, so the answer to this request reaches the observer.
        viewModel.getAbsenteesResult().observe(getViewLifecycleOwner(), this::onAbsenteesLoaded);
        // Locale.US keeps the digits ASCII whatever the device locale. The same string is sent as
        // start and end, which limits the query to a single day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        AppPreferences session = AppPreferences.getInstance(getContext());
        viewModel.fetchAbsentees(view, session.getSelectedAccountId(), session.getSelectedBusinessId(),
                session.getInt("user_id"), session.getApkId(), today, today);
    }

    private void onAbsenteesLoaded(Resource<ApiResult> resource) {
        // A null result or one with the flag set changes nothing; only a result that is neither
        // flagged nor failed replaces the list.
        ApiResult result = resource.getContentIfNotHandled();
        if (result == null || result.isFlag()) {
            return;
        }
        if (result.isFailed()) {
            ErrorPresenter.showStatusError(getActivity(), getView(), result.getDetail(), result.getCode());
            return;
        }
        // The list is cleared first, so a repeated load replaces rather than appends. An empty
        // payload list empties the screen and shows the placeholder.
        absentees.clear();
        absentees.addAll(((AbsenteeResponseModel) result.getPayload()).getAbsenteeList());
        adapter.updateLeaves(absentees, "");
        emptyTitle.setVisibility(absentees.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
