/*
 * Shows expense groups in a pull-to-refresh list inside a dialog fragment, with data loaded
 * through view models scoped to the host activity. Setup runs once the view exists, in a fixed
 * order, and ends with the first fetch; each result then flows from expenseGroupsResult into
 * handleResponse. handleResponse drives a progress dialog, shows errors, or refills the one list
 * the adapter also holds. Tapping a row hands the group to the chat view model, and the toolbar
 * button asks that view model to go back.
 */
package expense.groups

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapters.ExpenseGroupsAdapter
import ge.ApiResult
import ge.ErrorPresenter
import app.prefs2.AppPreferences
import app.ui.base.BaseDialogFragment
import app.ui.binding.ExpenseGroupsBinding
import attendance.viewmodel.AttendanceViewModel
import attendance.viewmodel.ChatViewModel
import com.dormedor.corporate.acc.app.R
import com.dormedor.corporate.helpers.hrm.models.ResponseModels
import common.Resource
import app.hrm.EventListener

class ExpenseGroupsFragment : BaseDialogFragment() {

    /**
     * All lateinit fields are assigned in onViewCreated; reading one earlier throws.
     */
    lateinit var binding: ExpenseGroupsBinding
    lateinit var adapterExpenseGroups: ExpenseGroupsAdapter
    lateinit var mainViewModel: ChatViewModel
    lateinit var hrmViewModel: AttendanceViewModel
    lateinit var sp: AppPreferences
    /**
     * The adapter holds this exact list, so it is only ever changed in place and never reassigned,
     * or the adapter would keep showing the old one.
     */
    private var expenseGroups = ArrayList<ResponseModels.ExpenseGroup>()

    companion object {
        // The arguments are ignored; the fragment gets no arguments bundle.
        fun newInstance(vararg objects: Any?): ExpenseGroupsFragment {
            return ExpenseGroupsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExpenseGroupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preferences must be set before fetchExpenseData reads the account, business, app and
        // user ids from them.
        sp = AppPreferences.getInstance(activity)
        setupToolbar()
        // View models must exist before the observers, the row click handler and the first fetch
        // use them.
        setupViewModels()
        setupRecycler()
        setupObservers()
        setupSwipeRefresh()
        fetchExpenseData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // =========================================================
    // TOOLBAR
    // =========================================================

    private fun setupToolbar() {
        binding.toolbar.toolbarTitle.text = getString(R.string.expense_groups)
        binding.toolbar.notificationButton.setOnClickListener { onAddClick(it) }
    }

    private fun onAddClick(v: View) {
        // The clicked view is unused; the button only signals back through the shared view model.
        mainViewModel.triggerBack()
    }

    // =========================================================
    // SWIPE REFRESH
    // =========================================================

    fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        fetchExpenseData()
    }

    // =========================================================
    // VIEW MODELS
    // =========================================================

    private fun setupViewModels() {
        // With no host activity, neither view model is assigned, and the next call that uses them
        // throws.
        activity?.let {
            // Scoping to the activity gives every fragment of that activity the same instances, so
            // selections and back signals are shared.
            mainViewModel = ViewModelProvider(it).get(ChatViewModel::class.java)
            hrmViewModel = ViewModelProvider(it).get(AttendanceViewModel::class.java)
        }
    }

    // =========================================================
    // API CALL
    // =========================================================

    fun fetchExpenseData() {
        // Used for the first load and for pull-to-refresh. The result arrives through
        // expenseGroupsResult.
        hrmViewModel.fetchExpenseGroups(
            binding.root,
            sp.getSelectedAccountId(),
            sp.getSelectedBusinessId(),
            sp.getApkId(),
            sp.getInt("user_id"),
            1
        )
    }

    // =========================================================
    // OBSERVER
    // =========================================================

    fun setupObservers() {
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and is
        // added again on a new view.
        hrmViewModel.expenseGroupsResult.observe(viewLifecycleOwner) {
            handleResponse(it)
        }
    }

    private fun handleResponse(resource: Resource<*>) {
        // A result with no content is ignored and leaves the dialog and the spinner as they are.
        val result = resource.getContent() as ApiResult? ?: return
        when {
            // A set flag marks a call still in progress, so the progress dialog is shown.
            result.isFlag() -> {
                toggleProgressDialog(context, getString(R.string.progress_expenses_list), getString(R.string.progress_please_wait), true)
            }

            else -> {
                // Any finished call, failed or successful, closes the dialog and stops the
                // pull-to-refresh spinner.
                toggleProgressDialog(context, getString(R.string.progress_expenses_list), getString(R.string.progress_please_wait), false)
                binding.swipeRefresh.isRefreshing = false

                when {
                    result.isFailed() -> {
                        // On failure the current rows and the empty view are left unchanged.
                        ErrorPresenter.showStatusError(activity, binding.root, result.getDetail(), result.getCode())
                    }

                    else -> {
                        binding.swipeRefresh.isRefreshing = false

                        val response = result.getPayload() as ResponseModels.ExpenseGroupsResponseModel

                        // A null or empty group list keeps the previous rows: if 3 groups are
                        // shown and a refresh returns none, the 3 remain, and updateEmptyState
                        // keeps the empty view hidden.
                        if (!response.getExpenseGroups().isNullOrEmpty()) {
                            expenseGroups.clear()
                            expenseGroups.addAll(response.getExpenseGroups())
                            // A full refresh notice is needed because the shared list was changed
                            // in place.
                            adapterExpenseGroups.notifyDataSetChanged()
                        }

                        updateEmptyState()
                    }
                }
            }
        }
    }


    // =========================================================
    // EMPTY STATE
    // =========================================================

    fun updateEmptyState() {
        // This runs only after a successful response, so until then the empty view shows as the
        // layout sets it.
        if (expenseGroups.isEmpty()) {
            binding.emptyView.root.visibility = View.VISIBLE
            binding.emptyView.emptyLabel.text = getString(R.string.no_expense_groups_available)
        } else {
            binding.emptyView.root.visibility = View.GONE
        }
    }

    // =========================================================
    // RECYCLER
    // =========================================================

    fun setupRecycler() {
        // The adapter receives expenseGroups itself, not a copy, so handleResponse's changes show
        // once it is notified.
        adapterExpenseGroups = ExpenseGroupsAdapter(
            activity as Context,
            expenseGroups,
            object : EventListener {
                override fun onEvent(item: Any?, type: String, position: Int) {
                    // The type and position are not used; the item is cast to an ExpenseGroup and
                    // passed to selectExpenseGroup.
                    val expenseGroup = item as ResponseModels.ExpenseGroup
                    mainViewModel.selectExpenseGroup(expenseGroup)
                }
            }
        )

        binding.recyclerView.adapter = adapterExpenseGroups
        // A default LinearLayoutManager lays the groups out as a vertical list.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

    }


}
