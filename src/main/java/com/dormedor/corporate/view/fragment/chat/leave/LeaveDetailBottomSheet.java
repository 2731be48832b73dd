/*
 * Bottom sheet that shows one leave request: its type, from and to dates, day or hour count, note,
 * remaining balance, attached documents and each authorizer's approval status. It is built through
 * newInstance from either a chat MessageModel or an action message. onViewCreated binds the views
 * and opens the local HRM database; without an action message it dismisses at once. With one, it
 * fills the views from the message and the database, loads documents through LeaveDocumentLoader,
 * and requests approval status through the activity-scoped AttendanceViewModel, whose result fills
 * the authorizer list. Tapping a document opens its URL externally, and a granted storage
 * permission starts a background download that is then opened through a FileProvider URI.
 */
package com.dormedor.corporate.view.fragment.chat.leave;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.adapters.LeaveDocumentRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.chat.models.MessageFileModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentRelationModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveApprovalStatusResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveDocumentModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import app.hrm.db.HrmDatabaseHelper;
import app.swipe.LeaveDocumentLoader;
import app.hrm.HrmUtils;
import ge.ApiResult;
import common.Resource;
import app.statements.StatementUtils;
import app.utils.CommonUtils;
import app.utils.PopupHelper;
import attendance.viewmodel.AttendanceViewModel;

/**
 * View: Leave Details
 * Show leave related details
 */
