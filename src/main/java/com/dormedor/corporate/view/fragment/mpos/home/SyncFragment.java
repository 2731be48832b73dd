/*
 * Shows live progress of a staged data sync (category, product, product price and customer info),
 * each split into a server-call phase and a database-insert phase, using start and end timestamps
 * that other code stores in AppPreferences. onViewCreated binds the views, caches the context and
 * the preferences instance, fetches the activity-scoped ChatViewModel and wires the stop button.
 * Between onResume and onPause a Timer ticks once a second and posts updateTimeViews to the
 * handler. Each tick re-reads every timestamp through loadTimestamps and redraws eight status
 * lines. The stop button only forwards to viewModel.stopSync.
 */
package com.dormedor.corporate.view.fragment.mpos.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prefs.AppPreferences;

import com.dormedor.corporate.acc.app.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import attendance.viewmodel.ChatViewModel;

public class SyncFragment extends Fragment {
    @BindView(R.id.category_response_time)
    TextView categoryResponseTime;
    @BindView(R.id.category_db_time)
    TextView categoryDBTime;

    @BindView(R.id.product_response_time)
    TextView productResponseTime;
    @BindView(R.id.product_db_time)
    TextView productDBTime;

    @BindView(R.id.product_price_response_time)
    TextView productPriceResponseTime;
    @BindView(R.id.product_price_db_time)
    TextView productPriceDBTime;

    @BindView(R.id.customer_info_response_time)
    TextView customerInfoResponseTime;
    @BindView(R.id.customer_info_db_time)
    TextView customerInfoDBTime;


    // Holds the end time of the product price call
    private long productPriceResponseEndTime;
    /**
     * The long fields mirror values in AppPreferences and are overwritten on every tick by
     * loadTimestamps. updateTimeViews treats a start value that is not positive as "phase not
     * begun" and an end value that is not positive as "phase not finished".
     */
    private long categoryResponseStartTime;
    private long categoryResponseEndTime;
    private long categoryDBStartTime;
    private long categoryDBEndTime;

    // Variables for product
    private long productResponseStartTime;
    private long productResponseEndTime;
    private long productDBStartTime;
    private long productDBEndTime;

    // Variables for productprice
    private long productPriceResponseStartTime;
    private long productPriceDBStartTime;
    private long productPriceDBEndTime;

    // Variables for customerinfo
    private long customerInfoResponseStartTime;
    private long customerInfoResponseEndTime;
    private long customerInfoDBStartTime;
    private long customerInfoDBEndTime;


    /**
     * There is one page counter for all four phases, so the same number appears in every
     * server-call line that is still in progress.
     */
    private int pageNumber;

    private ChatViewModel viewModel;
    private Context context;
    private AppPreferences syncHelper;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment. The timer hands each tick to it because TimerTask.run executes on the Timer's own
     * background thread, where views must not be touched.
     */
    private Handler handler = new Handler();

    /**
     * Replaced on every startTimer call, because a cancelled java.util.Timer cannot schedule
     * again.
     */
    private Timer timer;

    @BindView(R.id.stop_sync_button)
    Button stopSync;

    public SyncFragment() {}

    /**
     * Scoping the provider to the activity returns the ChatViewModel shared with other fragments
     * of that activity, so stopSync acts on that shared object. When the fragment is not attached,
     * nothing happens and viewModel stays null.
     */
    private void initViewModel() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            viewModel = new ViewModelProvider(activity).get(ChatViewModel.class);

