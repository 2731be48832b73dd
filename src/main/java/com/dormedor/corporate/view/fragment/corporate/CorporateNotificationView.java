/*
 * Shows the signed-in user's stored notifications in a vertical list and routes a tapped
 * notification to the screen that matches its type and function id. After the views are bound,
 * onViewCreated opens the two local databases, builds the adapter over a shared list and starts a
 * background load. That load posts its rows back to the UI thread, where showNotifications refills
 * the list, adding a synthetic unread-chat entry at the top when needed. Sync and mark-all-read
 * results arrive through observers on the activity-scoped DashboardViewModel. Navigation requests
 * go through the activity-scoped ChatViewModel.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.DashboardViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.adapters.NotificationRecyclerAdapter;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.NotificationModel;

import app.corporate.storage.CorporateDbHelper;
import app.prefs2.AppPreferences;
import app.ui.base.BaseDialogFragment;
import app.utils.KeyboardUtils;
import app.elearning2.Lesson;
import common.Resource;
import elearning.ELearningDbHelper;
import ge.ApiResult;
import ge.BaseResponse;

import java.util.ArrayList;

public class CorporateNotificationView extends BaseDialogFragment {

    /**
     * Opened by syncDatabasesIfNeeded, read on a worker thread by loadNotifications, and also
     * handed to the adapter at setup.
     */
    private CorporateDbHelper notificationDatabase;
    private ELearningDbHelper contentDatabase;
    /**
     * Activity-scoped; it takes the detail and read-all requests and publishes the sync and
     * read-all results observed in observeViewModels.
     */
    private DashboardViewModel notificationViewModel;

    @BindView(R.id.corporate_notification_view_group)
    ConstraintLayout viewGroup;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;
    /**
     * The toolbar's secondary title view, used here as the mark-all-read button.
     */
    @BindView(R.id.toolbar_elearning_title2)
    TextView markAllRead;
    @BindView(R.id.corporate_notification_empty_title)
    TextView emptyTitle;
    @BindView(R.id.toolbar_elearning_title)
    TextView title;
    @BindView(R.id.corporate_notification_recycler)
    RecyclerView recycler;
    private NotificationRecyclerAdapter adapter;
    /**
     * Handed to the adapter once in setupRecycler; showNotifications refills this same object in
     * place rather than assigning a new list.
     */
    private ArrayList<NotificationModel> notifications = new ArrayList<>();

    private ChatViewModel sharedViewModel;
    private AppPreferences sessionManager;

    public void showMarkAllRead() {
        markAllRead.setVisibility(View.VISIBLE);
    }

    /**
     * Each helper is created only once, so repeated calls keep the existing instances and only
     * reopen a database that is closed.
     */
    private void initHelpers() {
        if (notificationDatabase == null) {
            notificationDatabase = new CorporateDbHelper(getContext());
        }
        if (contentDatabase == null) {
            contentDatabase = new ELearningDbHelper(getContext());
        }

        syncDatabasesIfNeeded();
    }

    /**
     * Must run after initHelpers, because the adapter receives notificationDatabase, and before
     * loadNotifications, whose result calls adapter.notifyDataSetChanged.
     */
    private void setupRecycler() {
        adapter = new NotificationRecyclerAdapter(
                getContext(),
                notifications,
                notificationDatabase,
                this::onNotificationClicked
        );

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    private void setupToolbar() {
        title.setText(R.string.title_corporate_notification);

        back.setImageResource(R.drawable.back);

        markAllRead.setVisibility(View.VISIBLE);
        markAllRead.setText(getString(R.string.mark_all_read));
        markAllRead.setTextColor(getContext().getColor(R.color.colorPrimary));
        // setTextSize(float) reads the value as scaled pixels, so this is 10 sp; the padding
        // values are raw pixels.
        markAllRead.setTextSize(10);
        markAllRead.setPadding(2,2,2,2);
    }

    /**
     * data[0] is the action string and data[1] the NotificationModel. Only "view" does anything,
     * and the "updatestatus" detail request is sent before any navigation, whatever the type.
     */
    private void onNotificationClicked(Object[] data) {
        String action = (String) data[0];
        NotificationModel model = (NotificationModel) data[1];
        if (action.equals("view")) {
            notificationViewModel.fetchNotificationDetail(viewGroup, sessionManager.getSelectedAccountId(), sessionManager.getInt("user_id"), sessionManager.getApkId(), "updatestatus", model.getNotificationID());

            int id = model.getNotificationDataID();
            String type = model.getNotificationDataType();

            // Function 5 is handled on its own and returns early: a null, empty or "Action" type
            // opens actions, a "Chat" type opens chats, and any other type opens nothing.
            if (model.getNotificationFunctionID() == 5) {
                if (type == null || type.equals("") || type.equals("Action")) {
                    sharedViewModel.openActions(new Object[]{"ACTION"});
                } else if ("Chat".equalsIgnoreCase(type)) {
                    sharedViewModel.openChats(new Object[]{getString(R.string.chats_title)});
                }
                return;
            }
            // Matching below ignores case except for "Generic", which must match exactly. A type
            // that matches no branch opens nothing here.
            if ("Course".equalsIgnoreCase(type)) {
                // For a course notification the data id is a course id, and the first matching
                // course is opened.
                ArrayList courses = contentDatabase.getCourses(id, "");
                if (courses.size() > 0) {
                    sharedViewModel.openCourse(new Object[]{courses.get(0)});
                } else {
                    showToast("No data found. Synchronization required.");
                }
            } else if ("Lesson".equalsIgnoreCase(type) || "Slide".equalsIgnoreCase(type)) {
                // For a lesson or slide the data id is a lesson id. The course is then found
                // through the first lesson's course id, so both lessons and courses must already
                // be synced.
                ArrayList<Lesson> lessons = contentDatabase.getLessons(id, true);
                if (lessons.size() > 0) {
                    ArrayList courses = contentDatabase.getCourses(lessons.get(0).getCourseId(), "");
                    if (courses.size() > 0) {
                        sharedViewModel.openCourse(new Object[]{courses.get(0)});
                    } else {
                        showToast("No data found. Synchronization required.");
                    }
                } else {
                    showToast("No data found. Synchronization required.");
                }
            } else if ("Chat".equalsIgnoreCase(type)) {
                sharedViewModel.openChats(new Object[]{getString(R.string.chats_title)});
            } else if ("Event".equalsIgnoreCase(type)) {
                sharedViewModel.openEvents(new Object[]{});
            } else if ("AssignedTrainees".equalsIgnoreCase(type)) {
                // The status of the first feature row for function 32 picks which assignment
                // screen opens; an empty result counts as off.
                ArrayList<FeaturesModel> featuresModels = new CorporateDbHelper(getContext()).getFunctionsByFunctionId(32);
                boolean isFeatureOn = false;
                if (featuresModels.size() > 0) {
                    isFeatureOn = featuresModels.get(0).isFeatureStatus();
                }

                if (isFeatureOn) {
                    sharedViewModel.openTrainingAssignment(new Object[]{});
                } else {
                    sharedViewModel.openAssignedTrainees(new Object[]{});
                }
            } else if ("WarehouseTransfer".equalsIgnoreCase(type)) {
                sharedViewModel.prepareWarehouseTransfer();
                sharedViewModel.openWarehouseTransfer();
            } else if ("Generic".equals(type)) {
                sharedViewModel.openGenericNotification();
            }

            // These two checks are separate ifs, so they can fire after a branch above. For
            // example, function 103 with type "Course" opens the course and then surveys. Shifts
            // needs both type "Shifts" and function 11.
            if ("Survey".equalsIgnoreCase(type) || model.getNotificationFunctionID() == 103) {
                sharedViewModel.openSurveys();
            }

            if ("Shifts".equalsIgnoreCase(type) && model.getNotificationFunctionID() == 11) {
                sharedViewModel.openShifts();
            }
        }
    }

    /**
     * Any non-null Boolean, true or false, reloads the list. isAdded drops results that arrive
     * after the fragment has left its activity.
     */
    private void onSyncFinished(Resource resource) {
        Boolean status = (Boolean) resource.getContent();
        if (status != null && isAdded()) {
            loadNotifications();
            showMarkAllRead();
        }
    }

    /**
     * A true flag shows the progress dialog. A false flag hides it and, unless the call failed,
     * calls markLoadingFlag when the payload is a BaseResponse with status 200. Any exception
     * there, such as a failed cast, is ignored, and the list stays as it is.
     */
    private void onMarkAllReadResult(Resource resource) {
        ApiResult result = (ApiResult) resource.getContent();
        if (result != null) {
            if (result.isFlag()) {
                toggleProgressDialog(getContext(), getString(R.string.progress_please_wait), getString(R.string.marking_all_notifications_read), true);
            } else {
                toggleProgressDialog(getContext(), getString(R.string.progress_please_wait), getString(R.string.marking_all_notifications_read), false);
                if (!result.isFailed()) {
                    try {
                        BaseResponse response = (BaseResponse) result.getPayload();
                        if (response != null && response.getStatusCode() == 200) {
                            notificationViewModel.markLoadingFlag();
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    private void markAllNotificationsRead() {
        notificationViewModel.readAllNotifications(viewGroup, sessionManager.getSelectedAccountId(), sessionManager.getApkId(), sessionManager.getInt("user_id"));
    }

    private void observeViewModels() {
        notificationViewModel.getErrorFlag().observe(getViewLifecycleOwner(), this::onSyncFinished);
        notificationViewModel.getReadAllNotificationsLiveData().observe(getViewLifecycleOwner(),this::onMarkAllReadResult);
    }

    /**
     * The database read runs off the main thread. The result is posted back only if the activity
     * still exists and the fragment is added; otherwise it is dropped.
     */
    private void loadNotifications() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<NotificationModel> list = notificationDatabase.getNotifications(0);
                if (getActivity() != null) {
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNotifications(list);
                            }
                        });
                    }
                }
            }
        }).start();

    }

    /**
     * Failures to open are only printed, so the screen carries on with whichever database stayed
     * closed.
     */
    private void syncDatabasesIfNeeded() {
        if (!notificationDatabase.isDatabaseOpen()) {
            try {
                notificationDatabase.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (!contentDatabase.isDatabaseOpen()) {
            try {
                contentDatabase.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void setClickListeners() {
        back.setOnClickListener(this::onBackClicked);
        markAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAllNotificationsRead();
            }
        });
    }

    private void onBackClicked(View view) {
        sharedViewModel.goBack();
    }

    /**
     * Runs on the UI thread. For example, an unread counter of 3 with 4 stored rows gives 5
     * entries with the chat entry first, while a counter of 0 with no rows shows the empty title.
     */
    private void showNotifications(ArrayList<NotificationModel> list) {
        notifications.clear();

        /** Need the chat alerts manually */
        int ucCount = sessionManager.getInt("chat_unread_counter");
        if (ucCount > 0) {
            /** insert dummy to top*/
            NotificationModel dummy = new NotificationModel(0, "Chat", getString(R.string.default_chat_unread_alert), "", 5);
            notifications.add(dummy);
        }
        notifications.addAll(list);


        adapter.notifyDataSetChanged();

        if (notifications.size() > 0) {
            emptyTitle.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        } else {
            emptyTitle.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Both come from the activity's ViewModelProvider, so other screens of the same activity get
     * the same instances. Without an activity, both fields stay null.
     */
    private void initViewModels() {
        if (getActivity() != null) {
            sharedViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            notificationViewModel = new ViewModelProvider(getActivity()).get(DashboardViewModel.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Must be set before any tap, since the click and mark-all handlers read the account, user
        // and apk ids from it.
        sessionManager = AppPreferences.getInstance(getContext());

        // The view models come before observeViewModels, and the helpers before setupRecycler. The
        // recycler must exist before loadNotifications can deliver rows.
        initViewModels();
        initHelpers();
        setupToolbar();
        observeViewModels();
        setClickListeners();
        setupRecycler();

        loadNotifications();
    }

    public static CorporateNotificationView newInstance() {
        return new CorporateNotificationView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.corporate_fragment_notification, container, false);
    }

    @Override
    public void showToast(String message) {
        KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }
}
