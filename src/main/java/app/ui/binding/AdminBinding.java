package app.ui.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Holds the progress bar, toolbar include and AdvancedWebView of R.layout.fragment_admin. All
 * three are required.
 */
public final class AdminBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.ProgressBar progressBar;

  public final ElearningTitleToolbarBinding toolbar;

  public final im.delight.android.webview.AdvancedWebView webView;

  /** The names BrowserFragment uses for the web view and the toolbar include. */
  public final im.delight.android.webview.AdvancedWebView webview;

  public final ElearningTitleToolbarBinding toolbarWebview;

  private AdminBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.ProgressBar progressBar,
      @NonNull ElearningTitleToolbarBinding toolbar,
      @NonNull im.delight.android.webview.AdvancedWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webview = webView;
    this.toolbarWebview = toolbar;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added only on request. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_webview;
      View toolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebview == null) {
        break missingId;
      }
      ElearningTitleToolbarBinding binding_toolbar = ElearningTitleToolbarBinding.bind(toolbarWebview);

      id = R.id.webview;
      // The cast requires the layout to declare this view as AdvancedWebView. A plain WebView
      // under this id would throw ClassCastException.
      im.delight.android.webview.AdvancedWebView webView = (im.delight.android.webview.AdvancedWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AdminBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, progressBar,
          binding_toolbar, webView);
    }
    // Reached only through a break, so id is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
