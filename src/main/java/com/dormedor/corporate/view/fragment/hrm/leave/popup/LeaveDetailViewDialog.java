/*
 * Dispatches on the kind of object at index 1 of the argument array, a leave to show or a leave
 * type to apply for, and sets up the shared views for that mode. In apply mode, state builds up
 * across callbacks: the date pickers fill from and to, and camera or gallery results pass through
 * the relation sheet to an upload that records each finished document in the documents map. The
 * apply button checks all of this before it builds the request. Results of cancelling and sending
 * come back through LiveData observers on the activity-scoped view models, which update the
 * screen, report and close.
 */
package com.dormedor.corporate.view.fragment.hrm.leave.popup;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.MessageFileModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentRelationModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveModel;
import com.dormedor.corporate.helpers.hrm.models.LeavePostModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;
import com.dormedor.corporate.view.fragment.hrm.DocumentRelationBottomSheet;
import com.dormedor.corporate.view.fragment.hrm.DocumentSourceSelecterBottomSheet;
import com.dpizarro.autolabel.library.AutoLabelUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.corporate.storage.CorporateDbHelper;
import app.hrm.DocumentUploader;
import app.hrm.HrmUtils;
import app.hrm.UploadListener;
import app.hrm.db.HrmDatabaseHelper;
import app.prefs2.AppPreferences;
import app.utils.KeyboardUtils;
import attendance.viewmodel.AttendanceViewModel;
import attendance.viewmodel.DashboardViewModel;
import common.Resource;
import ge.ApiResult;
import viewmodel.ChatViewModel;

/**
 * One leave: {"view", LeaveModel} shows a leave with its status and documents and lets a pending
 * one be cancelled; {"edit", LeaveTypeModel, year} applies for a leave of that type, after
 * checking that the dates are in order, inside the year, and free of the user's other leaves,
 * and that the documents the type requires are attached.
 * The document label picks a file (camera or gallery), the relation sheet names it, and it is
 * uploaded to the file storage. The request goes as a leave action message (type 6) to the
 * user's approving manager, with the uploaded documents; the callback hears onComplete once it
 * is sent or cancelled.
 */
public class LeaveDetailViewDialog extends DialogFragment {

    public ConstraintLayout viewGroup;
    public ConstraintLayout toolbarLayout;
    public ConstraintLayout searchLayout;
    public ImageView back;
    public ImageView topRightIcon;
    public TextView title;
    public TextView dateFrom;
    public TextView dateTo;
    public TextView dateCountTitle;
    public TextView dateCount;
    public ConstraintLayout leaveDetailDocumentLayout;
    public TextView attachDocument;
    public AutoLabelUI selectedDocument;
    public ConstraintLayout leaveStatusLayout;
    public AutoLabelUI leaveStatus;
    public EditText leaveNote;
    public TextView leaveApply;
    public TextView cancelLeave;

    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** The day type of a leave of whole days, as the leave requests carry it. */
    static final String FULL_DAY = "Full day";

