/*
 * Shows one web page in an AdvancedWebView and lets the user bookmark or unbookmark the URL
 * currently on screen. The secondary constructor picks the start URL from a passed Bookmark.
 * onCreateView inflates the binding, and onViewCreated then creates the helpers, wires the toolbar
 * and loads that URL. Bookmark state lives in CorporateDbHelper, keyed by webView.url. Every add,
 * removal and finished page goes through updateBookmarkIcon, which redraws the toolbar icon and
 * notifies the activity-scoped ChatViewModel.
 */
package app.browser

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.corporate.storage.CorporateDbHelper
import app.prefs2.AppPreferences
import app.ui.binding.AdminBinding
import attendance.viewmodel.ChatViewModel
import com.dormedor.corporate.acc.app.R
import com.dormedor.corporate.common.bottomsheets.ConfirmationBottomSheet
import com.dormedor.corporate.helpers.corporate.models.Bookmark
import im.delight.android.webview.AdvancedWebView
import sheet.TextInputSheet

class BrowserFragment() : Fragment(), AdvancedWebView.Listener {
    /**
     * The no-argument constructor leaves an empty Bookmark here, and the secondary constructor
     * replaces it with the caller's.
     */
    private var bookmark: Bookmark? = Bookmark()
    lateinit var binding: AdminBinding
    lateinit var webView: AdvancedWebView
    private var hasLoadedPage: Boolean = false
    /**
     * This is the start URL when the passed bookmark has a null or empty identifier.
     */
    private var startUrl = "https://portal.company.example/"
    /**
     * onResume reloads this value, and only onViewCreated assigns it, so it always equals
     * startUrl.
     */
    private var lastUrl = "https://portal.company.example/"
    /**
     * Stays null until onViewCreated calls initBookmarkStore.
     */
    private var bookmarkStore: CorporateDbHelper? = null
    private var appHelper: AppPreferences? = null
    private var viewModel : ChatViewModel? = null

    /**
     * objects[0] must be a Bookmark. Its identifier becomes startUrl only when it is non-empty, so
     * an identifier of "" keeps the default.
     */
    constructor(objects:Array<Any>):this() {
        this.bookmark = objects[0] as Bookmark
        if (this.bookmark != null) {
            try{
                if(this.bookmark?.identifier != null && this.bookmark?.identifier?.length!! > 0)
                    startUrl = this.bookmark!!.identifier
            }
            catch (e:Exception)
            {
                // keeps the default start URL
            }
        }
    }

    companion object   {
        fun newInstance(array:Array<Any>): BrowserFragment {

            return BrowserFragment(array)
        }
    }

    /**
     * Creates the helper only once, so a second onViewCreated reuses the existing instance.
     */
    private fun initBookmarkStore() {
        if (bookmarkStore == null) {
            bookmarkStore = CorporateDbHelper(context)
        }
    }

    private fun initViewModel()
    {
        if(activity != null) {
            // Scoping to the activity means every fragment of that activity shares the same
            // ChatViewModel.
            viewModel=ViewModelProvider(activity!!)[ChatViewModel::class.java]
        }
    }

