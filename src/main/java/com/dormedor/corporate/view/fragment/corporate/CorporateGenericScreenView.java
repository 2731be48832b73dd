/*
 * Shows either a feature's content feed or the list of modules in a fragment whose list is rebuilt
 * from a local database. onViewCreated runs setup in a fixed order: repositories, header, view
 * models and their observers, toolbar, adapter, then the first load. hasFeatureScreenData decides
 * between the two loads, and updateHeader sets it from the first stored screen of the current
 * feature, whose status must equal 1. Later signals from the activity-scoped DashboardViewModel
 * repeat the header check and reload the list. Item clicks go to the shared AttendanceNavigator.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.corporate.storage.CorporateDbHelper;
import app.home.menu.HomeMenuFragment;
import app.prefs2.AppPreferences;
import app.utils.KeyboardUtils;
import attendance.viewmodel.DashboardViewModel;
import adapters.NewsFeedAdapter;
import elearning.ELearningDbHelper;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.AppSlotModel;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.ModulesModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedDescriptionModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedHeadModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedImageListModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedImageModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedVideoModel;
import com.dormedor.corporate.helpers.corporate.models.SlotHeadingModel;
import com.dormedor.corporate.helpers.corporate.models.SlotImageModel;
import com.dormedor.corporate.helpers.corporate.models.SlotTextModel;
import com.dormedor.corporate.helpers.corporate.models.SlotVideoModel;

import java.util.ArrayList;

import common.Resource;

import viewmodels.AttendanceNavigator;

/**
 * Also supplies the widgets list and bottom bar to HomeMenuFragment through the two getter
 * overrides.
 */
public class CorporateGenericScreenView extends HomeMenuFragment {

  @BindView(R.id.corporate_home_view_group)
  ConstraintLayout viewGroup;
  @BindView(R.id.toolbar_elearning_back)
  ImageView back;
  @BindView(R.id.toolbar_elearning_title)
  TextView title;
  @BindView(R.id.toolbar_elearning_notification)
  ImageView notification;
  @BindView(R.id.toolbar_elearning_notification_count)
  TextView notificationCount;
  @BindView(R.id.toolbar_elearning_search_et)
  EditText search;
  @BindView(R.id.news_feed_recycler)
  RecyclerView newsFeedRecycler;
  @BindView(R.id.recyclerViewWidgets)
  RecyclerView widgetsRecyclerView;
  @BindView(R.id.bottom_bar)
  View bottomBar;

  private AppPreferences appConfig;
  private AttendanceNavigator navigationViewModel;
  private DashboardViewModel feedViewModel;
  private CorporateDbHelper dataRepository;
  private ELearningDbHelper courseRepository;
  /**
   * Feature whose slots are shown; when null, slots of feature ID 1 are loaded and the title and
   * screen check for a feature are skipped.
   */
  private FeaturesModel featureModel;
  private NewsFeedAdapter newsFeedAdapter;
  /**
   * Mixes feed models and ModulesModel rows; each load clears and refills this same list instead
   * of replacing it.
   */
  private ArrayList<Object> newsFeedItems;
  /**
   * True when the feature's first stored screen has status 1; it selects loadFeedItems over
   * loadDefaultItems.
   */
  private boolean hasFeatureScreenData = false;
  private boolean isBackNavigation = false;
  /**
   * Stays true only for an instance that has no arguments; then updateHeader takes the first
   * screen of module 0 as its feature when that screen's status is 1.
   */
  private boolean loadFeatureOnUpdate = true;

  /**
   * Used by newInstance() and by the framework when it recreates the fragment; onCreate then
   * restores the feature and the flag from any arguments.
   */
  public CorporateGenericScreenView() {
    newsFeedItems = new ArrayList<>();
    featureModel = null;
  }

  /**
   * data[0] must be a FeaturesModel and data[1], if present, a boolean; a wrong type throws
   * ClassCastException and an empty array throws on data[0]. Both are kept in the arguments, so a
   * recreated screen has them too.
   */
  public CorporateGenericScreenView(Object[] data) {
    loadFeatureOnUpdate = false;
    Log.d("OBJECT", "6 CALL");
    featureModel = (FeaturesModel) data[0];
    if (data.length > 1) {
      isBackNavigation = (boolean) data[1];
    }
    newsFeedItems = new ArrayList<>();
    Bundle arguments = new Bundle();
    arguments.putSerializable("feature", featureModel);
    arguments.putBoolean("back_navigation", isBackNavigation);
    setArguments(arguments);
  }

