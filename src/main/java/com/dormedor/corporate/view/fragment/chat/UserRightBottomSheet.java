package com.dormedor.corporate.view.fragment.chat;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.adapters.UserRightRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;
import com.dormedor.corporate.helpers.chat.models.UserRightModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * A channel admin's rights menu for one participant (ChatInfoView): option 0 lets the
 * participant post (rights 1) or makes them read-only (rights 0), option 1 makes them admin
 * (rights 2) or a plain member again. The chosen option index goes to the listener as "select".
 */
public class UserRightBottomSheet extends BottomSheetDialogFragment {

    public interface UserRightListener {
        void onAction(String event, int option);
    }

    private SelectedParticipantsModel participant;
    private UserRightListener listener;
    private final ArrayList<UserRightModel> rights = new ArrayList<>();

    public UserRightBottomSheet() {
    }

    private UserRightBottomSheet(SelectedParticipantsModel participant, UserRightListener listener) {
        this.participant = participant;
        this.listener = listener;
    }

    public static UserRightBottomSheet newInstance(SelectedParticipantsModel participant, UserRightListener listener) {
        return new UserRightBottomSheet(participant, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_bottom_sheet_user_right, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet rebuilt by the system has neither the participant nor the listener to report the
        // choice to, and closes.
        if (listener == null) {
            dismiss();
            return;
        }

        TextView title = view.findViewById(R.id.user_right_bottomsheet_title);
        RecyclerView recycler = view.findViewById(R.id.user_right_bottomsheet_recycler);
        view.findViewById(R.id.user_right_bottomsheet_close_helper_view).setOnClickListener(v -> dismiss());

        title.setText(participant != null ? participant.getName() : "");

        // A row shows selected while the participant has that right.
        int current = participant != null ? participant.getUserRights() : 1;
        rights.clear();
        rights.add(new UserRightModel(getString(R.string.user_right_post), current != 0));
        rights.add(new UserRightModel(getString(R.string.user_right_admin), current == 2));

        UserRightRecyclerAdapter adapter = new UserRightRecyclerAdapter(getContext(), rights, this::onRightSelected);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);
    }

    /** The row flips at once; the choice is reported, and the sheet closed, a moment later. */
    private void onRightSelected(String action, Object data) {
        int option = (int) data;
        rights.get(option).setSelected(!rights.get(option).isSelected());
        RecyclerView recycler = getView() != null ? getView().findViewById(R.id.user_right_bottomsheet_recycler) : null;
        if (recycler != null && recycler.getAdapter() != null) recycler.getAdapter().notifyItemChanged(option);
        new Handler().postDelayed(() -> {
            if (listener != null) listener.onAction("select", option);
            if (isAdded()) dismiss();
        }, 250);
    }
}
