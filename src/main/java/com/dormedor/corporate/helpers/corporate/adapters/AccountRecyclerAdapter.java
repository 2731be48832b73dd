/*
 * Shows a list of accounts as selectable rows, each with a tinted circle holding the name's
 * initials, the name, an optional admin note and a radio button. The adapter inflates one row
 * layout per holder, binds the model at each position and reports taps to the listener as that
 * position. The radio only mirrors each model's isSelected value, and the adapter keeps no
 * selection of its own, so moving the check means changing the models and refreshing the adapter.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.AccountModel;

import java.util.List;

import app.utils.CommonUtils;

public class AccountRecyclerAdapter extends RecyclerView.Adapter<AccountRecyclerAdapter.AccountViewHolder> {

    /**
     * Kept by reference, so the item count and bound rows follow this list; changes to it show
     * only after a notify call on the adapter.
     */
    private List<AccountModel> accounts;
    private AccountClickListener listener;

    public AccountRecyclerAdapter(List<AccountModel> accounts, AccountClickListener listener) {
        this.listener = listener;
        this.accounts = accounts;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account, parent, false);
        return new AccountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        AccountModel accountModel = accounts.get(position);
        holder.bind(accountModel, position, listener);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_account_initial_bg)
        ImageView initialBg;
        @BindView(R.id.item_account_initial)
        TextView initial;
        @BindView(R.id.item_account_radio)
        RadioButton radio;
        @BindView(R.id.item_account_title)
        TextView title;
        @BindView(R.id.item_account_description)
        TextView description;

        private AccountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(AccountModel model, int position, AccountClickListener listener) {
            // An empty name is replaced on the model itself with the account title text followed
            // by the ID, so ID 7 gives that text then 7. Because the model keeps the new name,
            // later binds skip this branch and the initials come from the new name.
            if (model.getAccountName().length() == 0) {
                model.setAccountName(BaseApplication.getInstance().getString(R.string.account_title) + model.getAccountID());
            }
            initialBg.setImageResource(R.drawable.white_cirlce_bg);
            ImageViewCompat.setImageTintList(initialBg, ColorStateList.valueOf(model.getColorCode()));
            initial.setText(CommonUtils.getInitials(model.getAccountName()));
            title.setText(model.getAccountName());
            // Both branches set visibility because holders are reused, and a non-admin row
            // recycled from an admin row would otherwise keep the note.
            if (model.isAdmin()) {
                description.setText(R.string.admin_default_text);
                description.setVisibility(View.VISIBLE);
            } else
                description.setVisibility(View.GONE);
            if (model.isSelected()) {
                radio.setChecked(true);
            } else {
                radio.setChecked(false);
            }
            // The click captures the position at bind time, and the listener gets an empty action
            // with that position boxed as an Integer.
            itemView.setOnClickListener(v -> onItemClick(listener, position, v));
        }

        private static void onItemClick(AccountClickListener listener, int position, View v) {
            listener.onSelect("", position);
        }

    }

    public interface AccountClickListener {
        void onSelect(String action, Object object);
    }
}
