/*
 * Shows one survey's web page in a dialog, using AdvancedWebView. The survey comes in as the first
 * element of an Object array. setupViews sets the toolbar title, registers this fragment as the
 * page listener and loads the survey's URL. Page events then switch between a progress bar and the
 * web view. With no survey, only the title "Survey" is shown and no page loads. The back icon
 * signals the activity-scoped ChatViewModel.
 */
package com.dormedor.corporate.view.fragment.survey;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.survey.models.SurveyModel;

import im.delight.android.webview.AdvancedWebView;

import attendance.viewmodel.ChatViewModel;

import app.ui.base.BaseDialogFragment;

/**
 * A simple {@link BaseDialogFragment} subclass.
 * Create a new instance of this fragment using the factory method
 * Use the {@link WebViewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WebViewFragment extends BaseDialogFragment implements AdvancedWebView.Listener {

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar_elearning_back)
    ImageView back;

    @BindView(R.id.webview)
    AdvancedWebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set only by the array constructor; every later step checks it or depends on it being
     * present.
     */
    SurveyModel survey = null;

    private ChatViewModel viewModel;

    private void setupViews() {
        if (survey != null) {
            title.setText(survey.surveyName);

            // Registering makes this fragment receive the page start, finish and error calls
            // below. Mixed content is turned off before the URL loads.
            webView.setListener(getActivity(), this);
            // allow or disallow mixed content
            webView.setMixedContentAllowed(false);
            // load the survey page
            webView.loadUrl(this.survey.surveyUrl);
        } else {
            title.setText("Survey");
        }

        back.setImageResource(R.drawable.back);
        // The click only signals the shared view model; this fragment does not dismiss itself
        // here.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.triggerPing();
            }
        });
    }

    private void initViewModels() {
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because setupViews writes to title, webView and back.
        ButterKnife.bind(this, view);
        initViewModels();
        setupViews();
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // On an error both are hidden, so the page area stays empty and no indicator is left
        // spinning.
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(String url) {
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The web view stays hidden until the page finishes, so the progress bar alone fills the
        // area during loading.
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    public static WebViewFragment newInstance(Object[] objects) {
        return new WebViewFragment(objects);
    }

    public WebViewFragment(Object[] objects) {
        // An empty array, a null array or a first element that is not a SurveyModel makes this
        // constructor throw.
        survey = (SurveyModel) objects[0];
    }

    /**
     * Used by the system when it recreates this fragment. The survey then stays null.
     */
    public WebViewFragment() {
    }

    /**
     * Downloads are ignored, and so are external page requests below.
     */
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }
}