    /**
     * The order matters here. setupToolbar calls updateBookmarkIcon, which needs bookmarkStore and
     * viewModel, and loadUrl needs the webView that setupToolbar assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appHelper = AppPreferences.getInstance(activity)
        initBookmarkStore()
        initViewModel()
        setupToolbar()
        loadUrl(startUrl)

        lastUrl = startUrl
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setupToolbar reads this lateinit binding, so it must run first.
        binding = AdminBinding.inflate(inflater)
        return binding.root
    }
    fun setupToolbar() {
        webView = binding.webview
        if (bookmark != null)
            binding.toolbarWebview.toolbarTitle.text =  bookmark?.name
        // A null or empty bookmark name leaves the title empty, so it falls back to
        // R.string.admin.
        if(binding.toolbarWebview.toolbarTitle.text.isEmpty())
            binding.toolbarWebview.toolbarTitle.text =  getString(R.string.admin);
        binding.toolbarWebview.bookmarkIcon.visibility = View.VISIBLE
        binding.toolbarWebview.reloadButton.isEnabled = false
        // Registers this fragment to receive the page callbacks below.
        webView.setListener(activity, this)
        webView.setMixedContentAllowed(false)
        updateBookmarkIcon()
        binding.toolbarWebview.homeButton.setOnClickListener { onHomeClick(it) }
        binding.toolbarWebview.bookmarkIcon.setOnClickListener { onBookmarkClick(it)}
        // replaces the home button's listener set above
        binding.toolbarWebview.homeButton.setOnClickListener { onViewModelClick(it)}
    }
    private fun onHomeClick(v: View) {

   }
    private fun onBookmarkClick(v: View) {
       toggleBookmark()
    }
    private fun onViewModelClick(v: View) {
        viewModel?.triggerBack()
    }
    /**
     * Looks up the current URL. If it is not stored, a TextInputSheet asks for a name and saves
     * it. Otherwise a confirmation sheet deletes it by URL. Either path then refreshes the icon.
     */
    fun toggleBookmark() {
        val hasBookmark = bookmarkStore?.hasBookmarkIdentifier(webView.url)
        if (!hasBookmark!!) {
            val bottomSheet = TextInputSheet.newInstance("Enter bookmark name", "Bookmark", "Add Bookmark", object : TextInputSheet.SubmitListener {
                override fun onSubmit(text: String?) {
                    saveBookmark(text!!)
                    updateBookmarkIcon()

                }
            })
            bottomSheet.show(childFragmentManager, "")
        } else {
            val bottomSheet = ConfirmationBottomSheet.newInstanceWithMessage(object : ConfirmationBottomSheet.ConfirmationListener {
                override fun onConfirm() {
                    bookmarkStore?.deleteBookmark(webView.url)
                    updateBookmarkIcon()

                }
            }, "_confirm", getString(R.string.remove_bookmark))
            bottomSheet.show(childFragmentManager, "")
        }
    }

    /**
     * Stores the current URL as the identifier, together with the user's name and a fixed module
     * ID.
     */
    fun saveBookmark(name: String) {
          val bookmark = Bookmark()
          bookmark.identifier = webView.url
          bookmark.name = name
          bookmark.moduleID = 115
          bookmarkStore?.insertBookmark(bookmark)
    }
   /**
    * Re-checks the bookmark after each navigation, because the icon depends on the URL now shown.
    */
   override fun onPageFinished(url: String?) {
           hasLoadedPage = true
           updateBookmarkIcon()

    }
    /**
     * First sets the bookmarked icon, then picks by lookup. A stored URL keeps icon_bookmarked,
     * and an unknown URL switches to icon_addbookmark. The view model is notified after either
     * case.
     */
    fun updateBookmarkIcon(){
           binding.toolbarWebview.bookmarkIcon.setImageDrawable(activity?.getDrawable(R.drawable.icon_bookmarked));
           val url = webView.url
           val hasBookmark = bookmarkStore?.hasBookmarkIdentifier(url)
           if(hasBookmark!!) {

               binding.toolbarWebview.bookmarkIcon.setImageDrawable(activity?.getDrawable(R.drawable.icon_bookmarked));
           }
           else
           {
               binding.toolbarWebview.bookmarkIcon.setImageDrawable(activity?.getDrawable(R.drawable.icon_addbookmark));
           }
           viewModel?.onBookmarkChanged()

    }
    /**
     * Hides the web view when a page fails to load.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        webView.visibility = View.GONE
    }

    override fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long, contentDisposition: String?, userAgent: String?) {

    }

    override fun onExternalPageRequest(url: String?) {

    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {

    }

    override fun onResume() {
        super.onResume()
        // Reloads the start page on each resume.
        loadUrl(lastUrl)
    }

    fun loadUrl(url: String) {
        // webView is lateinit, so this must not run before setupToolbar assigns it.
        webView.loadUrl(url)
    }

}
