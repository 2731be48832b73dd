/*
 * Shows a filter panel for the events calendar and hands the chosen filter back to the listener
 * given at construction. The constructor takes the current filter, the event types and the
 * listener; onCreateView inflates the binding, then onViewCreated opens the database, gets the
 * activity-scoped view model and fills the spinners, switches and date labels from the filter.
 * Apply copies the switches and spinner choices into the filter and calls onFilterApplied, reset
 * replaces the filter and calls onFilterReset, and the date pickers write start and end dates
 * straight into the filter. After apply, reset and close, the shared view model is pinged.
 */
package app.calendar2

import android.database.SQLException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.corporate.storage.CorporateDbHelper
import app.hrm.HrmUtils
import app.location.DateUtils
import app.ui.binding.CalendarFilterBinding

import attendance.viewmodel.ChatViewModel

import com.dormedor.corporate.helpers.corporate.models.EventResponseModel.EventTypesResponseModel.EventType
import com.dormedor.corporate.helpers.corporate.models.LocationResponseModel.Location
import com.dormedor.corporate.helpers.corporate.models.calenderview.CalenderFilter
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar

/**
 * Calendar Filter Fragment for Calendar View showing filters panel
 */
class CalendarFilterFragment : Fragment {
    /**
     * Set in onCreateView; collectFilter, resetFilter and populateFilterViews all touch it, so
     * they work only once the view exists.
     */
    lateinit var binding: CalendarFilterBinding

    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other screens of the same
     * activity; it stays null if the fragment had no activity when onViewCreated ran.
     */
    private var viewModel: ChatViewModel? = null

    private var database: CorporateDbHelper? = null

    lateinit var listener: EventsFragment.FilterListener

    /**
     * Reloaded from the database in populateFilterViews; item i shows at spinner position i + 1
     * because position 0 is "All".
     */
    private var locations: ArrayList<Location> = arrayListOf()
    private val locationNames: ArrayList<String> = arrayListOf()

    private val eventTypeNames: ArrayList<String> = arrayListOf()
    /**
     * Comes only from the constructor params; left empty, the event-type spinner holds just "All".
     */
    private var eventTypes: ArrayList<EventType> = arrayListOf()

    /**
     * Dates land here as soon as they are picked, while the switches and spinner choices are
     * copied in only by collectFilter.
     */
    private var filter: CalenderFilter = CalenderFilter()