  /**
   * Needs initViewModels to have run first, because feedViewModel is read here.
   */
  private void initViews() {
    // Both observers are tied to the view lifecycle owner from getViewLifecycleOwner(), so they only fire while the
    // view exists.
    feedViewModel.getSuccessFlag().observe(getViewLifecycleOwner(), this::handleDataUpdate);
    feedViewModel.getRefreshFlag().observe(getViewLifecycleOwner(), this::handleStatusUpdate);
  }

  /**
   * Only the first heading of the slot is used, and a slot with no heading adds nothing. Sequence
   * and top padding come from the slot, not the heading.
   */
  private void addHeadingItem(AppSlotModel slot) {
    ArrayList<SlotHeadingModel> headings = dataRepository.getSlotHeadings(slot.getSlotID());
    if (headings.size() > 0) {
      NewsFeedHeadModel headModel = new NewsFeedHeadModel();
      headModel.setHeadText(headings.get(0).getHeadingDescription());
      headModel.setHexColor(headings.get(0).getColorHexCode());
      headModel.setFontName(headings.get(0).getHeadingFont());
      headModel.setTextSize(headings.get(0).getHeadingSize());
      headModel.setTextPosition(headings.get(0).getHeadingPosition());
      headModel.setSequence(slot.getPriorityID());
      headModel.setTopPadding(slot.getTopPadding());
      newsFeedItems.add(headModel);
    }
  }

  /**
   * All images of the slot go into one NewsFeedImageListModel, so a single row holds several
   * images; a slot with zero images adds no row.
   */
  private void addImageItems(AppSlotModel slot) {
    ArrayList<SlotImageModel> imageItems = dataRepository.getSlotImages(slot.getSlotID());
    ArrayList<NewsFeedImageModel> feedImages = new ArrayList<>();

    for (SlotImageModel imageItem : imageItems) {
      NewsFeedImageModel feedImage = new NewsFeedImageModel();
      feedImage.setImageUrl(imageItem.getImageUrl());
      feedImage.setRelationName(imageItem.getRelationWith());
      feedImage.setRelationID(imageItem.getRelationID());
      feedImage.setRelationUrl(imageItem.getRelationUrl());
      feedImage.setAspectRatio(imageItem.getAspectRatio());
      feedImage.setAutoAnimate(imageItem.getAutoAnimate());
      feedImages.add(feedImage);
    }

    if (feedImages.size() > 0) {
      NewsFeedImageListModel imageListModel = new NewsFeedImageListModel();
      imageListModel.setNewsFeedImageList(feedImages);
      imageListModel.setSequence(slot.getPriorityID());
      imageListModel.setTopPadding(slot.getTopPadding());
      newsFeedItems.add(imageListModel);
    }
  }

  /**
   * As with headings, only the first text row counts and an empty result adds nothing.
   */
  private void addDescriptionItem(AppSlotModel slot) {
    ArrayList<SlotTextModel> descriptions = dataRepository.getSlotTexts(slot.getSlotID());
    if (descriptions.size() > 0) {
      NewsFeedDescriptionModel descModel = new NewsFeedDescriptionModel();
      descModel.setDescriptionText(descriptions.get(0).getTextDescription());
      descModel.setHexColor(descriptions.get(0).getColorHexCode());
      descModel.setFontName(descriptions.get(0).getTextFont());
      descModel.setTextSize(descriptions.get(0).getTextSize());
      descModel.setSequence(slot.getPriorityID());
      descModel.setTopPadding(slot.getTopPadding());
      newsFeedItems.add(descModel);
    }
  }

  /**
   * Only the first video of the slot is used; its loop and autoplay flags are copied as stored.
   */
  private void addVideoItem(AppSlotModel slot) {
    ArrayList<SlotVideoModel> videos = dataRepository.getSlotVideos(slot.getSlotID());
    if (videos.size() > 0) {
      NewsFeedVideoModel videoModel = new NewsFeedVideoModel();
      videoModel.setVideoUrl(videos.get(0).getVideoUrl());
      videoModel.setAspectRatio(videos.get(0).getAspectRatio());
      videoModel.setIsLoop(videos.get(0).getIsLoop());
      videoModel.setIsAutoPlay(videos.get(0).getIsAutoPlay());
      videoModel.setSequence(slot.getPriorityID());
      videoModel.setTopPadding(slot.getTopPadding());
      newsFeedItems.add(videoModel);
    }
  }

