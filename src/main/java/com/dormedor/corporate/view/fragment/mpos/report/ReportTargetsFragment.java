/*
 * Shows sales targets as a bar chart, with four period buttons (day, week, month, year) and a
 * spinner of other report names; the screen is locked to landscape while the fragment exists. On
 * view creation it binds the views, stores the context, forces the orientation, creates the
 * database object and sets the spinner to its second item. It then fetches the view model,
 * attaches the listeners, and configures and draws the chart for the daily period. Each period
 * button runs the same sequence: highlight that button, show the progress bar, rebuild the chart
 * for that period's target, then hide the progress bar again. The chart keeps one data set,
 * created on the first render and reused on later ones.
 */
package com.dormedor.corporate.view.fragment.mpos.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import app.database.PosDatabase;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.*;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;

import utils.CurrencyValueFormatter;
import utils.CustomMarkerView;
import utils.DailyAxisFormatter;
import app.utils.KeyboardUtils;
import utils.PeriodAxisFormatter;
import utils.TargetBarDataSet;
import utils.YearlyAxisFormatter;

import com.github.mikephil.charting.components.*;

public class ReportTargetsFragment extends Fragment {


    @BindView(R.id.report_view_group)
    NestedScrollView reportViewGroup;

    @BindView(R.id.back_btn)
    View reportBack;

    @BindView(R.id.report_targets_title)
    Spinner reportTargetsTitle;

    @BindView(R.id.target1D)
    TextView reportTarget1D;

    @BindView(R.id.target1W)
    TextView reportTarget1W;

    @BindView(R.id.target1M)
    TextView reportTarget1M;

    @BindView(R.id.target1Y)
    TextView reportTarget1Y;

    @BindView(R.id.target_graph)
    BarChart targetGraph;

    @BindView(R.id.report_target_progress)
    ProgressBar reportTargetProgress;

    /**
     * Stored in onViewCreated and used for every color, drawable and marker lookup, so the chart
     * and button methods must not run before it is set.
     */
    private Context context;

