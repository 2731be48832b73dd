/*
 * A dialog fragment lets the user choose how much of a customer's debt to pay: a typed amount up
 * to the outstanding balance, the overdue total, or the total of invoices in a picked date range.
 * When the view is created it binds the views and runs StatementUtils.filterOverdueInvoices on a
 * background thread until a result has been applied, which splits the statements into balance and
 * overdue lists. It feeds the totals into a shared AmountModel whose listener repaints the three
 * amount labels. Three radio buttons behave as one group through their listeners, and each choice
 * shows its own excluded invoices; the date range flows from the from-date picker to the to-date
 * picker and then to DateRangeLoader on a worker thread. Next validates the choice and posts the
 * AmountModel through ChatViewModel. Excluding invoices posts the current selection, and when
 * RefreshCallback fires the totals are recomputed on a worker thread.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.StickyHeaderDecoration;
import app.statements.StatementUtils;
import app.ui.base.BaseDialogFragment;

import attendance.viewmodel.ChatViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.collections.adapters.InvoicesGridAdapter;
import com.dormedor.corporate.helpers.collections.adapters.InvoicesListAdapter;
import com.dormedor.corporate.helpers.collections.models.customer.CustomerModel;
import com.dormedor.corporate.helpers.collections.models.payment.AmountModel;
import com.dormedor.corporate.helpers.collections.models.statements.StatementModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectPaymentAmount extends BaseDialogFragment {

  @BindView(R.id.menu) ImageView menu;
  @BindView(R.id.toolbarTitle) TextView toolbarTitle;
  @BindView(R.id.cancel) TextView cancel;
  @BindView(R.id.search) ImageView search;
  @BindView(R.id.filter_icon) ImageView filter;
  @BindView(R.id.rv_statemetns_grid) RecyclerView rv_statemetns_grid;
  @BindView(R.id.rv_statemetns_list) RecyclerView rv_statemetns_list;
  @BindView(R.id.guideline) ProgressBar progressBar;
  @BindView(R.id.guideline) View viewGroup;
  @BindView(R.id.next) TextView next;
  @BindView(R.id.payAgainestBalance) RadioButton payAgainestBalance;
  @BindView(R.id.payInDateRange) RadioButton payInDateRange;
  @BindView(R.id.payOverdueAmount) RadioButton payOverdueAmount;
  @BindView(R.id.payInDateRangeTv) TextView payInDateRangeTv;
  @BindView(R.id.payOverdueAmountTv) TextView payOverdueAmountTv;
  @BindView(R.id.payAgainesBalanceEt) EditText payAgainesBalanceEt;
  @BindView(R.id.daterange) TextView daterange;

  @BindView(R.id.grid_icon) ImageView viewGridStatements;
  @BindView(R.id.list_icon) ImageView viewListStatements;
  @BindView(R.id.toobar) View toobar;
  @BindView(R.id.searchClose) ImageView searchClose;
  @BindView(R.id.search_layout) View search_layout;
  @BindView(R.id.totalBalanceTv) TextView totalBalanceTv;
  @BindView(R.id.excludeInvoices) TextView excludeInvoices;
  @BindView(R.id.statementLabel) TextView statementLabel;
  @BindView(R.id.statement_layout) View statement_layout;

  InvoicesGridAdapter gridAdapter = null;
  InvoicesListAdapter listAdapter = null;

  CustomerModel customer = null;
  /**
   * These are the invoice lists for each payment option, and getSelectedStatements picks one by
   * the checked radio button; balance and overdue are replaced with copies when the overdue filter
   * returns, and the date-range list is replaced by DateRangeResultUpdate.
   */
  ArrayList<StatementModel> allStatements = new ArrayList<>();
  ArrayList<StatementModel> overdueStatements = new ArrayList<>();
  ArrayList<StatementModel> dateRangeStatements = new ArrayList<>();
  ArrayList<StatementModel> balanceStatements = new ArrayList<>();

  /**
   * These exclusion lists pair one-to-one with the lists above and are picked by
   * getExcludedStatements; a non-empty one makes refreshStatements show the excluded-invoice panel
   * for that option.
   */
  ArrayList<StatementModel> excludedOverdueStatements = new ArrayList<>();
  ArrayList<StatementModel> excludedDateRangeStatements = new ArrayList<>();
  ArrayList<StatementModel> excludedBalanceStatements = new ArrayList<>();

  /**
   * The amount model is shared with StatementUtils and with the listener registered in setupViews;
   * it is built from customer, so it is null exactly when customer never arrived.
   */
  AmountModel amount;
  ChatViewModel viewModel;
  /**
   * This is a copy of the current option's exclusion list, taken in refreshStatements and handed
   * to whichever adapter is shown.
   */
  List<StatementModel> excludedStatements = null;

  ProgressDialog progressDialog = null;
  /**
   * DateRangeResultUpdate sets this after a range has been filtered, and showFromDatePicker clears
   * it; validatePayment refuses a date-range payment while it is false.
   */
  boolean dateRangeSelected = false;
  /**
   * dateRangeText keeps the shown range label so a rebuilt view repaints it; until a range is
   * loaded it holds the placeholder pattern. currencySymbol is filled in setupViews.
   */
  String currencySymbol, dateRangeText = "--/--/----";
  /**
   * This becomes true once the overdue filter result has been applied; after that, setupViews
   * skips the background filter and only repaints the labels from amount.
   */
  boolean statementsLoaded = false;

  /**
   * The system uses this constructor when it recreates the fragment; onCreate then restores
   * customer and statements from the arguments.
   */
  public SelectPaymentAmount() {
  }

  /**
   * Expects objects[0] to be the CustomerModel and objects[1] an ArrayList of StatementModel. With
   * null, customer and amount stay null and every later use of them fails. The customer and
   * statements are kept in the arguments, so a dialog recreated by the system has them too.
   */
  public SelectPaymentAmount(Object[] objects) {

    if (null != objects) {

      allStatements = new ArrayList<>();
      overdueStatements = new ArrayList<>();
      dateRangeStatements = new ArrayList<>();
      balanceStatements = new ArrayList<>();

      excludedOverdueStatements = new ArrayList<>();
      excludedDateRangeStatements = new ArrayList<>();
      excludedBalanceStatements = new ArrayList<>();

      customer = null;
      customer = (CustomerModel) objects[0];
      // The caller's list is copied, so later changes to it do not reach this fragment; an
      // objects[1] that is not an ArrayList fails the cast.
      allStatements = new ArrayList<>((ArrayList<StatementModel>) objects[1]);
      amount = new AmountModel(customer);
      Bundle arguments = new Bundle();
      arguments.putSerializable("customer", customer);
      arguments.putSerializable("statements", allStatements);
      setArguments(arguments);

      Log.d("SIZE", "SIZE I: " + allStatements.size());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // State is only filled in here when no constructor objects set customer, which is the case on
    // recreation; amount is built anew from the restored customer rather than restored itself.
    if (customer == null && getArguments() != null) {
      customer = (CustomerModel) getArguments().getSerializable("customer");
      allStatements = (ArrayList<StatementModel>) getArguments().getSerializable("statements");
      amount = new AmountModel(customer);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    return inflater.inflate(R.layout.fragment_select_payment_amount, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, because setupViews and setupListeners dereference the bound views
    // straight away.
    ButterKnife.bind(this, view);
    setupViews();
    initViewModels();
    setupListeners();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Sets the fixed toolbar state and restores the range label, wires the amount listener, and then
   * either starts the overdue filter or, if statements are already loaded, paints the stored
   * totals directly.
   */
  void setupViews() {
    menu.setVisibility(View.VISIBLE);
    toolbarTitle.setText(getString(R.string.select_payment_amount));
    filter.setVisibility(View.GONE);
    search.setVisibility(View.GONE);
    rv_statemetns_grid.setPadding(0, 0, 0, 0);
    currencySymbol = getString(R.string.euro_symbol);

    /** Set daterange **/
    daterange.setText(dateRangeText);

    // amount is null only if neither constructor objects nor arguments supplied a customer; no
    // listener is registered then.
    if (amount != null) {

      // Whenever AmountModel reports a change, all three labels are rewritten from the model, so
      // they always show the model's current totals.
      amount.registerListener(
          new AmountModel.IAmountChangeListener() {
            @Override
            public void onAmountChanged() {
              totalBalanceTv.setText(
                  currencySymbol
                      + " "
                      + StatementUtils.formatAmount(Double.valueOf(amount.getOutStandingBalance()))
              );
              payInDateRangeTv.setText(
                  currencySymbol
                      + " "
                      + StatementUtils.formatAmount(amount.getDateRangeAmount())
              );
              payOverdueAmountTv.setText(
                  currencySymbol
                      + " "
                      + StatementUtils.formatAmount(amount.getOverdueAmount())
              );
            }
          });
    }

    // Until a result has been applied, a progress dialog is shown and allStatements is split on a
    // background thread; the callback reaches the UI thread through runOnUiThread.
    if (!statementsLoaded) {
      toggleProgressDialog(
          getContext(),
          getString(R.string.processing),
          getString(R.string.progress_please_wait),
          true
      );
      new Thread(
          new Runnable() {
            @Override
            public void run() {
              StatementUtils.filterOverdueInvoices(
                  allStatements,
                  customer,
                  new StatementUtils.OverdueCallback() {
                    @Override
                    public void onOverdueChecked(
                        List<StatementModel> balanceInvoices,
                        List<StatementModel> overdueInvoices,
                        Double totalBalance,
                        Double totalOverdue,
                        boolean closeProgress
                    ) {
                      // A detached fragment has no activity, so the result is dropped;
                      // statementsLoaded then stays false and the next setupViews runs the filter
                      // again.
                      final Activity activity = getActivity();
                      if (activity == null) return;
                      activity.runOnUiThread(
                          new Runnable() {
                            @Override
                            public void run() {

                              // The callback's lists are copied into fresh lists, so the fragment
                              // keeps its own lists apart from those StatementUtils passed in.
                              balanceStatements.clear();
                              overdueStatements.clear();
                              balanceStatements = new ArrayList<>(balanceInvoices);
                              overdueStatements = new ArrayList<>(overdueInvoices);

                              // The outstanding balance comes from the customer, not from
                              // totalBalance; it is printed to a string and parsed back to a
                              // double before it is stored.
                              String balance = customer.getOutstandingBalance() + "";
                              amount.setOutStandingBalance(Double.parseDouble(balance));
                              amount.setOverdueAmount(totalOverdue);
                              statementsLoaded = true;
                              // closeProgress tells whether this callback ends the work; otherwise
                              // the dialog opened above stays up.
                              if (closeProgress) {
                                toggleProgressDialog(
                                    getContext(),
                                    getString(R.string.processing),
                                    getString(R.string.progress_please_wait),
                                    false
                                );
                              }
                            }
                          }
                      );
                    }
                  }
              );
            }
          }
      ).start();
    } else {

      // When statements are already loaded, as on a rebuilt view, no filtering runs and the labels
      // come straight from the AmountModel totals.
      totalBalanceTv.setText(
          currencySymbol
              + " "
              + StatementUtils.formatAmount(Double.valueOf(amount.getOutStandingBalance()))
      );
      payInDateRangeTv.setText(
          currencySymbol
              + " "
              + StatementUtils.formatAmount(amount.getDateRangeAmount())
      );
      payOverdueAmountTv.setText(
          currencySymbol
              + " "
              + StatementUtils.formatAmount(amount.getOverdueAmount())
      );
    }
  }

  /**
   * Wires every control on the dialog; the three radio-button listeners act as one choice group by
   * unchecking the other two buttons.
   */
  void setupListeners() {

    // getActivity() is dereferenced directly, which holds as long as this is called from
    // onViewCreated while the fragment is attached.
    menu.setImageDrawable(getActivity().getDrawable(R.drawable.back));
    menu.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Back and cancel both only call triggerPing on the activity-scoped ChatViewModel.
            viewModel.triggerPing();
          }
        }
    );

    cancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            viewModel.triggerPing();
          }
        }
    );

    search.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            toobar.setVisibility(View.GONE);
            search_layout.setVisibility(View.VISIBLE);
          }
        }
    );

    searchClose.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            search_layout.setVisibility(View.GONE);
            toobar.setVisibility(View.VISIBLE);
          }
        }
    );

    next.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The payment is posted only after validatePayment has also written the payable amount
            // for the chosen option into amount.
            if (validatePayment()) {
              viewModel.postPayment(new Object[] { amount });
            }
          }
        }
    );

    excludeInvoices.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // Alpha 1.0 is the enabled marker, and each radio selection sets it; exclusion also
            // needs a checked option whose selected list is non-empty.
            if (
                excludeInvoices.getAlpha() == 1.0f &&
                getSelectedStatements().size() > 0
            ) {
              // The first element is the action key for the view model; when
              // RefreshCallback.onRefresh is called back, submitPayment recomputes the totals for
              // the current option.
              viewModel.postExcludeInvoices(
                  new Object[] {
                      "exclude_invoices",
                      customer,
                      getSelectedStatements(),
                      new RefreshCallback() {
                        @Override
                        public void onRefresh() {
                          submitPayment();
                        }
                      }
                  }
              );
            }
          }
        }
    );

    daterange.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A range can only be picked while the date-range option is checked.
            if (payInDateRange.isChecked()) {
              showFromDatePicker();
            }
          }
        }
    );

    payInDateRange.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(
              CompoundButton buttonView, boolean isChecked
          ) {

            // Unchecking the other buttons fires their listeners, which do nothing because those
            // buttons then report unchecked. The date-range option does not reset amount, so its
            // totals come from the last loaded range.
            if (payInDateRange.isChecked()) {
              payOverdueAmount.setChecked(false);
              payAgainestBalance.setChecked(false);
              excludeInvoices.setAlpha(1.0f);
              refreshStatements();
            }
          }
        }
    );

    payAgainestBalance.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(
              CompoundButton buttonView, boolean isChecked
          ) {

            if (payAgainestBalance.isChecked()) {
              payInDateRange.setChecked(false);
              payOverdueAmount.setChecked(false);
              excludeInvoices.setAlpha(1.0f);
              // reset is followed by seeding the payable amount with the full outstanding balance;
              // validatePayment later replaces it with the typed amount.
              amount.reset();
              amount.setPayableAmount(customer.getOutstandingBalance());
              refreshStatements();
            }
          }
        }
    );

    payOverdueAmount.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(
              CompoundButton buttonView, boolean isChecked
          ) {

            if (payOverdueAmount.isChecked()) {
              payInDateRange.setChecked(false);
              payAgainestBalance.setChecked(false);
              excludeInvoices.setAlpha(1.0f);
              amount.reset();
              // The payable amount becomes whatever overdue total the model holds after reset.
              amount.setPayableAmount(amount.getOverdueAmount());
              refreshStatements();
            }
          }
        }
    );

    viewGridStatements.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showGridStatements();
          }
        }
    );

    viewListStatements.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showListStatements();
          }
        }
    );
  }

  /**
   * Shows the excluded-invoice panel only when an option is checked and its exclusion list is
   * non-empty. For example, with overdue checked and two excluded invoices, the panel appears and
   * switches to grid view over a copy of those two.
   */
  void refreshStatements() {

    if (
        !payOverdueAmount.isChecked() &&
        !payInDateRange.isChecked() &&
        !payAgainestBalance.isChecked()
    ) {

      statement_layout.setVisibility(View.GONE);
    } else {

      if (getExcludedStatements().size() > 0) {
        statement_layout.setVisibility(View.VISIBLE);
        statementLabel.setText(getString(R.string.excluded_invoices));
        excludedStatements = new ArrayList<>(getExcludedStatements());
        showGridStatements();
      } else {
        statement_layout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Priority is date range, then overdue, then balance. The live list is returned, so callers
   * share it with the fragment; with nothing checked a new empty list comes back, which callers
   * treat as no selection.
   */
  private ArrayList<StatementModel> getSelectedStatements() {
    if (payInDateRange.isChecked()) {
      return dateRangeStatements;
    } else if (payOverdueAmount.isChecked()) {
      return overdueStatements;
    } else if (payAgainestBalance.isChecked()) {
      return balanceStatements;
    }

    return new ArrayList<>();
  }

  /**
   * This follows the same priority as getSelectedStatements and also returns the live exclusion
   * list rather than a copy.
   */
  private ArrayList<StatementModel> getExcludedStatements() {
    if (payInDateRange.isChecked()) {
      return excludedDateRangeStatements;
    } else if (payOverdueAmount.isChecked()) {
      return excludedOverdueStatements;
    } else if (payAgainestBalance.isChecked()) {
      return excludedBalanceStatements;
    }

    return new ArrayList<>();
  }

  /**
   * After exclusions change, totals for the current option are recomputed on a worker thread while
   * the progress dialog shows; the result is applied on the UI thread.
   */
  private void submitPayment() {

    toggleProgressDialog(
        getContext(),
        getString(R.string.processing),
        getString(R.string.progress_please_wait),
        true
    );

    new Thread(
        new Runnable() {
          @Override
          public void run() {

            // Both lists are read on the worker thread when it runs, so they follow whichever
            // option is checked at that moment.
            StatementUtils.selectForPayment(
                getSelectedStatements(),
                getExcludedStatements(),
                amount,
                new StatementUtils.SelectionTotalsCallback() {
                  @Override
                  public void onSelectionTotals(
                      double appliedAmount,
                      double balanceAmount,
                      boolean closeProgress
                  ) {

                    getActivity().runOnUiThread(
                        new Runnable() {
                          @Override
                          public void run() {
                            // Each option stores its own total: date range and overdue take
                            // appliedAmount rounded to cents as the payable amount
                            // (setOverdueAmount gets it unrounded), while balance lowers the
                            // outstanding balance.
                            if (payInDateRange.isChecked()) {
                              amount.setPayableAmount(
                                  StatementUtils.roundToCents(appliedAmount)
                              );
                              amount.setDateRangeAmount(amount.getPayableAmount());
                            } else if (payOverdueAmount.isChecked()) {
                              amount.setPayableAmount(
                                  StatementUtils.roundToCents(appliedAmount)
                              );
                              amount.setOverdueAmount(appliedAmount);
                            } else if (payAgainestBalance.isChecked()) {
                              // For example, a customer balance of 500.00 and a balanceAmount of
                              // 120.00 leave 380.00 as the new outstanding balance in amount.
                              double newBalance =
                                  customer.getOutstandingBalance() - balanceAmount;
                              amount.setOutStandingBalance(newBalance);
                            }

                            if (closeProgress) {
                              toggleProgressDialog(
                                  getContext(),
                                  getString(R.string.processing),
                                  getString(R.string.progress_please_wait),
                                  false
                              );
                            }

                            // Refreshing last repaints the exclusion panel for the option that was
                            // checked when the result was applied.
                            refreshStatements();
                          }
                        }
                    );
                  }
                }
            );
          }
        }
    ).start();
  }

  /**
   * Each call builds a new grid adapter over excludedStatements, marks the grid icon active and
   * hides the list.
   */
  private void showGridStatements() {

    viewListStatements.setImageDrawable(
        getActivity().getDrawable(R.drawable.icon_list_collection)
    );
    viewGridStatements.setImageDrawable(
        getActivity().getDrawable(R.drawable.icon_grid_active)
    );
    rv_statemetns_grid.setVisibility(View.VISIBLE);
    rv_statemetns_list.setVisibility(View.GONE);

    gridAdapter = new InvoicesGridAdapter("", excludedStatements);
    rv_statemetns_grid.setAdapter(gridAdapter);

    rv_statemetns_grid.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  private void showListStatements() {
    // The early return stops repeated taps from rebuilding the list while it is already showing.
    if (rv_statemetns_list.getVisibility() == View.VISIBLE) return;

    viewListStatements.setImageDrawable(
        getActivity().getDrawable(R.drawable.icon_list_active)
    );
    viewGridStatements.setImageDrawable(
        getActivity().getDrawable(R.drawable.icon_grid_collection)
    );
    rv_statemetns_grid.setVisibility(View.GONE);
    rv_statemetns_list.setVisibility(View.VISIBLE);

    listAdapter = new InvoicesListAdapter("", excludedStatements);
    rv_statemetns_list.setAdapter(listAdapter);

    rv_statemetns_list.setLayoutManager(new LinearLayoutManager(getActivity()));
    StickyHeaderDecoration decor = new StickyHeaderDecoration(
        getResources().getDimensionPixelSize(R.dimen.dimen_16sp),
        true,
        createSpacingFilter()
    );
    // A new decoration object is created on every call, but it is added only once because the
    // RecyclerView keeps its decorations between calls.
    if (rv_statemetns_list.getItemDecorationCount() == 0) {
      rv_statemetns_list.addItemDecoration(decor);
    }
  }

  /**
   * Shows progress and then hands the range to DateRangeLoader on a new thread;
   * DateRangeResultUpdate closes the dialog when the filter reports closeProgress.
   */
  void loadDateRange(Calendar fromDate, Calendar toDate) {
    toggleProgressDialog(
        getContext(),
        getString(R.string.processing),
        getString(R.string.progress_please_wait),
        true
    );
    new Thread(new DateRangeLoader(this, fromDate, toDate)).start();
  }

  private StickyHeaderDecoration.HeaderChecker createSpacingFilter() {
    return new StickyHeaderDecoration.HeaderChecker() {
      @Override
      public boolean isHeaderPosition(int position) {
        // Every position except the first counts as a header: 0 is not one, while 1 and 2 are.
        return position > 0;
      }
    };
  }

  private void onFromDateSet(
      DatePickerDialog view, int year, int monthOfYear, int dayOfMonth
  ) {
    Calendar fromDate = Calendar.getInstance();
    // monthOfYear is passed straight to Calendar.set, which takes a zero-based month; the time
    // fields keep the current time from getInstance.
    fromDate.set(year, monthOfYear, dayOfMonth);
    showToDatePicker(fromDate);
  }

  private void onToDateSet(
      Calendar fromDate,
      DatePickerDialog view,
      int year,
      int monthOfYear,
      int dayOfMonth
  ) {
    Calendar toDate;
    toDate = Calendar.getInstance();
    toDate.set(year, monthOfYear, dayOfMonth);

    try {
      // Never taken; lets the ParseException handler stand.
      if (false) {
        throw (ParseException) null;
      }
      loadDateRange(fromDate, toDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  private void showFromDatePicker() {

    // The flag is cleared as soon as picking starts, so a cancelled pick leaves the date-range
    // option invalid until a new range loads.
    dateRangeSelected = false;
    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
        this::onFromDateSet
    );
    datePickerDialog.setTitle("Select from date");
    datePickerDialog.show(getChildFragmentManager(), "InvoiceFromDatePicker");
  }

  private void showToDatePicker(Calendar fromDate) {

    // The lambda captures the from date, so the to-date handler receives both ends of the range.
    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
        (DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) -> onToDateSet(
            fromDate,
            view,
            year,
            monthOfYear,
            dayOfMonth
        )
    );
    // Holds the to-date picker to fromDate or later: setMinDate is called with the from date.
    datePickerDialog.setMinDate(fromDate);
    datePickerDialog.setTitle("Select to date");
    datePickerDialog.show(getChildFragmentManager(), "InvoiceToDatePicker");
  }

  public static SelectPaymentAmount newInstance(Object[] objects) {
    return new SelectPaymentAmount(objects);
  }

  /**
   * Checks the chosen option and, when it passes, writes that option's payable amount into amount;
   * it stops at the first failing rule with a single toast.
   */
  private boolean validatePayment() {

    if (
        !payAgainestBalance.isChecked() &&
        !payOverdueAmount.isChecked() &&
        !payInDateRange.isChecked()
    ) {

      showToast(getString(R.string.please_select_payment_amount));
      return false;
    }

    if (payAgainestBalance.isChecked()) {
      // The input is parsed up to three times. Text that is not a number is rejected before it
      // is parsed.
      if (
          payAgainesBalanceEt.getText().toString().isEmpty() ||
          !isNumber(payAgainesBalanceEt.getText().toString())
      ) {

        showToast(getString(R.string.please_enter_payment_amount));
        return false;
      } else if (
        Double.parseDouble(payAgainesBalanceEt.getText().toString()) == 0
      ) {

        showToast(getString(R.string.amount_entered_is_zero));
        return false;
      } else if (
        Double.parseDouble(payAgainesBalanceEt.getText().toString()) >
        amount.getOutStandingBalance()
      ) {
        showToast(getString(R.string.amount_entered_is_greater_than_balance));
        return false;
      }

      // For example, with an outstanding balance of 250.00, text 120.5 passes both bounds and
      // becomes payable, while 0 or 300 is refused above.
      amount.setPayableAmount(
          Double.parseDouble(payAgainesBalanceEt.getText().toString())
      );
    }

    if (payOverdueAmount.isChecked()) {
      // Only an overdue total of exactly 0 is refused here.
      if (amount.getOverdueAmount() == 0) {

        showToast(getString(R.string.you_do_not_have_overdue_amount));
        return false;
      }

      amount.setPayableAmount(amount.getOverdueAmount());
    }

    if (payInDateRange.isChecked()) {
      // A range must have been loaded since the from-date picker last opened, and its total must
      // be above 0.
      if (!dateRangeSelected) {

        showToast(getString(R.string.please_select_date_range));
        return false;
      } else if (amount.getDateRangeAmount() <= 0) {

        showToast("It seems that there is not any pending invoice in selected date range");
        return false;
      } else {

        amount.setPayableAmount(amount.getDateRangeAmount());
      }
    }

    return true;
  }

  /**
   * Anything Double.parseDouble accepts counts as a number, including a leading sign or exponent
   * forms such as 1e2.
   */
  private static boolean isNumber(String text) {
    try {
      Double.parseDouble(text);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  private void initViewModels() {
    // Scoping to the activity gives the same ChatViewModel instance that other fragments of that
    // activity get; without an activity, viewModel stays null.
    if (getActivity() != null) {
      viewModel =
          new ViewModelProvider(getActivity())
              .get(ChatViewModel.class);
    }
  }

  /**
   * This is called back after exclusions are posted, so the fragment can recompute its totals.
   */
  public interface RefreshCallback {
    void onRefresh();
  }
}
