/*
 * Shows a bottom sheet where the user marks channels from a list the caller passes in, adds new
 * channels through a popup, and hands the list back. newInstance stores the caller's list and
 * callback, and onViewCreated binds the views, wires the three buttons and puts the adapter over
 * that list. The popup's create button checks the typed name, and addChannel then reads that
 * channel's node under the selected account in Firebase Realtime Database once. Only when nothing
 * is stored there is the channel added to the local list. Continue needs at least one selected
 * channel and gives the whole list to the callback under the action "continue".
 */
package com.dormedor.corporate.view.fragment.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.adapters.AddChannelRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ChannelComparator;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;

import app.prefs2.AppPreferences;
import app.utils.CommonUtils;
import app.utils.KeyboardUtils;

import java.util.ArrayList;

public class AddChannelBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.add_channel_bottomsheet_add_new)
    TextView channelAddNew;
    @BindView(R.id.add_channel_bottomsheet_button)
    TextView channelButton;
    @BindView(R.id.add_channel_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.add_channel_bottomsheet_recycler)
    RecyclerView recycler;
    @BindView(R.id.add_channel_bottomsheet_view_group)
    ConstraintLayout viewGroup;
    /**
     * The same list object the caller passed, not a copy: addChannel appends to it and
     * toggleSelection flips the selected flag of its items, so the caller sees both changes.
     */
    private ArrayList<ChannelModel> channels = new ArrayList<>();
    private AddChannelRecyclerAdapter channelAdapter;
    private ActionCallback listener;
    /**
     * Set in onViewCreated; addChannel reads the selected account id from it, so no channel can be
     * added before the view exists.
     */
    private AppPreferences session;

    /**
     * The framework recreates fragments through a public no-argument constructor; an instance made
     * this way keeps the empty default list.
     */
    public AddChannelBottomSheet() {
    }

    /**
     * Reads the path <selected account id>/channels/<name> once. A null snapshot value means no
     * such channel is stored, so a model with that name is appended locally and the popup closes.
     * An existing value and a cancelled read both show the same alert and leave the popup open so
     * the name can be changed. Nothing is written to the database here. The check covers only the
     * database, not names already in the local list.
     */
    private void addChannel(final PopupWindow p, final String name) {
        BaseApplication.getInstance().getDatabase().child(String.valueOf(session.getSelectedAccountId()))
            .child("channels")
            .child(name)
            .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    AddChannelBottomSheet addChannelBottomSheet = AddChannelBottomSheet.this;
                    addChannelBottomSheet.showToast(addChannelBottomSheet.getString(R.string.default_channel_name_alert2));
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue() == null) {
                        ChannelModel model = new ChannelModel();
                        model.setChannelName(name);
                        channels.add(model);
                        // Sorting after the append moves the new entry into the comparator's
                        // order, so row positions can shift; the full notifyDataSetChanged keeps
                        // the adapter's positions in step with the sorted list.
                        channels.sort(new ChannelComparator("name"));
                        channelAdapter.notifyDataSetChanged();
                        updateRecyclerVisibility();
                        // The popup closes only on this success path.
                        p.dismiss();
                        return;
                    }
                    AddChannelBottomSheet addChannelBottomSheet = AddChannelBottomSheet.this;
                    addChannelBottomSheet.showToast(addChannelBottomSheet.getString(R.string.default_channel_name_alert2));
                }
            });
    }


    private void setupRecycler() {
        // The adapter reports a tap as (event, data), where data is the row position as an
        // Integer; the event string is not used by toggleSelection.
        channelAdapter = new AddChannelRecyclerAdapter(channels, (String event, Object data) -> toggleSelection(event, data));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(channelAdapter);
    }

    /**
     * Hides the list when there are no channels. It runs in onViewCreated and again after
     * addChannel, so a channel added to an empty list shows it.
     */
    private void updateRecyclerVisibility() {
        if (channels.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * data must be an Integer index into channels. The item's flag is inverted (for example,
     * position 2 goes from false to true), and only that row is redrawn.
     */
    private void toggleSelection(String event, Object data) {
        int position = (Integer) data;
        channels.get(position).setSelected(!channels.get(position).isSelected());
        channelAdapter.notifyItemChanged(position);
    }

    /**
     * Runs when the dialog is shown. It finds the Material design_bottom_sheet container and
     * forces the sheet fully open rather than at its partial height.
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetBehavior.from(
            (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Fires for any editor action, whatever actionId is. It hides the keyboard and clicks the
     * create button, so the keyboard's action key runs validateAndCreate. Returning true consumes
     * the event.
     */
    private boolean onEditorAction(TextView editButton, TextView editTextView, int actionId, KeyEvent keyEvent) {
        KeyboardUtils.hideKeyboard(getActivity());
        editButton.performClick();
        return true;
    }

    /**
     * Three outcomes: empty text shows the enter-name hint, text rejected by
     * CommonUtils.isValidName shows the name alert, and accepted text goes to addChannel exactly
     * as typed.
     */
    private void validateAndCreate(EditText editText, PopupWindow p, View v) {
        if (editText.getText().length() > 0) {
            if (CommonUtils.isValidName(editText.getText().toString())) {
                addChannel(p, editText.getText().toString());
                return;
            } else {
                showToast(getString(R.string.default_channel_name_alert));
                return;
            }
        }
        showToast(getString(R.string.enter_channel_name_hint));
    }

    /**
     * Called by KeyboardUtils.showPopup with the inflated popup and its window. The popup reuses
     * the toolbar ids for its back button and title.
     */
    private void setupPopupViews(View popupView, PopupWindow p) {
        ImageView back = popupView.findViewById(R.id.toolbar_elearning_back);
        TextView title = popupView.findViewById(R.id.toolbar_elearning_title);
        EditText channelName = popupView.findViewById(R.id.compose_channel_name);
        TextView create = popupView.findViewById(R.id.popup_new_channel_create);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener((View v) -> dismissPopup(p, v));
        title.setText(R.string.add_channel_bottomsheet_add_new);
        channelName.requestFocus();
        KeyboardUtils.hideKeyboard(getActivity());
        channelName.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> onEditorAction(create, v, actionId, event));
        create.setOnClickListener((View v) -> validateAndCreate(channelName, p, v));
    }

    private static void dismissPopup(PopupWindow p, View v) {
        p.dismiss();
    }

    /**
     * Any single selected channel is enough. The sheet is dismissed before the callback runs, and
     * the callback receives every channel, selected or not, so it must check isSelected itself.
     */
    private void onContinueClick(View v) {
        boolean hasSelected = false;
        for (ChannelModel model : channels) {
            if (model.isSelected()) {
                hasSelected = true;
                break;
            }
        }
        if (hasSelected) {
            dismiss();
            if (listener != null) {
                listener.onAction("continue", channels);
            }
            return;
        }
        showToast(getString(R.string.event_register_alert));
    }

    private void bindClickListeners() {
        close.setOnClickListener((View v) -> onCloseClick(v));
        channelAddNew.setOnClickListener((View v) -> onAddNewClick(v));
        channelButton.setOnClickListener((View v) -> onContinueClick(v));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onAddNewClick(View v) {
        showNewChannelPopup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_add_channel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet rebuilt by the system has neither the caller's channels nor its listener, and
        // closes.
        if (listener == null) {
            dismiss();
            return;
        }
        // Binding must come before updateRecyclerVisibility, bindClickListeners and setupRecycler,
        // which all touch bound views.
        ButterKnife.bind(this, view);
        session = AppPreferences.getInstance(getContext());
        updateRecyclerVisibility();
        bindClickListeners();
        setupRecycler();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The dialog expands itself each time it is shown.
        dialog.setOnShowListener((DialogInterface di) -> expandBottomSheet(di));
        return dialog;
    }

    /**
     * Only newInstance calls this constructor, so channels and listener are set solely when the
     * sheet is created. They are not saved in arguments, so a fragment rebuilt by the system gets
     * the empty defaults and a null listener, and closes in onViewCreated.
     */
    private AddChannelBottomSheet(ArrayList<ChannelModel> channels, ActionCallback listener) {
        this.channels = channels;
        this.listener = listener;
    }

    /**
     * The sheet sends only the action "continue", with the channel list as the object.
     */
    public interface ActionCallback {
        void onAction(String action, Object object);
    }

    private void showNewChannelPopup() {
        // The sheet's root view is handed to the popup helper; setupPopupViews wires the popup
        // once it is inflated.
        KeyboardUtils.showPopup(getActivity(), viewGroup.getRootView(), R.layout.popup_new_channel,
            R.id.popup_new_channel_view_group, (View popupView, PopupWindow p) -> setupPopupViews(popupView, p),
            2, true);
    }

    public static AddChannelBottomSheet newInstance(ArrayList<ChannelModel> channels, ActionCallback listener) {
        return new AddChannelBottomSheet(channels, listener);
    }

    public void showToast(String message) {
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }
}
