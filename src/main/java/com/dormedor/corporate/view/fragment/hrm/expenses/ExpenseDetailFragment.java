/*
 * Shows the expenses of one expense group, or the details of a single expense, and attaches
 * documents to expense requests. Data flows through two activity-scoped view models: loads, picks
 * and submits are requested on them and their results are observed as LiveData. Attaching runs in
 * a fixed order: a row's addDoc event records selectedExpenseIndex, the bottom sheet records
 * selectedDocumentIndex and requests a file pick, and the picked file is uploaded to Firebase
 * Storage. The returned URL is then submitted, and a positive submit status clears both indices
 * and reloads the list.
 */
package com.dormedor.corporate.view.fragment.hrm.expenses;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.hrm.DocumentUploader;
import app.hrm.EventListener;
import app.prefs2.AppPreferences;
import app.statements.StatementUtils;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.ExpensesBinding;

import attendance.viewmodel.AttendanceViewModel;
import viewmodel.ChatViewModel;

import com.google.firebase.storage.StorageReference;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.ResponseModels;

import ge.ApiResult;
import ge.ErrorPresenter;

import common.Resource;

import adapters.ExpenseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class ExpenseDetailFragment extends BaseDialogFragment {

    /**
     * Set only when the constructor gets a second element; when present, bindExpenseGroup switches
     * the screen to the single-expense detail panel.
     */
    ResponseModels.Expense expense;
    ResponseModels.ExpenseGroup expenseGroup;
    ExpensesBinding binding;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    ArrayList<ResponseModels.Expense> expenses = new ArrayList<>();
    ExpenseAdapter expenseAdapter;
    /**
     * -1 means nothing chosen; both indices are set by user events and cleared together by
     * resetSelection after a successful submit.
     */
    int selectedDocumentIndex = -1;
    int selectedExpenseIndex = -1;
    AppPreferences session;
    private ChatViewModel expenseViewModel;
    private AttendanceViewModel documentViewModel;

    /**
     * data[0] must be an ExpenseGroup and an optional data[1] an Expense; other types fail the
     * casts with ClassCastException. The no-argument constructor leaves both fields null.
     */
    public ExpenseDetailFragment(Object[] data) {
        expenseGroup = (ResponseModels.ExpenseGroup) data[0];
        if (data.length > 1) {
            expense = (ResponseModels.Expense) data[1];
        }
    }

    public ExpenseDetailFragment() {
    }

    public static ExpenseDetailFragment newInstance(Object[] data) {
        return new ExpenseDetailFragment(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExpensesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        session = AppPreferences.getInstance(getActivity());

        // Order matters: view models must exist before observing and loading, and the adapter must
        // exist before onExpensesLoaded can call notifyDataSetChanged.
        bindExpenseGroup();
        initViewModels();
        setupRecycler();
        setListeners();
        observeViewModels();
        loadExpenses();

    }

    private void loadExpenses() {
        // Without a group there is nothing to fetch, so only the pull-to-refresh spinner is
        // stopped.
        if (expenseGroup == null) {
            binding.swipeRefresh.setRefreshing(false);
            return;
        }
        documentViewModel.fetchExpenses(binding.getRoot(), session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getApkId(), session.getInt("user_id"), expenseGroup.getExpensegroupid(), 1);
    }

    private void showExpense() {
        binding.expenseDetailContainer.setVisibility(View.VISIBLE);
        binding.expensesLayoutContainer.setVisibility(View.GONE);
        binding.toolbar.toolbarTitle.setText(expense.getExpensename());
        binding.expenseDetail.expenseName.setText(expense.getExpensename());
        binding.expenseDetail.expenseStatusPending.setText(getString(R.string.pending));
        binding.expenseDetail.expenseStatusPending.setBackground(getActivity().getDrawable(R.drawable.bg_primary_rounded_two));
        binding.expenseDetail.expenseStatusPending.setTextColor(getActivity().getColor(R.color.colorPrimary));
        binding.expenseDetail.expenseGroup.setText(expenseGroup.getName());
        binding.expenseDetail.expenseDescription.setText(expense.getDescription());
        String euroSymbol = getString(R.string.euro_symbol);
        binding.expenseDetail.expenseAmount.setText(euroSymbol + " " + StatementUtils.formatAmount(expense.getAmount()));
        // Status 0 is pending, 1 approved and 2 uses the rajected string; any other value keeps
        // the pending look applied above.
        if (expense.getApprovalstatus() == 0) {
            binding.expenseDetail.expenseStatusPending.setText(getString(R.string.pending));
            binding.expenseDetail.expenseStatusPending.setBackground(getActivity().getDrawable(R.drawable.bg_primary_rounded_two));
            binding.expenseDetail.expenseStatusPending.setTextColor(getActivity().getColor(R.color.colorPrimary));
        }
        if (expense.getApprovalstatus() == 1) {
            binding.expenseDetail.expenseStatusPending.setText(getString(R.string.approved));
            binding.expenseDetail.expenseStatusPending.setBackground(getActivity().getDrawable(R.drawable.bg_green_rounded));
            binding.expenseDetail.expenseStatusPending.setTextColor(getActivity().getColor(R.color.appGreen));
        }
        if (expense.getApprovalstatus() == 2) {
            binding.expenseDetail.expenseStatusPending.setText(getString(R.string.rajected));
            binding.expenseDetail.expenseStatusPending.setBackground(getActivity().getDrawable(R.drawable.button_bg_red));
            binding.expenseDetail.expenseStatusPending.setTextColor(getActivity().getColor(R.color.appWhite));
        }
    }

    private void observeViewModels() {
        documentViewModel.getExpensesResult().observe(getViewLifecycleOwner(), this::onExpensesLoaded);
        expenseViewModel.getDocumentPickResult().observe(getViewLifecycleOwner(), this::onDocumentPicked);
        documentViewModel.getExpenseSubmitResult().observe(getViewLifecycleOwner(), this::onExpenseRequestPosted);
    }

    private void onExpensesLoaded(Resource res) {
        ApiResult result = (ApiResult) res.getData();
        if (result != null) {
            // A set flag marks the in-progress state: the dialog is shown and the handler waits
            // for the next emission carrying the outcome.
            if (result.isFlag()) {
                toggleProgressDialog(getContext(), getString(R.string.progress_expenses_list), getString(R.string.progress_please_wait), true);
                return;
            }
            toggleProgressDialog(getContext(), getString(R.string.progress_expenses_list), getString(R.string.progress_please_wait), false);
            // On failure the refresh spinner is left as is and the list keeps its previous
            // contents.
            if (result.isFailed()) {
                ErrorPresenter.showStatusError(getActivity(), binding.getRoot(), result.getDetail(), result.getCode());
                return;
            }
            binding.swipeRefresh.setRefreshing(false);
            ResponseModels.ExpensesResponseModel model = (ResponseModels.ExpensesResponseModel) result.getPayload();
            // A null list leaves the current rows untouched, while an empty list clears them; the
            // empty-state view is updated in both cases.
            if (model.getExpenses() != null) {
                expenses.clear();
                if (model.getExpenses().size() > 0) {
                    expenses.addAll(model.getExpenses());
                }
                expenseAdapter.notifyDataSetChanged();
            }
            updateEmptyState();
        }
    }

    private void onDocumentPicked(Resource res) {
        Object[] data = (Object[]) res.getData();
        if (data != null) {
            // Pick results carry the file at index 0, its type string at 1 and its Uri at 2; only
            // the Uri is used for the upload itself.
            File selectedDocumentFile = (File) data[0];
            String selectedDocType = (String) data[1];
            Uri filePath = (Uri) data[2];
            // A pick that arrives before a document was chosen in the bottom sheet is ignored.
            if (selectedDocumentIndex != -1) {
                ResponseModels.Document selectedDocument = expenseGroup.getDocuments().get(selectedDocumentIndex);
                ResponseModels.DocumentPost post = new ResponseModels.DocumentPost();
                post.setExpensedocumentid(selectedDocument.getExpensedocumentId());
                post.setFile(selectedDocumentFile);
                post.setFileType(selectedDocType);
                post.setFileUri(filePath);
                uploadDocument(post);
            }
        }
    }

    private void onExpenseRequestPosted(Resource res) {
        ApiResult result = (ApiResult) res.getData();
        if (result != null) {
            if (result.isFlag()) {
                toggleProgressDialog(getContext(), getString(R.string.progress_sending_request), getString(R.string.progress_please_wait), true);
                return;
            }
            // Any non-flag result closes the dialog opened by the flag state, whether the submit
            // failed or succeeded.
            toggleProgressDialog(getContext(), getString(R.string.progress_expenses_list), getString(R.string.progress_please_wait), false);
            if (result.isFailed()) {
                ErrorPresenter.showStatusError(getActivity(), binding.getRoot(), result.getDetail(), result.getCode());
                return;
            }
            ResponseModels.PostExpenseRequestResponseModel model = (ResponseModels.PostExpenseRequestResponseModel) result.getPayload();
            if (model != null) {
                // Only a positive status clears the selection and reloads; zero or negative keeps
                // both indices so the user's choice is not lost.
                if (model.getStatus() > 0) {
                    resetSelection();
                    loadExpenses();
                }
            }
        }
    }

    private void setListeners() {
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button does not dismiss this dialog itself; it only reports the press
                // through the shared view model.
                expenseViewModel.triggerPing();
            }
        });
        binding.createExpenseRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The group is passed wrapped in an Object array, the same shape this fragment's
                // own constructor accepts.
                expenseViewModel.openExpenseRequest(new Object[]{expenseGroup});
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadExpenses();
            }
        });
    }

    private void initViewModels() {
        if (getActivity() != null) {
            // Both view models are scoped to the activity, so other screens of that activity share
            // these instances and their results. If there is no activity, both stay null.
            expenseViewModel =
                    new ViewModelProvider(getActivity())
                            .get(ChatViewModel.class);
            documentViewModel =
                    new ViewModelProvider(getActivity())
                            .get(AttendanceViewModel.class);
        }
    }

    void updateEmptyState() {
        // Runs after each successful load, so the placeholder tracks the latest list size.
        if (expenses.size() == 0) {
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            binding.emptyView.emptyLabel.setText(getString(R.string.you_have_not_added_any_expense_yet_in_this_group));
        } else binding.emptyView.getRoot().setVisibility(View.GONE);
    }

    void setupRecycler() {
        expenseAdapter = new ExpenseAdapter(expenses, expenseGroup, new EventListener() {
            @Override
            public void onEvent(Object extras, String actionType, int position) {
                // Action types are compared ignoring case; any type other than addDoc submits the
                // row's extras together with the group as an expense request.
                if (actionType.equalsIgnoreCase("addDoc")) {
                    // The row position is kept so postExpenseDocument can later find the matching
                    // expense request id in expenses.
                    selectedExpenseIndex = position;
                    showDocumentSelector(expenses.get(position));
                } else {
                    expenseViewModel.postExpenseRequest(new Object[]{expenseGroup, extras});
                }
            }
        });
        binding.recyclerView.setAdapter(expenseAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    void bindExpenseGroup() {
        if (expenseGroup != null) {
            binding.toolbar.toolbarTitle.setText(expenseGroup.getName());
        }
        binding.toolbar.backButton.setImageResource(R.drawable.back);
        if (expense != null) {
            showExpense();
        }
    }

    void uploadDocument(ResponseModels.DocumentPost post) {
        // Storage path is account id, then user id, then the current time in milliseconds, e.g.
        // 12/345/<millis>; the timestamp keeps repeated uploads by one user from sharing a name.
        StorageReference storageReference = BaseApplication.getInstance().getStorageReference().child(session.getSelectedAccountId() + "/").child(session.getInt("user_id") + "/").child(Calendar.getInstance().getTimeInMillis() + "");
        // On failure this dialog is closed by ProgressDismissRunnable; on success the submit
        // result handling shows and closes its own dialog.
        toggleProgressDialog(getContext(), getString(R.string.progress_update_document), getString(R.string.progress_please_wait), true);
        DocumentUploader.upload(
                storageReference
                , post.getFileUri(),
                new DocumentUploadCallback(this, post)
        );
    }

    // Attaches the uploaded file's URL to the selected expense request and submits it.
    final void postExpenseDocument(String url, ResponseModels.DocumentPost post) {
        // The request id comes from the row recorded in selectedExpenseIndex when its addDoc event
        // fired.
        ResponseModels.PostExpenseModel model = new ResponseModels.PostExpenseModel();
        model.setAccountid(session.getSelectedAccountId());
        model.setApkid(session.getApkId());
        model.setUserid(session.getInt("user_id"));
        model.setExpenseRequestID(expenses.get(selectedExpenseIndex).getExpenserequestid());
        // The URL is stored on the DocumentPost built in onDocumentPicked, so the submitted
        // document carries its document id, file details and uploaded URL together.
        post.setAttachmenturl(url);
        model.addDocument(post);
        documentViewModel.submitExpense(binding.getRoot(), model);
    }

    void resetSelection() {
        // Both indices go back to -1 together, so a later pick is ignored until a new document is
        // chosen.
        selectedDocumentIndex = -1;
        selectedExpenseIndex = -1;
    }

    void showDocumentSelector(ResponseModels.Expense expense) {
        DocumentSelectorBottomSheet.newInstance(expenseGroup.getDocuments(),
                new DocumentSelectorBottomSheet.OnDocumentSelectedListener() {
                    @Override
                    public void onDocumentSelected(String value, Object extras) {
                        // extras is the chosen document's position in expenseGroup.getDocuments(),
                        // which onDocumentPicked reads back.
                        selectedDocumentIndex = (int) extras;
                        // The pick result arrives through getDocumentPickResult and is handled by
                        // onDocumentPicked.
                        expenseViewModel.requestPick("_expense_doc");
                    }
                }
        ).show(getChildFragmentManager(), "");
    }
}
