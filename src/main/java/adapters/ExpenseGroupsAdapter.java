/*
 * Shows each expense group's name, a comma-joined list of its expense type names, and its budget
 * prefixed with the currency. Taps are reported as "select" events. Rows are inflated with the
 * context given to the constructor, not the parent's context.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.helpers.hrm.models.ResponseModels;

import java.util.ArrayList;

import app.hrm.EventListener;
import app.ui.binding.ExpenseGroupItemBinding;

/**
 * The expense groups of the user (ExpenseGroupsFragment): name, expense types and budget; a tap
 * hands the group to the listener.
 */
public class ExpenseGroupsAdapter extends RecyclerView.Adapter<ExpenseGroupsAdapter.GroupViewHolder> {

    private final Context context;
    private final ArrayList<ResponseModels.ExpenseGroup> groups;
    private final EventListener listener;

    public ExpenseGroupsAdapter(Context context, ArrayList<ResponseModels.ExpenseGroup> groups, EventListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(ExpenseGroupItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        ResponseModels.ExpenseGroup group = groups.get(position);
        holder.binding.expenseName.setText(group.getName());
        StringBuilder types = new StringBuilder();
        if (group.getExpenseTypes() != null) {
            for (ResponseModels.ExpenseType type : group.getExpenseTypes()) {
                // The separator goes before every name but the first, so types Travel and Meals
                // give "Travel, Meals". A null or empty type list leaves the text empty.
                types.append(types.length() > 0 ? ", " : "").append(type.getTypename());
            }
        }
        holder.binding.expenseTypes.setText(types.toString());
        // Each part is dropped when it is null. Currency USD with amount 500 gives "USD 500", a
        // null currency gives "500", and both null give an empty string.
        holder.binding.budgetPrice.setText((group.getCurrency() != null ? group.getCurrency() + " " : "")
                + (group.getBudgetamount() != null ? group.getBudgetamount() : ""));
        // The position is read at tap time, so it matches the row's current index after inserts or
        // removals.
        holder.itemView.setOnClickListener(v -> listener.onEvent(group, "select", holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        final ExpenseGroupItemBinding binding;

        GroupViewHolder(ExpenseGroupItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