  /**
   * Fills the list with modules from getModulesBySequence(true); these are the only rows that
   * select_banner clicks act on.
   */
  private void loadDefaultItems() {
    newsFeedItems.clear();
    ArrayList<ModulesModel> modules = dataRepository.getModulesBySequence(true);
    newsFeedItems.addAll(modules);
    newsFeedAdapter.notifyDataSetChanged();
  }

  /**
   * Needs setupRecyclerView to have created newsFeedAdapter, because both loads end by notifying
   * it.
   */
  private void loadFeedItems() {
    newsFeedItems.clear();
    ArrayList<AppSlotModel> slots =
        null == featureModel ? dataRepository.getAppSlots(1, true)
                             : dataRepository.getAppSlots(featureModel.getFeatureID(), true);

    // With no slots the module list is shown instead of an empty feed.
    if (null == slots || slots.size() == 0) {
      loadDefaultItems();
      return;
    }

    // slot types: 1 image list, 2 text, 3 video, 4 heading
    for (AppSlotModel slot : slots) {
      // Rows are added in the order the slots are returned, and each slot adds at most one row;
      // unknown types add none. For slot types 4, 1, 2 with data in each, the list becomes
      // heading, image list, text.
      switch (slot.getSlotType()) {
      case 1:
        addImageItems(slot);
        break;
      case 2:
        addDescriptionItem(slot);
        break;
      case 3:
        addVideoItem(slot);
        break;
      case 4:
        addHeadingItem(slot);
        break;
      }
    }

    newsFeedAdapter.notifyDataSetChanged();
  }

  /**
   * Each repository is created once per fragment instance and kept when the view is recreated.
   * Must run before updateHeader, which queries dataRepository.
   */
  private void initRepositories() {
    if (null == dataRepository) {
      dataRepository = new CorporateDbHelper(getContext());
    }
    if (null == courseRepository) {
      courseRepository = new ELearningDbHelper(getContext());
    }
    ensureDatabase();
  }

  /**
   * newsFeedItems goes to the adapter only once; later loads change that list and call
   * notifyDataSetChanged. Each click callback goes to handleItemClick.
   */
  private void setupRecyclerView() {
    newsFeedAdapter = new NewsFeedAdapter(getContext(), newsFeedItems,
        view -> {
          handleItemClick(view);
        });
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    layoutManager.setInitialPrefetchItemCount(15);
    newsFeedRecycler.setLayoutManager(layoutManager);
    newsFeedRecycler.setItemAnimator(new DefaultItemAnimator());
    newsFeedRecycler.setAdapter(newsFeedAdapter);
  }

  private void updateHeader() {
    // updateFeatureStatus reads the first screen without a size check, so a feature with no stored
    // screens throws here. The exception is dropped, and hasFeatureScreenData stays false because
    // updateFeatureStatus clears it first.
    try {
      if (null != featureModel) {
        updateFeatureStatus();
      }
    } catch (Exception ex) {
    }

    // Runs on every call, so each sync can switch to whichever module-0 screen is first at that
    // moment.
    if (loadFeatureOnUpdate) {
      ArrayList<FeaturesModel> features = dataRepository.getScreensByModule(0);
      if (null != features && features.size() > 0 && 1 == features.get(0).getScreenDataStatus()) {
        featureModel = features.get(0);
        updateFeatureStatus();
      }
    }

    // This title is overwritten below whenever a feature is set.
    if (hasFeatureScreenData) {
      title.setText(R.string.title_corporate_news_feed);
    } else {
      title.setText(R.string.title_corporate_home);
    }

    if (null != featureModel) {
      title.setText(featureModel.getFeatureName());
      ArrayList<FeaturesModel> screens = dataRepository.getScreens(featureModel.getFeatureID());
      // A feature with no screens stored (not synced yet) leaves the flag false, so the module
      // list is shown.
      if (screens.size() > 0 && 1 == screens.get(0).getScreenDataStatus()) {
        // The flag is only raised here and never cleared, so a true value from updateFeatureStatus
        // stands.
        hasFeatureScreenData = true;
      }
    }

    // The search field stays visible but takes no input on this screen.
    search.setEnabled(false);
  }

