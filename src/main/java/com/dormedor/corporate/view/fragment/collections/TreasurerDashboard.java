/*
 * Shows a list of receipts in a dialog-style fragment, lets the user search them, and downloads
 * and opens a receipt's file after the user confirms. onViewCreated binds the views and sets up
 * the toolbar, listeners, view models and adapter. It then observes the activity-scoped
 * PaymentViewModel and asks it to fetch receipts for the account, business, user and APK ids held
 * in AppPreferences. Results come back through handleReceiptsResult, which drives the progress bar
 * and hands the list to the adapter. A row tap goes through confirmDownload to downloadReceipt,
 * which fetches the file on a worker thread and opens it from the UI thread through a chooser.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statements.FileDownloader;

import app.ui.base.BaseDialogFragment;

import app.prefs2.AppPreferences;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.PaymentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.common.bottomsheets.ConfirmationBottomSheet;
import com.dormedor.corporate.common.bottomsheets.FilterBottomSheet;
import com.dormedor.corporate.helpers.collections.adapters.TreasurerDashboardAdapter;
import com.dormedor.corporate.helpers.collections.models.trasurerdash.ReceiptsResponseModel;

import ge.ApiResult;

import common.Resource;

import java.io.File;
import java.util.ArrayList;

public class TreasurerDashboard extends BaseDialogFragment {

    @BindView(R.id.viewGroup)
    View viewGroup;

    @BindView(R.id.toolbar_collections_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_collections_filter)
    ImageView filter;
    @BindView(R.id.toolbar_collections_search)
    ImageView search;
    @BindView(R.id.toolbar_collections_search_close)
    ImageView searchClose;
    @BindView(R.id.toolbar_collections_search_et)
    EditText searchEt;
    @BindView(R.id.toolbar_collections_search_layout)
    View search_layout;
    @BindView(R.id.toolbar_collections_toolbar_layout)
    View toobar;
    @BindView(R.id.toolbar_collections_menu)
    ImageView menu;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.rv_treasurerdash)
    RecyclerView rv_treasurerdash;

    private AppPreferences session;
    /**
     * Starts empty and is the list the adapter is built with; handleReceiptsResult later points
     * this field at each new result list.
     */
    ArrayList<ReceiptsResponseModel.Receipts> receipts = new ArrayList<>();

    TreasurerDashboardAdapter receiptsAdapter;

    /**
     * Shared with the host activity; this screen only uses it to ask for back navigation from the
     * menu button.
     */
    ChatViewModel menuViewModel;
    PaymentViewModel receiptsViewModel;


    /**
     * Handles one emission of the receipts LiveData. A null content does nothing, and a true flag
     * only shows the progress bar and reads nothing else. Otherwise the bar is hidden and, unless
     * the result is marked failed, the payload is cast to ReceiptsResponseModel (any other type
     * throws ClassCastException). Its data, when present, replaces the adapter's rows. A failed
     * result, or a null response or list, leaves the rows already shown unchanged.
     */
    private void handleReceiptsResult(Resource<ApiResult> res) {
        ApiResult result = res.getContent();
        if (result != null) {
            if (result.isFlag()) {
                setProgressVisible(progressBar, true);
            } else {
                setProgressVisible(progressBar, false);
                Log.d("OUT DATA", "RECIEVED: ");
                if (result.isFailed()) {
                } else {
                    ReceiptsResponseModel receiptsResponse = (ReceiptsResponseModel) result.getPayload();
                    if (receiptsResponse != null) {
                        if (receiptsResponse.getData() != null) {
                            Log.d("OUT DATA", "RECIEVED: " + receiptsResponse.getData().size());
                            receipts = receiptsResponse.getData();
                            receiptsAdapter.setReceipts(receiptsResponse.getData());
                        }
                    }

                }
            }
        }
    }

    /**
     * Downloads the receipt's file on a new thread, then opens it through a chooser. The progress
     * dialog is shown before the thread starts and is hidden on both the success and the failure
     * path, and also when the screen is gone by then (left, or turned and recreated).
     */
    private void downloadReceipt(ReceiptsResponseModel.Receipts receipts) {
        // Taken before the thread starts: requireActivity throws if the fragment is not attached,
        // and holding the Activity lets the callback reach the UI thread even once getActivity()
        // would return null.
        Activity activity = requireActivity();
        // The callback reports its own fileType, and that value, not this argument, picks the MIME
        // type below.
        FileDownloader d = new FileDownloader(getContext(), receipts.getReceiptUrl(), "PDF");
        toggleProgressDialog(getContext(), "Downloading", "Please Wait...", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                d.download(new FileDownloader.DownloadCallback() {
                    @Override
                    public void onDownloadFinished(File file, String fileType, boolean success) {
                        // The download callback may run off the main thread, so all dialog, view
                        // and intent work is posted to the UI thread.
                        activity.runOnUiThread(() -> {
                            // With no context left there is nothing to open a file or show a toast
                            // from, so only the dialog is closed.
                            if (getContext() == null) {
                                toggleProgressDialog(null, "Downloading", "Please Wait...", false);
                                return;
                            }
                            if (success) {
                                toggleProgressDialog(getContext(), "Downloading", "Please Wait...", false);
                                // The authority must match a FileProvider declared in the app
                                // manifest, and the file must lie under one of its configured
                                // paths, or getUriForFile throws IllegalArgumentException.
                                Uri fileUri = FileProvider.getUriForFile(getContext(), "com.dormedor.corporate.acc_13.app_1.provider", file);

                                // Create the intent to open the file
                                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                                // Maps the reported type to a MIME type; for example "xlsx" and
                                // "xlsm" both give application/vnd.ms-excel, and a type matching
                                // no case leaves the intent with no data or type set.
                                switch (fileType) {
                                    case "WORD":
                                        openIntent.setDataAndType(fileUri, "application/msword");
                                        break;
                                    case "PDF":
                                        openIntent.setDataAndType(fileUri, "application/pdf");
                                        break;
                                    case "xlsx":
                                    case "xlsm":
                                        openIntent.setDataAndType(fileUri, "application/vnd.ms-excel");
                                        break;
                                    case "IMAGE":
                                        openIntent.setDataAndType(fileUri, "image/*");
                                        break;
                                }
                                // setFlags replaces any flags already on the intent, so it has to
                                // come before addFlags. The read grant lets the chosen viewer open
                                // the content URI, and no-history keeps the viewer's activity out
                                // of the back stack once the user leaves it.
                                openIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                                // Create a chooser to let the user select the app
                                Intent chooser = Intent.createChooser(openIntent, "Open File");

                                // Try to start the activity
                                try {
                                    // If launching throws, for example ActivityNotFoundException
                                    // when no app handles the type, the exception is caught and no
                                    // message is shown.
                                    startActivity(chooser);
                                } catch (Exception e) {
                                }
                            } else {
                                toggleProgressDialog(getContext(), "Downloading", "Please Wait...", false);
                                showToast("Download Failed");
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Nothing is downloaded until the user confirms: the lambda handed to the sheet calls
     * downloadReceipt with the receipt that was tapped.
     */
    private void confirmDownload(ReceiptsResponseModel.Receipts receipts) {
        ConfirmationBottomSheet confirmationBottomSheet = ConfirmationBottomSheet.newInstance(() -> downloadReceipt(receipts), "download_receipt");
        confirmationBottomSheet.show(getChildFragmentManager(), "DRT");
    }

    /**
     * Both view models are scoped to the host activity, so they are shared with other screens in
     * it. If getActivity() is null the fields stay null, and the calls in onViewCreated would then fail.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            menuViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            receiptsViewModel = new ViewModelProvider(getActivity()).get(PaymentViewModel.class);
        }
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        session = AppPreferences.getInstance(getContext());
        // Order matters. Views must be bound before the toolbar and listeners use them, and the
        // view models must exist before observing and fetching. The adapter must exist before
        // observing, because an activity-scoped LiveData that already holds a value delivers it to
        // handleReceiptsResult right away.
        setupToolbar();
        setupListeners();
        initViewModels();
        setupAdapter();
        observeReceipts();
        // The result arrives through the observer registered just above, not as a return value;
        // the user id is read under the key "user_id".
        receiptsViewModel.fetchReceipt(viewGroup, session.getSelectedAccountId(), session.getSelectedBusinessId(), session.getInt("user_id"), session.getApkId());
    }

    void setupAdapter() {
        // Built over the receipts field's current list; a row tap asks for confirmation before any
        // download.
        receiptsAdapter = new TreasurerDashboardAdapter(receipts, new TreasurerDashboardAdapter.ReceiptActionListener() {
            @Override
            public void onReceiptClick(ReceiptsResponseModel.Receipts receipts) {
                confirmDownload(receipts);
            }
        });
        rv_treasurerdash.setAdapter(receiptsAdapter);
        rv_treasurerdash.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    void setupToolbar() {
        toolbarTitle.setText(getString(R.string.treasurer_dashboard));
        filter.setVisibility(View.GONE);
        search.setVisibility(View.VISIBLE);
    }

    void setupListeners() {
        // Back is requested through the activity-scoped ChatViewModel, so the host activity
        // handles the navigation.
        menu.setOnClickListener(v -> menuViewModel.triggerBack());
        // Search swaps the toolbar row for the search row, and the close button swaps them back.
        search.setOnClickListener(v -> {
            toobar.setVisibility(View.GONE);
            search_layout.setVisibility(View.VISIBLE);
        });
        searchClose.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged with an empty string, which resets the
            // adapter's filter before the search row is hidden.
            searchEt.setText("");
            search_layout.setVisibility(View.GONE);
            toobar.setVisibility(View.VISIBLE);
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (receiptsAdapter != null) {
                    // Filters on every edit; typing "ab" runs the filter for "a" and then for
                    // "ab". The null check covers edits made before setupAdapter has run, since
                    // listeners are set up first.
                    receiptsAdapter.getFilter().filter(s.toString());
                }
            }
        });
        searchClose.setOnClickListener(v -> {
            searchEt.setText("");
            search_layout.setVisibility(View.GONE);
            toobar.setVisibility(View.VISIBLE);
        });
        filter.setOnClickListener(v -> {
            // Whatever the sheet reports goes to logNotify, which only writes it to the log.
            FilterBottomSheet filterBottomSheet = FilterBottomSheet.newInstance(TreasurerDashboard::logNotify, 1);
            filterBottomSheet.show(getChildFragmentManager(), "filter_bottom_sheet");
        });
    }

    private static void logNotify(int selected) {
        Log.d("NO", "NOTIFY-> " + selected);
    }

    public static TreasurerDashboard newInstance() {
        return new TreasurerDashboard();
    }

    /**
     * The observer is tied to getViewLifecycleOwner(), so results stop arriving once that lifecycle is destroyed.
     */
    void observeReceipts() {
        receiptsViewModel.getReceiptData().observe(getViewLifecycleOwner(), this::handleReceiptsResult);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_treasurer_dashboard, container, false);
    }
}
