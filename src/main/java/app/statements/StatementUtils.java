package app.statements;

import android.util.Log;

import app.prefs2.AppPreferences;

import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.collections.models.customer.CustomerModel;
import com.dormedor.corporate.helpers.collections.models.payment.AmountModel;
import com.dormedor.corporate.helpers.collections.models.statements.Src;
import com.dormedor.corporate.helpers.collections.models.statements.StatementModel;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers for statement and invoice lists. Most methods mutate the passed models in place
 * (selection flags, balances) and also hand back clones, so later edits to returned lists do not
 * reach the source items.
 */
public class StatementUtils {


    /**
     * Callback interface to notify completion of statement processing
     */
    public interface CompletionCallback {
        void onOperationDone(boolean ok);
    }

    /**
     * Processes a list of statements based on the provided action (aging or paid invoices)
     *
     * @param statements The list of statement models to process
     * @param callback   Callback to notify operation completion
     * @param action     The type of operation (e.g., "view_age_invoices", "view_paid_invoices")
     */
    public static void processStatements(List<StatementModel> statements, CompletionCallback callback, String action) {

        // The work runs on a new background thread and the callback fires on that same thread, not
        // the main thread. Callers that touch views must post back themselves.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The two actions are checked independently, and an unknown action never invokes
                // the callback. A null action throws on this thread before anything is processed.
                if (action.equals("view_age_invoices")) {
                    // Loop through statements and calculate balances for aging invoices
                    for (StatementModel statement : statements) {
                        // When both credit and debit are positive, the debit branch runs second
                        // and its balance overwrites the credit one. Getters are unboxed here, so
                        // a null credit or debit amount throws.
                        if (statement.getCreditAmount() > 0) {
                            if (statement.getAmountPaid() != null) {
                                statement.setBalances(statement.getCreditAmount() - statement.getAmountPaid());
                            } else {
                                statement.setBalances(statement.getCreditAmount());
                            }
                        }

                        if (statement.getDebitAmount() > 0) {
                            if (statement.getAmountPaid() != null) {
                                statement.setBalances(statement.getDebitAmount() - statement.getAmountPaid());
                            } else {
                                statement.setBalances(statement.getDebitAmount());
                            }
                        }
                    }
                    // Notify callback that processing is done
                    callback.onOperationDone(true);
                }

                // Each statement's amount paid is rebuilt from its source-document JSON, replacing
                // any earlier value. Statements with an empty code keep their old amount paid and
                // balance.
                if (action.equals("view_paid_invoices")) {
                    // Loop through statements and compute balances for paid invoices
                    for (StatementModel statement : statements) {
                        if (statement.getSrcDocCode() != null && statement.getSrcDocCode().length() > 0) {
                            statement.setAmountPaid(sumPaidAmounts(statement.getSrcDocCode()));

                            if (statement.getCreditAmount() != null && statement.getCreditAmount() != 0) {
                                statement.setBalances(statement.getCreditAmount() - statement.getAmountPaid());
                            }

                            if (statement.getDebitAmount() != null && statement.getDebitAmount() != 0) {
                                // Only negative debits get a balance, and the paid amount is added
                                // rather than subtracted. For example, a debit of -100 with 30
                                // paid gives -70.
                                if (statement.getDebitAmount() < 0) {
                                    statement.setBalances(statement.getDebitAmount() + statement.getAmountPaid());
                                }
                            }
                        }
                    }
                    // Notify callback that processing is done
                    callback.onOperationDone(true);
                }
            }
        }).start();

    }


    /**
     * Callback to return totals of selected vs excluded invoices.
     */
    public interface SelectionTotalsCallback {
        /**
         * The ok flag is always true. Totals are raw sums and are not rounded to cents.
         */
        void onSelectionTotals(double selected, double excluded, boolean ok);
    }

    /**
     * Traverses invoices and selects/excludes them for payment, tracking totals.
     *
     * @param flatItems        The full list of invoices to traverse
     * @param excludedInvoices Receives excluded invoice models
     * @param amountModel      Receives excluded invoice IDs
     * @param callback         Reports totals of selected vs excluded
     */
    public static void selectForPayment(List<StatementModel> flatItems, List<StatementModel> excludedInvoices,
                                        AmountModel amountModel, SelectionTotalsCallback callback) {

        // Both output collections are emptied first, so each call reflects only the current pass
        // over flatItems.
        excludedInvoices.clear();
        amountModel.getExcludedIds().clear();

        double selectedAmount = 0.0;
        double excludedAmount = 0.0;

        for (StatementModel invoice : flatItems) {
            // Check if the invoice should be excluded based on user selection
            if (invoice.getIsSelectedForExclude() == 0) {
                // Invoice is selected for payment
                invoice.setIsSelectedForPayment(1);

                // Add the outstanding amount of this invoice to the selected total
                selectedAmount += outstandingAmount(invoice);
            } else {
                // Invoice is excluded from payment
                invoice.setIsSelectedForPayment(0);

                // Track the invoice as excluded for later processing
                amountModel.getExcludedIds().add(invoice.getiD());
                // The excluded list holds clones taken after the payment flag is cleared, so each
                // clone has isSelectedForPayment = 0.
                excludedInvoices.add(invoice.clone());

                // Add the outstanding amount of this invoice to the excluded total
                excludedAmount += outstandingAmount(invoice.clone());
            }
        }

        // Notify the caller with the totals of selected and excluded invoices
        callback.onSelectionTotals(selectedAmount, excludedAmount, true);
    }

    /**
     * Callback interface to notify completion of invoice filtering operations
     */
    public interface InvoicesCallback {
        /**
         * query_status is always true in the shown callers. The total is rounded through
         * roundToCents.
         */
        void onInvoicesFiltered(List<StatementModel> selectedInvoices, Double invoicesTotal, boolean query_status);
    }

    /**
     * Filters invoices based on a specific date.
     *
     * @param flatItems    The full list of invoices to traverse.
     * @param selectedDate The date used for filtering invoices; moved back by one day.
     * @param nextDate     The end of the date range (exclusive).
     * @param callback     Callback to notify when the operation is complete.
     */
    public static void filterInvoicesByDate(List<StatementModel> flatItems, Calendar selectedDate,
                                            Calendar nextDate, InvoicesCallback callback) {
        // This total sums the outstanding amount of each invoice that matches the range.
        Double invoicesTotal = 0.0;

        List<StatementModel> selectedInvoices = new ArrayList<>();

        // Formatter to parse invoice dates
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // One Calendar is reused across the loop. If a date fails to parse, it keeps the previous
        // invoice's date (or the current time on the first item), and that stale value is what
        // gets tested against the range.
        Calendar invoiceDate = Calendar.getInstance();

        // Clear previous selections
        selectedInvoices.clear();

        // Adjust selectedDate to include invoices before the given date and after the previous day
        selectedDate.add(Calendar.DATE, -1);

        // Loop through all invoices
        for (StatementModel invoice : flatItems) {
            // A null invoice date is not a ParseException, so it escapes this catch and aborts the
            // whole filter.
            try {
                // Parse the invoice date from the statement
                invoiceDate.setTime(sdf.parse(invoice.getInvoiceDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Check if invoice date falls within the selected range
            if (invoiceDate.getTime().before(nextDate.getTime())
                    && invoiceDate.getTime().after(selectedDate.getTime())) {

                // Mark the invoice as selected for payment
                invoice.setIsSelectedForPayment(1);

                // Add a copy of the invoice to the selectedInvoices list
                selectedInvoices.add(invoice.clone());
                invoicesTotal += outstandingAmount(invoice);
            }
        }

        // Debugging: Log the number of invoices matching the filter criteria
        Log.d("UTILITY", "INVOICES FILTER: " + selectedInvoices.size());

        // Notify the callback with the filtered invoices and the total amount
        callback.onInvoicesFiltered(selectedInvoices, roundToCents(invoicesTotal), true);
    }


    /**
     * Callback to report overdue invoice filtering results.
     */
    public interface OverdueCallback {
        /**
         * Overdue invoices are a subset of unpaid ones, so overdueTotal is already included in
         * unpaidTotal.
         */
        void onOverdueChecked(List<StatementModel> unpaidInvoices, List<StatementModel> overdueInvoices,
                              Double unpaidTotal, Double overdueTotal, boolean ok);
    }

    /**
     * Separates unpaid and overdue invoices and reports them with their totals.
     *
     * @param invoiceItems Source value list to traverse.
     * @param outlet       Outlet containing credit limit info
     * @param callback     Receives result summaries
     */
    public static void filterOverdueInvoices(List<StatementModel> invoiceItems, CustomerModel outlet, OverdueCallback callback) {

        List<StatementModel> unpaidInvoices = new ArrayList<>();
        List<StatementModel> overdueInvoices = new ArrayList<>();

        double unpaidSum = 0.0;
        double overdueSum = 0.0;

        // Parse credit limit from outlet model
        int creditDays = Integer.parseInt(outlet.getCreditLimitInDays());

        // Loop through statements and separate into unpaid and overdue invoices
        for (StatementModel statement : invoiceItems) {
            if (statement.getDebitAmount() > 0) {
                // The same clone is flagged and then cloned again for each list. This keeps the
                // overdue flag set at 249 out of the unpaid list's copy.
                StatementModel clone = statement.clone();

                // Unpaid invoices: status 0 or 2
                if (statement.getStatus() == 0 || statement.getStatus() == 2) {
                    clone.setIsSelectedForPayment(1);
                    unpaidInvoices.add(clone.clone());

                    // Totals come from the original statement, not the clone. For status 2 this is
                    // debit minus amountPaid.
                    unpaidSum += outstandingAmount(statement);

                    // Overdue evaluation
                    if (isOverdue(statement.getInvoiceDate(), creditDays)) {
                        clone.setOverdue(true);
                        clone.setIsSelectedForPayment(1);
                        overdueInvoices.add(clone.clone());

                        overdueSum += outstandingAmount(statement);
                    }
                }
            }
        }

        // Notify caller with results
        callback.onOverdueChecked(unpaidInvoices, overdueInvoices, unpaidSum, overdueSum, true);
    }


    /**
     * Selects invoices within a date range, clears existing selections, and updates filtered totals.
     *
     * @param flatItems      Source invoice dataset
     * @param amountModel    Contains date range IDs
     * @param startDate      Start date
     * @param endDate        End date
     * @param callback       Listener for result
     */
    public static void selectByDateRange(List<StatementModel> flatItems,
                                         AmountModel amountModel, Calendar startDate,
                                         Calendar endDate, InvoicesCallback callback) {

        Double selectedTotals = 0.0;
        List<StatementModel> filteredInvoices = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();

        // Clear previous selections
        filteredInvoices.clear();
        // Only the ID list is cleared here. Selection flags set on items by earlier calls are left
        // as they were.
        amountModel.getDateRangeIds().clear();

        // Loop through invoices to filter those within the selected date range
        for (StatementModel invoice : flatItems) {
            try {
                // As in filterInvoicesByDate, an unparseable date leaves the previous invoice's
                // date in cal, and both range bounds are exclusive.
                cal.setTime(dateFormat.parse(invoice.getInvoiceDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Select invoices with positive debit amount and valid status (0 or 2)
            if (invoice.getDebitAmount() > 0 &&
                    (invoice.getStatus() == 0 || invoice.getStatus() == 2)) {

                // Check if the invoice date falls within the selected date range
                if (cal.getTime().before(endDate.getTime())
                        && cal.getTime().after(startDate.getTime())) {
                    invoice.setIsSelectedForPayment(1); // Mark as selected for payment
                    filteredInvoices.add(invoice.clone()); // Add clone to filtered list
                    amountModel.getDateRangeIds().add(invoice.getiD()); // Track selected IDs
                    selectedTotals += outstandingAmount(invoice); // Sum the selected total
                }
            }
        }

        // Return filtered invoices and their total sum
        callback.onInvoicesFiltered(filteredInvoices, roundToCents(selectedTotals), true);
    }

    /**
     * Parses a date string into a Date object.
     *
     * @param stmtDate the string date to parse
     * @return the parsed date or null if parsing fails
     */
    public static Date parseDate(String stmtDate) {

        // Returns null on any failure, including null input and parse errors. The time of day is
        // always midnight in the default time zone.
        Date strDate = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(stmtDate));
            strDate = cal.getTime();
        } catch (Exception ignored) {

        }

        return strDate;
    }

    /**
     * Calculates the outstanding amount for a given invoice.
     *
     * @param invoice the invoice model
     * @return the outstanding amount
     */
    private static Double outstandingAmount(StatementModel invoice) {
        Double invoiceTotal;

        // For status 2, subtract the amount already paid
        if (invoice.getStatus() == 2) {
            // For status 2 amountPaid is unboxed, so a null paid amount throws. For example, a
            // debit of 120 with 45 paid gives 75.
            invoiceTotal = invoice.getDebitAmount() - invoice.getAmountPaid();
        } else {
            invoiceTotal = invoice.getDebitAmount();
        }

        return invoiceTotal;
    }

    /**
     * Formats a double value as a string with two decimal places.
     *
     * @param stmtAmount the amount to format
     * @return the formatted amount as a string
     */
    public static String formatAmount(Double stmtAmount) {
        // The "0.00" pattern always shows two decimals, so 12.5 is shown as "12.50". A null input
        // is caught and yields "0.0".
        DecimalFormat precision = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        precision.setGroupingUsed(true);
        precision.setGroupingSize(3);

        String amountPaid = "0.0";

        try {
            amountPaid = precision.format(stmtAmount);
            // The US symbols keep the decimal mark as a dot and the grouping mark as a comma, so
            // the formatted value always contains a dot.
            if (!amountPaid.contains(".")) {
                amountPaid = amountPaid + ".00";
            }
        } catch (Exception ignored) {

        }

        return amountPaid;
    }

    /**
     * Reformats a date string into dd-MM-yyyy format.
     *
     * @param stmtDate the date string to reformat
     * @return the reformatted date string
     */
    public static String formatDisplayDate(String stmtDate) {
        String strDate = stmtDate;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(stmtDate));
            // The output formatter uses the default locale. If parsing fails, the original string
            // is returned unchanged.
            strDate = new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime());
        } catch (Exception ignored) {

        }

        return strDate;
    }


    /**
     * Converts a double to exactly 2 decimal places.
     */
    public static double roundToCents(Double value) {
        // The US symbols keep the decimal mark as a dot so parseDouble can read the result back.
        // The value is rounded HALF_EVEN by DecimalFormat, and a null value throws.
        String file_size_str = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        return Double.parseDouble(file_size_str);
    }

    /**
     * Unlike parseDate, parse errors propagate to the caller, and a null date throws.
     */
    public static Calendar parseCalendar(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar fileDate = Calendar.getInstance();
        fileDate.setTime(sdf.parse(date));
        return fileDate;
    }


    /**
     * The key is a plain concatenation of the business id, the count and the current milliseconds.
     * Calls made in the same millisecond with the same count produce the same key.
     */
    public static String buildUniqueKey(int count) {
        AppPreferences appPrefs = AppPreferences.getInstance(BaseApplication.getContext());
        return "" + appPrefs.getSelectedBusinessId()
                + count
                + Calendar.getInstance().getTimeInMillis();
    }


    /**
     * Calculates the total amount paid from the given source document code string.
     *
     * @param srcDocCode the string containing source document codes and amounts
     * @return the total amount paid
     */
    private static Double sumPaidAmounts(String srcDocCode) {
        // Malformed JSON, a null list or a null element yields whatever was summed so far, with
        // 0.0 as the floor.
        Double amountPaid = 0.0;

        // Validate input string
        if (srcDocCode != null && srcDocCode.length() > 0) {
            try {
                // Deserialize the source document code string into a list of Src objects
                ArrayList<Src> inInvoices = (ArrayList<Src>) new Gson()
                        .fromJson(srcDocCode, new TypeToken<List<Src>>() {
                        }.getType());

                // Sum up the amounts from all source documents
                for (Src src : inInvoices) {
                    // The amount is unboxed or widened into the Double total.
                    amountPaid += src.amount;
                }
            } catch (Exception ignored) {

            }
        }

        return amountPaid;
    }

    /**
     * Checks if the invoice is overdue based on the credit limit.
     *
     * @param txrDate      the invoice date
     * @param creditInDays the allowed number of credit days
     * @return true if overdue, false otherwise
     */
    private static boolean isOverdue(String txrDate, int creditInDays) {
        boolean isOverDue = false;

        try {
            Date stmtDate = parseCalendar(txrDate).getTime(); // Parse the invoice date
            Date today = Calendar.getInstance().getTime(); // Get today's date

            // Calculate the difference in days between the invoice date and today
            long diffInMillies = today.getTime() - stmtDate.getTime();
            // The day count is truncated, so 30 days and 23 hours counts as 30. A wall-clock
            // change across daylight saving can shift the result by one near the limit.
            int daysDue = (int) TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS);

            // Check if the invoice is overdue based on the credit limit
            if (daysDue > creditInDays) {
                isOverDue = true;

                // Log overdue details for debugging
                Log.d("CREDIT LIMIT: ", "C: " + creditInDays + ":D-> " + daysDue);
                Log.d("CREDIT LIMIT: ", "DATE: " + txrDate + ":today-> " + today.getTime());
            }

        } catch (ParseException ignored) {

        }

        return isOverDue;
    }

}