  /**
   * args come from the adapter callback: the action string, the row position and, for
   * select_image, the index of the image within that row. The casts assume the row at position
   * matches the action, for example an image list for select_image.
   */
  private void handleItemClick(Object[] args) {
    String action = (String) args[0];
    int position = (int) args[1];

    if ("select_image".equals(action)) {
      int imageIndex = (int) args[2];
      NewsFeedImageListModel feedList = (NewsFeedImageListModel) newsFeedItems.get(position);
      NewsFeedImageModel feedImage = feedList.getNewsFeedImageList().get(imageIndex);

      // The relation names course and url match without regard to case; course opens the first
      // course stored for the relation ID, if there is one.
      if ("course".equalsIgnoreCase(feedImage.getRelationName())) {
        ArrayList selectedCourse = courseRepository.getCourses(feedImage.getRelationID(), "");
        if (selectedCourse.size() > 0) {
          navigationViewModel.openCourse(new Object[] { selectedCourse.get(0) });
        }
      } else if ("url".equalsIgnoreCase(feedImage.getRelationName())) {
        String linkUrl = feedImage.getRelationUrl();
        if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) {
          linkUrl = "http://" + linkUrl;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        startActivity(browserIntent);
      }

      // This check sits outside the chain above and is case-sensitive, so only the exact name
      // Screen navigates. It opens only a screen whose module ID is 0, and passes true second, in
      // the layout the Object[] constructor reads as data[1].
      if ("Screen".equals(feedImage.getRelationName())) {
        ArrayList<FeaturesModel> screens = dataRepository.getScreens(feedImage.getRelationID());
        if (null != screens && screens.size() > 0) {
          if (0 == screens.get(0).getModuleID()) {
            navigationViewModel.openScreen(new Object[] { screens.get(0), true });
          }
        }
      }
    } else if ("select_banner".equals(action)) {
      Object item = newsFeedItems.get(position);
      if (item instanceof ModulesModel) {
        ModulesModel module = (ModulesModel) item;
        int moduleId = module.getModuleID();
        navigationViewModel.openModule(moduleId);
      }
    }
  }

  /**
   * A false content also passes the null check, so it too refreshes the header and reloads the
   * list.
   */
  private void handleDataUpdate(Resource<Boolean> result) {
    Boolean isSuccess = result.getContent();
    // isAdded() guards against touching views after the fragment has left its host; a null content is
    // ignored.
    if (isSuccess != null && isAdded()) {
      // updateHeader runs first because it recomputes hasFeatureScreenData, which chooses the load
      // below.
      updateHeader();
      // The quick actions follow the features the sync stored
      loadFeatures();

      if (hasFeatureScreenData)
        loadFeedItems();
      else
        loadDefaultItems();
    }
  }

  private void handleStatusUpdate(Resource<Boolean> result) {
    Boolean isSuccess = result.getContent();
    if (isSuccess != null && isAdded()) {
      onMenuReady();
    }
  }

  private void onMenuReady() {

  }

  /**
   * A failed open is printed and swallowed, so setup continues and later queries run against the
   * database in whatever state it is in.
   */
  private void ensureDatabase() {
    if (!dataRepository.isDatabaseOpen()) {
      try {
        dataRepository.openDatabase();
      } catch (SQLException e) {
        e.printStackTrace();
      }
    }
  }

  private void onBackClicked(View view) {
    navigationViewModel.goBack();
  }

  private void onHomeClicked(View view) {
    navigationViewModel.goHome();
  }

  private void onNotificationClicked(View view) {
    navigationViewModel.openNotifications();
  }

  private void setupToolbarListeners() {
    // With back navigation the icon becomes the back drawable and a click calls goBack. Otherwise
    // the layout's own icon stays and a click goes home. Bound views must exist, so this runs
    // after binding.
    if (isBackNavigation) {
      back.setImageResource(R.drawable.back);
      back.setOnClickListener(this::onBackClicked);
    } else {
      back.setOnClickListener(this::onHomeClicked);
    }

    notification.setOnClickListener(this::onNotificationClicked);
  }

