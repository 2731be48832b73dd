/*
 * Shows a landscape line chart of sales for one period type (day, week, month or year) and lets
 * the user step backward and forward through periods. Each step rewrites a start and end in the
 * shared calendar, then requests the statement page by page through the account view model.
 * onSalesResult appends each page and asks for the next one until an empty page arrives. The
 * gathered transactions are then rewritten into the local PosDatabase, which is queried per hour,
 * day or month to build the chart points and axis labels. Period changes and back presses are
 * posted to the activity-scoped shared view model instead of being handled here.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ge.ApiResult;
import ge.ErrorPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.dormedor.corporate.acc_13.app_1.R;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.database.PosDatabase;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import common.Resource;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.pos.Transaction;

import app.utils.CommonUtils;
import utils.CustomMarkerView;
import app.utils.KeyboardUtils;
import utils.SuffixValueFormatter;

import attendance.viewmodel.AccountViewModel;
import attendance.viewmodel.ChatViewModel;

public class ReportTotalSalesFragment extends Fragment {


    @BindView(R.id.report_total_sales_view_group)
    NestedScrollView reportViewGroup;
    @BindView(R.id.report_sales_back_helper_view)
    View reportBack;
    @BindView(R.id.report_sales_title)
    Spinner reportSalesTitle;
    @BindView(R.id.report_sales_sub_title_left)
    ImageView reportSalesSubTitleLeft;
    @BindView(R.id.report_sales_sub_title)
    TextView reportSalesSubTitle;
    @BindView(R.id.report_sales_sub_title_right)
    ImageView reportSalesSubTitleRight;
    @BindView(R.id.report_sales_total_amount)
    TextView reportSalesTotalAmount;
    @BindView(R.id.report_sales_graph)
    LineChart salesGraph;
    @BindView(R.id.report_sales_progress)
    ProgressBar progressBar;

    /**
     * Set in onViewCreated; chart setup reads it for colours and the marker, so it must run after
     * that point.
     */
    private Context context;
    /**
     * Navigation anchor, starting at the current time. shiftPeriod moves and rewrites it in place,
     * so after each step it rests on the range end (23:59 of the last day), and the next step
     * moves from there.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * One of DAILY, WEEKLY, MONTHLY or YEARLY. It is read from the arguments in onCreate and
     * chooses the range, the database query and the label format.
     */
    private String period;
    /**
     * One-based page of the statement being requested. It is reset to 1 on every period step and
     * raised after each non-empty page.
     */
    private int pageIndex;
    /**
     * True from a fetch until its final page, so previous and next taps are ignored while a range
     * is loading.
     */
    private boolean isLoading;

    private ChatViewModel sharedViewModel;
    private AccountViewModel reportViewModel;

    /**
     * Range bounds in yyyy-MM-dd HH:mm:ss form, used for the local database queries in
     * populateChart.
     */
    private String startDate, endDate;
    /**
     * The same bounds in yyyyMMddHHmm form, sent with the remote statement request.
     */
    private String startKey, endKey;

    /**
     * Every format uses Locale.US, so month names and digits stay in English whatever the device
     * locale is.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
    private SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd/MM", Locale.US);
    private SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy", Locale.US);
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
    private SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
    private SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
    /**
     * Chart points read from the database. Each entry's data holds its bucket's date string, which
     * the label methods turn into axis text.
     */
    private ArrayList<Entry> salesPoints = new ArrayList<>();
    /**
     * Transactions collected across all pages of the current request.
     */
    private ArrayList<Transaction> salesEntries = new ArrayList<>();
    /**
     * Local store the transactions are copied into so they can be grouped per hour, day or month.
     * It is created lazily in initAdapter.
     */
    private PosDatabase salesDataHelper;

    /**
     * The period is fixed per instance; switching period posts the new one through the shared view
     * model rather than changing this field. It is kept in the arguments, so a fragment the system
     * recreates (as the forced landscape does) shows the same period.
     */
    private ReportTotalSalesFragment(String period) {
        Bundle bundle = new Bundle();
        bundle.putString("period", period);
        setArguments(bundle);
    }

    /**
     * Public, so the system can recreate the fragment; code uses newInstance().
     */
    public ReportTotalSalesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework restores arguments when it recreates the fragment. A fragment built
        // through the empty constructor without arguments makes requireArguments throw here.
        this.period = requireArguments().getString("period");
    }

    private void fetchSales() {
        showLoading(true);
        // Sends the current page and the compact range keys. The answer does not come back as a
        // return value; it arrives through the observer in observeData, which calls onSalesResult.
        reportViewModel.fetchStatement(reportViewGroup, 54788L, startKey, endKey, pageIndex, "R", 2332);
    }

    /**
     * Builds x-axis text for the daily chart. Each point's string is read as yyyy/MM/dd HH and
     * written as HH:mm, so an hour bucket of 14 reads 14:00. A string that fails to parse is shown
     * unchanged.
     */
    private ArrayList<String> dayLabels() {
        SimpleDateFormat SDF_i = new SimpleDateFormat("yyyy/MM/dd HH", Locale.US);
        SimpleDateFormat SDF_o = new SimpleDateFormat("HH:mm", Locale.US);
        String date;
        Date date_o;
        ArrayList<String> labels = new ArrayList<>();
        // A blank label at index 0 shifts the rest, so the k-th point's label sits at index k+1.
        // An empty point list gives an empty label list.
        if (salesPoints.size() > 0) labels.add("");
        for (Entry p : salesPoints) {
            date = (String) p.getData();
            try {
                date_o = SDF_i.parse(date);
                date = SDF_o.format(date_o);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            labels.add(date);
        }
        return labels;
    }

    /**
     * Labels for the monthly chart: each yyyy/MM/dd string becomes the day number followed by the
     * short English month name, with the same blank first label and the same fallback to the raw
     * string.
     */
    private ArrayList<String> monthLabels() {
        SimpleDateFormat SDF_i = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        SimpleDateFormat SDF_o = new SimpleDateFormat("dd MMM", Locale.US);
        String date;
        Date date_o;
        ArrayList<String> labels = new ArrayList<>();
        if (salesPoints.size() > 0) labels.add("");
        for (Entry p : salesPoints) {
            date = (String) p.getData();
            try {
                date_o = SDF_i.parse(date);
                date = SDF_o.format(date_o);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            labels.add(date);
        }
        return labels;
    }

    /**
     * Labels for the weekly chart, in the same day-and-month form as the monthly ones.
     */
    private ArrayList<String> weekLabels() {
        SimpleDateFormat SDF_i = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        SimpleDateFormat SDF_o = new SimpleDateFormat("dd MMM", Locale.US);
        String date;
        Date date_o;
        ArrayList<String> labels = new ArrayList<>();
        if (salesPoints.size() > 0) labels.add("");
        for (Entry p : salesPoints) {
            date = (String) p.getData();
            try {
                date_o = SDF_i.parse(date);
                date = SDF_o.format(date_o);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            labels.add(date);
        }
        return labels;
    }

    /**
     * Labels for the yearly chart: each yyyy/MM string becomes the short month name, so month 03
     * reads Mar.
     */
    private ArrayList<String> yearLabels() {
        SimpleDateFormat SDF_i = new SimpleDateFormat("yyyy/MM", Locale.US);
        SimpleDateFormat SDF_o = new SimpleDateFormat("MMM", Locale.US);
        String date;
        Date date_o;
        ArrayList<String> labels = new ArrayList<>();
        if (salesPoints.size() > 0) labels.add("");
        for (Entry p : salesPoints) {
            date = (String) p.getData();
            try {
                date_o = SDF_i.parse(date);
                date = SDF_o.format(date_o);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            labels.add(date);
        }
        return labels;
    }

    private void initAdapter() {
        // Created only once per fragment instance, so later view recreations reuse the same store.
        if (salesDataHelper == null) {
            salesDataHelper = new PosDatabase(getContext());
        }
    }

    private void configureChart() {

        XAxis xAxis = salesGraph.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        // A granularity of 1 keeps axis labels on whole indexes, which is what the index-based
        // label formatters expect.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setTextColor(ContextCompat.getColor(context, com.dormedor.corporate.acc_13.app_1.R.color.subTitle));

        YAxis y = salesGraph.getAxisLeft();
        // The y axis is pinned to start at zero, and its labels carry the euro symbol as a suffix.
        y.setAxisMinimum(0f);
        y.setLabelCount(3, false);
        y.setDrawGridLines(true);
        y.enableGridDashedLine(10, 10, 0);
        y.setTextColor(ContextCompat.getColor(context, com.dormedor.corporate.acc_13.app_1.R.color.subTitle));
        y.setValueFormatter(new SuffixValueFormatter(getString(com.dormedor.corporate.acc_13.app_1.R.string.euro_symbol)));

        Legend l = salesGraph.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.LINE);
        l.setDrawInside(false);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        salesGraph.setBackgroundColor(Color.WHITE);
        salesGraph.getAxisRight().setEnabled(false);
        salesGraph.getDescription().setEnabled(false);
        salesGraph.setDrawGridBackground(false);

        // The marker shows details for a highlighted point when the user taps the line.
        MarkerView mv = new CustomMarkerView(context, com.dormedor.corporate.acc_13.app_1.R.layout.custom_marker_view);
        mv.setChartView(salesGraph);
        salesGraph.setMarker(mv);
    }


    private void initViewModels() {

        if (getActivity() != null) {
            // Activity scope lets this model be shared with the activity and other fragments. That
            // is how period changes and back presses leave this fragment.
            sharedViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            sharedViewModel.triggerAck();
        }
        // Scoped to this fragment, so the statement request and its LiveData belong to this screen
        // alone.
        reportViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

    }

    private void restorePeriodSelection() {
        // Spinner positions 0 to 3 follow the same order as the listener in setListeners.
        switch (period) {
            case "DAILY":
                reportSalesTitle.setSelection(0);
                break;
            case "WEEKLY":
                reportSalesTitle.setSelection(1);
                break;
            case "MONTHLY":
                reportSalesTitle.setSelection(2);
                break;
            case "YEARLY":
                reportSalesTitle.setSelection(3);
                break;
        }
        // An empty offset leaves the calendar where it is, so this loads the range containing the
        // current time.
        shiftPeriod("");
    }

    private void onSalesResult(Resource<ApiResult> result) {
        List<Transaction> list;
        ApiResult apiResult = result.getContent();
        // A null content is ignored.
        if (apiResult != null) {
            if (apiResult.isFailed()) {
                showLoading(false);
                ErrorPresenter.showStatusError(getActivity(), reportViewGroup, apiResult.getMessage(), apiResult.getCode());
            } else {
                list = (List<Transaction>) apiResult.getPayload();
                // Page 1 starts a new collection, dropping anything gathered for an earlier range.
                if (pageIndex == 1) {
                    salesEntries.clear();
                    salesEntries.addAll(list);
                    // A non-empty first page means there may be more, so the next page is
                    // requested. For example, pages of 50 and 20 rows followed by an empty page
                    // leave 70 transactions.
                    if (list.size() > 0) {
                        pageIndex++;
                        fetchSales();
                    } else {
                        showLoading(false);
                        // The local store is emptied first, so the chart reflects only this
                        // request's transactions.
                        salesDataHelper.clearReports();
                        for (Transaction transaction : salesEntries) {
                            try {
                                // Dates arrive as dd/MM/yyyy HH:mm:ss and are rewritten as
                                // yyyy-MM-dd HH:mm:ss, matching the range bounds used for the
                                // database queries. If parsing fails, the original string is
                                // stored.
                                Date date = displayFormat.parse(transaction.getTransDate());
                                transaction.setTransDate(isoFormat.format(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            salesDataHelper.insertReport(transaction.getTransDate(), transaction.getAmount());
                        }
                        if (salesEntries.size() > 0) {
                            populateChart();
                            salesGraph.setVisibility(View.VISIBLE);
                        } else {
                            salesGraph.setVisibility(View.GONE);
                            showToast("No Report Available");
                        }
                    }
                } else if (list.size() > 0) {
                    salesEntries.addAll(list);
                    pageIndex++;
                    fetchSales();
                } else {
                    // An empty later page is the end of the data, so the collected set is stored
                    // and drawn exactly as in the first-page case.
                    showLoading(false);
                    salesDataHelper.clearReports();
                    for (Transaction transaction: salesEntries) {
                        try {
                            Date date = displayFormat.parse(transaction.getTransDate());
                            transaction.setTransDate(isoFormat.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        salesDataHelper.insertReport(transaction.getTransDate(), transaction.getAmount());
                    }
                    if (salesEntries.size() > 0) {
                        populateChart();
                        salesGraph.setVisibility(View.VISIBLE);
                    } else {
                        salesGraph.setVisibility(View.GONE);
                        showToast("No Report Available");
                    }
                }
            }
        }
    }


    private void onBackClicked(View v) {
        // Back is only signalled through the shared view model; what happens next depends on its
        // observers.
        sharedViewModel.triggerPing();
    }


    private void onPreviousClicked(View v) {
        // Ignored while loading, so a second step cannot start a new page chain over one still
        // running.
        if (!isLoading) {
            shiftPeriod("MINUS");
        }
    }

    private void onNextClicked(View v) {
        if (!isLoading) {
            shiftPeriod("PLUS");
        }
    }

    /**
     * Fills salesPoints from the local store for the current range, using the grouping that suits
     * the period. It sets the matching axis labels, then draws the chart. For example, WEEKLY uses
     * getDailyRevenueBetween with weekLabels.
     */
    private void populateChart() {
        // Cleared so the points and labels reflect only the current range.
        salesPoints.clear();
        XAxis xAxis = salesGraph.getXAxis();
        switch (period) {
            case "DAILY":
                salesPoints.addAll(salesDataHelper.getHourlyRevenue(startDate, endDate));
                xAxis.setValueFormatter(new IndexAxisValueFormatter(dayLabels()));
                break;
            case "WEEKLY":
                salesPoints.addAll(salesDataHelper.getDailyRevenueBetween(startDate, endDate));
                xAxis.setValueFormatter(new IndexAxisValueFormatter(weekLabels()));
                break;
            case "MONTHLY":
                salesPoints.addAll(salesDataHelper.getDailyRevenue(startDate, endDate));
                xAxis.setValueFormatter(new IndexAxisValueFormatter(monthLabels()));
                break;
            case "YEARLY":
                salesPoints.addAll(salesDataHelper.getMonthlyRevenue(startDate, endDate));
                xAxis.setValueFormatter(new IndexAxisValueFormatter(yearLabels()));
                break;
        }
        renderChartData();
    }

    private void setListeners() {

        reportBack.setOnClickListener(view -> onBackClicked(view));
        reportSalesTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing a period different from this fragment's own posts it through the shared
                // model. Reselecting the current one posts nothing, so the selection made in
                // restorePeriodSelection does not trigger a post.
                switch (position) {
                    case 0:
                        if (!period.equals("DAILY")) {
                            sharedViewModel.postReportPeriod("DAILY");
                        }
                        break;
                    case 1:
                        if (!period.equals("WEEKLY")) {
                            sharedViewModel.postReportPeriod("WEEKLY");
                        }
                        break;
                    case 2:
                        if (!period.equals("MONTHLY")) {
                            sharedViewModel.postReportPeriod("MONTHLY");
                        }
                        break;
                    case 3:
                        if (!period.equals("YEARLY")) {
                            sharedViewModel.postReportPeriod("YEARLY");
                        }
                        break;
                    // Positions 4 to 7 only show a toast with their name.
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
        reportSalesSubTitleLeft.setOnClickListener(view -> onPreviousClicked(view));
        reportSalesSubTitleRight.setOnClickListener(view -> onNextClicked(view));
    }

    private void renderChartData() {

        // The total is the sum of the points' y values; points of 10.5, 20 and 4.5 give 35, shown
        // after the euro symbol.
        float amount = 0;
        for (Entry e : salesPoints) amount += e.getY();
        String label = getString(com.dormedor.corporate.acc_13.app_1.R.string.report_sales_total_amount) +
                ": " + getString(com.dormedor.corporate.acc_13.app_1.R.string.euro_symbol) + " " + CommonUtils.formatDouble(amount);
        reportSalesTotalAmount.setText(label);

        if (salesGraph.getData() != null) {
            LineData data = salesGraph.getData();
            data.getDataSetCount();
        }

        // One new data set replaces whatever the chart held before, drawn as a thin line with no
        // circles or value text.
        LineDataSet dataSet = new LineDataSet(salesPoints, "Point of Sales");
        dataSet.setColor(ContextCompat.getColor(context, com.dormedor.corporate.acc_13.app_1.R.color.appGreen));
        dataSet.setLineWidth(1.0f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true);
        dataSet.enableDashedHighlightLine(10f, 5f, 0f);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData data = new LineData(dataSets);

        salesGraph.setData(data);
        // The x animation runs for 250 ms each time data is set.
        salesGraph.animateX(250);
    }

    private void shiftPeriod(String offset) {
        // Rewrites the calendar to the start and then the end of the period, filling both the
        // display subtitle and the two pairs of range strings. It then always restarts paging from
        // page 1. MINUS or PLUS moves by one period first; any other offset keeps the current
        // period.
        switch (period) {
            case "DAILY":
                if (offset.equals("MINUS")) {
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                } else if (offset.equals("PLUS")) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                // The subtitle is formatted before the time is changed; the day is the same either
                // way.
                String dayString = dayFormat.format(calendar.getTime());
                reportSalesSubTitle.setText(dayString);
                // The range runs from 00:00 to 23:59 on the same day, to the minute.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                startKey = compactFormat.format(calendar.getTime());
                startDate = isoFormat.format(calendar.getTime());
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                endKey = compactFormat.format(calendar.getTime());
                endDate = isoFormat.format(calendar.getTime());
                break;
            case "WEEKLY":
                if (offset.equals("MINUS")) {
                    calendar.add(Calendar.WEEK_OF_YEAR, -1);
                } else if (offset.equals("PLUS")) {
                    calendar.add(Calendar.WEEK_OF_YEAR, 1);
                }
                // Weeks run Sunday to Saturday within the calendar's current week, whichever day
                // the locale starts its weeks on; the subtitle year comes from the Saturday, so a
                // week crossing new year shows the later year.
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                String firstDay = dayMonthFormat.format(calendar.getTime());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                startKey = compactFormat.format(calendar.getTime());
                startDate = isoFormat.format(calendar.getTime());
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                String secondDay = dayMonthFormat.format(calendar.getTime());
                String weekString = firstDay + " - " + secondDay + " " + yearFormat.format(calendar.getTime());
                reportSalesSubTitle.setText(weekString);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                endKey = compactFormat.format(calendar.getTime());
                endDate = isoFormat.format(calendar.getTime());
                break;
            case "MONTHLY":
                if (offset.equals("MINUS")) {
                    calendar.add(Calendar.MONTH, -1);
                } else if (offset.equals("PLUS")) {
                    calendar.add(Calendar.MONTH, 1);
                }
                String monthString = monthYearFormat.format(calendar.getTime());
                reportSalesSubTitle.setText(monthString);
                // Day 1 is set after the month shift. For example, stepping back from 23:59 on the
                // 31st into a 30-day month lands on the 30th by Calendar's clamping, then resets
                // to the 1st.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                startKey = compactFormat.format(calendar.getTime());
                startDate = isoFormat.format(calendar.getTime());
                // getActualMaximum gives that month's own length, from 28 to 31.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                endKey = compactFormat.format(calendar.getTime());
                endDate = isoFormat.format(calendar.getTime());
                break;
            case "YEARLY":
                if (offset.equals("MINUS")) {
                    calendar.add(Calendar.YEAR, -1);
                } else if (offset.equals("PLUS")) {
                    calendar.add(Calendar.YEAR, 1);
                }
                String yearString = yearFormat.format(calendar.getTime());
                reportSalesSubTitle.setText(yearString);
                // The year's days run from 1 to 365, or to 366 in a leap year.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                startKey = compactFormat.format(calendar.getTime());
                startDate = isoFormat.format(calendar.getTime());
                calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                endKey = compactFormat.format(calendar.getTime());
                endDate = isoFormat.format(calendar.getTime());
                break;
        }

        // Every call, including the initial one with an empty offset, starts a fresh page chain.
        pageIndex = 1;
        fetchSales();
    }

    public void showLoading(boolean show) {
        // isLoading follows this flag, so previous and next taps are blocked exactly while the
        // progress bar is shown.
        isLoading = show;
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the chart's space in the layout while loading.
            salesGraph.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            // The chart is shown whenever loading ends. onSalesResult then hides it again if there
            // were no entries.
            salesGraph.setVisibility(View.VISIBLE);
        }
    }

    public void showToast(String text) {
        KeyboardUtils.makeToast(getContext(), text, Toast.LENGTH_SHORT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.dormedor.corporate.acc_13.app_1.R.layout.fragment_report_total_sales, container, false);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the bound view fields; every call below relies on them.
        ButterKnife.bind(this, view);
        context = getContext();

        // Landscape is held while this view is shown and released in onDestroy.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The order matters. The view models must exist before restorePeriodSelection starts a
        // fetch, and the database must exist before a result reaches onSalesResult.
        initViewModels();
        restorePeriodSelection();
        initAdapter();
        observeData();
        setListeners();
        configureChart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Releases the landscape lock taken in onViewCreated.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public static ReportTotalSalesFragment newInstance(String period) {
        // The only path that stores a period in the arguments, since the constructor that takes
        // one is private.
        return new ReportTotalSalesFragment(period);
    }

    private void observeData() {
        reportViewModel.getStatementLiveData()
                .observe(this.getViewLifecycleOwner(), profileViewItemResult -> {
                    onSalesResult(profileViewItemResult);
                });
    }


}
