/*
 * Builds an expense form from the group passed at construction, uploads each chosen supporting
 * document first, and submits the collected PostExpenseModel. The shared ChatViewModel carries
 * both navigation and the file pick. A document chosen in DocumentSelectorBottomSheet is
 * remembered by index, the pick comes back to onDocumentPicked, and a finished upload adds the
 * document to the model. send checks the amount and fills the model, then onSent follows the
 * submit result from AttendanceViewModel.
 */
package com.dormedor.corporate.view.fragment.hrm.expenses;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.ResponseModels;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import app.hrm.DocumentUploader;
import app.hrm.UploadListener;
import app.prefs2.AppPreferences;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.AddExpenseBinding;
import app.ui.binding.CreateExpenseBinding;
import app.utils.KeyboardUtils;
import attendance.viewmodel.AttendanceViewModel;
import common.Resource;
import ge.ApiResult;
import ge.ErrorPresenter;
import viewmodel.ChatViewModel;

/**
 * A new expense request in one group (MainView opens it on openExpenseRequest with
 * [ExpenseGroup]): its name, type, amount and note, and the group's supporting documents, each
 * picked and uploaded to the file storage as ExpenseDetailFragment uploads them. The request goes
 * through AttendanceViewModel.submitExpense; once the server takes it the screen goes back to the
 * group's list, which reloads with it.
 */
public class AddExpenseFragment extends BaseDialogFragment {

    AddExpenseBinding binding;
    ResponseModels.ExpenseGroup expenseGroup;
    /**
     * One model for the life of the screen: uploaded documents accumulate in it, and send fills
     * the remaining fields just before submitting.
     */
    final ResponseModels.PostExpenseModel model = new ResponseModels.PostExpenseModel();
    /**
     * Index into the group's documents of the slot waiting for a file; -1 means no pick is
     * pending.
     */
    int selectedDocumentIndex = -1;
    /**
     * Set by send and cleared when a final result arrives; onSent ignores every result while it is
     * false.
     */
    boolean sending;
    AppPreferences session;
    private ChatViewModel expenseViewModel;
    private AttendanceViewModel documentViewModel;

    /**
     * data[0] must be an ExpenseGroup: the cast throws otherwise, and an empty array fails on the
     * index.
     */
    public AddExpenseFragment(Object[] data) {
        expenseGroup = (ResponseModels.ExpenseGroup) data[0];
    }

    /**
     * Leaves expenseGroup null, which onViewCreated answers by leaving at once.
     */
    public AddExpenseFragment() {
    }

