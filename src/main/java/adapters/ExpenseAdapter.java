/*
 * Fills one row per expense with its name, description, creation date, formatted amount and
 * approval status. Whether the upload link shows depends only on the group, so it is the same for
 * every row. Both click listeners send the expense, an action string and the holder's current
 * adapter position to the single EventListener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.hrm.models.ResponseModels;

import java.util.ArrayList;

import app.hrm.EventListener;
import app.statements.StatementUtils;
import app.ui.binding.ExpenseItemBinding;

/**
 * The expense requests of one group (ExpenseDetailFragment). A tap on a row opens it ("view");
 * "upload documents" is offered while the group asks for documents ("addDoc").
 */
public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ExpenseViewHolder> {

    private final ArrayList<ResponseModels.Expense> expenses;
    private final ResponseModels.ExpenseGroup group;
    private final EventListener listener;

    public ExpenseAdapter(ArrayList<ResponseModels.Expense> expenses, ResponseModels.ExpenseGroup group, EventListener listener) {
        this.expenses = expenses;
        this.group = group;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExpenseViewHolder(ExpenseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseViewHolder holder, int position) {
        ResponseModels.Expense expense = expenses.get(position);
        ExpenseItemBinding binding = holder.binding;
        binding.expenseName.setText(expense.getExpensename());
        binding.descriptionText.setText(expense.getDescription());
        binding.dateText.setText(expense.getCreationdate());
        // A null amount leaves the field empty and is never passed to StatementUtils.formatAmount.
        binding.expenseAmount.setText(expense.getAmount() != null ? StatementUtils.formatAmount(expense.getAmount()) : "");
        // 0 pending, 1 approved, 2 rejected
        int status = expense.getApprovalstatus();
        // Statuses 1 and 2 pick their own strings, and 0 or any other value falls through to
        // pending, so a status of 5 reads as pending.
        binding.statusText.setText(status == 1 ? R.string.approved : status == 2 ? R.string.rajected : R.string.pending);
        // All four checks must hold. A null group, an isdocument other than 1, or a null or empty
        // document list hides the link.
        boolean needsDocuments = group != null && group.getIsdocument() == 1 && group.getDocuments() != null && !group.getDocuments().isEmpty();
        binding.uploadDocumentsText.setVisibility(needsDocuments ? View.VISIBLE : View.GONE);
        // getAdapterPosition is read when the row is tapped, so the index follows later moves of
        // the row. It is RecyclerView.NO_POSITION (-1) when the row is no longer in the adapter.
        binding.uploadDocumentsText.setOnClickListener(v -> listener.onEvent(expense, "addDoc", holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> listener.onEvent(expense, "view", holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return expenses.size();
    }

    static class ExpenseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-visible so that onBindViewHolder can set the views directly.
         */
        final ExpenseItemBinding binding;

        ExpenseViewHolder(ExpenseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
