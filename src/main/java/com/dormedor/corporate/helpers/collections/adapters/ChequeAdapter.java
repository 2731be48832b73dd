/*
 * Shows an editable cheque form for each entry of a caller-owned list and keeps that list in step
 * with what the user types. Text watchers on each row write field values back into the Cheque at
 * their position, and amount edits are also reported to the listener. Remove, add and date taps
 * are forwarded to the listener with the row position or the date field. validate checks one
 * holder's fields in display order.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.collections.models.payment.Cheque;

import java.util.List;

public class ChequeAdapter extends RecyclerView.Adapter<ChequeAdapter.ChequeView> {

    private String amountText = "";
    final String logTag = "Cheque List ADAPTER";
    /**
     * Shared with the caller and mutated in place by the watchers; every position a watcher uses
     * indexes into this list.
     */
    private List<Cheque> cheques;
    private ChequeListener listener;

    /**
     * Checks amount, number, bank, account, payee and date in that order and shakes only the first
     * empty one, so each call reveals the next missing field. Nothing is returned; the result
     * shows only as the animation.
     */
    public void validate(RecyclerView.ViewHolder viewHolder) {

        Animation shake = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.shake);

        ChequeView mHolder = ((ChequeView) viewHolder);

        if (mHolder == null) {
            return;
        }

        if (mHolder.cAmount.getText().toString().isEmpty()) {
            mHolder.cAmount.startAnimation(shake);
            return;
        }

        if (mHolder.chequeNumber.getText().toString().isEmpty()) {
            mHolder.chequeNumber.startAnimation(shake);
            return;
        }

        if (mHolder.bank.getText().toString().isEmpty()) {
            mHolder.bank.startAnimation(shake);
            return;
        }

        if (mHolder.accno.getText().toString().isEmpty()) {
            mHolder.accno.startAnimation(shake);
            return;
        }

        if (mHolder.payto.getText().toString().isEmpty()) {
            mHolder.payto.startAnimation(shake);
            return;
        }

        if (mHolder.date.getText().toString().isEmpty()) {
            mHolder.date.startAnimation(shake);
        }

    }

    public ChequeAdapter(List<Cheque> cheques, ChequeListener listener) {
        this.listener = listener;
        this.cheques = cheques;
    }

    @Override
    public void onBindViewHolder(ChequeView chequeView, int i) {
        // Only the final row shows the add button, so adding always happens below the last cheque.
        boolean isLast = (i == cheques.size() - 1);

        // The amount watcher is retargeted before the text is set because setText fires any
        // watcher already registered on this recycled field; otherwise the write-back would land
        // on the row the holder showed before.
        chequeView.amountWatcher.setTarget(chequeView.getAdapterPosition(), chequeView.cAmount);

        Double cAmt = cheques.get(chequeView.getAdapterPosition()).getChequeAmount();
        // A stored amount of 0.0 would display as "0.0", so it is blanked instead; if the watcher
        // is registered, it then stores 0.00 for the empty text.
        chequeView.cAmount.setText("" + cAmt);

        if (cAmt == 0.00) {
            chequeView.cAmount.setText("");
        }

        chequeView.bind(i, listener, isLast, new AmountWatcher());
    }

    @Override
    public ChequeView onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_pay_via_cheque, viewGroup, false);
        // Each holder owns one AmountWatcher for its lifetime, and the watcher is retargeted on
        // each bind rather than replaced.
        return new ChequeView(itemView, new AmountWatcher());
    }

    /**
     * Implemented by whoever holds the list; positions are the row indexes captured at bind time.
     */
    public interface ChequeListener {

        void onRemoveCheque(int position);

        void onDateClicked(EditText editText);

        void onAddCheque();

        void onAmountChanged(int position, EditText amount);
    }

    class ChequeView extends RecyclerView.ViewHolder {

        @BindView(R.id.label_remove_cheque) TextView remove_cheque;
        @BindView(R.id.add_cheque) TextView add_cheque;
        @BindView(R.id.et_cheque_amount) EditText cAmount;
        @BindView(R.id.et_cheque_number) EditText chequeNumber;
        @BindView(R.id.et_bank) EditText bank;
        @BindView(R.id.et_acc_no) EditText accno;
        @BindView(R.id.et_pay_to) EditText payto;
        @BindView(R.id.et_date_on_cheque) EditText date;

        /**
         * Registered on cAmount by bind and retargeted on every bind; unlike the other watchers,
         * it is never swapped for a new one.
         */
        public AmountWatcher amountWatcher;

        /**
         * The last watcher added to each field, kept so swapWatcher can remove it on the next
         * bind.
         */
        private TextWatcher numberWatcher, bankWatcher, accnoWatcher, paytoWatcher, dateWatcher;

        /**
         * Field watchers from the previous bind are replaced, so edits update only the cheque
         * bound last; the holder's amount watcher is registered once.
         */
        void bind(int i, ChequeListener listener, boolean isLast, AmountWatcher amountWatcher) {

            // mCheque and i are captured by the listeners and watchers below, which ties them to
            // the cheque bound now.
            Cheque mCheque = cheques.get(i);

            remove_cheque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRemoveCheque(i);
                }
            });

            date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDateClicked(date);
                }
            });

            // Reset before the isLast test because a recycled holder may have shown the button for
            // an earlier last row.
            add_cheque.setVisibility(View.GONE);

            if (isLast) {
                add_cheque.setVisibility(View.VISIBLE);
            }

            add_cheque.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddCheque();
                }
            });

            amountWatcher.setTarget(i, cAmount);

            // Removing before adding keeps exactly one copy of the holder's amount watcher on the
            // field across rebinds.
            cAmount.removeTextChangedListener(this.amountWatcher);
            cAmount.addTextChangedListener(this.amountWatcher);

            numberWatcher = swapWatcher(chequeNumber, numberWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mCheque.setChequeNo(editable.toString());
                    // Writes the edited cheque back into the list slot it was bound from.
                    cheques.set(i, mCheque);
                }
            });

            bankWatcher = swapWatcher(bank, bankWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mCheque.setBankName(editable.toString());
                    cheques.set(i, mCheque);
                }
            });

            accnoWatcher = swapWatcher(accno, accnoWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mCheque.setChequeAccount(editable.toString());
                    cheques.set(i, mCheque);
                }
            });

            paytoWatcher = swapWatcher(payto, paytoWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mCheque.setPayTo(editable.toString());
                    cheques.set(i, mCheque);
                }
            });

            dateWatcher = swapWatcher(date, dateWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mCheque.setChequeDate(editable.toString());
                    cheques.set(i, mCheque);
                }
            });
        }

        private ChequeView(View itemView, AmountWatcher amountWatcher) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.amountWatcher = amountWatcher;
        }

        /**
         * Returns the fresh watcher so that the caller's field holds the one to remove next time.
         */
        private TextWatcher swapWatcher(EditText field, TextWatcher old, TextWatcher fresh) {
            field.removeTextChangedListener(old);
            field.addTextChangedListener(fresh);
            return fresh;
        }
    }

    @Override
    public int getItemCount() {
        return cheques.size();
    }

    /**
     * Holds the position and field of the row it watches; there is one instance per holder,
     * repointed by setTarget on each bind.
     */
    private class AmountWatcher implements TextWatcher {

        private int position;
        private EditText amountField;

        public void setTarget(int position, EditText amountField) {
            this.position = position;
            this.amountField = amountField;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Reads the position at change time, so it writes to whichever row was set last.
            Cheque cheque = cheques.get(position);

            // Empty text and a lone "." both store 0.00, so typing ".5" does not throw on its
            // first keystroke; "12.5" stores 12.5. Any other text that Double.parseDouble rejects,
            // such as "1,000", throws NumberFormatException.
            if (editable.length() != 0 && !editable.toString().equalsIgnoreCase(".")) {
                cheque.setChequeAmount(Double.parseDouble(editable.toString()));
            } else {
                cheque.setChequeAmount(0.00);
            }

            cheques.set(position, cheque);
            // The listener gets the field itself, so the caller can read or change the shown text.
            listener.onAmountChanged(position, amountField);
        }
    }
}