    public static AddExpenseFragment newInstance(Object[] data) {
        return new AddExpenseFragment(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddExpenseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = AppPreferences.getInstance(getActivity());
        expenseViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        documentViewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);
        if (expenseGroup == null) {
            // With no group there is nothing to show, so the screen leaves through the same
            // triggerPing the back button uses.
            expenseViewModel.triggerPing();
            return;
        }
        CreateExpenseBinding form = binding.addExpenseLayout;
        binding.toolbar.toolbarTitle.setText(expenseGroup.getName());
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        binding.toolbar.backButton.setOnClickListener(v -> expenseViewModel.triggerPing());
        ArrayList<String> types = new ArrayList<>();
        // Names are added in group order, so a spinner position is also an index into
        // getExpenseTypes, which send relies on.
        for (ResponseModels.ExpenseType type : expenseGroup.getExpenseTypes()) {
            types.add(type.getTypename());
        }
        form.spnSelectType.spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, types));
        // The type choice shows only when the group's flag is 1 and it has at least one type. The
        // document link likewise needs flag 1 and a non-empty document list; a null list hides it.
        boolean hasTypes = expenseGroup.getHasexpensetype() == 1 && !types.isEmpty();
        form.tvExpType.setVisibility(hasTypes ? View.VISIBLE : View.GONE);
        form.spnSelectType.spinner.setVisibility(hasTypes ? View.VISIBLE : View.GONE);
        boolean needsDocuments = expenseGroup.getIsdocument() == 1 && expenseGroup.getDocuments() != null && !expenseGroup.getDocuments().isEmpty();
        form.tvExpUploadSupportingDocuments.setVisibility(needsDocuments ? View.VISIBLE : View.GONE);
        form.tvExpUploadSupportingDocuments.setOnClickListener(v -> DocumentSelectorBottomSheet.newInstance(expenseGroup.getDocuments(),
                (value, extras) -> {
                    // the picked file comes back through the shared view model, as in ExpenseDetailFragment
                    selectedDocumentIndex = (int) extras;
                    expenseViewModel.requestPick("_expense_doc");
                }).show(getChildFragmentManager(), ""));
        form.btnSendRequest.setOnClickListener(v -> send(form));
        expenseViewModel.getDocumentPickResult().observe(getViewLifecycleOwner(), this::onDocumentPicked);
        documentViewModel.getExpenseSubmitResult().observe(getViewLifecycleOwner(), this::onSent);
    }

    private void onDocumentPicked(Resource res) {
        Object[] data = (Object[]) res.getData();
        // Ignored when no slot is pending, so a pick requested by another screen through the
        // shared view model is not taken here.
        if (data == null || selectedDocumentIndex == -1) {
            return;
        }
        ResponseModels.Document document = expenseGroup.getDocuments().get(selectedDocumentIndex);
        // Reset before the upload starts, so a repeated delivery of the same pick cannot upload it
        // a second time.
        selectedDocumentIndex = -1;
        ResponseModels.DocumentPost post = new ResponseModels.DocumentPost();
        post.setExpensedocumentid(document.getExpensedocumentId());
        post.setDocumentName(document.getDocumentName());
        // The pick result is read as file, file type and Uri, in that order.
        post.setFile((File) data[0]);
        post.setFileType((String) data[1]);
        post.setFileUri((Uri) data[2]);
        toggleProgressDialog(getContext(), getString(R.string.progress_update_document), getString(R.string.progress_please_wait), true);
        // Files go under the account id, then the user id, then the current time in milliseconds,
        // so each upload gets its own name.
        DocumentUploader.upload(BaseApplication.getInstance().getStorageReference().child(session.getSelectedAccountId() + "/")
                .child(session.getInt("user_id") + "/").child(Calendar.getInstance().getTimeInMillis() + ""), post.getFileUri(), new UploadListener() {
            @Override
            public void onSuccess(String url) {
                // Both upload callbacks post to the root view, so the progress dialog and labels
                // are updated on the UI thread.
                binding.getRoot().post(() -> {
                    toggleProgressDialog(getContext(), getString(R.string.progress_update_document), getString(R.string.progress_please_wait), false);
                    post.setAttachmenturl(url);
                    // Only a completed upload adds the document, with its returned URL, to the
                    // model and to the selected labels.
                    model.addDocument(post);
                    binding.addExpenseLayout.documentSelected.addLabel(document.getDocumentName());
                });
            }

            @Override
            public void onFailure(String message) {
                binding.getRoot().post(() -> {
                    toggleProgressDialog(getContext(), getString(R.string.progress_update_document), getString(R.string.progress_please_wait), false);
                    KeyboardUtils.showMessage(getContext(), message);
                });
            }
        });
    }

    private void send(CreateExpenseBinding form) {
        double amount;
        try {
            // Empty or unparseable text becomes 0 and so fails the check below with the zero
            // message. For example "abc", "0" and "-5" are rejected, while "12.50" is sent as
            // 12.5.
            amount = Double.parseDouble(form.etAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            KeyboardUtils.showMessage(getContext(), getString(R.string.amount_entered_is_zero));
            return;
        }
        model.setAccountid(session.getSelectedAccountId());
        model.setApkid(session.getApkId());
        model.setUserid(session.getInt("user_id"));
        model.setExpensegroupid(expenseGroup.getExpensegroupid());
        model.setExpensename(form.etExpenseName.getText().toString().trim());
        model.setDescription(form.etExpenseDescription.getText().toString().trim());
        model.setAmount(amount);
        // getSelectedItemPosition is -1 when nothing is selected, and a hidden spinner leaves the
        // type id unset.
        int type = form.spnSelectType.spinner.getSelectedItemPosition();
        if (form.spnSelectType.spinner.getVisibility() == View.VISIBLE && type >= 0) {
            model.setExpenstypeid(expenseGroup.getExpenseTypes().get(type).getExpensetypeid());
        }
        // Set before submitting, so the results this request produces pass onSent's check.
        sending = true;
        documentViewModel.submitExpense(binding.getRoot(), model);
    }

    /** Only the answer to this screen's own request; the result stays for the group's list. */
    private void onSent(Resource res) {
        ApiResult result = (ApiResult) res.getData();
        if (result == null || !sending) {
            return;
        }
        // A flagged result shows the progress dialog and keeps sending true, so the later final
        // result is still handled.
        if (result.isFlag()) {
            toggleProgressDialog(getContext(), getString(R.string.progress_sending_request), getString(R.string.progress_please_wait), true);
            return;
        }
        toggleProgressDialog(getContext(), getString(R.string.progress_sending_request), getString(R.string.progress_please_wait), false);
        sending = false;
        if (result.isFailed()) {
            ErrorPresenter.showStatusError(getActivity(), binding.getRoot(), result.getDetail(), result.getCode());
            return;
        }
        ResponseModels.PostExpenseRequestResponseModel answer = (ResponseModels.PostExpenseRequestResponseModel) result.getPayload();
        // Only a positive status counts as accepted; any other leaves the form open with its
        // input.
        if (answer != null && answer.getStatus() > 0) {
            expenseViewModel.triggerPing();
        }
    }
}
