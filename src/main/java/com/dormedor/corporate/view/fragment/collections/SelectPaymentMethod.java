/*
 * Dialog fragment in which the user splits a payable amount across card, cash and a list of
 * cheques, submits it, then fetches the receipt. Each edit re-sums the three sources, undoes
 * keystrokes that would overpay and refreshes the remaining and total labels. Proceed posts
 * postPaymentModel through PaymentViewModel only after validatePayment fills it, and the observed
 * result stores the response and opens a success popup. The popup's link requests a receipt on
 * ChatViewModel, whose observed event starts ReceiptDownloadTask to save and open the PDF, while a
 * three-second timeout otherwise closes the popup. The download and the timeout each end by
 * popping back to the statement.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ge.ApiResult;
import app.ui.base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.collections.adapters.ChequeAdapter;
import com.dormedor.corporate.helpers.collections.models.payment.AmountModel;
import com.dormedor.corporate.helpers.collections.models.payment.Cheque;
import com.dormedor.corporate.helpers.collections.models.payment.PaymentPostResponseModel;
import com.dormedor.corporate.helpers.collections.models.payment.PostPaymentModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import common.Resource;
import app.prefs2.AppPreferences;
import app.statements.StatementUtils;
import app.utils.PopupHelper;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.PaymentViewModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;

public class SelectPaymentMethod extends BaseDialogFragment {
    @BindView(R.id.toolbar_collections_menu)
    ImageView menu;
    @BindView(R.id.toolbar_collections_filter)
    ImageView filter;
    @BindView(R.id.toolbar_collections_search)
    ImageView search;
    @BindView(R.id.toolbar_collections_search_close)
    ImageView searchClose;
    @BindView(R.id.toolbar_collections_toolbar_layout)
    View toobar;
    @BindView(R.id.toolbar_collections_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_collections_search_layout)
    View search_layout;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.proceed)
    TextView proceed;
    @BindView(R.id.view_group)
    View viewGroup;
    @BindView(R.id.rv_cheque)
    RecyclerView rv_cheque;
    @BindView(R.id.add_cheque)
    TextView add_cheque;
    @BindView(R.id.remaining_amount_tv)
    TextView remainingAmount;
    @BindView(R.id.total_amount_tv)
    TextView totalAmount;
    @BindView(R.id.et_card_amount)
    EditText cardAmount;
    @BindView(R.id.et_cash_amount)
    EditText cashAmount;

    /**
     * Null until onPaymentResult stores a successful response; downloadReceipt and the receipt
     * message both read it.
     */
    PaymentPostResponseModel paymentPostResponse = null;

    ChequeAdapter chequeAdapter;
    /**
     * Supplies the payable amount and the customer; only the one-argument constructor sets it, so
     * it stays null otherwise.
     */
    AmountModel amountModel = null;
    /**
     * Built in the constructor; validatePayment copies the card, cash and cheque figures into it
     * just before each post.
     */
    PostPaymentModel postPaymentModel;
    /**
     * Rows shown by chequeAdapter; setupToolbar creates it with one blank cheque, so setupToolbar
     * must run before setupChequeList.
     */
    ArrayList<Cheque> cheques;

    private AppPreferences userSession;
    /**
     * Comes from the activity's ViewModelProvider, so other fragments of the same activity get
     * this same instance; it carries back navigation and receipt requests.
     */
    ChatViewModel cardViewModel;
    /**
     * Carries the payment post and its result, and clears statement data before navigation back.
     */
    PaymentViewModel collectionsViewModel;

    public SelectPaymentMethod() {
    }

    /**
     * Writes the picked date as day/month/year without zero padding; monthOfYear is zero-based, so
     * dayOfMonth 5 with monthOfYear 0 gives "5/1/" followed by the year.
     */
    private static void setDateText(EditText editText, DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        editText.setText(date);
    }
    public static SelectPaymentMethod newInstance(AmountModel amountModel) {
        return new SelectPaymentMethod(amountModel);
    }
    /**
     * The customer ID is parsed as an int for the first PostPaymentModel argument and also passed
     * as the raw string; a non-numeric ID throws NumberFormatException here, before the fragment
     * is shown.
     */
    public SelectPaymentMethod(AmountModel amountModel) {
        this.amountModel = amountModel;
        int customerId = Integer.parseInt(amountModel.getCustomerModel().getCustomerID());
        postPaymentModel = new PostPaymentModel(customerId, amountModel.getCustomerModel().getCustomerID(), amountModel);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_payment_method, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Shows the success popup over the root view and passes showReceiptPopup as the callback that
     * receives the popup's view and window.
     */
    private void showPaymentSuccessDialog() {
        PopupHelper.showPopup(getActivity(),
                viewGroup.getRootView(),
                R.layout.dialog_payment_succesful,
                R.id.payment_successful_view_group,
                this::showReceiptPopup,
                3,
                true
        );
    }

    /**
     * The message repeats the total label's whole current text, including its prefix and currency
     * symbol. The one-element array is a mutable flag that the lambda and PaymentDismissListener
     * share: a tap before 3000 ms sets it, and the timeout then skips its own dismissal and
     * navigation.
     */
    private void showReceiptPopup(View v, PopupWindow p) {
        TextView sub2 = (TextView) v.findViewById(R.id.dialog_sub_title_2);
        TextView sub = (TextView) v.findViewById(R.id.dialog_sub_title);
        sub.setText("Your receipt No. "+paymentPostResponse.getReciept().getReceipt()+" for the amount of " + totalAmount.getText() + " has been sent on your email.");
        boolean[] dismissed = new boolean[]{false};
        sub2.setOnClickListener(new PaymentDismissListener(this, dismissed, p));
        new Handler().postDelayed(() -> onReceiptPopupTimeout(dismissed, p), 3000);
    }

    /**
     * When isFlag() is true, only the progress dialog is shown. A false flag hides it, and then
     * isFailed() chooses between an error toast and storing the payload as the response. The
     * payload is stored before the success popup opens because showReceiptPopup reads it. Null
     * data is ignored.
     */
    private void onPaymentResult(Resource register) {
        ApiResult result = (ApiResult) register.getData();
        if (result != null) {
            if (result.isFlag()) {
                toggleProgressDialog(getContext(),
                        getString(R.string.submitting_payment_info),
                        getString(R.string.progress_please_wait), true);
            } else {
                toggleProgressDialog(getContext(),
                        getString(R.string.submitting_payment_info),
                        getString(R.string.progress_please_wait), false);
                if (result.isFailed()) {
                    showToast(getString(R.string.default_error));
                } else {
                    paymentPostResponse = (PaymentPostResponseModel) result.getPayload();
                    showPaymentSuccessDialog();
                }
            }
        }
    }
    /**
     * Downloads the file at strings[0] into the app's files directory on a background thread, then
     * opens it in a viewer on the main thread; strings[1] picks the extension and the MIME type.
     */
    class ReceiptDownloadTask extends AsyncTask<String, String, Object[]> {

        @Override
        protected Object[] doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                String fileExtention = strings[1];
                URLConnection connection = app.http.ApiHost.open(url);
                connection.connect();
                String fileName;
                // PDF, WORD and IMAGE map to .pdf, .docx and .jpg; any other value becomes the
                // extension itself, so "xlsx" gives ".xlsx".
                switch (fileExtention) {
                    case "PDF":
                        fileName = ".pdf";
                        break;
                    case "WORD":
                        fileName = ".docx";
                        break;
                    case "IMAGE":
                        fileName = ".jpg";
                        break;
                    default:
                        fileName = "." + fileExtention;
                }

                int fileLength = connection.getContentLength();

                // download the file
                InputStream inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
                // The name is the current time in milliseconds plus the extension, so each
                // download gets its own file unless two start in the same millisecond.
                String fileNameWithExtention = Calendar.getInstance().getTimeInMillis() + fileName;
                OutputStream outputStream = new FileOutputStream(getContext().getFilesDir() + "/" + fileNameWithExtention);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Copies in 1 KB chunks and reports progress as a percentage of the content
                // length, so 512 bytes read of 2048 publishes "25".
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                // Returns the file name and the original type string; onPostExecute rebuilds the
                // path from the name and picks the MIME type from the type.
                return new Object[]{fileNameWithExtention, fileExtention};

            } catch (Exception e) {
                // Any failure, such as a bad URL or an IO error, is logged, and the task yields
                // null, which onPostExecute reports with a toast.
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground; the matching hide is the first step
            // of onPostExecute.
            toggleProgressDialog(getContext(),
                    "Downloading",
                    "Please Wait...", true);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            toggleProgressDialog(getContext(),
                    "Downloading",
                    "Please Wait...", false);
            if (result != null) {
                String file_name = (String) result[0];
                String fileExtention = (String) result[1];
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                File file = new File(getContext().getFilesDir(), file_name);
                // FileProvider turns the internal file into a content URI under this authority,
                // which the chosen viewer app can then read.
                Uri uri = FileProvider.getUriForFile(getContext(),
                        "com.dormedor.corporate.acc_13.app_1.provider",
                        file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A type with no case here leaves the intent with no data or type set; xlsm and
                // xlsx arrive only when passed as the type string.
                switch (fileExtention) {
                    case "PDF":
                        intent.setDataAndType(uri, "application/pdf");
                        break;
                    case "IMAGE":
                        intent.setDataAndType(uri, "image/*");
                        break;
                    case "WORD":
                        intent.setDataAndType(uri, "application/msword");
                        break;
                    case "xlsm":
                    case "xlsx":
                        intent.setDataAndType(uri, "application/vnd.ms-excel");
                        break;
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent i = Intent.createChooser(intent, "Open File");
                // The screen returns to the statement whether or not an app could be started from
                // the chooser.
                try {
                    startActivity(i);
                    navigateBackToStatement();
                } catch (Exception e) {
                    navigateBackToStatement();
                }

            } else {
                // A null result means doInBackground failed; the user sees a toast and is still
                // sent back to the statement.
                showToast("Something went wrong");
                navigateBackToStatement();
            }
        }
    }
    /**
     * True data downloads the receipt, and false calls requestReceipt again. Any exception here,
     * such as a null or non-Boolean value failing the cast or unboxing, also leads to a download.
     */
    private void onReceiptResult(Resource register) {
        try {
            if ((Boolean) register.getData()) {
                downloadReceipt();
            } else {
                cardViewModel.requestReceipt();
            }
        } catch (Exception e) {
            downloadReceipt();
        }
    }

    /**
     * Does nothing until a payment response exists; the receipt is always fetched with type "PDF",
     * so it is saved as .pdf and opened as application/pdf.
     */
    void downloadReceipt() {
        if (paymentPostResponse != null) {
            String url = paymentPostResponse.getReciept().getReceiptUrl();
            new ReceiptDownloadTask().execute(url, "PDF");
        }
    }
    /**
     * Called by the 3000 ms handler; if the receipt link was tapped first, the flag is set and the
     * receipt path handles navigation instead.
     */
    private void onReceiptPopupTimeout(boolean[] dismissed, PopupWindow pp) {
        if (!dismissed[0]) {
            pp.dismiss();
            navigateBackToStatement();
        }
    }
    /**
     * getActivity() returns null once the fragment is detached; the exception that follows is
     * caught and ignored, so navigation is skipped.
     */
    void navigateBackToStatement() {
        try {
            // Statement data is cleared first so a later visit does not show the one from before this payment.
            if (getActivity().getSupportFragmentManager() != null) {
                collectionsViewModel.clearStatementData();
                // flag 1 pops the statement details entry as well
                getActivity().getSupportFragmentManager().popBackStack("statement_details_fragment_tag", 1);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Must run before setupListeners and observeViewModels, which use both view models; without an
     * activity, both stay null.
     */
    void initViewModels() {
        if (getActivity() != null) {
            cardViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            collectionsViewModel = new ViewModelProvider(getActivity()).get(PaymentViewModel.class);
        }
    }
    void setupListeners() {
        menu.setImageDrawable(getActivity().getDrawable(R.drawable.back));
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewModel.goBack();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewModel.goBack();
            }
        });
        // Nothing is posted unless validatePayment returns true, which is also when it fills
        // postPaymentModel; the result returns through the observer on getPostPaymentData.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validatePayment()) {
                    collectionsViewModel.postPayment(
                            viewGroup,
                            userSession.getSelectedAccountId(),
                            userSession.getSelectedBusinessId(),
                            userSession.getInt("user_id"),
                            userSession.getApkId(),
                            postPaymentModel
                    );
                }
            }
        });
        // Adds a blank cheque and hides this button; onRemoveCheque shows it again only once the
        // list is empty.
        add_cheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = cheques.size();
                cheques.add(new Cheque());
                chequeAdapter.notifyDataSetChanged();
                add_cheque.setVisibility(View.GONE);
            }
        });
        // Both amount fields route every change through onAmountChanged, which may edit the field
        // again and so re-enter this watcher.
        cardAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onAmountChanged(cardAmount);
            }
        });
        cashAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onAmountChanged(cashAmount);
            }
        });
    }
    /**
     * Observers use the view lifecycle owner, so they can only be registered once the view exists,
     * as onViewCreated does.
     */
    void observeViewModels() {
        collectionsViewModel.getPostPaymentData().observe(getViewLifecycleOwner(), this::onPaymentResult);
        cardViewModel.getReceiptDownloadEvent().observe(getViewLifecycleOwner(), this::onReceiptResult);
    }
    /**
     * Besides the toolbar, it creates the cheque list with one blank row and fills the labels, so
     * it must run before setupChequeList hands the list to the adapter.
     */
    void setupToolbar() {
        menu.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.select_payment_method));
        search.setVisibility(View.GONE);
        cheques = new ArrayList<Cheque>();
        cheques.add(new Cheque());
        updateTotals();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because every later step reads bound views; cheques exist before the
        // adapter gets them, and the view models exist before the listeners and observers use
        // them.
        ButterKnife.bind(this, view);
        userSession = AppPreferences.getInstance(getContext());
        setupToolbar();
        setupChequeList();
        initViewModels();
        setupListeners();
        observeViewModels();
    }
    void setupChequeList() {
        // The adapter reports row actions back here; each change to cheques is followed by
        // notifyDataSetChanged so the list redraws.
        chequeAdapter = new ChequeAdapter(cheques, new ChequeAdapter.ChequeListener() {
            @Override
            public void onRemoveCheque(int position) {
                //--------------- listener for removing cheque-----------------//

                cheques.remove(position);
                chequeAdapter.notifyDataSetChanged();
                // An empty list brings back the add-cheque button that its click handler hid.
                if (cheques.size() == 0) {
                    add_cheque.setVisibility(View.VISIBLE);
                }
                updateTotals();
            }

            @Override
            public void onDateClicked(EditText editText) {
                //---------------Listener for click on add date------------------//

                showDatePicker(editText);
            }

            @Override
            public void onAddCheque() {
                // pos is the size before the add, so the scroll targets pos - 1, the row that was
                // last before the new one; with two cheques, that is index 1.
                int pos = cheques.size();
                cheques.add(new Cheque());
                chequeAdapter.notifyDataSetChanged();
                rv_cheque.smoothScrollToPosition(pos - 1);
                updateTotals();
            }

            @Override
            public void onAmountChanged(int position, EditText amount) {
                // Delegates to the outer onAmountChanged, so cheque edits are checked against the
                // payable amount like card and cash.
                SelectPaymentMethod.this.onAmountChanged(amount);
            }
        });
        rv_cheque.setAdapter(chequeAdapter);
        rv_cheque.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    /**
     * The picked date goes into the tapped field through setDateText; the child fragment manager
     * ties the picker to this dialog.
     */
    void showDatePicker(EditText editText) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> setDateText(editText, view, year, monthOfYear, dayOfMonth)
        );
        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show(getChildFragmentManager(), "DatePicker");
    }
    /**
     * Same sum as onAmountChanged, with empty fields counted as 0, but it never undoes input: if
     * the total exceeds the payable amount it returns and the labels keep their old text. For
     * payable 100 with card 60, cash 30 and no cheque amounts, remaining shows 100 - 90 = 10.
     */
    void updateTotals() {

        Double chequeTotal = 0.0;
        for (Cheque cheque : cheques) {
            chequeTotal += cheque.getChequeAmount();
        }
        Double cashAmount, cardAmount;
        if (!this.cardAmount.getText().toString().isEmpty()) {
            cardAmount = Double.parseDouble(this.cardAmount.getText().toString());
        } else {
            cardAmount = 0.0;
        }
        if (!this.cashAmount.getText().toString().isEmpty()) {
            cashAmount = Double.parseDouble(this.cashAmount.getText().toString());
        } else {
            cashAmount = 0.0;
        }
        String symbol = getString(R.string.euro_symbol);
        // Rounded to cents, so a sum such as 0.1 + 0.2 is not taken for more than 0.3.
        Double total = StatementUtils.roundToCents(cardAmount + cashAmount + chequeTotal);
        if (amountModel.getPayableAmount() - total < 0) {
            return;
        }
        remainingAmount.setText(
                getString(R.string.remaining) + "" + symbol + " " + StatementUtils.formatAmount(amountModel.getPayableAmount() - total)
        );
        totalAmount.setText(
                getString(R.string.total) + "" + symbol + " " + StatementUtils.formatAmount(amountModel.getPayableAmount())
        );
    }
    /**
     * Empty fields count as 0, and a lone "." becomes "0." with the cursor at the end. That
     * setText re-enters this method through the watcher, and the outer call then parses "0." as 0.
     */
    void onAmountChanged(EditText amount) {
        Double chequeTotal = 0.0;
        for (Cheque cheque : cheques) {
            chequeTotal += cheque.getChequeAmount();
        }
        Double cashAmount = 0.0, cardAmount = 0.0;
        if (!this.cardAmount.getText().toString().isEmpty()) {
            if (this.cardAmount.getText().toString().equals(".")) {
                this.cardAmount.setText("0.");
                this.cardAmount.setSelection(this.cardAmount.getText().length());
            }
            cardAmount = Double.parseDouble(this.cardAmount.getText().toString());
        }
        if (!this.cashAmount.getText().toString().isEmpty()) {
            if (this.cashAmount.getText().toString().equals(".")) {
                this.cashAmount.setText("0.");
                this.cashAmount.setSelection(this.cashAmount.getText().length());
            }
            cashAmount = Double.parseDouble(this.cashAmount.getText().toString());
        }
        String symbol = getString(R.string.euro_symbol);
        // Rounded to cents, so a sum such as 0.1 + 0.2 is not taken for more than 0.3.
        Double total = StatementUtils.roundToCents(cardAmount + cashAmount + chequeTotal);
        // reject the last typed character when it would exceed the payable amount
        if (amountModel.getPayableAmount() - total < 0) {
            // Deletes the field's last character, not the one at the cursor. For card and cash the
            // deletion re-enters this method, which keeps trimming until the total fits. Example:
            // payable 50, cash 40, card typed to "15" gives 55, so "5" goes, card is 1 and
            // remaining is 9.
            int pos = amount.getText().length();
            if (pos > 0) {
                amount.getText().delete(pos - 1, pos);
            }
            return;
        }
        remainingAmount.setText(
                getString(R.string.remaining) + "" + symbol + " " + StatementUtils.formatAmount(amountModel.getPayableAmount() - total)
        );
        totalAmount.setText(
                getString(R.string.total) + "" + symbol + " " + StatementUtils.formatAmount(amountModel.getPayableAmount())
        );
    }
    /**
     * Returns true only when card + cash + cheques comes to the payable amount, and only then
     * copies the amounts and cheque list into postPaymentModel.
     */
    boolean validatePayment() {

        // chequeAmount stays 0.0 until the loop, so this first check compares card plus cash alone
        // with the payable amount; on a match, the model gets a cheque amount of 0 along with the
        // current cheque list.
        Double cardAmount, cashAmount, chequeAmount = 0.0;
        if (!this.cardAmount.getText().toString().isEmpty()) {
            cardAmount = Double.parseDouble(this.cardAmount.getText().toString());
        } else {
            cardAmount = 0.0;
        }
        if (!this.cashAmount.getText().toString().isEmpty()) {
            cashAmount = Double.parseDouble(this.cashAmount.getText().toString());
        } else {
            cashAmount = 0.0;
        }
        String symbol = getString(R.string.euro_symbol);
        Double total = StatementUtils.roundToCents(chequeAmount + cardAmount + cashAmount);
        if (amountModel.getPayableAmount() - total == 0) {
            postPaymentModel.setCashAmount(cashAmount);
            postPaymentModel.setCardAmount(cardAmount);
            postPaymentModel.setChequeAmount(chequeAmount);
            postPaymentModel.setChequeDetails(cheques);
            return true;
        }
        // Checks each cheque's fields in order and stops at the first zero amount or empty field,
        // scrolling to that row and asking the adapter to flag it.
        for (int i = 0; i < cheques.size(); i++) {
            if (cheques.get(i).getChequeAmount() == 0) {
                rv_cheque.scrollToPosition(i);
                RecyclerView.ViewHolder holder = rv_cheque.findViewHolderForAdapterPosition(i);
                chequeAdapter.validate(holder);
                return false;
            }
            if (cheques.get(i).getChequeNo().isEmpty()) {
                rv_cheque.scrollToPosition(i);
                RecyclerView.ViewHolder holder = rv_cheque.findViewHolderForAdapterPosition(i);
                chequeAdapter.validate(holder);
                return false;
            }
            if (cheques.get(i).getBankName().isEmpty()) {
                rv_cheque.scrollToPosition(i);
                RecyclerView.ViewHolder holder = rv_cheque.findViewHolderForAdapterPosition(i);
                chequeAdapter.validate(holder);
                return false;
            }
            if (cheques.get(i).getChequeAccount().isEmpty()) {
                rv_cheque.scrollToPosition(i);
                RecyclerView.ViewHolder holder = rv_cheque.findViewHolderForAdapterPosition(i);
                chequeAdapter.validate(holder);
                return false;
            }
            if (cheques.get(i).getPayTo().isEmpty()) {
                rv_cheque.scrollToPosition(i);
                RecyclerView.ViewHolder holder = rv_cheque.findViewHolderForAdapterPosition(i);
                chequeAdapter.validate(holder);
                return false;
            }
            if (cheques.get(i).getChequeDate().isEmpty()) {
                rv_cheque.scrollToPosition(i);
                RecyclerView.ViewHolder holder = rv_cheque.findViewHolderForAdapterPosition(i);
                chequeAdapter.validate(holder);
                return false;
            }
            // Only cheques that pass every check are added, so after the loop chequeAmount is the
            // total of all cheques.
            chequeAmount += cheques.get(i).getChequeAmount();
        }
        // Compares the amounts as decimals, so a sum such as 0.1 + 0.2 against 0.3 is equal.
        if (isFullyPaid(cardAmount, cashAmount)) {
            postPaymentModel.setCashAmount(cashAmount);
            postPaymentModel.setCardAmount(cardAmount);
            postPaymentModel.setChequeAmount(chequeAmount);
            postPaymentModel.setChequeDetails(cheques);
            return true;
        } else {
            // Reached when every cheque is complete but the sum differs from the payable amount,
            // whether below or above it.
            showToast("Amount is remaining.");
            return false;
        }
    }

    /**
     * Converts each double with BigDecimal.valueOf, which uses its shortest decimal form, and
     * re-sums the cheques from the list. compareTo ignores scale, so 100.0 and 100.00 count as
     * equal where equals would not.
     */
    private boolean isFullyPaid(double card, double cash) {
        BigDecimal paid = BigDecimal.valueOf(card).add(BigDecimal.valueOf(cash));
        for (Cheque cheque : cheques) {
            paid = paid.add(BigDecimal.valueOf(cheque.getChequeAmount()));
        }
        return BigDecimal.valueOf(amountModel.getPayableAmount()).compareTo(paid) == 0;
    }
}
