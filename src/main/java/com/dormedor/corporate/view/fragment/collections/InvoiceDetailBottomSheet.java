/*
 * Shows one statement line in a bottom sheet that opens fully expanded. The constructor or
 * newInstance stores the model and a mode string in the fragment arguments, and onCreate reads
 * them back into fields. onCreateView inflates the layout, and onViewCreated binds the views
 * before filling them, so both steps depend on the fields set in onCreate. onCreateDialog adds a
 * show listener that expands the sheet, and the close view dismisses it.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.statements.StatementUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.collections.models.statements.StatementModel;

/**
 * Bottom sheet showing one statement line; the constructor also keeps the model and mode in the
 * arguments, so a sheet recreated by the system shows the same line.
 */
public class InvoiceDetailBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.invoice_date)
    TextView date;

    @BindView(R.id.document_no)
    TextView documentNo;

    @BindView(R.id.amount_paid)
    TextView amountPaid;

    @BindView(R.id.document_type)
    TextView documentType;

    @BindView(R.id.debit)
    TextView debit;

    @BindView(R.id.credit)
    TextView credit;

    @BindView(R.id.balance)
    TextView balance;

    @BindView(R.id.remark)
    TextView remark;

    @BindView(R.id.bottomsheet_title)
    TextView title;

    @BindView(R.id.close_helper_view)
    View close;

    @BindView(R.id.amount_paid_view)
    View viewAmountPaid;

    /**
     * Set from the "statement" argument in onCreate, so it is filled even when the system
     * recreates the sheet through the no-argument constructor.
     */
    StatementModel statementModel;

    /**
     * Read from the "mode" argument in onCreate; only the value "view_paid_invoices" changes what
     * bindInvoiceDetails shows.
     */
    String invoiceMode;

    /**
     * Used when the sheet is recreated; onCreate then fills both fields from the saved arguments.
     */
    public InvoiceDetailBottomSheet() {
    }

    public InvoiceDetailBottomSheet(StatementModel statementModel,String invoiceMode) {
        this.statementModel = statementModel;
        this.invoiceMode = invoiceMode;
        Bundle arguments = new Bundle();
        // The model goes in as a Serializable, and onCreate casts it back to StatementModel under
        // the same key.
        arguments.putSerializable("statement", statementModel);
        arguments.putString("mode", invoiceMode);
        setArguments(arguments);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding must come first, because both calls below use the bound views.
        ButterKnife.bind(this, view);
        setupCloseButton();
        bindInvoiceDetails();
    }

    private void bindInvoiceDetails() {
            // The title takes the document number as it is; the null check below guards only the
            // documentNo view.
            title.setText(statementModel.getDocumentNo());
            // A null invoice date shows "--" instead of a formatted date.
            if(statementModel.getInvoiceDate()!=null)
                date.setText(StatementUtils.formatDisplayDate(statementModel.getInvoiceDate()));
            else date.setText("--");

            // The amount-paid row is made visible only in this mode; in any other mode it keeps
            // the visibility the layout gives it.
            if(invoiceMode.equals("view_paid_invoices")) {
                viewAmountPaid.setVisibility(View.VISIBLE);
                // A null or non-positive amount leaves the amountPaid text as the layout has it,
                // even though the row is visible.
                if(statementModel.getAmountPaid()!=null && statementModel.getAmountPaid()>0) {
                    // The text is the euro_symbol string, a space, then the formatAmount output
                    // for the amount.
                    amountPaid.setText(getString(R.string.euro_symbol) + " " + StatementUtils.formatAmount(statementModel.getAmountPaid()));
                }
            }
            if(statementModel.getDocumentNo()!=null)
                documentNo.setText(statementModel.getDocumentNo());

            if(statementModel.getDocumentType()!=null)
                documentType.setText(statementModel.getDocumentType());

            // A null debit leaves the view unchanged, a zero debit shows "--", and any other value
            // shows the euro symbol and the formatted amount.
            if(statementModel.getDebitAmount()!=null) {
                if(statementModel.getDebitAmount()==0)
                    debit.setText("--");
                else
                    debit.setText(getString(R.string.euro_symbol) + " " + StatementUtils.formatAmount( statementModel.getDebitAmount()));

            }

            // Credit follows the same rules as debit: unchanged on null, "--" on zero, the euro
            // symbol and amount otherwise.
            if(statementModel.getCreditAmount()!=null) {

                if(statementModel.getCreditAmount()==0)
                    credit.setText("--");
                else
                    credit.setText(getString(R.string.euro_symbol) + " " + StatementUtils.formatAmount(statementModel.getCreditAmount()));
            }

            // Unlike debit and credit, a zero balance shows "0.00" with no currency symbol.
            if(statementModel.getBalances()!=null) {
                if(statementModel.getBalances() == 0)
                    balance.setText("0.00");
                else
                    balance.setText(getString(R.string.euro_symbol) + " " + StatementUtils.formatAmount(statementModel.getBalances()));
            }

            if(statementModel.getRemarks()!=null) {
                remark.setText(statementModel.getRemarks());
            }



    }

    /**
     * Same as calling the two-argument constructor, so the arguments are saved in the same way.
     */
    public static InvoiceDetailBottomSheet newInstance(StatementModel statementModel,String invoiceMode) {
        return new InvoiceDetailBottomSheet(statementModel,invoiceMode);
    }



    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Expanding on show opens the sheet at full height instead of at its collapsed peek
        // height.
        dialog.setOnShowListener((dialogInterface) -> {
            expandBottomSheet(dialogInterface);
        });
        return dialog;
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material library's container view for the sheet content, and
        // BottomSheetBehavior.from reads its behavior.
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(d.findViewById(R.id.design_bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onViewCreated, so bindInvoiceDetails sees the model. requireArguments
        // throws if no arguments were set.
        statementModel = (StatementModel) requireArguments().getSerializable("statement");
        invoiceMode = requireArguments().getString("mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_invoice_detail, container, false);
    }

    void setupCloseButton() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet through the fragment, which also removes the dialog.
                dismiss();
            }
        });
    }
}