    /**
     * Arguments as passed to newInstance; the type of index 1 selects the mode, and for a leave
     * type index 2 is the year. Starts empty, so a dialog without arguments matches neither mode.
     */
    private Object[] data = new Object[0];
    /**
     * Starts as an empty anonymous implementation, so onComplete can be called even when
     * setCallback was never used.
     */
    private HrmUtils.LeaveTypeCallback callback = new HrmUtils.LeaveTypeCallback() {
    };
    private AttendanceViewModel leaveViewModel;
    /**
     * First and last day of the requested leave, null until picked; pickDate sets them at
     * midnight, which keeps day counts and overlap checks on whole days.
     */
    private Calendar from;
    private Calendar to;
    private ChatViewModel chatViewModel;
    /**
     * Document relations of the chosen leave type, in the order the relation sheet receives them,
     * so a position picked there indexes this list.
     */
    private ArrayList<DocumentRelationModel> relations = new ArrayList<>();
    /**
     * Uploaded files keyed by document ID as a string; a later upload for the same document
     * replaces the earlier one. Apply both checks required documents here and sends this map with
     * the message.
     */
    private final HashMap<String, MessageFileModel> documents = new HashMap<>();
    /**
     * Both launchers are registered while the fragment is constructed, because the activity result
     * API requires registration before the fragment is created.
     */
    private final ActivityResultLauncher<Void> camera = registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onPhotoTaken);
    private final ActivityResultLauncher<String> gallery = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onFilePicked);

    public static LeaveDetailViewDialog newInstance(Object[] data) {
        LeaveDetailViewDialog dialog = new LeaveDetailViewDialog();
        dialog.setData(data);
        return dialog;
    }

    /** The data is kept in the arguments, so a dialog recreated by the system shows it again. */
    protected void setData(Object[] data) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", data);
        setArguments(arguments);
    }

    public void setCallback(HrmUtils.LeaveTypeCallback callback) {
        this.callback = callback;
    }

    /** Binds the leave view model of the activity (again after a completed request). */
    public void initViewModels() {
        // Scoped to the activity, so the dialog shares these view model instances, and their
        // LiveData, with other screens of the same activity.
        leaveViewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);
        chatViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hrm_fragment_leave_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewModels();
        searchLayout.setVisibility(View.GONE);
        back.setOnClickListener(v -> close());
        // Read back from the arguments each time the view is built, replacing the empty default.
        if (getArguments() != null) data = (Object[]) getArguments().getSerializable("data");
        if (data.length > 1 && data[1] instanceof LeaveModel) {
            showLeave((LeaveModel) data[1]);
        } else if (data.length > 2 && data[1] instanceof LeaveTypeModel) {
            showApplication((LeaveTypeModel) data[1], (Integer) data[2]);
        }
    }

    /** Dialog when shown as one, otherwise back through the host's back stack. */
    void close() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            requireActivity().onBackPressed();
        }
    }

    private void showLeave(LeaveModel leave) {
        title.setText(leave.getLeaveTypeName());
        dateFrom.setText(leave.getFromDate());
        dateTo.setText(leave.getToDate());
        dateCount.setText(String.valueOf(leave.getLeaveDaysCount()));
        leaveNote.setText(leave.getLeaveNote());
        leaveNote.setEnabled(false);
        leaveApply.setVisibility(View.GONE);
        leaveStatusLayout.setVisibility(View.VISIBLE);
        leaveStatus.clear();
        // 0 pending, 1 approved, 2 rejected, 3 cancelled (ReviewStatus)
        int[] statusTexts = {R.string.pending, R.string.approved, R.string.rajected, R.string.cancelled};
        int status = leave.getLeaveStatus();
        // A status outside 0 to 3 is shown as pending instead of failing the lookup; for example,
        // status 7 gets the pending label.
        leaveStatus.addLabel(getString(status >= 0 && status < statusTexts.length ? statusTexts[status] : R.string.pending));
        selectedDocument.clear();
        HrmDatabaseHelper database = new HrmDatabaseHelper(requireContext());
        for (DocumentRelationModel relation : database.getDocumentRelations(0, String.valueOf(leave.getLeaveTypeID()))) {
            selectedDocument.addLabel(relation.getDocumentName());
        }
        // The documents section is hidden when the leave type has no document relations.
        leaveDetailDocumentLayout.setVisibility(selectedDocument.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // Only a pending leave, status 0, offers cancelling.
        cancelLeave.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        cancelLeave.setOnClickListener(v -> cancel(leave));
        // Observed with the view's lifecycle, so the observer is removed when the view is
        // destroyed.
        leaveViewModel.getCancelLeaveResult().observe(getViewLifecycleOwner(), this::onCancelled);
    }

    private void cancel(LeaveModel leave) {
        AppPreferences session = AppPreferences.getInstance(requireContext());
        // AttendanceViewModel.cancelLeave -> HrmRepository.cancelLeave -> HrmApi.cancelLeave
        leaveViewModel.cancelLeave(viewGroup, session.getSelectedAccountId(), session.getApkId(), session.getInt("user_id"), leave.getLeaveID());
    }

    private void onCancelled(Resource<ApiResult> resource) {
        ApiResult result = resource.getContentIfNotHandled();
        // Null content or a result with the flag set leaves the screen unchanged.
        if (result == null || result.isFlag()) {
            return;
        }
        if (result.isFailed()) {
            KeyboardUtils.showMessage(getContext(), result.getDetail() != null ? result.getDetail() : getString(R.string.something_went_wrong));
            return;
        }
        // On success the status is relabelled locally instead of reloading the leave, and the
        // callback lets the host refresh.
        cancelLeave.setVisibility(View.GONE);
        leaveStatus.clear();
        leaveStatus.addLabel(getString(R.string.cancelled));
        callback.onComplete();
    }

    private void showApplication(LeaveTypeModel type, int year) {
        title.setText(type.getLeaveTypeName());
        leaveStatusLayout.setVisibility(View.GONE);
        cancelLeave.setVisibility(View.GONE);
        selectedDocument.clear();
        // Replaces the field, so later uploads and the required-document check in apply use this
        // type's relations.
        relations = new HrmDatabaseHelper(requireContext()).getDocumentRelations(0, String.valueOf(type.getLeaveTypeID()));
        for (DocumentRelationModel relation : relations) {
            selectedDocument.addLabel(relation.getDocumentName());
        }
        leaveDetailDocumentLayout.setVisibility(selectedDocument.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        AppPreferences session = AppPreferences.getInstance(requireContext());
        // With no stored professional record the approving manager cannot be found in apply, so it
        // is requested here; if it has not arrived when the user applies, the request goes with
        // manager ID 0 and an empty name.
        if (new CorporateDbHelper(requireContext()).getCorporateUsers(session.getInt("user_id")).isEmpty()) {
            // the user's professional record (approving manager) is stored by the repository
            new ViewModelProvider(requireActivity()).get(DashboardViewModel.class).fetchCorporateUsers(viewGroup, session.getSelectedAccountId(), session.getInt("user_id"), session.getApkId());
        }
        // The source sheet reports "camera" for the camera; any other answer opens the content
        // picker for any MIME type.
        attachDocument.setOnClickListener(v -> DocumentSourceSelecterBottomSheet.newInstance(source -> {
            if ("camera".equals(source)) camera.launch(null);
            else gallery.launch("*/*");
        }).show(getChildFragmentManager(), "documentSourceSelecterBottomSheet"));
        // The send result is observed only in apply mode, since only apply sends messages.
        chatViewModel.getSendResult().observe(getViewLifecycleOwner(), this::onSent);
        dateFrom.setOnClickListener(v -> pickDate(true));
        dateTo.setOnClickListener(v -> pickDate(false));
        leaveApply.setOnClickListener(v -> apply(type, year));
    }

    /** A camera photo is kept in the files dir and handled as a picked file. */
    private void onPhotoTaken(Bitmap photo) {
        // The camera result is null when the user backs out, and nothing happens then.
        if (photo == null) return;
        // The timestamp gives each photo its own file name in the app's files directory; the file
        // URI then takes the same naming and upload path as a picked file.
        File file = new File(requireContext().getFilesDir(), "leave_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            KeyboardUtils.showMessage(getContext(), getString(R.string.something_went_wrong));
            return;
        }
        onFilePicked(Uri.fromFile(file));
    }

    /** The relation sheet names the picked file; it is then uploaded as that document. */
    private void onFilePicked(Uri uri) {
        if (uri == null) return;
        // The position from the sheet is cast to Integer and used as an index into relations, so
        // the sheet's rows must match this list's order.
        DocumentRelationBottomSheet.newInstance(relations, (title, position) -> upload(relations.get((Integer) position), uri))
                .show(getChildFragmentManager(), "documentRelationBottomSheet");
    }

    private void upload(DocumentRelationModel relation, Uri uri) {
        AppPreferences session = AppPreferences.getInstance(requireContext());
        // The MIME type is read before the upload; when the content resolver returns null, an
        // empty type is stored.
        String mime = requireContext().getContentResolver().getType(uri);
        View root = requireView();
        // Stored under the account ID, then the user ID, then the current time in milliseconds as
        // the object name, so repeated uploads of the same document land at different paths.
        DocumentUploader.upload(BaseApplication.getInstance().getStorageReference().child(session.getSelectedAccountId() + "/")
                .child(session.getInt("user_id") + "/").child(Calendar.getInstance().getTimeInMillis() + ""), uri, new UploadListener() {
            @Override
            public void onSuccess(String url) {
                // The listener's result is posted to the view's thread before the relation, the
                // documents map and the message are touched.
                root.post(() -> {
                    MessageFileModel file = new MessageFileModel();
                    file.setDocumentID(relation.getDocumentID());
                    file.setDocumentName(relation.getDocumentName());
                    file.setDocumentType(mime != null ? mime : "");
                    file.setDocumentUrl(url);
                    relation.setMessageFileModel(file);
                    relation.setUploaded(true);
                    documents.put(String.valueOf(relation.getDocumentID()), file);
                    KeyboardUtils.showMessage(getContext(), getString(R.string.document_status_uploaded));
                });
            }

            @Override
            public void onFailure(String message) {
                root.post(() -> KeyboardUtils.showMessage(getContext(), message));
            }
        });
    }

    private void pickDate(boolean isFrom) {
        // The "to" picker opens on the chosen last day, else on the first day, else today; the
        // "from" picker opens on the first day, else today.
        Calendar start = isFrom ? (from != null ? from : Calendar.getInstance()) : (to != null ? to : from != null ? from : Calendar.getInstance());
        new DatePickerDialog(requireContext(), (picker, y, m, d) -> {
            Calendar picked = Calendar.getInstance();
            // Clearing drops the current time of day, so the picked day sits at midnight and days
            // differ by whole days, apart from daylight-saving shifts.
            picked.clear();
            picked.set(y, m, d);
            setDate(isFrom, picked);
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Sets the first or last day of the leave and shows the day count. */
    public void setDate(boolean isFrom, Calendar day) {
        if (isFrom) {
            from = day;
            dateFrom.setText(DATE_FORMAT.format(day.getTime()));
        } else {
            to = day;
            dateTo.setText(DATE_FORMAT.format(day.getTime()));
        }
        // A reversed range leaves the previous count on screen; validate rejects it when the user
        // applies.
        if (from != null && to != null && !to.before(from)) {
            dateCount.setText(String.valueOf(daysBetween(from, to)));
        }
    }

    static long daysBetween(Calendar from, Calendar to) {
        // Rounding absorbs a one-hour daylight-saving shift, and the +1 counts both ends: from the
        // 1st to the 3rd of a month is two days of milliseconds, rounded to 2, plus 1 gives 3, and
        // a single day gives 1.
        return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1)) + 1;
    }

    /**
     * Null when the leave may be requested, otherwise the reason it may not: a missing or
     * reversed date, a day outside the chosen year, or an overlap with one of the user's leaves
     * that is not rejected or cancelled.
     */
    public static String validate(Calendar from, Calendar to, int year, ArrayList<LeaveModel> ownLeaves, Context context) {
        if (from == null || to == null) {
            return context.getString(R.string.alert_select_leave_dates);
        }
        if (to.before(from)) {
            return context.getString(R.string.alert_leave_dates_order);
        }
        // Both ends must fall in the year the leave type was opened for, so a leave across a new
        // year is refused.
        if (from.get(Calendar.YEAR) != year || to.get(Calendar.YEAR) != year) {
            return context.getString(R.string.alert_leave_dates_year);
        }
        for (LeaveModel leave : ownLeaves) {
            // Rejected (2) and cancelled (3) leaves free their days.
            if (leave.getLeaveStatus() == 2 || leave.getLeaveStatus() == 3) {
                continue;
            }
            try {
                Date start = DATE_FORMAT.parse(leave.getFromDate());
                Date end = DATE_FORMAT.parse(leave.getToDate());
                // Inclusive overlap test: an existing leave from the 10th to the 12th clashes with
                // a new one from the 12th to the 15th, since the 12th is not after the end and the
                // 15th is not before the start.
                if (!from.getTime().after(end) && !to.getTime().before(start)) {
                    return context.getString(R.string.alert_leave_overlap);
                }
            } catch (ParseException e) {
                // a leave without readable dates cannot overlap
            }
        }
        return null;
    }

    private void apply(LeaveTypeModel type, int year) {
        HrmDatabaseHelper database = new HrmDatabaseHelper(requireContext());
        // Checked against the stored leaves of that year before anything else, so a date problem
        // is reported ahead of a missing document.
        String problem = validate(from, to, year, database.loadLeaves(0, true, year), requireContext());
        if (problem != null) {
            KeyboardUtils.showMessage(getContext(), problem);
            return;
        }
        for (DocumentRelationModel relation : relations) {
            // Only relations marked required (isRequired 1) block the request; optional ones may
            // be left without an upload.
            if (relation.getIsRequired() == 1 && !documents.containsKey(String.valueOf(relation.getDocumentID()))) {
                KeyboardUtils.showMessage(getContext(), getString(R.string.alert_leave_document_required, relation.getDocumentName()));
                return;
            }
        }
        AppPreferences session = AppPreferences.getInstance(requireContext());
        LeavePostModel post = new LeavePostModel();
        post.setAccountID(session.getSelectedAccountId());
        post.setBusinessID(session.getSelectedBusinessId());
        post.setApkID(session.getApkId());
        post.setUserID(session.getInt("user_id"));
        post.setLeaveTypeID(type.getLeaveTypeID());
        post.setLeaveType(type.getLeaveType());
        post.setFromDate(DATE_FORMAT.format(from.getTime()));
        post.setToDate(DATE_FORMAT.format(to.getTime()));
        post.setLeaveDaysCount(daysBetween(from, to));
        // the dialog applies for whole days only
        post.setFromDayType(FULL_DAY);
        post.setToDayType(FULL_DAY);
        post.setLeaveNote(leaveNote.getText().toString());
        // the approving manager of the user's professional record
        CorporateDbHelper corporate = new CorporateDbHelper(requireContext());
        ArrayList<CorporateUserModel> employment = corporate.getCorporateUsers(post.getUserID());
        // The first stored professional record gives the manager; with none the ID is 0, and with
        // no matching user the name stays empty.
        int managerId = employment.isEmpty() ? 0 : employment.get(0).getApprovingManagerID();
        ArrayList<UserModel> managers = corporate.getUsersById(managerId);
        String managerName = managers.isEmpty() ? "" : managers.get(0).getName() + " " + managers.get(0).getSurname();
        post.setLeaveManagerID(managerId);
        post.setLeaveManagerName(managerName);
        MessageModel message = new MessageModel();
        message.setMessageId("");
        message.setType(6);
        message.setLeaveRequest(post);
        message.setAuthorizerId(managerId);
        message.setAuthorizerName(managerName);
        message.setActionResponse("");
        message.setImages(new HashMap<>());
        // The map is handed to the message as it is, with one file per document ID.
        message.setDocuments(documents);
        message.setMessageText(type.getLeaveTypeName() + ": " + post.getFromDate() + " - " + post.getToDate());
        message.setReferenceMessageId("");
        message.setSenderName(session.getString("user_name") + " " + session.getString("user_sur_name"));
        message.setSender_id(post.getUserID());
        message.setTargetDate("");
        message.setTargetTime("");
        // Disabled while sending, so a second tap cannot send the request again; onSent enables it
        // once a result arrives.
        leaveApply.setEnabled(false);
        chatViewModel.sendMessage(viewGroup, message);
    }

    private void onSent(Resource<ApiResult> resource) {
        ApiResult result = resource.getContentIfNotHandled();
        if (result == null || result.isFlag()) {
            return;
        }
        // Re-enabled for both failure and success, so a failed send can be retried.
        leaveApply.setEnabled(true);
        if (result.isFailed()) {
            KeyboardUtils.showMessage(getContext(), result.getDetail() != null ? result.getDetail() : getString(R.string.something_went_wrong));
            return;
        }
        KeyboardUtils.showMessage(getContext(), getString(R.string.request_sent));
        // the leave list reads the pending leave from the next sync
        leaveViewModel.requestSync(from.get(Calendar.YEAR));
        callback.onComplete();
        close();
    }
}
