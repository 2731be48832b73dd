/*
 * Shows one calendar event. onCreateView inflates the binding, and onViewCreated then builds the
 * image loader, gets the activity-scoped view models, fills the views and creates an empty
 * location adapter, in that order because populateViews needs both the loader and the view models.
 * populateViews fills the toolbar, image, name, date range and description, then calls
 * showLocations, which sets the app and web switches and writes the location text later from an
 * asynchronous callback.
 */
package app.calendar2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.EventResponseModel;
import com.dormedor.corporate.helpers.corporate.models.LocationResponseModel;

import image.ImageLoader;
import app.prefs2.AppPreferences;
import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.DashboardViewModel;
import app.hrm.HrmUtils;
import app.hrm.ObjectCallback;
import app.ui.binding.EventDetailBinding;

import java.util.ArrayList;

/**
 * Shows one event; the event comes only through the Object[] constructor, so a fragment built by
 * the empty constructor has a null event and populateViews shows only the toolbar.
 */
public class EventDetailFragment extends Fragment {


    /**
     * Read by populateViews and showLocations, including inside the location callback that runs
     * after showLocations returns.
     */
    EventResponseModel.Event event;
    /**
     * The only call made on it is triggerPing, from the toolbar back button.
     */
    private ChatViewModel eventViewModel;
    private DashboardViewModel sharedViewModel;

    /**
     * Set in onCreateView; every view access goes through it, so populateViews and showLocations
     * rely on onCreateView having run first.
     */
    EventDetailBinding binding;

    public EventDetailFragment(){
    }

    /**
     * Both view models are scoped to getActivity(), so they are shared with whatever else uses getActivity() as owner;
     * when getActivity() is null they stay null and the back button would throw.
     */
    private void initViewModels() {

        if (getActivity() != null) {
            eventViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            sharedViewModel = new ViewModelProvider(getActivity()).get(DashboardViewModel.class);

        }
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        // Must be created before populateViews, which uses it to load the event image.
        imageLoader = new ImageLoader(getActivity());

        initViewModels();
        populateViews();
        // Runs after populateViews and only builds the adapter; nothing here attaches it to a
        // view.
        initAdapter();
    }

    ImageLoader imageLoader;

    public void showLocations() {
        try {
            if (event == null) return;


            // The switches are only turned on here and never off, so a flag other than 1 leaves
            // the layout's default state.
            if (event.getIsforapp() == 1) {
                binding.switchForApp.setChecked(true);
            }
            if (event.getIsforweb() == 1) {
                binding.switchForWeb.setChecked(true);
            }
            // The result comes back through the callback. Only a String result is shown, and any
            // exception, here or in the callback, is swallowed, so a failure leaves the text
            // unchanged.
            HrmUtils.fetchEventLocationNames(event, new ObjectCallback() {
                @Override
                public void onResult(Object obj) {
                    super.onResult(obj);

                    try {


                        if (obj instanceof String) {
                            binding.applicableLocationsText.setText((String) obj);

                            // No locations means the event is not in any store; "0" stands for all locations
                            if (event.getLocationsIDs().isEmpty()) {
                                binding.applicableLocationsText.setText(getString(R.string.not_in_store));

                            }
                            // Checked after the empty case, so locations ["0", "5"] show the
                            // all-locations text instead of the fetched names.
                            if (event.getLocationsIDs().contains("0")) {
                                binding.applicableLocationsText.setText(getString(R.string.all_locations));

                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, so the layout's root parameters are not applied against
        // a parent.
        binding = EventDetailBinding.inflate(inflater);


        return binding.getRoot();
    }

    void populateViews() {

        binding.toolbar.backButton.setImageDrawable(getActivity().getDrawable(R.drawable.back));

        binding.toolbar.backButton.setOnClickListener(view -> {
            eventViewModel.triggerPing();
        });
        // The back button is wired before this return, so it works even when there is no event.
        if (event == null) return;
        // A null name shows as "null".
        binding.toolbar.titleText.setText("" + event.getName());


        if (event != null) {
            // A null or empty image URL falls back to the default drawable, which is replaced by
            // an account-specific drawable when the selected account id is 11.
            if (event.getImage() != null && !event.getImage().isEmpty()) {
                imageLoader.loadUrlWithPlaceholder(
                        event.getImage(),
                        binding.eventImage
                );
            } else {
                binding.eventImage.setImageResource(R.drawable.ic_default_product);
                if (AppPreferences.getInstance(BaseApplication.getAppContext()).getSelectedAccountId() == 11) {
                    binding.eventImage.setImageResource(R.drawable.default_calender_event_imag_acc11);

                }
            }
            binding.eventName.setText(event.getName());
        }
        if (event.getName() != null) binding.eventName.setText(event.getName());
        // From only gives "X", from and to give "X to Y", to only gives " to Y", and neither gives
        // an empty string.
        String date = "";
        if (event.getFrom() != null) date = HrmUtils.convertToDisplayDate(event.getFrom());
        if (event.getTo() != null) {
            date += " to " + HrmUtils.convertToDisplayDate(event.getTo());
        }
        // A null description leaves the view's existing text.
        if (event.getData() != null) binding.eventDescription.setText(event.getData());

        binding.eventDate.setText(date);
        // Runs last, after the name and dates are set.
        showLocations();


    }


    LocationAdapter locationAdapter;

    /**
     * Starts empty and is passed to the adapter in initAdapter; this class never adds to it.
     */
    ArrayList<LocationResponseModel.Location> locations = new ArrayList<>();

    public static EventDetailFragment newInstance(Object[] params) {
        return new EventDetailFragment(params);
    }

    public EventDetailFragment(Object[] params) {
        // params[0] must be an EventResponseModel.Event or null; an empty array throws
        // ArrayIndexOutOfBoundsException and any other type throws ClassCastException.
        event = (EventResponseModel.Event) params[0];
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initAdapter() {

        locationAdapter = new LocationAdapter(locations);
    }

}
