/*
 * Shows the surveys of one kind, chosen by surveyType, in a RecyclerView with pull-to-refresh.
 * onCreate reads the kind back from the arguments. onViewCreated binds the views, builds an
 * adapter around the still empty list and gets two view models shared through the activity. Every
 * resume and every swipe calls loadSurveys. SettingsViewModel reports loading, error or a list.
 * SurveyFilter trims the list to the kind, and the result is applied on the UI thread by
 * rebuilding the adapter. Tapping a survey passes it to ChatViewModel.openSurvey.
 */
package com.dormedor.corporate.view.fragment.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.survey.SurveyAdapter;
import com.dormedor.corporate.helpers.survey.models.SurveyModel;

import app.repository.SurveyLoader;

import ge.ErrorPresenter;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.SettingsViewModel;

import app.survey.SurveyFilter;

/**
 * A simple {@link Fragment} subclass.
 * Create a new instance of this fragment using the factory method
 * Use the {@link SurveyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SurveyFragment extends Fragment {

    @BindView(R.id.viewGroup)
    View viewGroup;

    @BindView(R.id.rv_survey)
    RecyclerView surveyRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Activity-scoped, so the same instance is shared with the parent pager and the web page; used
     * here to open a survey and to post the count.
     */
    private ChatViewModel viewModel;
    /**
     * Does the actual loading; null if the fragment had no activity when views were created, which
     * loadSurveys depends on.
     */
    private SettingsViewModel surveyViewModel;

    SurveyAdapter adapter = null;
    /**
     * Starts empty, so the adapter built in onViewCreated shows nothing until the first filtered
     * result replaces this list.
     */
    private ArrayList<SurveyModel> surveys = new ArrayList<>();

    int surveyType;
    String title;

    /**
     * The survey type is kept in the arguments too, so a page the system recreates through the
     * no-argument constructor keeps its kind.
     */
    public SurveyFragment(String title, int surveyType) {
        this.surveyType = surveyType;
        this.title = title;
        Bundle args = new Bundle();
        args.putInt("surveyType", surveyType);
        setArguments(args);
    }

    /**
     * Left with type 0 and a null title until onCreate reads the type from the arguments; the
     * title is not stored there.
     */
    public SurveyFragment() {
    }

    /**
     * Makes a new adapter over the current surveys list on every call. New data reaches the screen
     * by swapping the whole adapter, not by notifying the old one.
     */
    private void setupRecyclerView() {
        adapter = new SurveyAdapter(surveyType, this.surveys, new SurveyAdapter.OnSurveyClickListener() {
            @Override
            public void onSurveyClick(SurveyModel model) {
                // The survey goes inside a one-element Object array, the same shape
                // WebViewFragment's constructor reads back as objects[0].
                viewModel.openSurvey(new Object[]{model});
            }
        });

        surveyRecyclerView.setAdapter(adapter);
        surveyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initViewModels() {
        // Without an activity both view models stay null.
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            surveyViewModel = new ViewModelProvider(getActivity()).get(SettingsViewModel.class);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupRecyclerView, which uses the bound surveyRecyclerView.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        initViewModels();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSurveys();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list when the user comes back from a survey page.
        loadSurveys();
    }

    public static SurveyFragment newInstance(String title, int surveyType) {
        return new SurveyFragment(title, surveyType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt gives 0 when the key is absent, and a stored value overrides whatever the
        // constructor set.
        if (getArguments() != null) surveyType = getArguments().getInt("surveyType");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_completed_surevey, container, false);
    }

    /**
     * Each callback clears the swipe spinner, so the progress bar is the only loading indicator
     * that stays up during a load.
     */
    void loadSurveys() {
        surveyViewModel.loadSurveys(viewGroup, new SurveyLoader.SurveyCallback() {
            @Override
            public void onError(String message, int statusCode) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Both indicators are hidden before the error is shown, so the screen does not
                // look busy behind it.
                ErrorPresenter.showStatusError(getActivity(), viewGroup, message, statusCode);
            }

            @Override
            public void onLoading(String message) {
                progressBar.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSurveys(ArrayList<SurveyModel> list) {
                // Filtering is done by surveyType. Views are only touched through runOnUiThread,
                // and a result that arrives after the fragment has lost its activity is dropped.
                SurveyFilter.filter(surveyType, list, new SurveyFilter.FilterCallback() {
                    @Override
                    public void onFiltered(ArrayList<SurveyModel> filteredList, boolean replace) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a result with replace set swaps the list and ends
                                    // loading. For example, three filtered surveys with replace
                                    // true and surveyType 0 post a count of 3.
                                    if (replace) {
                                        surveys = filteredList;
                                        progressBar.setVisibility(View.GONE);
                                        swipeRefreshLayout.setRefreshing(false);
                                        // The pending tab's count is the drawer badge's
                                        if (surveyType == 0) viewModel.postSurveyCount(surveys.size());
                                    }
                                    // Runs whether or not replace is set, so without replace the
                                    // views are rebuilt from the list already held.
                                    setupRecyclerView();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

}