    /**
     * Created once per fragment instance; the null check in initRepository keeps the existing
     * object when the view is created again.
     */
    private PosDatabase reportRepository;

    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity; it stays null if no activity was attached.
     */
    private ChatViewModel reportViewModel;

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public ReportTargetsFragment() {
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        context = getContext();
        // The targets chart is shown in landscape only
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            );
        }
        // The order matters: setupChart reads context and draws at once, so it runs last, after
        // the views are bound and the context is stored.
        initRepository();
        selectDefaultTab();
        initViewModel();
        bindListeners();
        setupChart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Undoes the landscape lock so the activity's orientation is free again; because this
            // is done in onDestroy, the lock lasts as long as the fragment instance, not just its
            // view.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private void initRepository() {
        if (reportRepository == null) {
            reportRepository = new PosDatabase(getContext());
        }
    }

    private void selectDefaultTab() {
        // Index 1 is the second spinner entry; positions 0 and 1 have no case in the selection
        // listener, so this default shows no toast.
        reportTargetsTitle.setSelection(1);
    }

    private void setupChart() {

        XAxis xAxis = targetGraph.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        // Granularity 1 keeps x labels on whole steps, so zooming in never repeats a label for the
        // same index.
        xAxis.setGranularity(1f);
        // Asks for about five labels; because the count is not forced, the chart may place a
        // different number.
        xAxis.setLabelCount(5);
        // Dashes 10 px long with 10 px gaps and no phase offset.
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setTextColor(ContextCompat.getColor(
                context, R.color
                        .subTitle
        ));

        YAxis axisLeft = targetGraph.getAxisLeft();
        // Bars start at zero rather than at the smallest value, so their heights compare directly
        // with the target line.
        axisLeft.setAxisMinimum(0f);
        // Three labels, not forced, so the library may round them to neat values.
        axisLeft.setLabelCount(3, false);
        axisLeft.setDrawGridLines(true);
        axisLeft.enableGridDashedLine(10, 10, 0);
        axisLeft.setTextColor(ContextCompat.getColor(
                context, R.color
                        .subTitle
        ));
        // Left-axis values are drawn as currency using the euro_symbol string.
        axisLeft.setValueFormatter(new CurrencyValueFormatter(
                getString(R.string
                        .euro_symbol)
        ));

        // The legend sits below the chart, left-aligned, laid out in a row outside the plot area,
        // with a line as its symbol.
        Legend l = targetGraph.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.LINE);
        l.setDrawInside(false);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        targetGraph.setBackgroundColor(Color.WHITE);
        // Only the left axis is shown; the render methods add the target lines to it.
        targetGraph.getAxisRight().setEnabled(false);
        targetGraph.getDescription().setEnabled(false);
        targetGraph.setDrawGridBackground(false);
        // Marker shown over a touched bar; setChartView gives it the chart it draws on.
        MarkerView mv = new CustomMarkerView(context, R.layout
                .custom_marker_view);
        mv.setChartView(targetGraph);
        targetGraph.setMarker(mv);
        // The initial state matches a tap on the daily button.
        updatePeriodButtons("daily");
        setLoading(true);
        renderDailyTarget();

    }

    private void initViewModel() {
        if (getActivity() != null) {
            reportViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            reportViewModel.initialize();
        }
    }

    private void bindListeners() {
        reportBack.setOnClickListener(this::onBackClick);
        reportTargetsTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions 2 to 7 only show a toast with the entry's name; positions 0, 1 and any
                // beyond 7 do nothing.
                switch(position) {
                    case 2:
                        showToast("Customers Clicked");
                        break;
                    case 3:
                        showToast("Abandoned Carts");
                        break;
                    case 4:
                        showToast("Returning Customer Rate");
                        break;
                    case 5:
                        showToast("Total Orders");
                        break;
                    case 6:
                        showToast("App Conversion Rate");
                        break;
                    case 7:
                        showToast("Average Order Value");
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Each period button redraws the chart for its own period through the handlers below.
        reportTarget1D.setOnClickListener(this::onDailyClick);
        reportTarget1W.setOnClickListener(this::onWeeklyClick);
        reportTarget1M.setOnClickListener(this::onMonthlyClick);
        reportTarget1Y.setOnClickListener(this::onYearlyClick);
    }

    private void onDailyClick(View view) {
        updatePeriodButtons("daily");
        setLoading(true);
        renderDailyTarget();
    }

    private void onWeeklyClick(View view) {
        updatePeriodButtons("weekly");
        setLoading(true);
        renderWeeklyTarget();
    }

    private void onMonthlyClick(View view) {
        updatePeriodButtons("monthly");
        setLoading(true);
        renderMonthlyTarget();
    }

    private void onYearlyClick(View view) {
        updatePeriodButtons("yearly");
        setLoading(true);
        renderYearlyTarget();
    }

    private void onBackClick(View view) {
        // Navigation back is left to the shared view model.
        reportViewModel.goBack();
    }

    /**
     * Draws the daily chart against a fixed target of 150. It swaps in the daily x-axis formatter,
     * replaces the target line on the left axis, and either updates the bar data in place or
     * creates it on first use.
     */
    private void renderDailyTarget() {

        int target = 150;
        ArrayList<BarEntry> values = new ArrayList<>();

        DailyAxisFormatter formatter = new DailyAxisFormatter();
        targetGraph.getXAxis().setValueFormatter(formatter);

        // With target 150 the label is "Target = ", then the euro_symbol string, a space and 150.
        String label = "Target = " + getString(R.string.euro_symbol) + " " + target;
        // The line sits at y = 150, dashed 20 on and 10 off, with line and text in the primary
        // color.
        LimitLine line = new LimitLine(target, label);
        line.setLineWidth(2f);
        line.enableDashedLine(20f, 10f, 0f);
        line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        line.setLineColor(ContextCompat.getColor(context, R.color.colorPrimary));
        line.setTextSize(10f);
        line.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        AxisBase leftAxis = targetGraph.getAxisLeft();
        // Old lines are removed first; otherwise each period switch would stack another target
        // line on the axis.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(line);

        // Reuses the chart's existing data set when there is one
        if (targetGraph.getData() != null &&
                targetGraph.getData().getDataSetCount() > 0) {
            // The cast holds because the only data set ever added to this chart is the
            // TargetBarDataSet created in the else branch.
            TargetBarDataSet set = (TargetBarDataSet)
                    targetGraph.getData().getDataSetByIndex(0);
            // Target and values are replaced on the existing set; then the set, the chart data and
            // the chart are notified in that order so ranges and drawing are recomputed.
            set.setTarget(target);
            set.setValues(values);
            set.notifyDataSetChanged();
            targetGraph.getData().notifyDataChanged();
            targetGraph.notifyDataSetChanged();
        } else {
            // On the first render one set labelled "Sales Target" is created with two colors, and
            // the values are not drawn above the bars.
            BaseDataSet<BarEntry> set1 = new TargetBarDataSet(values, "Sales Target", target);
            set1.setColors(ContextCompat.getColor(context, R.color.appRed),
                    ContextCompat.getColor(context, R.color.colorAccent));
            set1.setDrawValues(false);
            ArrayList dataSets =
                    new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 0.9 of an x unit leaves a 0.1 gap between neighbouring bars.
            data.setBarWidth(0.9f);
            targetGraph.setData(data);
            // The rise animation runs only when the data is first created; later period switches
            // redraw without it.
            targetGraph.animateY(1500);
        }
        // Rendering runs synchronously, so the progress bar shown by the caller is hidden again
        // before this method returns.
        setLoading(false);
    }

    /**
     * Monthly counterpart of renderDailyTarget, with a target of 2500 and the period axis
     * formatter, which is given the chart.
     */
    private void renderMonthlyTarget() {

        int target = 2500;
        ArrayList<BarEntry> values = new ArrayList<>();

        PeriodAxisFormatter formatter = new PeriodAxisFormatter(targetGraph);
        targetGraph.getXAxis().setValueFormatter(formatter);

        String label = "Target = " + getString(R.string.euro_symbol) + " " + target;
        LimitLine line = new LimitLine(target, label);
        line.setLineWidth(2f);
        line.enableDashedLine(20f, 10f, 0f);
        line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        line.setLineColor(ContextCompat.getColor(context, R.color.colorPrimary));
        line.setTextSize(10f);
        line.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        AxisBase leftAxis = targetGraph.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(line);

        if (targetGraph.getData() != null &&
                targetGraph.getData().getDataSetCount() > 0) {
            TargetBarDataSet set = (TargetBarDataSet)
                    targetGraph.getData().getDataSetByIndex(0);
            set.setTarget(target);
            set.setValues(values);
            set.notifyDataSetChanged();
            targetGraph.getData().notifyDataChanged();
            targetGraph.notifyDataSetChanged();
        } else {
            BaseDataSet<BarEntry> set1 = new TargetBarDataSet(values, "Sales Target", target);
            set1.setColors(ContextCompat.getColor(context, R.color.appRed),
                    ContextCompat.getColor(context, R.color.colorAccent));
            set1.setDrawValues(false);
            ArrayList dataSets =
                    new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            targetGraph.setData(data);
            targetGraph.animateY(1500);
        }
        setLoading(false);
    }

    /**
     * Weekly counterpart of renderDailyTarget, with a target of 1000 and the period axis
     * formatter.
     */
    private void renderWeeklyTarget() {

        int target = 1000;
        ArrayList<BarEntry> values = new ArrayList<>();

        PeriodAxisFormatter formatter = new PeriodAxisFormatter(targetGraph);
        targetGraph.getXAxis().setValueFormatter(formatter);

        String label = "Target = " + getString(R.string.euro_symbol) + " " + target;
        LimitLine line = new LimitLine(target, label);
        line.setLineWidth(2f);
        line.enableDashedLine(20f, 10f, 0f);
        line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        line.setLineColor(ContextCompat.getColor(context, R.color.colorPrimary));
        line.setTextSize(10f);
        line.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        AxisBase leftAxis = targetGraph.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(line);

        if (targetGraph.getData() != null &&
                targetGraph.getData().getDataSetCount() > 0) {
            TargetBarDataSet set = (TargetBarDataSet)
                    targetGraph.getData().getDataSetByIndex(0);
            set.setTarget(1000);
            set.setValues(values);
            set.notifyDataSetChanged();
            targetGraph.getData().notifyDataChanged();
            targetGraph.notifyDataSetChanged();
        } else {
            BaseDataSet<BarEntry> set1 = new TargetBarDataSet(values, "Sales Target", target);
            set1.setColors(ContextCompat.getColor(context, R.color.appRed),
                    ContextCompat.getColor(context, R.color.colorAccent));
            set1.setDrawValues(false);
            ArrayList dataSets =
                    new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            targetGraph.setData(data);
            targetGraph.animateY(1500);
        }
        setLoading(false);
    }

    /**
     * Yearly counterpart of renderDailyTarget, with a target of 50000 and the yearly axis
     * formatter; its label ends with the euro_symbol string, a space and 50000.
     */
    private void renderYearlyTarget() {

        int target = 50000;
        ArrayList<BarEntry> values = new ArrayList<>();

        YearlyAxisFormatter formatter = new YearlyAxisFormatter();
        targetGraph.getXAxis().setValueFormatter(formatter);

        String label = "Target = " + getString(R.string.euro_symbol) + " " + target;
        LimitLine line = new LimitLine(target, label);
        line.setLineWidth(2f);
        line.enableDashedLine(20f, 10f, 0f);
        line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        line.setLineColor(ContextCompat.getColor(context, R.color.colorPrimary));
        line.setTextSize(10f);
        line.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        AxisBase leftAxis = targetGraph.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(line);

        if (targetGraph.getData() != null &&
                targetGraph.getData().getDataSetCount() > 0) {
            TargetBarDataSet set = (TargetBarDataSet)
                    targetGraph.getData().getDataSetByIndex(0);
            set.setTarget(target);
            set.setValues(values);
            set.notifyDataSetChanged();
            targetGraph.getData().notifyDataChanged();
            targetGraph.notifyDataSetChanged();
        } else {
            BaseDataSet<BarEntry> set1 = new TargetBarDataSet(values, "Sales Target", target);
            set1.setColors(ContextCompat.getColor(context, R.color.appRed),
                    ContextCompat.getColor(context, R.color.colorAccent));
            set1.setDrawValues(false);
            ArrayList dataSets =
                    new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);
            targetGraph.setData(data);
            targetGraph.animateY(1500);
        }
        setLoading(false);
    }

    /**
     * Gives the button whose key matches a red background and white text, and resets the other
     * three to a white background with subtitle-colored text. The keys are "daily", "weekly",
     * "monthly" and "yearly"; any other string leaves all four reset.
     */
    private void updatePeriodButtons(String period) {
        if (period.equals("daily")) {
            reportTarget1D.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.button_bg_red));
            reportTarget1D.setTextColor(ContextCompat.getColor(
                    context, R.color
                            .appWhite
            ));
        } else {
            reportTarget1D.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.button_bg_white));
            reportTarget1D.setTextColor(ContextCompat.getColor(
                    context, R.color
                            .subTitle
            ));
        }
        if (period.equals("weekly")) {
            reportTarget1W.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.button_bg_red));
            reportTarget1W.setTextColor(ContextCompat.getColor(
                    context, R.color
                            .appWhite
            ));
        } else {
            reportTarget1W.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.button_bg_white));
            reportTarget1W.setTextColor(ContextCompat.getColor(
                    context, R.color
                            .subTitle
            ));
        }
        if (period.equals("monthly")) {
            reportTarget1M.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.button_bg_red));
            reportTarget1M.setTextColor(ContextCompat.getColor(
                    context, R.color
                            .appWhite
            ));
        } else {
            reportTarget1M.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.button_bg_white));
            reportTarget1M.setTextColor(ContextCompat.getColor(
                    context, R.color
                            .subTitle
            ));
        }
        if (period.equals("yearly")) {
            reportTarget1Y.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.button_bg_red));
            reportTarget1Y.setTextColor(ContextCompat.getColor(
                    context, R.color
                            .appWhite
            ));
        } else {
            reportTarget1Y.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.button_bg_white));
            reportTarget1Y.setTextColor(ContextCompat.getColor(
                    context, R.color
                            .subTitle
            ));
        }
    }

    public static ReportTargetsFragment newInstance() {
        return new ReportTargetsFragment();
    }

    /**
     * Shows either the progress bar or the chart, never both: true hides the chart, and false
     * hides the progress bar.
     */
    public void setLoading(boolean value) {
        if (value) {
            reportTargetProgress.setVisibility(View.VISIBLE);
            targetGraph.setVisibility(View.GONE);
        } else {
            reportTargetProgress.setVisibility(View.GONE);
            targetGraph.setVisibility(View.VISIBLE);
        }
    }

    public void showToast(String message) {
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the view fields are bound later in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_report_targets, container, false);
    }
}