  private void initViewModels() {
    // Both view models are scoped to the host from getActivity(), so they are shared with other fragments
    // there; with no host they stay null and initViews would fail.
    if (null != getActivity()) {
      navigationViewModel = new ViewModelProvider(getActivity()).get(AttendanceNavigator.class);
      feedViewModel = new ViewModelProvider(getActivity()).get(DashboardViewModel.class);
    }
  }

  public static CorporateGenericScreenView newInstance() {
    return new CorporateGenericScreenView();
  }

  /**
   * The array must have the layout the Object[] constructor describes.
   */
  public static CorporateGenericScreenView newInstance(Object[] data) {
    return new CorporateGenericScreenView(data);
  }

  /**
   * Both getters return bound views, which are null until ButterKnife.bind runs in onViewCreated.
   */
  @Override
  public RecyclerView getWidgetsRecyclerView() {
    return widgetsRecyclerView;
  }

  @Override
  public View getBottomBar() {
    return bottomBar;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Log.d("Lifecycle", "NewsFeedView-onViewCreated");
    super.onViewCreated(view, savedInstanceState);
    // The order below matters: updateHeader needs the repositories, initViews needs the view
    // models, and the final load notifies the adapter created by setupRecyclerView.
    ButterKnife.bind(this, view);

    appConfig = AppPreferences.getInstance(getContext());

    initRepositories();
    updateHeader();
    initViewModels();
    initViews();
    setupToolbarListeners();
    setupRecyclerView();

    if (hasFeatureScreenData)
      loadFeedItems();
    else
      loadDefaultItems();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Log.d("Lifecycle", "NewsFeedView-onCreate");
    super.onCreate(savedInstanceState);
    // Arguments exist after the Object[] constructor and after recreation from them. Reading them
    // back here, and turning loadFeatureOnUpdate off, lets a recreated no-arg instance keep its
    // feature and back flag.
    if (null != getArguments()) {
      loadFeatureOnUpdate = false;
      featureModel = (FeaturesModel) getArguments().getSerializable("feature");
      isBackNavigation = getArguments().getBoolean("back_navigation");
    }
  }

  @Override
  public void onAttach(Context context) {
    Log.d("Lifecycle", "NewsFeedView-onAttach");
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Log.d("Lifecycle", "NewsFeedView-onCreateView");
    return inflater.inflate(R.layout.corporate_fragment_home, container, false);
  }

  @Override
  public void onStart() {
    Log.d("Lifecycle", "NewsFeedView-onStart");
    super.onStart();
  }

  @Override
  public void onResume() {
    Log.d("Lifecycle", "NewsFeedView-onResume");
    super.onResume();

    // the adapter is detached in onPause, reattach it
    if (null == newsFeedRecycler.getAdapter() && null != newsFeedAdapter) {
      newsFeedRecycler.setAdapter(newsFeedAdapter);
      // Notifying again makes the reattached list bind rows that changed while it had no adapter.
      newsFeedAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onPause() {
    Log.d("Lifecycle", "NewsFeedView-onPause");
    super.onPause();
    // The adapter is detached on every pause and reattached in onResume.
    newsFeedRecycler.setAdapter(null);
  }

  @Override
  public void onStop() {
    Log.d("Lifecycle", "NewsFeedView-onStop");
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    Log.d("Lifecycle", "NewsFeedView-onDestroyView");
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    Log.d("Lifecycle", "NewsFeedView-onDestroy");
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    Log.d("Lifecycle", "NewsFeedView-onDetach");
    super.onDetach();
  }

  @Override
  public void showMessage(String message) {
    KeyboardUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
  }

  /**
   * Resets the flag, then raises it only when the first stored screen of featureModel has status
   * 1; with featureModel null the flag ends false. An empty screen list throws
   * IndexOutOfBoundsException, which only the first call in updateHeader catches.
   */
  public void updateFeatureStatus() {
    hasFeatureScreenData = false;
    if (null != featureModel) {
      ArrayList<FeaturesModel> screens = dataRepository.getScreens(featureModel.getFeatureID());
      if (1 == screens.get(0).getScreenDataStatus()) {
        hasFeatureScreenData = true;
      }
    }
  }
}
