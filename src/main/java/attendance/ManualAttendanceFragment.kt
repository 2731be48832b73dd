/*
 * Shows a dialog where the user picks a location and a reason, then sends a clock-in or clock-out,
 * with a manual time entry offered when an attempt fails. onViewCreated sets up the views, gets
 * the activity-scoped view models and starts two flows: loading the last attendance through
 * SelectionCallback, and watching the check-out-enabled event. StatusCallback, kept in the
 * inherited clockInCallback, switches the apply button between its loading, ready, progress, error
 * and success looks. The errorShowing flag is shared between the manual-entry methods and the
 * apply click, and it decides whether that click calls clockOut or clockIn.
 */
package attendance

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.hrm.ClockType
import app.hrm.HrmUtils
import app.hrm.fadeIn
import app.hrm.fadeOut
import app.hrm.gone
import app.hrm.setDialogWidthPercent
import app.hrm.visible
import app.ui.binding.TimeClockDialogBinding
import attendance.viewmodel.AttendanceViewModel
import attendance.viewmodel.ChatViewModel
import com.dormedor.corporate.acc_13.app_1.R
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ManualAttendanceFragment : AttendanceFragment() {

    /**
     * Set in onCreateView, so any binding access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TimeClockDialogBinding
    lateinit var sharedViewModel: ChatViewModel
    lateinit var hrmViewModel: AttendanceViewModel
    /**
     * Filled by the pickers or by SelectionCallback. The apply button acts only when both this
     * field and selectedLocation are non-null.
     */
    var selectedReason: AttendanceReasonModel? = null
    var selectedLocation: AttendanceLocationModel? = null
    lateinit var apply: TextView
    /**
     * Set to true by showManualEntry and to false by hideManualEntry. The apply click reads it to
     * choose clockIn (true) or clockOut (false).
     */
    private var errorShowing = false
    private var attendanceModel = AttendanceModel()
    lateinit var manualApplyView: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TimeClockDialogBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SimpleDateFormat")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label view is cached because the click handlers check its isEnabled and alpha, and
        // the callbacks change its text.
        apply = binding.applyButton.textLabel
        manualApplyView = binding.manualApply
        // Must run before observeHrmState and observeEvents, because both dereference
        // hrmViewModel.
        initViewModels()
        setClickListeners()
        binding.reasonRow.iconOne.setImageResource(R.drawable.icon_reason)
        binding.locationRow.iconOne.setImageResource(R.drawable.icon_location)
        binding.locationRow.nameView.text = getString(R.string.location_not_selected)
        binding.reasonRow.nameView.text = getString(R.string.reason_not_selected)
        binding.applyButton.root.background =
            context?.getDrawable(R.drawable.button_bg_primary_border)
        binding.shiftRow.nameView.text = getString(R.string.shift_not_selected)
        binding.shiftRow.root.gone()
        // On a new fragment both selections are null, so this changes nothing. Values that survive
        // a view rebuild are shown again here.
        postSelectionUpdate()
        observeHrmState()
        observeEvents()
        // onCancel puts the button into a loading look (progress visible, alpha 0.8, label
        // hidden). It stays that way until the check-out-enabled event calls onSkip.
        clockInCallback = StatusCallback()
        clockInCallback.onCancel()
    }

    override fun getRootView(): View {
        // View.getRootView returns the top of the hierarchy that holds the container, not the
        // container itself.
        return binding.container.rootView
    }

    fun isFragmentAdded(): Boolean {
        return isAdded
    }


    @SuppressLint("SetTextI18n")
    fun postSelectionUpdate() {
        // Any exception is swallowed, so a failed update simply leaves the rows as they were.
        try {
            if (isFragmentAdded()) {
                // If activity is null, nothing is updated. Otherwise runOnUiThread runs the block
                // at once on the UI thread, or posts it there from any other thread.
                activity?.runOnUiThread {
                    selectedLocation?.let {
                        binding.locationRow.nameView.text = selectedLocation?.locationName
                    }
                    selectedReason?.let {
                        binding.reasonRow.nameView.text = selectedReason?.reasonName
                    }
                    // With both location and reason selected, use the location and refresh the state
                    if (selectedLocation != null && selectedReason != null) {
                        // location is the inherited field that the apply click later passes to
                        // clockOut or clockIn.
                        location = selectedLocation
                        refreshAttendanceState(binding.applyButton.root)
                    }
                }
            }
        } catch (exp: Exception) {

        }
    }

    private fun initViewModels() {
        // Scoping to requireActivity() gives this fragment the same instances as other fragments
        // of that activity.
        sharedViewModel = ViewModelProvider(requireActivity())[ChatViewModel::class.java]
        hrmViewModel = ViewModelProvider(requireActivity())[AttendanceViewModel::class.java]
    }

    fun setClickListeners() {
        binding.locationRow.root.setOnClickListener {
            showLocationPicker(object : HrmUtils.FeaturesCallback() {
                override fun onDataReceived(data: Any?) {
                    super.onDataReceived(data)
                    // The callback ignores data of any other type, so the selection and the row
                    // text stay unchanged.
                    if (data != null && data is AttendanceLocationModel) {
                        selectedLocation = data
                        binding.applyButton.root.background =
                            context?.getDrawable(R.drawable.button_bg_primary_border)
                        postSelectionUpdate()
                    }
                }
            })
        }
        binding.reasonRow.root.setOnClickListener {
            showReasonPicker(object : HrmUtils.FeaturesCallback() {
                override fun onDataReceived(data: Any?) {
                    super.onDataReceived(data)
                    if (data != null && data is AttendanceReasonModel) {
                        selectedReason = data
                        postSelectionUpdate()
                        binding.applyButton.root.background =
                            context?.getDrawable(R.drawable.button_bg_primary_border)
                    }
                }
            })
        }

        // A tap acts only when the label is enabled, both selections are set and no progress bar
        // is showing. For example, after showFailure sets errorShowing to true through onRetry,
        // the next tap calls clockIn instead of clockOut.
        binding.applyButton.root.setOnClickListener {
            if (apply.isEnabled) {
                if (selectedLocation != null && selectedReason != null) {
                    // Perform the action with the selected location and reason
                    if (!binding.applyButton.progressBar.isVisible) {
                        if (!errorShowing) {
                            clockOut(location, selectedReason)
                        } else {
                            clockIn(location, selectedReason, null,false)
                        }
                    }
                } else {
                    // Show an error message if no selection is made
                    clockInCallback.showMessage(getString(R.string.alert_select_location_and_reason))
                }
            }
        }
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.qrClockIn.setOnClickListener {
            // Needs a selected reason and a fully opaque apply label
            if (selectedReason != null && apply.alpha == 1f) {
                clockOutWithReason(selectedReason)
            } else {
                clockInCallback.showMessage(getString(R.string.alert_select_reason))
            }
        }
        binding.manualApply.setOnClickListener {
            // This goes through StatusCallback.onRetry, which opens the manual entry by calling
            // showManualEntry.
            clockInCallback.onRetry()
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    fun showManualEntry() {
        try {
            // From now on the apply click sends clockIn instead of clockOut.
            errorShowing = true
            binding.errorLayout.fadeOut()
            binding.errorLayout.gone()
            binding.manualApplyLayout.visible()
            binding.applyButton.textLabel.text = getString(R.string.send_request)
            // The inherited date starts at the current time. The time picker opened from timeText
            // can change it later.
            manualAttendanceDate = Calendar.getInstance()
            // The pattern "dd-MM-yyyy " takes exactly 11 characters, so index 11 is the first hour
            // digit. The span below then covers the 5 characters of "HH:mm".
            val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.UK)
            val formattedCalendar = sdf.format(manualAttendanceDate.time)
            val spannable: Spannable = SpannableString(formattedCalendar)
            // Colour the time part of the text
            spannable.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.colorPrimary)),
                11,
                formattedCalendar.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // BufferType.SPANNABLE keeps the colour span on the text.
            binding.timeText.setText(spannable, TextView.BufferType.SPANNABLE)
            binding.timeText.setOnClickListener {
                showManualTimePicker(binding.timeText)
            }
        } catch (exp: Exception) {

        }
    }

    /**
     * Unlike showManualEntry, this hides the views without fading them and leaves the apply label
     * text as it is.
     */
    fun hideManualEntry() {
        binding.errorLayout.gone()
        binding.manualApplyLayout.gone()
        errorShowing = false
    }

    /**
     * Passed to loadLastAttendanceDetails. Its location and reason overwrite both selections,
     * including with null, and then refresh the rows.
     */
    inner class SelectionCallback : ClockInCallback() {
        @SuppressLint("SetTextI18n")
        override fun onClockInSelected(
            location: AttendanceLocationModel?,
            reason: AttendanceReasonModel?
        ) {
            super.onClockInSelected(location, reason)
            selectedLocation = location
            selectedReason = reason
            postSelectionUpdate()
        }

    }


    fun observeEvents() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Any
        // non-null Boolean, true or false, triggers the reload.
        hrmViewModel.getCheckOutEnabled().observe(viewLifecycleOwner) { event ->
            val value = event.getData() as Boolean?
            if (value != null && isFragmentAdded()) {
                loadLocations()
                refreshAttendanceState(binding.applyButton.root)
                // onSkip restores the button and calls observeHrmState again, so the last
                // attendance is reloaded after each event.
                clockInCallback.onSkip()
            }

        }
    }

    /**
     * Each override first calls the base method, then changes the views only while the fragment is
     * added, so a late callback after dismissal does not touch the binding.
     */
    inner class StatusCallback : ClockInCallback() {
        @SuppressLint("SetTextI18n")
        override fun onActionRequested(actionText: String?, hrmEnum: ClockType) {
            super.onActionRequested(actionText, hrmEnum)
            if (isFragmentAdded()) {
                hideManualEntry()
                // showProgress disables the label and showFailure enables it again, so these rows
                // stay locked while a request is running.
                if (apply.isEnabled) {
                    binding.locationRow.root.isEnabled = true
                    binding.reasonRow.root.isEnabled = true
                    binding.reasonRow.iconArrowDown.setImageResource(R.drawable.icon_arrow_down_active)
                    binding.locationRow.iconArrowDown.setImageResource(R.drawable.icon_arrow_down_active)

                    // Location and reason cannot be changed when clocking out
                    if (hrmEnum == ClockType.CLOCK_OUT) {
                        binding.locationRow.root.isEnabled = false
                        binding.reasonRow.root.isEnabled = false
                        binding.reasonRow.iconArrowDown.setImageResource(R.drawable.icon_arrow_down_inactive)
                        binding.locationRow.iconArrowDown.setImageResource(R.drawable.icon_arrow_down_inactive)
                    }

                    // The label shows the action text passed in by the caller of this callback.
                    apply.text = actionText
                }
            }
        }

        /**
         * Unlike showFailure, this hides manualApply and leaves the label's enabled state as it
         * is, so a plain message does not offer manual entry.
         */
        override fun showMessage(message: String?) {
            super.showMessage(message)
            if (isFragmentAdded()) {
                binding.applyButton.iconStatus.gone()
                binding.applyButton.progressBar.gone()
                binding.errorLayout.visible()
                binding.errorLayout.fadeIn()
                binding.warningMessage.text = message
                binding.warningMessage.visible()
                binding.manualApply.gone()
            }
        }

        override fun showProgress(string: String) {
            super.showProgress(string)
            if (isFragmentAdded()) {
                binding.applyButton.progressBar.visible()
                binding.warningMessage.gone()
                binding.warningMessage.text = ""
                binding.manualApply.visible()
                // manualApply is shown and then hidden, so it ends up gone.
                binding.manualApply.gone()
                binding.warningMessage.fadeOut()
                binding.errorLayout.gone()
                // While this is false, the apply click handler ignores taps.
                apply.isEnabled = false
            }
        }


        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onSuccess(actionText: String?) {
            super.onSuccess(actionText)
            if (isFragmentAdded()) {
                try {
                    binding.errorLayout.gone()
                    binding.applyButton.progressBar.gone()
                    binding.applyButton.iconStatus.visible()
                    binding.applyButton.textLabel.text = actionText
                    // Looper.myLooper() is null on a thread without a Looper. The !! then throws,
                    // the catch below swallows it, and no delayed dismiss is scheduled.
                    val handler = Handler(Looper.myLooper()!!)
                    // After 1500 ms the dialog closes and check-in is enabled, but only if the
                    // fragment is still added at that moment.
                    handler.postDelayed({
                        try {
                            if (isFragmentAdded()) {
                                dismiss()
                                hrmViewModel.enableCheckIn()
                            }
                        }catch (exp:Exception)
                        {

                        }
                    }, 1500)
                    // This runs right away, before the delayed dismiss, so the success border
                    // shows for the 1500 ms.
                    binding.applyButton.root.background =
                        context?.getDrawable(R.drawable.button_bg_success_border)
                }catch (exp:Exception)
                {

                }

            }
        }

        override fun onRetry() {
            super.onRetry()
            // Hides the error, shows the manual layout and switches the apply click to clockIn.
            showManualEntry()
        }

        override fun showFailure(message: String?) {
            super.showFailure(message)
            if (isFragmentAdded()) {
                binding.applyButton.iconStatus.gone()
                binding.applyButton.progressBar.gone()
                binding.errorLayout.visible()
                binding.errorLayout.fadeIn()
                binding.warningMessage.text = message
                binding.warningMessage.visible()
                binding.manualApply.visible()
                apply.isEnabled = true
            }
        }

        override fun onComplete() {
            super.onComplete()
            if (isFragmentAdded()) {
                // Unlike onSuccess, this dismisses at once and does not call enableCheckIn.
                dismiss()
            }
        }

        override fun onCancel() {
            super.onCancel()
            if (isFragmentAdded()) {
                binding.errorLayout.gone()
                binding.applyButton.progressBar.visible()
                // onSkip sets the alpha back to 1f.
                binding.applyButton.root.alpha = 0.8f
                binding.applyButton.textLabel.gone()
            }
        }

        override fun onSkip() {
            super.onSkip()
            if (isFragmentAdded()) {
                binding.applyButton.progressBar.gone()
                binding.applyButton.textLabel.visible()
                binding.applyButton.root.alpha = 1f

                // Reload the current attendance
                observeHrmState()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so the dialog width is set again each time it comes back into
        // view.
        setDialogWidthPercent(100)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun observeHrmState() {
        // A new SelectionCallback is created on each call, and each one writes to the same
        // selection fields of this fragment.
        hrmViewModel.loadLastAttendanceDetails(SelectionCallback())
    }

    companion object

}