            // Called each time the view is created, before the listeners are wired.
            viewModel.triggerAck();
        }
    }


    /**
     * Schedules with zero delay and a 1000 ms period, so the lines update at once on resume and
     * then about once a second until stopTimer cancels the timer.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> updateTimeViews());
            }
        }, 0, 1000);
    }

    /**
     * Every phase follows the same three-way rule. If start and end are both positive, the line
     * shows green "done" text with end minus start. If only start is positive, it shows red "in
     * progress" text with current time minus start. Otherwise the line is hidden. Seconds come
     * from integer division, so a start of 10,000 ms and an end of 14,500 ms shows 4 seconds, and
     * anything under one second shows 0.
     */
    private void updateTimeViews() {
        loadTimestamps();
        // Elapsed times use wall-clock milliseconds, so the stored start values must be on the
        // same clock for the running counters to make sense.
        long currentTime = Calendar.getInstance().getTimeInMillis();

        // Update category text views
        if (categoryResponseStartTime > 0 && categoryResponseEndTime > 0) {
            categoryResponseTime.setText("Synced category in "+(categoryResponseEndTime - categoryResponseStartTime) / 1000+" seconds");
            // ContextCompat.getColor uses the context cached in onViewCreated. Green marks a
            // finished phase here and in every other done branch, and red marks a running one.
            categoryResponseTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
            categoryResponseTime.setVisibility(View.VISIBLE);
        }
        else {
            if(categoryResponseStartTime>0) {
                categoryResponseTime.setText("Syncing category page " + pageNumber + " .." + (currentTime - categoryResponseStartTime) / 1000+" seconds");
                categoryResponseTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                categoryResponseTime.setVisibility(View.VISIBLE);
            }
            else {
                categoryResponseTime.setVisibility(View.GONE);
            }
        }

         // The database lines nest the end check inside the start check, which gives the same
         // three outcomes as the combined condition used for the server-call lines.
         if (categoryDBStartTime > 0) {
             if(categoryDBEndTime>0)
             {
                 categoryDBTime.setText("Inserted category in "+(categoryDBEndTime - categoryDBStartTime) / 1000+" seconds");
                 categoryDBTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
                 categoryDBTime.setVisibility(View.VISIBLE);
             }
             else
             {
                 categoryDBTime.setText("Inserting category "+" .." + (currentTime - categoryDBStartTime) / 1000+" seconds");
                 categoryDBTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                 categoryDBTime.setVisibility(View.VISIBLE);
             }
        }

        else
             categoryDBTime.setVisibility(View.GONE);


        // Update product text views
        if (productResponseStartTime > 0 && productResponseEndTime > 0) {
            productResponseTime.setText("Synced product in "+(productResponseEndTime - productResponseStartTime) / 1000+" seconds");
            productResponseTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
            productResponseTime.setVisibility(View.VISIBLE);
        } else {
            if(productResponseStartTime>0) {
                productResponseTime.setText("Syncing product page "+pageNumber +" .." + (currentTime - productResponseStartTime) / 1000+" seconds");
                productResponseTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                productResponseTime.setVisibility(View.VISIBLE);
            }
            else {
                productResponseTime.setVisibility(View.GONE);
            }
        }


        if (productDBStartTime > 0)
        {
            if(productDBEndTime>0)
            {
                productDBTime.setText("Inserted product in "+(productDBEndTime - productDBStartTime) / 1000+" seconds");
                productDBTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
                productDBTime.setVisibility(View.VISIBLE);
            }
            else {

                productDBTime.setText("Inserting product "+" .." + (currentTime - productDBStartTime) / 1000+" seconds");
                productDBTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                productDBTime.setVisibility(View.VISIBLE);
            }
        }

        else
            productDBTime.setVisibility(View.GONE);

        // Update product price text views
        if (productPriceResponseStartTime > 0 && productPriceResponseEndTime > 0) {
            productPriceResponseTime.setText("Synced product price in "+(productPriceResponseEndTime - productPriceResponseStartTime) / 1000+" seconds");
            productPriceResponseTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
            productPriceResponseTime.setVisibility(View.VISIBLE);
        } else {
            if(productPriceResponseStartTime>0) {
                productPriceResponseTime.setText("Syncing product price page "+pageNumber +" .." + (currentTime - productPriceResponseStartTime) / 1000+" seconds");
                productPriceResponseTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                productPriceResponseTime.setVisibility(View.VISIBLE);
            }
            else {
                productPriceResponseTime.setVisibility(View.GONE);
            }
        }




        if (productPriceDBStartTime > 0) {
            if(productPriceDBEndTime>0)
            {
                productPriceDBTime.setText("Inserted product price in "+(productPriceDBEndTime - productPriceDBStartTime) / 1000+" seconds");
                productPriceDBTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
                productPriceDBTime.setVisibility(View.VISIBLE);
            }
            else
            {
                productPriceDBTime.setText("Inserting product price "+" .." + (currentTime - productPriceDBStartTime) / 1000+" seconds");
                productPriceDBTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                productPriceDBTime.setVisibility(View.VISIBLE);
            }

        }

        else
            productPriceDBTime.setVisibility(View.GONE);

        // Update customer info text views
        if (customerInfoResponseStartTime > 0 && customerInfoResponseEndTime > 0) {
            customerInfoResponseTime.setText("Synced customer info in "+(customerInfoResponseEndTime - customerInfoResponseStartTime) / 1000+" seconds");
            customerInfoResponseTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
            customerInfoResponseTime.setVisibility(View.VISIBLE);
        } else {
            if(customerInfoResponseStartTime>0) {
                customerInfoResponseTime.setText("Syncing customer info page "+pageNumber+" .." + (currentTime - customerInfoResponseStartTime) / 1000+" seconds");
                customerInfoResponseTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                customerInfoResponseTime.setVisibility(View.VISIBLE);
            }
            else {

                customerInfoResponseTime.setVisibility(View.GONE);

            }
        }

        if (customerInfoDBStartTime > 0)
        {
            if(customerInfoDBEndTime>0)
            {
                customerInfoDBTime.setText("Inserted customer in "+(customerInfoDBEndTime - customerInfoDBStartTime) / 1000+" seconds");
                customerInfoDBTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
                customerInfoDBTime.setVisibility(View.VISIBLE);

            }

            else {


                customerInfoDBTime.setText("Inserting customer "+" .." + (currentTime - customerInfoDBStartTime) / 1000+" seconds");
                customerInfoDBTime.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed));
                customerInfoDBTime.setVisibility(View.VISIBLE);
            }
        }

        else
            customerInfoDBTime.setVisibility(View.GONE);

    }



    /**
     * Stops future ticks of the current timer; a tick already posted to the handler can still run
     * once afterwards.
     */
    private void stopTimer() {
        timer.cancel();

    }


    /**
     * Pulls seventeen values from AppPreferences on each tick, so the screen reflects whatever the
     * sync code last saved. syncHelper must already be set, which holds because onViewCreated runs
     * before onResume starts the timer.
     */
    private void loadTimestamps() {
        pageNumber=syncHelper.getCurrentPage();

        categoryResponseStartTime = syncHelper.getCategoryCallStartTime();
        categoryResponseEndTime = syncHelper.getCategoryCallEndTime();

        productResponseStartTime = syncHelper.getProductCallStartTime();
        productResponseEndTime = syncHelper.getProductCallEndTime();


        productPriceResponseStartTime = syncHelper.getProductPriceCallStartTime();
        productPriceResponseEndTime = syncHelper.getProductPriceCallEndTime();

        customerInfoResponseStartTime = syncHelper.getCustomerCallStartTime();
        customerInfoResponseEndTime = syncHelper.getCustomerCallEndTime();


        categoryDBStartTime = syncHelper.getCategoryDbStartTime();
        categoryDBEndTime = syncHelper.getCategoryDbEndTime();

        productDBStartTime = syncHelper.getProductDbStartTime();
        productDBEndTime = syncHelper.getProductDbEndTime();

        productPriceDBStartTime = syncHelper.getProductPriceDbStartTime();
        productPriceDBEndTime = syncHelper.getProductPriceDbEndTime();

        customerInfoDBStartTime = syncHelper.getCustomerDbStartTime();
        customerInfoDBEndTime = syncHelper.getCustomerDbEndTime();


    }


    /**
     * Order matters here: views must be bound before setupListeners touches stopSync, and
     * syncHelper must exist before onResume starts the timer that reads it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Stored for the colour lookups in updateTimeViews. The value comes from getContext(), as it
        // stands.
        context=getContext();
        // This preferences object is the only source the timer reads from.
        syncHelper = AppPreferences.getInstance(context);


        initViewModel();

        setupListeners();
    }
    /**
     * Stops the ticking that onResume starts, so the timer runs only between these two calls.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        startTimer();
    }

    /**
     * Only tells the shared view model to stop and leaves the timer running. The status lines keep
     * updating from whatever timestamps are written afterwards.
     */
    private void onStopSyncClicked(View view) {

        viewModel.stopSync();

    }

    /**
     * Inflates fragment_test without attaching it, because the fragment manager adds the returned
     * view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test, container, false);
    }

    /**
     * Creates a new instance of the fragment. The public no-argument constructor is kept for the
     * framework to re-create it.
     */
    public static SyncFragment newInstance() {
        return new SyncFragment();
    }

    /**
     * The method reference passes each click's View to onStopSyncClicked, which ignores it.
     */
    private void setupListeners() {
        stopSync.setOnClickListener(this::onStopSyncClicked);
    }



}
