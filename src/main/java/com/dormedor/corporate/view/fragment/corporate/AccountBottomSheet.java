/*
 * Shows a list of accounts in a bottom sheet that opens fully expanded and reports the tapped
 * account to a listener. newInstance copies the accounts into the sheet's own list and stores the
 * listener, and onViewCreated binds the close view and builds the adapter. A tap marks the row
 * selected and redraws it. 250 ms later the sheet passes the AccountModel to the listener and
 * dismisses itself.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.adapters.AccountRecyclerAdapter;
import com.dormedor.corporate.helpers.corporate.models.AccountModel;

import java.util.ArrayList;

public class AccountBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.account_bottomsheet_close_helper_view)
    View close;

    @BindView(R.id.account_bottomsheet_recycler)
    RecyclerView recycler;

    /**
     * The sheet's own list; the constructor copies the caller's items into it, so items added to
     * or removed from the caller's list later do not change it.
     */
    private ArrayList<AccountModel> accounts = new ArrayList<>();
    private AccountSelectionListener selectionListener;
    private AccountRecyclerAdapter accountAdapter;

    /**
     * Public no-argument constructor the fragment framework uses when it recreates the sheet; such
     * an instance has no accounts and no listener.
     */
    public AccountBottomSheet() {
    }

    private void setupRecycler() {
        accountAdapter = new AccountRecyclerAdapter(accounts, (k, v) -> onItemClicked(k, v));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(accountAdapter);
    }

    private void selectAccount(int position) {
        // The name argument is always an empty string, and the chosen AccountModel is sent as
        // accountData.
        selectionListener.onSelect("", accounts.get(position));
        dismiss();
    }

    /**
     * The adapter reports the row position as an Integer in object, and any other type throws
     * ClassCastException. For example, a tap on the third row gives 2, marks accounts.get(2)
     * selected and redraws only that row.
     */
    private void onItemClicked(String action, Object object) {
        int position = (Integer) object;
        accounts.get(position).setSelected(true);
        accountAdapter.notifyItemChanged(position);
        // The 250 ms delay lets the selected state show before the sheet closes; Handler() posts
        // to the current thread's looper, here the main thread.
        new Handler().postDelayed(() -> selectAccount(position), 250);
    }

    // Opens the sheet fully expanded as soon as it is shown
    private static void expandSheet(final DialogInterface dialog) {
        BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
        FrameLayout frameLayout = bottomSheet.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the close listener and recycler are set up, since both use
        // bound fields.
        ButterKnife.bind(this, view);
        setupCloseListener();
        setupRecycler();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog here, which is what makes the cast
        // on the next line valid.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        ((BottomSheetDialog) dialog).setOnShowListener(AccountBottomSheet::expandSheet);

        return dialog;
    }

    private AccountBottomSheet(ArrayList<AccountModel> accounts, AccountSelectionListener accountSelectionListener) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
        this.selectionListener = accountSelectionListener;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    public static AccountBottomSheet newInstance(ArrayList<AccountModel> accounts, AccountSelectionListener accountSelectionListener) {
        return new AccountBottomSheet(accounts, accountSelectionListener);
    }

    private void setupCloseListener() {
        close.setOnClickListener(this::onCloseClicked);
    }

    public interface AccountSelectionListener {
        void onSelect(String accountName, Object accountData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_account, container, false);
    }
}