public class LeaveDetailBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.leave_detail_bottomsheet_close_helper_view)
    View close;


    @BindView(R.id.leave_detail_bottomsheet_name)
    TextView leaveName;
    @BindView(R.id.leave_detail_bottomsheet_from)
    TextView leaveFrom;
    @BindView(R.id.leave_detail_bottomsheet_view_1)
    View leaveView1;
    @BindView(R.id.leave_detail_bottomsheet_to)
    TextView leaveTo;
    @BindView(R.id.leave_detail_bottomsheet_day_count)
    TextView leaveDayCount;
    @BindView(R.id.leave_detail_bottomsheet_remaining_count)
    TextView remainingCount;
    @BindView(R.id.leave_detail_bottomsheet_note_title)
    TextView leaveNoteTitle;
    @BindView(R.id.leave_detail_bottomsheet_note)
    TextView leaveNote;
    @BindView(R.id.leave_detail_bottomsheet_recycler)
    RecyclerView recyclerView;
    /**
     * Container for the authorizer list. loadApprovalStatus hides it, and handleApprovalStatus
     * shows it again only for more than one authorizer or when handling the response throws.
     */
    @BindView(R.id.leaveApprovalStatusLayout)
    View authorizerStatus;
    @BindView(R.id.recyclerViewApprovalStatus)
    RecyclerView recyclerViewApprovalStatus;

    /**
     * Taken from the host activity's ViewModelProvider, so it is shared with that activity and
     * outlives this sheet.
     */
    AttendanceViewModel viewModel;
    private MessageModel messageModel;
    private LeaveDocumentRecyclerAdapter documentAdapter;
    /**
     * Position in documents of the last tapped item, -1 until a tap. onDocumentSelected sets it,
     * and openSelectedDocument and downloadSelectedDocument read it.
     */
    private int selectedDocumentIndex = -1;
    private HrmDatabaseHelper dbHelper;
    /**
     * The same list instance is handed to documentAdapter, so the bind methods clear and refill it
     * in place instead of assigning a new list.
     */
    private ArrayList<LeaveDocumentModel> documents = new ArrayList<>();
    // Progress Dialog
    private ProgressDialog progressDialog;
    private LeaveDetailListener listener;
    /**
     * Stays null when the sheet was built from a MessageModel or by the no-argument constructor;
     * onViewCreated dismisses in that case.
     */
    private ActionMessageResponseModel.ActionMessage actionMessage=null;

    /**
     * Public no-argument constructor that the framework uses to recreate the fragment. A sheet
     * made this way has no action message, so it dismisses itself.
     */
    public LeaveDetailBottomSheet() {
    }

    /* === Init === */
    private void initDbHelper() {
        // Creates the helper only on the first call and reuses it afterwards; openDbHelper then
        // opens the database only when it is not already open.
        if (dbHelper == null) dbHelper = new HrmDatabaseHelper(getContext());
        openDbHelper();
    }

    /* === Create === */

    private void setupDocumentList() {
        // The adapter reports a tap as a message id and an index, which go to onDocumentSelected.
        documentAdapter = new LeaveDocumentRecyclerAdapter(documents, this::onDocumentSelected);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(documentAdapter);
    }

    /**
     * Fills the views from messageModel. Dates are shown as the raw date followed by a comma and
     * the time. Each attached file becomes a LeaveDocumentModel named after its first document
     * relation in the local database.
     */
    private void bindLeaveRequest() {
        // leave type
        ArrayList<LeaveTypeModel> types = dbHelper.getLeaveTypes(messageModel.getLeaveRequest().getLeaveTypeID());
        // Only the first matching leave type is used; no match leaves the name blank.
        if (types.size() > 0) {
            leaveName.setText(types.get(0).getLeaveTypeName());
        }
        else {
            leaveName.setText("");
        }

        // from date & time
        messageModel.getLeaveRequest();
        String from = messageModel.getLeaveRequest().getFromDate() + ", " + messageModel.getLeaveRequest().getFromTime();
        if (from.length() > 0) {
            leaveFrom.setText(from);
            leaveFrom.setVisibility(View.VISIBLE);
        }
        else {
            leaveFrom.setVisibility(View.GONE);
        }
        String to = messageModel.getLeaveRequest().getToDate() + ", " + messageModel.getLeaveRequest().getToTime();
        // to date & time
        if (to.length() > 0) {
            leaveTo.setText(to);
            leaveView1.setVisibility(View.VISIBLE);
            leaveTo.setVisibility(View.VISIBLE);
        }
        else {
            leaveView1.setVisibility(View.GONE);
            leaveTo.setVisibility(View.GONE);
        }

        // day/hour count
        String dayCount = getString(R.string.leave_detail_bottomsheet_day_count) + " " + CommonUtils.formatFloat(messageModel.getLeaveRequest().getLeaveDaysCount(), 0);
        // A time-included request or leave type 1 switches the label from days to hours, but the
        // number stays the same.
        if (messageModel.getLeaveRequest().isTimeIncluded() || messageModel.getLeaveRequest().getLeaveType() == 1) {
            // 1 means hour
            dayCount = getString(R.string.leave_detail_bottomsheet_hour_count) + " " + CommonUtils.formatFloat(messageModel.getLeaveRequest().getLeaveDaysCount(), 0);
        }
        leaveDayCount.setText(dayCount);
        // note
        if (messageModel.getLeaveRequest().getLeaveNote().length() > 0) {
            leaveNote.setText(messageModel.getLeaveRequest().getLeaveNote());
            leaveNoteTitle.setVisibility(View.VISIBLE);
            leaveNote.setVisibility(View.VISIBLE);
        }
        else {
            leaveNoteTitle.setVisibility(View.GONE);
            leaveNote.setVisibility(View.GONE);
        }
        // documents
        documents.clear();
        for (MessageFileModel file : messageModel.getDocuments().values()) {
            LeaveDocumentModel document = new LeaveDocumentModel();
            document.setDocumentID(file.getDocumentID());
            document.setDocumentType(file.getDocumentType());
            document.setDocumentUrl(file.getDocumentUrl());
            ArrayList<DocumentRelationModel> relations = dbHelper.getDocumentRelations(file.getDocumentID(), "");
            // A file with no relation row gets no name set.
            if (relations.size() > 0) {
                document.setDocumentName(relations.get(0).getDocumentName());
            }
            documents.add(document);
        }
        // Managing documents recycler view visibility
        if (documents.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Same filling as bindLeaveRequest, but from actionMessage. Dates go through
     * StatementUtils.formatDisplayDate, documents arrive later through a callback, the remaining
     * balance is shown when it is positive, and approval status is requested last.
     */
    private void bindActionMessage() {
        // leave type
        ArrayList<LeaveTypeModel> types = dbHelper.getLeaveTypes(actionMessage.getLeaveRequest().getLeaveTypeID());
        if (types.size() > 0) {
            leaveName.setText(types.get(0).getLeaveTypeName());
        }
        else {
            // Falls back to the type name carried in the action message when the local database
            // has no row for that type id.
            if (actionMessage.getLeaveRequest().getLeaveTypeName() != null) {
                leaveName.setText(actionMessage.getLeaveRequest().getLeaveTypeName());
            }
            else {
                leaveName.setText("");
            }

        }
        // from date & time
        String from;
        String fromDate = StatementUtils.formatDisplayDate(actionMessage.getLeaveRequest().getFromDate());
        // Time-based leave, meaning isTimeIncluded 1 or leave type 1, shows the date, a comma and
        // the time. Otherwise it shows the date, a space and the day type. The same test chooses
        // the to-text and the hour label below.
        if (actionMessage.getLeaveRequest().getIsTimeIncluded() == 1 || actionMessage.getLeaveRequest().getLeaveType() == 1) {
            from = fromDate + ", " + actionMessage.getLeaveRequest().getFromTime();
        }
        else {
            from = fromDate + " " + actionMessage.getLeaveRequest().getFromDayType();

        }
        if (from.length() > 0) {
            leaveFrom.setText(from);
            leaveFrom.setVisibility(View.VISIBLE);
        }
        else {
            leaveFrom.setVisibility(View.GONE);
        }
        // to date & time
        String to;
        String toDate = StatementUtils.formatDisplayDate(actionMessage.getLeaveRequest().getToDate());
        if (actionMessage.getLeaveRequest().getIsTimeIncluded() == 1 || actionMessage.getLeaveRequest().getLeaveType() == 1) {
            to = toDate + ", " + actionMessage.getLeaveRequest().getToTime();
        }
        else {
            to = toDate + " " + actionMessage.getLeaveRequest().getToDayType();
        }
        if (to.length() > 0) {
            leaveTo.setText(to);
            leaveView1.setVisibility(View.VISIBLE);
            leaveTo.setVisibility(View.VISIBLE);
        }
        else {
            leaveView1.setVisibility(View.GONE);
            leaveTo.setVisibility(View.GONE);
        }
        // day/hour count
        String dayCount = getString(R.string.leave_detail_bottomsheet_day_count) + " " + CommonUtils.formatFloat(actionMessage.getLeaveRequest().getLeaveDaysCount(), 0);
        if (actionMessage.getLeaveRequest().getIsTimeIncluded() == 1 || actionMessage.getLeaveRequest().getLeaveType() == 1) {
            // 1 means hour
            dayCount = getString(R.string.leave_detail_bottomsheet_hour_count) + " " + CommonUtils.formatFloat(actionMessage.getLeaveRequest().getLeaveDaysCount(), 0);
        }
        leaveDayCount.setText(dayCount);
        // note
        if (actionMessage.getLeaveRequest().getLeaveNote().length() > 0) {
            leaveNote.setText(actionMessage.getLeaveRequest().getLeaveNote());
            leaveNoteTitle.setVisibility(View.VISIBLE);
            leaveNote.setVisibility(View.VISIBLE);
        }
        else {
            leaveNoteTitle.setVisibility(View.GONE);
            leaveNote.setVisibility(View.GONE);
        }
        // documents
        documents.clear();
        // The list is cleared before the loader runs so that no older documents stay listed. The
        // callback clears it again and refills it, because its payload is the complete list.
        LeaveDocumentLoader.loadLeaveDocuments(actionMessage, dbHelper, new HrmUtils.FeaturesCallback() {
            @Override
            public void onDataReceived(Object payload) {
                super.onDataReceived(payload);
                // A null payload or one that is not an ArrayList is ignored and leaves the list
                // empty.
                if (payload != null && payload instanceof ArrayList) {
                    documents.clear();
                    documents.addAll((ArrayList<LeaveDocumentModel>) payload);
                    documentAdapter.notifyDataSetChanged();
                    updateDocumentsVisibility();
                }
            }
        });
        // remainingLeaves is a boxed value that may be null. A null, zero or negative value leaves
        // remainingCount with its layout text.
        if(actionMessage!=null && actionMessage.getLeaveRequest()!=null && actionMessage.getLeaveRequest().getRemainingLeaves()!=null){
            if (actionMessage.getLeaveRequest().getRemainingLeaves() > 0) {
                String remaningLeave = getString(R.string.reamining_leaves);
                remainingCount.setText(remaningLeave + " " + actionMessage.getLeaveRequest().getRemainingLeaves());
            }
        }
        // Needs viewModel, which onViewCreated assigns before any binding happens.
        loadApprovalStatus();
    }

    /**
     * Observer for the approval-status LiveData. The Resource data is read as an ApiResult. A null
     * result, isFlag true or isFailed true each leave the list hidden. Otherwise the payload is
     * cast to LeaveApprovalStatusResponseModel and its authorizer statuses fill
     * recyclerViewApprovalStatus. The container shows only when there are at least two statuses,
     * so one authorizer keeps it hidden. Any exception here, such as a payload of another type,
     * also shows it.
     */
    private void handleApprovalStatus(Resource resource){
        ApiResult apiResult= (ApiResult) resource.getData();
        if(apiResult!=null){
            if(apiResult.isFlag()){

            }else {
                if(apiResult.isFailed()){

                }else {
                    try {
                        LeaveApprovalStatusResponseModel approvalAction = (LeaveApprovalStatusResponseModel) apiResult.getPayload();
                        LeaveAuthorizerStatusAdapter leaveAuthorizerStatusAdapter = new LeaveAuthorizerStatusAdapter(approvalAction.getAuthorizerStatuses());
                        recyclerViewApprovalStatus.setAdapter(leaveAuthorizerStatusAdapter);
                        recyclerViewApprovalStatus.setLayoutManager(new LinearLayoutManager(requireContext()));
                        if (approvalAction.getAuthorizerStatuses().size() > 1) {
                            authorizerStatus.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        authorizerStatus.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /* === Utilities === */

    private void onDocumentSelected(String msgId, Object index) {
        // The index arrives as an Object and is unboxed by the cast, so a value that is not an
        // Integer throws ClassCastException.
        selectedDocumentIndex = (int) index;
        openSelectedDocument();
    }

    private void openDbHelper() {
        // An SQLException from opening is only printed and is not rethrown.
        if (!dbHelper.isDatabaseOpen()) {
            try {
                dbHelper.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void openSelectedDocument() {
        // Does nothing for an index at or past the end, for example index 3 with 3 documents. An
        // empty URL also opens nothing.
        if (selectedDocumentIndex < documents.size()) {
            String link = documents.get(selectedDocumentIndex).getDocumentUrl();
            if (link.length() > 0) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(link));
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // URL.
                startActivity(i);
            }


        }
    }




    /**
     * Starts DownloadDocumentTask with the selected document's URL and type. It is called from
     * onRequestPermissionsResult once storage permission is granted.
     */
    private void downloadSelectedDocument() {
        if (selectedDocumentIndex < documents.size()) {
            String type = documents.get(selectedDocumentIndex).getDocumentType();
            "IMAGE".equalsIgnoreCase(type);
            new DownloadDocumentTask().execute(documents.get(selectedDocumentIndex).getDocumentUrl(), documents.get(selectedDocumentIndex).getDocumentType());
        }
    }

    /* === Lifecycle === */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(getActivity()).get(AttendanceViewModel.class);

        // Views must be bound before the bind methods and setupDocumentList touch them.
        ButterKnife.bind(this, view);
        initDbHelper();
        // A sheet without an action message closes at once and binds nothing.
        if(actionMessage==null){
            dismiss();
            return;
        }
        if (actionMessage == null) bindLeaveRequest();
        else bindActionMessage();

        setupClickListeners();
        setupDocumentList();
    }

    /*
     * to get approval status of the leave request
     * */
    public void loadApprovalStatus(){
        // Hidden while the request is pending; handleApprovalStatus decides whether to show it
        // again.
        authorizerStatus.setVisibility(View.GONE);
        // Observed with the view lifecycle owner, so results stop arriving once this sheet's view
        // is destroyed.
        viewModel.fetchLeaveApprovalStatus(actionMessage.referenceID).observe(getViewLifecycleOwner(),this::handleApprovalStatus);

    }
    public void updateDocumentsVisibility() {
        if (documents.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * One ProgressDialog is created lazily, with the first context passed in, and then reused.
     * canShow true sets the title and message and shows it; false dismisses it. It is not
     * cancelable, so only a false call closes it.
     */
    public void showProgress(Context context, String title, String message, boolean canShow) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
        }

        if (canShow) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
        else {
            progressDialog.dismiss();
        }
    }

    /* === Download Document === */
    class DownloadDocumentTask extends AsyncTask<String, String, Object[]> {
        /**
         * Downloads one document off the main thread. onPreExecute shows the dialog,
         * doInBackground saves the stream to a file in app storage, and onPostExecute closes the
         * dialog and offers the file to an external viewer.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(getContext(), "Downloading", "Please Wait...", true);
        }

        @Override
        protected Object[] doInBackground(String... f_url) {
            int count = 0;
            String fileName = "";
            try {
                URL url = new URL(f_url[0]);
                String type = f_url[1];
                URLConnection connection = url.openConnection();
                connection.connect();

                // file extension by document type
                String ext = ".";
                // PDF, IMAGE and WORD become pdf, jpg and docx; any other type is used as the
                // extension itself, so xlsx gives .xlsx.
                switch (type) {
                    case "PDF":
                        ext += "pdf";
                        break;
                    case "IMAGE":
                        ext += "jpg";
                        break;
                    case "WORD":
                        ext += "docx";
                        break;
                    default:
                        ext += type;
                }

                // Length reported by the connection; it is the divisor of the progress percentage
                // below.
                int lengthOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                fileName = Calendar.getInstance().getTimeInMillis() + ext;
                // The file name is the current time in milliseconds plus the extension, and the
                // file is written into getFilesDir.
                OutputStream output = new FileOutputStream(getContext().getFilesDir() + "/" + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                // Copies in 1024-byte chunks and publishes the percent done; for example, 2048 of
                // 8192 bytes gives 25. total is a long, so total * 100 does not overflow for large
                // files.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                return new Object[] { fileName, type };
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object[] params) {
            // The dialog closes first, whether or not the download succeeded.
            showProgress(getContext(), "Downloading", "Please Wait...", false);

            try {
                // A failed download passes null here; indexing it throws and the catch shows the
                // error toast.
                String fileName = (String) params[0];
                String type = (String) params[1];

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                // Installs a VM policy built with no penalties, replacing the policy that was
                // active before.
                StrictMode.setVmPolicy(builder.build());

                File file = new File(getContext().getFilesDir(), fileName);
                // Content URI under the given FileProvider authority for the file that
                // doInBackground wrote in getFilesDir.
                Uri apkURI = FileProvider.getUriForFile(
                        getContext(),
                        "com.dormedor.corporate.acc_13.app_1.provider", file);

                Intent installIntent = new Intent(Intent.ACTION_VIEW);

                // The type picks the MIME type. xlsx and xlsm share the Excel type, and any other
                // type leaves no data on the intent.
                switch (type) {
                    case "PDF":
                        installIntent.setDataAndType(apkURI, "application/pdf");
                        break;
                    case "IMAGE":
                        installIntent.setDataAndType(apkURI, "image/*");
                        break;
                    case "WORD":
                        installIntent.setDataAndType(apkURI, "application/msword");
                        break;
                    case "xlsx":
                    case "xlsm":
                        installIntent.setDataAndType(apkURI, "application/vnd.ms-excel");
                        break;
                }

                installIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The chooser lets the user pick which app opens the file.
                Intent chooser = Intent.createChooser(installIntent, "Open File");
                startActivity(chooser);

            } catch (Exception e) {
                e.printStackTrace();
                PopupHelper.showToast(getContext(), "Something went wrong", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the result arrays are empty when the request was cancelled
        if (requestCode == 4 && permissions.length > 0 && grantResults.length > 0) {
            // Only the first permission entry is checked, and only a granted
            // WRITE_EXTERNAL_STORAGE starts the download.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadSelectedDocument();
                }
            }
        }
    }

    /**
     * Private constructors, reached only through newInstance. The arguments are kept only in
     * fields.
     */
    private LeaveDetailBottomSheet(MessageModel messageModel, LeaveDetailListener listener) {
        this.messageModel = messageModel;
        this.listener = listener;
    }

    private LeaveDetailBottomSheet(ActionMessageResponseModel.ActionMessage actionMessage, LeaveDetailListener listener) {
        this.actionMessage = actionMessage;
        this.listener = listener;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /*
     * Listener to listen for leave related actions
     * */
    
    public interface LeaveDetailListener {
    }

    /*
     * Create a new bottom sheet and return it
     * @param messageModel {@link ActionMessageResponseModel.ActionMessage}
     * @param listener {@link LeaveDetailListener}
     * */
    
    public static LeaveDetailBottomSheet newInstance(ActionMessageResponseModel.ActionMessage messageModel, LeaveDetailListener listener) {
        return new LeaveDetailBottomSheet(messageModel,listener);
    }

    /**
     * Overload for a plain chat message. Such a sheet dismisses itself in onViewCreated because
     * actionMessage stays null.
     */
    public static LeaveDetailBottomSheet newInstance(MessageModel messageModel, LeaveDetailListener listener) {
        return new LeaveDetailBottomSheet(messageModel, listener);
    }

    /* === Setup === */

    private void setupClickListeners() {
        // The close helper view dismisses the sheet.
        close.setOnClickListener(this::onCloseClicked);
    }

    /* === Override === */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; view binding and data filling happen later in onViewCreated.
        return inflater.inflate(R.layout.chat_bottom_sheet_leave_detail, container, false);
    }
}