    /**
     * Tags passed through showDatePicker to onDateSet to tell which of the two dates a pick sets.
     */
    private var startDateType: String = "START_DATE"
    private var endDateType: String = "END_DATE"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen the system recreates has no listener to hand its filter to: back to the events
        if (!::listener.isInitialized) parentFragmentManager.popBackStack()
        initDatabase()
        initViewModel()
        populateFilterViews()
    }

    /**
     * Builds the helper only once; if opening fails, the error is printed and not rethrown.
     */
    private fun initDatabase() {
        if (database == null) {
            database = CorporateDbHelper(context)
            if (!database!!.isDatabaseOpen) {
                try {
                    database!!.openDatabase()
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initViewModel() {
        if (activity != null) {
            this.viewModel = ViewModelProvider(activity!!).get(
                ChatViewModel::class.java
            )
        }
    }

    fun collectFilter() {
        if (binding.appSwitch.isChecked) {
            filter.forApp = true
        } else {
            filter.forApp = false
        }
        if (binding.webSwitch.isChecked) {
            filter.forWeb = true
        } else {
            filter.forWeb = false
        }

        val locationId =
            binding.locationSpinner.spinner.selectedItemId

        // ArrayAdapter uses the position as the item id, so 0 is "All" (stored as location 0), and
        // position 3, for example, reads locations[2].
        if (locationId == 0L) {
            filter.location = 0
        } else {
            val location =
                locations.get((locationId - 1).toInt())
            filter.location = location.LocationID
        }

        var eventId =
            binding.eventTypeSpinner.spinner.selectedItemId

        // Position 0 is "All"; the other positions map to eventTypes[position - 1]
        if (eventId > 0) eventId-- else eventId = -1
        if (eventId >= 0) {
            val etype =
                eventTypes.get(eventId.toInt())
            filter.eventType = etype.typeID
        } else {
            filter.eventType = 0
        }

        // Dates are not read here, because onDateSet already stored them in the filter.
        listener.onFilterApplied(filter)
    }

    fun resetFilter() {
        filter = CalenderFilter()
        binding.locationSpinner.spinner.setSelection(0)
        binding.eventTypeSpinner.spinner.setSelection(0)
        binding.startDateText.text = "Start Date"
        binding.endDateText.text = "End Date"
        binding.webSwitch.isChecked = true
        binding.appSwitch.isChecked = true

        // The views are set back before the listener hears onFilterReset.
        listener.onFilterReset()
    }

    fun populateFilterViews() {
        locations.clear()
        // The old list is emptied first, then the field points at the list the database returns.
        locations = database?.locations as ArrayList<Location>

        locationNames.clear()
        locationNames.add("All")
        for (loc in locations) {
            locationNames.add(loc.UnitName)
        }

        val locationAdapter = ArrayAdapter(
            activity!!,
            android.R.layout.simple_spinner_item,
            locationNames
        )

        binding.locationSpinner.spinner.adapter = locationAdapter

        eventTypeNames.clear()
        eventTypeNames.add("All")

        for (et in eventTypes) {
            eventTypeNames.add(et.name)
        }

        val eventTypeAdapter = ArrayAdapter(
            activity!!,
            android.R.layout.simple_spinner_item,
            eventTypeNames
        )
        binding.eventTypeSpinner.spinner.adapter = eventTypeAdapter

        // ✅ Switches
        binding.appSwitch.isChecked = filter.forApp
        binding.webSwitch.isChecked = filter.forWeb


        binding.applyButton.setOnClickListener(View.OnClickListener { view ->
            onApplyClicked(
                view
            )
        })
        binding.clearButton.setOnClickListener(View.OnClickListener { view ->
            onResetClicked(
                view
            )
        })

        binding.startDateText.setOnClickListener(View.OnClickListener { view ->
            onStartDateClicked(
                view
            )
        })
        binding.endDateText.setOnClickListener(View.OnClickListener { view ->
            onEndDateClicked(
                view
            )
        })

        // The row for the stored location id is its index plus one; with no match, such as id 0,
        // the spinner stays on the adapter's first row, "All".
        for (location in locations) {
            if (filter.location == location.LocationID) {
                binding.locationSpinner.spinner.setSelection(
                    locations.indexOf(location) + 1
                )
                break
            }
        }

        binding.eventTypeSpinner.spinner.setSelection(0)
        // The stored eventType is a type id: its row follows "All", as for the location
        if (filter.eventType.toInt() > 0) {
            // Example: typeID 7 at index 2 selects row 3; an id not in eventTypes gives -1 + 1, so
            // "All".
            binding.eventTypeSpinner.spinner.setSelection(eventTypes.indexOfFirst { it.typeID == filter.eventType } + 1)
        }

        // A date of 0 or less counts as unset and keeps the label from the layout.
        if (filter.startDate > 0) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = filter.startDate
            val ds = DateUtils.formatDateDdMmYyyy(cal)
            binding.startDateText.text = ds
        }
        if (filter.endDate > 0) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = filter.endDate
            val ds = DateUtils.formatDateDdMmYyyy(cal)
            binding.endDateText.text = ds
        }

        // The close icon only pings the view model; the filter is not collected and the listener
        // is not called.
        binding.closeIcon.setOnClickListener(View.OnClickListener { view ->
            onSearchClicked(
                view
            )
        })
    }

    /**
     * ✅ APPLY BUTTON CLICK
     */
    private fun onApplyClicked(view: View?) {
        // The listener gets the filter before the view model is pinged.
        collectFilter()
        notifyFilterChanged()
    }

    /**
     * ✅ RESET BUTTON CLICK
     */
    private fun onResetClicked(view: View?) {
        resetFilter()
        notifyFilterChanged()
    }

    /**
     * ✅ START DATE CLICK
     */
    private fun onStartDateClicked(view: View?) {
        showDatePicker(startDateType)
    }

    /**
     * ✅ END DATE CLICK
     */
    private fun onEndDateClicked(view: View?) {
        showDatePicker(endDateType)
    }

    /**
     * ✅ CLOSE / SEARCH
     */
    private fun onSearchClicked(view: View?) {
        notifyFilterChanged()
    }


    /**
     * The calendar starts at the current time and is shared with the callback, so a picked date
     * keeps the current time of day.
     */
    fun showDatePicker(type: String) {
        val calendar = Calendar.getInstance()

        val datePicker = DatePickerDialog.newInstance(
            { view, year, month, day ->
                onDateSet(
                    calendar,
                    type,
                    view,
                    year,
                    month,
                    day
                )
            }
        )

        datePicker.setTitle("Select Date")
        datePicker.show(
            childFragmentManager,
            "DatePicker"
        )
    }

    private fun onDateSet(
        calendar: Calendar,
        type: String,
        view: DatePickerDialog?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // Sets year, month and day in one call; the month follows Calendar's count from 0 and the
        // time of day is left as it was.
        calendar[year, month] = dayOfMonth
        try {
            // At most one branch matches, since the type is one of the two tags.
            if (type == startDateType) {
                filter.startDate = calendar.timeInMillis
                binding.startDateText.text = HrmUtils.formatDateSlash(calendar)
            }
            if (type == endDateType) {
                filter.endDate = calendar.timeInMillis
                binding.endDateText.text = HrmUtils.formatDateSlash(calendar)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * ✅ Notifies the shared view model that the filter changed
     */
    private fun notifyFilterChanged() {
        viewModel?.triggerPing()
    }

    constructor()

    /**
     * Params are read by position: filter, event types, listener. When the array is empty the
     * default filter stays and listener stays unset; the shown screen then goes back to the events.
     */
    constructor(params: Array<Any?>) : this() {
        if (params.size > 0) {
            // A non-empty array must hold all three items in this order and of these types, or the
            // cast or the index fails.
            this.filter = params.get(0) as CalenderFilter
            this.eventTypes =
                params.get(1) as ArrayList<EventType>
            this.listener = params.get(2) as EventsFragment.FilterListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; onViewCreated relies on this binding being set first.
        binding = CalendarFilterBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Creates a new instance from the given params
         */
        @JvmStatic
        fun newInstance(params: Array<Any?>): CalendarFilterFragment {
            return CalendarFilterFragment(params)
        }
    }
}
