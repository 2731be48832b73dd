/*
 * Shows one slide of a lesson as a page and grades the learner's answer when that slide is
 * submitted. onCreate reads the slide list and this page's index from the arguments, and
 * onViewCreated binds the views and lays out the slide by type. After that, the activity-scoped
 * ReservationViewModel drives the page through events that carry a slide index, and each page
 * reacts only to its own. A start event loads the stored SlideAttempt and the media, and a stop
 * event frees the media. A selection event runs submitAnswer, which checks drag, blank-filling or
 * choice answers against the slide JSON and saves progress to ELearningDbHelper.
 */
package com.dormedor.corporate.view.fragment.elearning;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.elearning.adapters.SlideMcqOptionRecyclerAdapter;
import com.dormedor.corporate.helpers.elearning.adapters.SlideOptionRecyclerAdapter;
import com.dormedor.corporate.helpers.elearning.customview.CustomSlideOptionKeyboard;
import com.dormedor.corporate.helpers.elearning.customview.FillBlankEditText;
import com.dormedor.corporate.helpers.elearning.customview.ZoomableScrollView;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import com.google.gson.reflect.TypeToken;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

import app.utils.PopupHelper;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import elearning.ELearningDbHelper;

import ui.rating.RatingStarHelper;

import image.ImageLoader;

import app.elearning2.AnswerOption;
import app.elearning2.ChoiceOption;
import app.elearning2.Lesson;
import app.elearning2.Question;
import app.elearning2.Slide;
import app.elearning2.SlideAttempt;
import app.elearning2.ValueHolder;
import app.elearning2.ViewState;

import data.prefs.PrefsStore;

import common.Resource;

import com.google.gson.Gson;

/**
 * Also answers SlideOptionRecyclerAdapter's isCorrect callback, so both drag columns can ask
 * whether an item belongs on their side.
 */
public class SlideView extends Fragment implements SlideOptionRecyclerAdapter.AnswerChecker {


    @BindView(R.id.slide_scroll_view)
    NestedScrollView slideScrollView;
    @BindView(R.id.slide_paragraph_layout)
    ConstraintLayout paragraphLayout;
    @BindView(R.id.slide_paragraph)
    TextView slideParagraph;
    @BindView(R.id.paragraph_scroll)
    ZoomableScrollView paragraphScroll;
    @BindView(R.id.fullscreen_button)
    ImageView fullscreenButton;
    @BindView(R.id.slide_image)
    ImageView slideImage;
    @BindView(R.id.slide_image_full)
    ImageView slideImageFull;
    @BindView(R.id.slide_video)
    PlayerView slideVideo;
    @BindView(R.id.slide_mcq_layout)
    ConstraintLayout mcqLayout;
    @BindView(R.id.slide_question)
    TextView slideQuestion;
    @BindView(R.id.slide_mcq_recycler)
    RecyclerView slideMcqRecycler;
    @BindView(R.id.slide_category_division_layout)
    ConstraintLayout slideCategoryDivisionLayout;
    @BindView(R.id.slide_category_division_left_image)
    ImageView slideCategoryDivisionLeftImage;
    @BindView(R.id.slide_category_division_left_title)
    TextView slideCategoryDivisionLeftTitle;
    @BindView(R.id.slide_category_division_left_recycler)
    RecyclerView slideCategoryDivisionLeftRecycler;
    @BindView(R.id.slide_category_division_right_image)
    ImageView slideCategoryDivisionRightImage;
    @BindView(R.id.slide_category_division_right_title)
    TextView slideCategoryDivisionRightTitle;
    @BindView(R.id.slide_category_division_right_recycler)
    RecyclerView slideCategoryDivisionRightRecycler;
    @BindView(R.id.slide_pdf)
    VerticalPdfViewPager slidePdf;
    @BindView(R.id.slide_ql_pdf)
    ProgressBar slideProgressBar;
    @BindView(R.id.slide_alert)
    TextView slideAlert;
    @BindView(R.id.slide_fill_blank_layout)
    ConstraintLayout slideFillBlankLayout;
    @BindView(R.id.slide_fill_blank)
    FillBlankEditText slideFillBlank;

    @BindView(R.id.view_group)
    ConstraintLayout viewGroup;

    private Context context;
    /**
     * Attempt record for this slide. Every start or progress event replaces it, either with a
     * fresh record built from the slide or with the stored row when the database already has one.
     * Quiz grading in submitAnswer reads it, so one of those events must come before a quiz slide
     * is submitted.
     */
    private SlideAttempt currentProgress;
    private Slide slide;
    /**
     * Position of this page in slides. Every view-model event is compared against it, so only the
     * matching page reacts.
     */
    private int slideIndex;
    /**
     * Slide type with the first letter upper-cased and the rest lower-cased, set in
     * bindSlideContent. Every switch and equals check below compares against this form.
     */
    private String slideType;
    private ChatViewModel elearningViewModel;
    private ReservationViewModel lessonViewModel;
    private PrefsStore prefsStore;
    private ImageLoader imageLoader;
    private CircularProgressDrawable loadingDrawable;
    private ELearningDbHelper database;
    /**
     * Keyboard supplied by the host through the list-result event. It stays null until then, and
     * every setup method checks for null before using it.
     */
    private CustomSlideOptionKeyboard optionKeyboard;

    // Player
    private SimpleExoPlayer player;
    boolean hasPlayed = false;
    /**
     * Playback window and position saved by releasePlayer and passed to seekTo in initVideoPlayer,
     * so a video resumes where it stopped after a pause or a stop event; both start at 0.
     */
    private int playbackWindow = 0;
    private int unusedIndex = -1;
    private long playbackPosition = 0;
    private boolean autoPlay = true;
    /**
     * Created by setupMcqOptions on the start event of an Option slide and null otherwise.
     * submitAnswer checks it for null before refreshing the rows.
     */
    private SlideMcqOptionRecyclerAdapter mcqAdapter;


    /**
     * Index into options of the single chosen answer, or -1 when none is chosen. It is used only
     * when the slide has exactly one correct answer.
     */
    private int selectedOption = -1;
    /**
     * Choice list shared by the MCQ adapter and both keyboards. A ViewState's enabled flag marks a
     * chosen or revealed answer, and the list is shuffled in place each time a keyboard or the MCQ
     * list is set up.
     */
    private ArrayList<ViewState> options = new ArrayList<>();
    private ArrayList<Slide> slides = new ArrayList<>();
    private SlideOptionRecyclerAdapter leftAdapter, rightAdapter;
    /**
     * One entry per blank marker in the question text, in text order. checkBlankAnswers writes the
     * typed answers into it by the same order as the field's spans.
     */
    private ArrayList<AnswerOption> blankAnswers = new ArrayList<>();

    /**
     * isCompleted marks a slide already finished according to the lesson's stored progress; such a
     * slide shows its answers and skips grading. retryPending makes the first out-of-attempts
     * submit on an Option slide reveal the answers and the second one move on.
     */
    boolean isCompleted = false, retryPending = false;
    /**
     * Expected items for the left and right drag columns, parsed from the slide's answer JSON by
     * loadDragOptions.
     */
    ArrayList<String> leftItems = new ArrayList<>();
    ArrayList<String> rightItems = new ArrayList<>();
    private PlayerEventListener playerListener;

    public SlideView() {
    }

    /**
     * data[0] is the slide index as an Integer and data[1] is the full ArrayList of slides. The
     * index has to be inside the list or get throws. Both are kept in the arguments, so a page
     * rebuilt through the public constructor has them too.
     */
    private SlideView(Object[] data) {
        Bundle arguments = new Bundle();
        arguments.putInt("index", (int) data[0]);
        arguments.putSerializable("slides", (ArrayList<Slide>) data[1]);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.slideIndex = requireArguments().getInt("index");
        // Clearing first and then adding makes slides hold exactly the argument list and nothing
        // more.
        this.slides.clear();
        this.slides.addAll((ArrayList<Slide>) requireArguments().getSerializable("slides"));
        this.slide = this.slides.get(this.slideIndex);
    }

    // Factory for creating the fragment with its slide index and slide list
    public static SlideView newInstance(Object[] data) {
        return new SlideView(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_slide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because every later step in this method touches the bound
        // views.
        ButterKnife.bind(this, view);
        context = getContext();
        prefsStore = PrefsStore.getInstance(context);
        imageLoader = new ImageLoader(context);
        loadingDrawable = new CircularProgressDrawable(context);

        // Order matters here. The database is opened before bindSlideContent reads lessons, and
        // the view models are fetched before observeViewModels subscribes to them.
        initDatabase();
        initViewModels();
        observeViewModels();
        bindSlideContent();
        setupTouchListeners();
        updateLayoutForOrientation();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListeners() {

    }


    private void initDatabase() {
        // Reuses an existing helper, then opens the database only if it is closed.
        if (database == null) {
            database = new ELearningDbHelper(getContext());
        }
        prepareDatabase();
    }

    private void initViewModels() {
        if (getActivity() != null) {
            // Both models come from the activity, so every slide page shares the same instances
            // and the same event streams.
            elearningViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            lessonViewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void bindSlideContent() {
        // Normalises the case of the type, so 'IMAGEDRAG' or 'imageDrag' both become 'Imagedrag'
        // and match the case labels below.
        slideType = slide.getSlideType().substring(0, 1).toUpperCase() + slide.getSlideType().substring(1).toLowerCase();
        // Estimates completion from the lesson's stored percentage. With 10 slides at 45%,
        // (10*45)/100 is 4 in integer division, so pages at index 0 to 3 (com 1 to 4) count as
        // completed. A negative percentage always clears the flag.
        ArrayList<Lesson> lessons = database.getLessons(slide.getLessonId(), true);
        if (lessons != null && lessons.size() > 0) {
            int progress = lessons.get(0).getProgressPercentage();
            int total_slide = database.countSlidesInLesson(lessons.get(0).getLessonId());
            int com = (slideIndex + 1);
            int complete = Math.round((total_slide * progress) / 100);
            Log.d("SLIDES", "C. " + com + ": com; " + complete);
            if (com <= complete) {
                isCompleted = true;
            }
            if (progress < 0) {
                isCompleted = false;
            }
        }
        // Each case shows only the layout for its own type and hides the others. An unknown type
        // changes nothing.
        switch (slideType) {
            case "Image":
                paragraphLayout.setVisibility(View.VISIBLE);
                mcqLayout.setVisibility(View.GONE);
                slideFillBlankLayout.setVisibility(View.GONE);
                slideCategoryDivisionLayout.setVisibility(View.GONE);
                // An empty description hides the paragraph. Otherwise layoutParagraphAboveMedia
                // adjusts the media constraints before the text is shown.
                if (slide.getSlideDescription().length() == 0) {
                    paragraphScroll.setVisibility(View.GONE);
                } else {
                    layoutParagraphAboveMedia();
                    paragraphScroll.setVisibility(View.VISIBLE);
                    slideParagraph.setText(slide.getSlideDescription());
                }

                // The image view is only made visible here; the picture itself is loaded when the
                // start event arrives.
                slideImage.setVisibility(View.VISIBLE);
                break;

            case "Pdf":
                paragraphLayout.setVisibility(View.VISIBLE);
                mcqLayout.setVisibility(View.GONE);
                slideFillBlankLayout.setVisibility(View.GONE);
                slideCategoryDivisionLayout.setVisibility(View.GONE);
                // The PDF is loaded and shown only on the start event, through loadPdf.
                break;

            case "Video":
                paragraphLayout.setVisibility(View.VISIBLE);
                mcqLayout.setVisibility(View.GONE);
                slideFillBlankLayout.setVisibility(View.GONE);
                slideCategoryDivisionLayout.setVisibility(View.GONE);
                if (slide.getSlideDescription().length() == 0) {
                    paragraphScroll.setVisibility(View.GONE);
                } else {
                    layoutParagraphAboveMedia();
                    paragraphScroll.setVisibility(View.VISIBLE);
                    slideParagraph.setText(slide.getSlideDescription());
                }
                // The player is built here and again on resume and on start, but initVideoPlayer
                // does nothing while a player already exists.
                initVideoPlayer();
                slideVideo.setVisibility(View.VISIBLE);
                break;

            case "Paragraph":
                paragraphLayout.setVisibility(View.VISIBLE);
                mcqLayout.setVisibility(View.GONE);
                slideFillBlankLayout.setVisibility(View.GONE);
                slideCategoryDivisionLayout.setVisibility(View.GONE);
                if (slide.getSlideDescription().length() == 0) {
                    paragraphScroll.setVisibility(View.GONE);
                } else {
                    layoutParagraphAboveMedia();

                    paragraphScroll.setVisibility(View.VISIBLE);
                    slideParagraph.setText(slide.getSlideDescription());
                }
                break;

            case "Block":
                paragraphLayout.setVisibility(View.GONE);
                mcqLayout.setVisibility(View.GONE);
                slideCategoryDivisionLayout.setVisibility(View.GONE);
                // loadBlankText fills blankAnswers and the placeholder text before
                // slideFillBlank.init runs. setupBlockKeyboard does nothing until the host has
                // supplied optionKeyboard.
                slideQuestion.setText(slide.getSlideText());
                loadBlankText();
                slideFillBlank.init();
                setupBlockKeyboard();
                slideFillBlank.requestFocus();
                slideQuestion.setVisibility(View.VISIBLE);
                slideFillBlankLayout.setVisibility(View.VISIBLE);
                break;

            case "Drag":
            case "Imagedrag":
                paragraphLayout.setVisibility(View.GONE);
                mcqLayout.setVisibility(View.GONE);
                slideFillBlankLayout.setVisibility(View.GONE);
                slideQuestion.setText(slide.getSlideText());
                // The question JSON holds the column headings: entry 0 heads the left column and
                // entry 1 the right. Each is read as text or as an image URL, depending on the
                // question type, and any other question type leaves the headings untouched.
                ArrayList<Question> s_questions = new Gson().fromJson(slide.getSlideQuestion(), new TypeToken<ArrayList<Question>>() {
                }.getType());
                if (s_questions.size() > 0) {
                    if (slide.getQuestionType().equals("Text")) {
                        slideCategoryDivisionLeftImage.setVisibility(View.GONE);
                        slideCategoryDivisionLeftTitle.setText(s_questions.get(0).getQuestion());
                    }
                    if (slide.getQuestionType().equals("Image")) {
                        slideCategoryDivisionLeftTitle.setVisibility(View.GONE);
                        slideCategoryDivisionLeftImage.setVisibility(View.VISIBLE);
                        imageLoader.loadUrl(s_questions.get(0).getQuestion(), slideCategoryDivisionLeftImage);
                    }
                }
                if (s_questions.size() > 1) {
                    if (slide.getQuestionType().equals("Text")) {
                        slideCategoryDivisionRightTitle.setText(s_questions.get(1).getQuestion());
                    }
                    if (slide.getQuestionType().equals("Image")) {
                        slideCategoryDivisionRightImage.setVisibility(View.VISIBLE);
                        slideCategoryDivisionRightTitle.setVisibility(View.GONE);
                        imageLoader.loadUrl(s_questions.get(1).getQuestion(), slideCategoryDivisionRightImage);
                    }
                }
                // The expected items are parsed before the adapters are built, so isCorrect and
                // the prefill of a completed slide have data.
                loadDragOptions();
                setupOptionKeyboard();
                setupDragAdapters();
                slideQuestion.setVisibility(View.VISIBLE);
                slideCategoryDivisionLayout.setVisibility(View.VISIBLE);
                break;

            case "Option":
                paragraphLayout.setVisibility(View.GONE);
                slideFillBlankLayout.setVisibility(View.GONE);
                slideCategoryDivisionLayout.setVisibility(View.GONE);
                // Only the question text is set here. The choices are built, shuffled and bound on
                // the start event.
                ArrayList<Question> optionQuestions = new Gson().fromJson(slide.getSlideQuestion(), new TypeToken<ArrayList<Question>>() {
                }.getType());
                if (optionQuestions.size() > 0) {
                    slideQuestion.setText(optionQuestions.get(0).getQuestion());
                }
                mcqLayout.setVisibility(View.VISIBLE);
                slideQuestion.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    private void loadPdf() {
        // A null file means the attachment name resolves outside the files directory or its path
        // could not be checked. An existing file is reused; otherwise it is downloaded first.
        File file = resolveAttachmentFile(slide.getSlideAttachment());
        if (file == null) {
            showToast(getString(R.string.pdf_error_alert));
            return;
        }
        if (file.exists()) {
            showPdf(file.getPath());
        } else {
            new DownloadPdfTask().execute(slide.getSlideAttachment());
        }
    }

    /**
     * Maps the last path segment of the URL to a file in the app's files directory, so a URL
     * ending in '/docs/intro.pdf' gives '<files>/intro.pdf'. The file is returned only when its
     * canonical path starts with the files directory plus a separator. A segment that resolves
     * elsewhere gives null, and so does an IOException.
     */
    private File resolveAttachmentFile(String fileUrl) {
        File baseDir = context.getFilesDir();
        Uri uri = Uri.parse(fileUrl);
        File file = new File(baseDir + "/" + uri.getLastPathSegment());
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showPdf(String path) {
        // Failures while building the adapter are caught here, and render errors arrive later
        // through onPdfError. Both show the same PDF error toast.
        PDFPagerAdapter pdfAdapter = null;
        try {
            pdfAdapter = new PDFPagerAdapter.Builder(context)
                    .setPdfPath(path)
                    .setOffScreenSize(0)
                    .setRenderQuality(1f)
                    .setErrorHandler(throwable -> onPdfError(throwable))
                    .create();
            slidePdf.setAdapter(pdfAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.pdf_error_alert));
        }
    }

    /**
     * Every observer is tied to the view lifecycle, so events stop reaching this page once its
     * view is destroyed. Each handler compares the slide index carried by its event with
     * slideIndex and ignores events meant for other pages.
     */
    private void observeViewModels() {
        lessonViewModel.getSelectedItems().observe(getViewLifecycleOwner(), selected -> {
            onCurrentSlideChanged(selected);
        });

        lessonViewModel.getListResult().observe(getViewLifecycleOwner(), data -> onKeyboardReady(data));
        lessonViewModel.getStartedSlide().observe(getViewLifecycleOwner(), data -> onSlideStarted(data));
        lessonViewModel.getStoppedSlide().observe(getViewLifecycleOwner(), data -> onSlideStopped(data));
        lessonViewModel.getLeftSlide().observe(getViewLifecycleOwner(), data -> onSlideProgressLoaded(data));
    }

    /**
     * The list holds one entry per slide position. This page submits only when its own entry is a
     * Resource whose data equals slideIndex; for example, slideIndex 2 needs selected.get(2) to
     * carry 2. A shorter list or a null entry is ignored.
     */
    private void onCurrentSlideChanged(ArrayList<Object> selected) {
        if (selected.size()> slideIndex && selected.get(slideIndex) != null) {
            Integer selectedSlideIndex = (Integer) ((Resource) selected.get(slideIndex)).getData();
            if (selectedSlideIndex != null && selectedSlideIndex == slideIndex) {
                submitAnswer();
            }
        }
    }

    /**
     * The tag is an array holding the target slide index and the keyboard, and a null keyboard is
     * ignored. Block slides also reload their blank text, so the field starts from the
     * placeholders again. Drag slides rebuild their adapters around the new keyboard.
     */
    private void onKeyboardReady(Resource data) {
        Object[] params = (Object[]) data.getTag();
        if ((int) params[0] == slideIndex) {
            CustomSlideOptionKeyboard keyboard = (CustomSlideOptionKeyboard) params[1];
            if (keyboard != null) {
                this.optionKeyboard = keyboard;
                if (slideType.equals("Block")) {
                    setupBlockKeyboard();
                    refreshBlockKeyboard();
                } else if (slideType.equals("Drag") || slideType.equals("Imagedrag")) {
                    setupOptionKeyboard();
                    setupDragAdapters();
                }
            }
        }
    }

    /**
     * Runs when the host starts this page. It builds a fresh SlideAttempt from the slide's ids and
     * attempt limits, then swaps in the stored row when one exists, so the attempt count carries
     * over between visits. After that it loads whatever the slide type needs.
     */
    private void onSlideStarted(Resource data) {
        Integer currentSlideIndex = (Integer) data.getTag();
        if (currentSlideIndex != null && currentSlideIndex == slideIndex) {
            // save progress
            currentProgress = new SlideAttempt();
            currentProgress.setSlideId(slide.getSlideId());
            currentProgress.setLessonId(slide.getLessonId());
            currentProgress.setCourseId(slide.getCourseId());
            currentProgress.setSlideMaxAttempt(slide.getSlideMaxAttempt());
            currentProgress.setSlideBonusAttempt(slide.getSlideBonusAttempt());

            if (database.hasSlideProgress(currentProgress.getSlideId(), "progress_slide")) {
                ArrayList<SlideAttempt> progress = database.getSlideProgress(slide.getSlideId(), "progress_slide");
                currentProgress = progress.get(0);
            }

            Log.d("HERE", "SLIDE TYPE:  " + slideType);

            if (slideType.equals("Drag")  || slideType.equals("Imagedrag")) {
                loadDragOptions();
                setupOptionKeyboard();
                setupDragAdapters();
            }

            if (slideType.equals("Image")) {
                // Both the inline image and the landscape full-screen image load the attachment,
                // and they share one spinner drawable.
                loadingDrawable.setStrokeWidth(5f);
                loadingDrawable.setCenterRadius(30f);
                loadingDrawable.start();
                imageLoader.loadUrlWithIndicator(slide.getSlideAttachment(), slideImage, loadingDrawable);
                imageLoader.loadUrlWithIndicator(slide.getSlideAttachment(), slideImageFull, loadingDrawable);
            }

            if (slideType.equals("Video")) {
                initVideoPlayer();
            }

            if (slideType.equalsIgnoreCase("Pdf")) {
                loadPdf();
                slidePdf.setVisibility(View.VISIBLE);
            }
            if (slideType.equalsIgnoreCase("Option") ) {
                // Options are rebuilt from the slide JSON on every start, so choices from an
                // earlier visit are dropped and the order is reshuffled. When the slide has more
                // than one correct answer, the alert telling the learner that several answers may
                // be chosen is shown.
                options.clear();
                ArrayList<AnswerOption> answers = new Gson().fromJson(slide.getSlideAnswer(), new UnitListTypeToken(this).getType());
                if (answers.size() > 1) {
                    slideAlert.setText(R.string.mcq_multiple_anwer_alert);
                    slideAlert.setVisibility(View.VISIBLE);
                } else {
                    slideAlert.setVisibility(View.GONE);
                }
                ArrayList<ChoiceOption> mcqs = new Gson().fromJson(slide.getSlideOptions(), new OptionListTypeToken(this).getType());
                for (ChoiceOption choiceOption : mcqs) {
                    options.add(new ViewState(choiceOption.getOption(), false));
                }
                Collections.shuffle(options);
                setupMcqOptions();
            }
        }
    }

    /**
     * Records one AnswerOption per blank marker, keyed by the marker together with the character
     * after it, in text order. The shown text then replaces each marker pair with '____', the
     * placeholder that checkBlankAnswers treats as unfilled. An empty question list leaves both
     * the text and blankAnswers as they were.
     */
    private void loadBlankText() {
        ArrayList<Question> s_questions = new Gson().fromJson(slide.getSlideQuestion(), new TypeToken<ArrayList<Question>>() {
        }.getType());
        if (s_questions.size() > 0) {
            blankAnswers.clear();
            String text = s_questions.get(0).getQuestion();
            int index = text.indexOf("\u2751"); // Find the first blank marker

            while (index >= 0) {
                blankAnswers.add(new AnswerOption("", "", text.substring(index, index + 2)));
                // Searching from index + 1 moves past the current marker, so the loop ends once no
                // marker is left.
                index = text.indexOf("\u2751", index + 1); // Find the next blank marker
            }
            text = s_questions.get(0).getQuestion().replaceAll("[\u2751][\\d{1}]", "____");
            slideFillBlank.setText(text);
        }
    }

    /**
     * Frees what a page the host has left was holding. For an image slide that is the spinner and
     * the image loads, for a video slide the player (after saving its position), and for a PDF
     * slide the pager adapter.
     */
    private void onSlideStopped(Resource data) {
        Integer currentSlideIndex = (Integer) data.getTag();
        if (currentSlideIndex != null && currentSlideIndex == slideIndex) {
            if (slideType.equals("Image")) {
                loadingDrawable.stop();
                imageLoader.clear(slideImage);
                imageLoader.clear(slideImageFull);
            }

            if (slideType.equals("Video")) {
                releasePlayer();
            }

            if (slideType.equalsIgnoreCase("Pdf")) {
                slidePdf.setAdapter(null);
            }
        }
    }

    /**
     * Does the same attempt lookup as onSlideStarted. Instead of loading media, it writes the
     * attempt straight back and recomputes the lesson percentage through saveProgress.
     */
    private void onSlideProgressLoaded(Resource data) {
        Integer currentSlideIndex = (Integer) data.getTag();
        if (currentSlideIndex != null && currentSlideIndex == slideIndex) {
            // save progress
            currentProgress = new SlideAttempt();
            currentProgress.setSlideId(slide.getSlideId());
            currentProgress.setLessonId(slide.getLessonId());
            currentProgress.setCourseId(slide.getCourseId());
            currentProgress.setSlideMaxAttempt(slide.getSlideMaxAttempt());
            currentProgress.setSlideBonusAttempt(slide.getSlideBonusAttempt());
            // load progress
            if (database.hasSlideProgress(currentProgress.getSlideId(), "progress_slide")) {
                ArrayList<SlideAttempt> progress = database.getSlideProgress(slide.getSlideId(), "progress_slide");
                currentProgress = progress.get(0);
            }

            saveProgress();
        }
    }

    /**
     * Builds a player only when none exists. It caps video tracks at SD size, attaches the player
     * to the view, and resumes from the window and position that releasePlayer saved.
     */
    private void initVideoPlayer() {
        if (player == null) {
            // 1. Create a track selector
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);

            trackSelector.setParameters(
                    trackSelector
                            .buildUponParameters()
                            .setMaxVideoSizeSd()
            );

            // 2. Create the player
            player = new SimpleExoPlayer.Builder(context)
                    .setTrackSelector(trackSelector)
                    .build();

            slideVideo.setPlayer(player);
            playerListener = new PlayerEventListener();
            MediaItem mediaItem = MediaItem.fromUri(slide.getSlideAttachment());
            player.setMediaItem(mediaItem);
            player.addListener(playerListener);
            player.seekTo(playbackWindow, playbackPosition);
            player.prepare();
        }
    }

    private void onPdfError(Throwable t) {
        showToast(getString(R.string.pdf_error_alert));
    }

    /**
     * Opens the database only if it is closed. An SQLException is logged and the database stays
     * closed.
     */
    private void prepareDatabase() {
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Grades or finishes this slide when the host asks. Completed slides and content slides just
     * move on, with content slides saving progress first. Quiz slides are graded only while the
     * attempt is not yet correct and attempts remain. Moving on means markRefreshNeeded when a
     * later slide exists, or the completion dialog on the last slide.
     */
    private void submitAnswer() {
        // Pausing keeps the video from playing on while another page is shown.
        if (slideType.equals("Video")) {
            if (player != null) {
                player.pause();
            }
        }

        if (isCompleted) {
            // load next slide
            if ((slideIndex + 1) < slides.size()) {
                lessonViewModel.markRefreshNeeded();
            } else {
                lessonViewModel.showDialog();
            }
            return;
        }

        switch (slideType) {
            case "Image":
            case "Paragraph":
            case "Pdf":
            case "Video":
                saveProgress();
                if ((slideIndex + 1) < slides.size()) {
                    lessonViewModel.markRefreshNeeded();
                } else {
                    showToast(getString(R.string.lesson_completed_alert));
                    lessonViewModel.showDialog();
                }
                break;


            case "Block":

                // A correct fill uses one attempt and scores 100. A wrong fill is counted and
                // saved inside checkBlankAnswers, and the learner stays on the slide. Only success
                // moves on, through the popup timer in fillCorrectPopup.
                if (currentProgress.getIsCorrect() == 0) { // not answered correctly yet
                    if (hasAttemptsLeft()) {
                        if (checkBlankAnswers()) {
                            currentProgress.setIsCorrect(1);
                            currentProgress.setSlideScore(100);
                            currentProgress.setAttempt(currentProgress.getAttempt() + 1);
                            saveProgress();
                            showCorrectPopup();
                        }
                    } else {
                        showToast(getString(R.string.no_attemps_left_alert));
                        if ((slideIndex + 1) < slides.size()) {
                            lessonViewModel.markRefreshNeeded();
                        } else {
                            showToast(getString(R.string.lesson_completed_alert));
                            lessonViewModel.showDialog();
                        }
                    }

                } else {
                    showToast(getString(R.string.already_attempted_alert));
                    if ((slideIndex + 1) < slides.size()) {
                        lessonViewModel.markRefreshNeeded();
                    } else {
                        showToast(getString(R.string.lesson_completed_alert));
                        lessonViewModel.showDialog();
                    }
                }
                break;

            case "Drag":
            case "Imagedrag":

                // Follows the same rules as the Block case, with checkDragAnswers doing the check
                // and counting the wrong tries.
                if (currentProgress.getIsCorrect() == 0) { // not answered correctly yet
                    if (hasAttemptsLeft()) {
                        if (checkDragAnswers()) {


                            currentProgress.setIsCorrect(1);
                            currentProgress.setSlideScore(100);
                            currentProgress.setAttempt(currentProgress.getAttempt() + 1);
                            saveProgress();
                            showCorrectPopup();
                        }
                    } else {
                        showToast(getString(R.string.no_attemps_left_alert));
                        if ((slideIndex + 1) < slides.size()) {
                            lessonViewModel.markRefreshNeeded();
                        } else {
                            showToast(getString(R.string.lesson_completed_alert));
                            lessonViewModel.showDialog();
                        }
                    }

                } else {
                    showToast(getString(R.string.already_attempted_alert));
                    if ((slideIndex + 1) < slides.size()) {
                        lessonViewModel.markRefreshNeeded();
                    } else {
                        showToast(getString(R.string.lesson_completed_alert));
                        lessonViewModel.showDialog();
                    }
                }
                break;

            case "Option":
                if (currentProgress.getIsCorrect() == 0) { // not answered correctly yet
                    if (hasAttemptsLeft()) {
                        // Enabled options are the learner's picks, in both single-answer and
                        // toggle modes.
                        ArrayList<ViewState> selectedOptions = new ArrayList<>();
                        for (ViewState viewState: options) {
                            if (viewState.getIsEnabled()) {
                                selectedOptions.add(viewState);
                            }
                        }

                        if (selectedOptions.size() > 0) {
                            ArrayList<AnswerOption> answers = new Gson().fromJson(slide.getSlideAnswer(), new TypeToken<ArrayList<AnswerOption>>() {}.getType());
                            // Each correct answer starts unmatched and is flagged once a picked
                            // option has the same title.
                            ArrayList<ViewState> correctAnswers = new ArrayList<>();
                            for (AnswerOption answerOption : answers) {
                                correctAnswers.add(new ViewState(answerOption.getAnswer(), false));
                            }

                            for (ViewState selectedOption: selectedOptions) {
                                for (int i = 0; i < correctAnswers.size(); i++) {
                                    ViewState correctAnswer = correctAnswers.get(i);
                                    if (selectedOption.getTitle().equals(correctAnswer.getTitle())) {
                                        correctAnswer.setIsEnabled(true);
                                        correctAnswers.set(i, correctAnswer);
                                        break;
                                    }
                                }
                            }

                            // The answer is correct only if every correct answer was picked and
                            // nothing else was. With answers A and B, picking A and C fails the
                            // first test. Picking A, B and C passes the first test but fails the
                            // count test, 3 against 2.
                            boolean isCorrect = true;
                            for (ViewState viewState: correctAnswers) {
                                if (!viewState.getIsEnabled()) {
                                    isCorrect = false;
                                    break;
                                }
                            }

                            if (selectedOptions.size() != correctAnswers.size()) {
                                isCorrect = false;
                            }

                            // Picks are saved as left-type AnswerOptions with an empty correct-for
                            // key, both as JSON feedback and as the answers list.
                            ArrayList<String> selected = new ArrayList<>();
                            ArrayList<AnswerOption> slideAnswers = new ArrayList<>();
                            ArrayList<String> correct = new ArrayList<>();
                            for (ViewState selectedOption: selectedOptions) {
                                selected.add(selectedOption.getTitle());
                                slideAnswers.add(new AnswerOption(selectedOption.getTitle(), "left", ""));
                            }

                            for (ViewState correctAnswer: correctAnswers) {
                                correct.add(correctAnswer.getTitle());
                            }
                            if (isCorrect) {
                                currentProgress.setIsCorrect(1);
                                currentProgress.setFeedback(new Gson().toJson(slideAnswers));
                                currentProgress.setAnswers(slideAnswers);
                                currentProgress.setSlideScore((int) RatingStarHelper.overlapPercent(selected, correct));
                                currentProgress.setAttempt(currentProgress.getAttempt() + 1);
                                saveProgress();
                                showCorrectPopup();
                            } else {
                                currentProgress.setFeedback(new Gson().toJson(slideAnswers));
                                currentProgress.setAnswers(slideAnswers);
                                currentProgress.setSlideScore((int) RatingStarHelper.overlapPercent(selected, correct));
                                currentProgress.setAttempt(currentProgress.getAttempt() + 1);
                                saveProgress();
                                showIncorrectPopup(getString(R.string.incorrect_answer_alert));
                                // After a wrong pick, every choice is cleared and the
                                // single-answer selection is reset, so the learner picks again
                                // from scratch.
                                for (int i = 0; i < options.size(); i++) {
                                    options.get(i).setIsEnabled(false);
                                }
                                selectedOption = -1;
                                if (mcqAdapter != null) {
                                    mcqAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            // Submitting with nothing picked uses no attempt.
                            showIncorrectPopup(getString(R.string.choose_one_answer_alert));
                        }

                    } else {
                        // Once attempts are used up, the first submit reveals the correct answers
                        // and locks the list, and the next submit moves on.
                        if (!retryPending) {
                            resetMcqSelection();
                            retryPending = true;
                            showToast(getString(R.string.no_attemps_left_alert));
                        } else {
                            retryPending = false;

                            if ((slideIndex + 1) < slides.size()) {
                                lessonViewModel.markRefreshNeeded();
                            } else {
                                showToast(getString(R.string.lesson_completed_alert));
                                lessonViewModel.showDialog();
                            }
                        }

                    }
                } else {
                    showToast(getString(R.string.already_attempted_alert));
                    if ((slideIndex + 1) < slides.size()) {
                        lessonViewModel.markRefreshNeeded();
                    } else {
                        showToast(getString(R.string.lesson_completed_alert));
                        lessonViewModel.showDialog();
                    }
                }
                break;
        }
    }

    /**
     * Allowed tries are the max plus the bonus; for example, 2 max and 1 bonus allow 3, and with 3
     * used the result is false. The limits come from the slide and the used count from the stored
     * attempt.
     */
    private boolean hasAttemptsLeft() {
        int attempt = currentProgress.getAttempt();
        int totalAttempts = slide.getSlideMaxAttempt() + slide.getSlideBonusAttempt();
        return totalAttempts > attempt;
    }

    /**
     * Grades the two drag columns against the expected leftItems and rightItems. The local lists
     * named leftItems and rightItems hold what the learner placed and shadow the fields, which
     * this method reaches as this.leftItems and this.rightItems.
     */
    private boolean checkDragAnswers() {
        try {
            ArrayList<ViewState> correctLeftItems = new ArrayList<>();
            for (String leftItem: leftItems) {
                correctLeftItems.add(new ViewState(leftItem, false));
            }
            ArrayList<ViewState> correctRightItems = new ArrayList<>();
            for (String rightItem: rightItems) {
                correctRightItems.add(new ViewState(rightItem, false));
            }

            ArrayList<ViewState> leftItems = new ArrayList<>();
            for (ViewState options: leftAdapter.getOptions()) {
                leftItems.add(options);
            }
            ArrayList<ViewState> rightItems = new ArrayList<>();
            for (ViewState options: rightAdapter.getOptions()) {
                rightItems.add(options);
            }

            // check total
            if ((rightItems.size() + leftItems.size()) != this.rightItems.size() + this.leftItems.size()) {
                showIncorrectPopup(getString(R.string.drag_all_option_alert));
                return false;
            }

            // Each expected item is looked up in its own column. A placed item that matches is
            // marked selected, and each placed item visited is marked expanded so the adapter
            // shows its result.
            for (ViewState correctLeftItem: correctLeftItems) {
                for (ViewState leftItem: leftItems) {
                    if (correctLeftItem.getTitle().equals(leftItem.getTitle())) {
                        correctLeftItem.setIsEnabled(true);
                        leftItem.setIsSelected(true);
                        leftItem.setIsExpanded(true);
                        break;
                    } else {
                        leftItem.setIsExpanded(true);
                    }
                }
            }

            for (ViewState correctRightItem: correctRightItems) {
                for (ViewState rightItem: rightItems) {
                    if (correctRightItem.getTitle().equals(rightItem.getTitle())) {
                        rightItem.setIsSelected(true);
                        rightItem.setIsExpanded(true);
                        correctRightItem.setIsEnabled(true);
                        break;
                    } else {
                        rightItem.setIsExpanded(true);
                    }
                }
            }

            // check answers
            boolean allValuesAreTrue = true;
            for (ViewState correctLeftItem: correctLeftItems) {
                if (!correctLeftItem.getIsEnabled()) {
                    allValuesAreTrue = false;
                    break;
                }
            }
            for (ViewState correctRightItem: correctRightItems) {
                if (!correctRightItem.getIsEnabled()) {
                    allValuesAreTrue = false;
                    break;
                }
            }

            rightAdapter.notifyDataSetChanged();
            leftAdapter.notifyDataSetChanged();


            // A wrong arrangement uses up one attempt here, while a correct one is counted by
            // submitAnswer.
            if (!allValuesAreTrue) {
                currentProgress.setAttempt(currentProgress.getAttempt() + 1);
                saveProgress();
                showIncorrectPopup(getString(R.string.incorrect_answer_alert));
            }

            return allValuesAreTrue;

        } catch (Exception e) {
            e.printStackTrace();
            showIncorrectPopup("Error: " + e.getMessage());
        }
        return false;
    }

    /**
     * Reads the text of each blank span in span order, and any blank still showing '____' stops
     * the check without using an attempt. Otherwise the typed texts are stored into blankAnswers
     * by position, and each blank is compared with the correct answers that share its correct-for
     * key.
     */
    private boolean checkBlankAnswers() {
        boolean filled = true;
        FillBlankEditText.BlankSpan[] spans = slideFillBlank.getSpans();
        int index = 0;

        for (FillBlankEditText.BlankSpan span : spans) {
            int start = slideFillBlank.getEditableText().getSpanStart(span);
            int end = slideFillBlank.getEditableText().getSpanEnd(span);
            String fullText = slideFillBlank.getEditableText().toString();
            String answer = fullText.substring(start, end);

            if (answer.equals("____")) {
                filled = false;
                break;
            } else {
                try {
                    AnswerOption blankAnswer = blankAnswers.get(index);
                    blankAnswer.setAnswer(fullText.substring(start, end));
                    blankAnswers.set(index, blankAnswer);
                    index++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (filled) {
            try {
                ArrayList<AnswerOption> correctAnswers = new Gson().fromJson(slide.getSlideAnswer(), new TypeToken<ArrayList<AnswerOption>>() {
                }.getType());
                boolean allCorrect = true;
                for (AnswerOption selected : blankAnswers) {
                    boolean isCorrect = false;
                    for (AnswerOption correct : correctAnswers) {
                        // A blank passes only if every correct answer with its key matches the
                        // typed text. For example, key 1 typed as 'cat' against a correct 'cat'
                        // for key 1 passes, and 'dog' fails. A blank whose key has no correct
                        // answer fails as well.
                        if (selected.getCorrectFor().equals(correct.getCorrectFor())) {
                            if (selected.getAnswer().equals(correct.getAnswer())) {
                                isCorrect = true;
                            } else {
                                // a wrong answer for this blank fails it at once
                                isCorrect = false;
                                break;
                            }
                        }
                    }
                    if (!isCorrect) {
                        allCorrect = false;
                        break;
                    }
                }

                // A correct fill returns before the popup, while a wrong one is counted and saved
                // here.
                if (allCorrect) {
                    return true;
                } else {
                    currentProgress.setAttempt(currentProgress.getAttempt() + 1);
                    saveProgress();
                }
                showIncorrectPopup(getString(R.string.incorrect_answer_alert));
            } catch (Exception e) {
                e.printStackTrace();
                showIncorrectPopup("Error: " + e.getMessage());
            }

        } else {
            showIncorrectPopup(getString(R.string.fill_all_gaps_alert));
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // slideType stays null if the view was never created, hence the null checks here and in
        // onResume.
        if (slideType != null && slideType.equals("Video")) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (slideType != null && slideType.equals("Video")) {
            initVideoPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause frees the player while the fragment is paused, and onResume rebuilds
        // it at the saved position.
        if (slideType.equals("Video")) {
            releasePlayer();
        }
    }

    /**
     * Saves the play-when-ready flag, the position and the window before releasing the player. The
     * field is then set to null, so initVideoPlayer builds a new player next time.
     */
    private void releasePlayer() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
            playbackWindow = player.getCurrentWindowIndex();
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
    }

    /**
     * Rebuilds both column adapters from scratch, so any items the learner had placed are dropped.
     * Image drags use a two-column grid and text drags use one. A completed slide starts with
     * every expected item placed, selected and expanded, the same flags checkDragAnswers sets for
     * a match; otherwise both columns start empty.
     */
    private void setupDragAdapters() {
        ArrayList<ViewState> uiOptionsLeft = new ArrayList<>();
        ArrayList<ViewState> uiOptionsRight = new ArrayList<>();
        int columns = 1;
        if (slideType.equals("Imagedrag")) {
            columns = 2;
        }
        if (isCompleted) {
            for (String leftItem : leftItems) {
                ViewState mcq = new ViewState(leftItem, false);
                mcq.setIsExpanded(true);
                mcq.setIsSelected(true);
                uiOptionsLeft.add(mcq);
            }

            for (String rightItem : rightItems) {
                ViewState mcq = new ViewState(rightItem, false);
                mcq.setIsExpanded(true);
                mcq.setIsSelected(true);
                uiOptionsRight.add(mcq);
            }
        }

        // setup right adapter
        rightAdapter = new SlideOptionRecyclerAdapter(getActivity(), uiOptionsRight, new SlideOptionRecyclerAdapter.SlideOptionListener() {
            @Override
            public void onEvent(Object[] data) {
            }

            @Override
            public void onOptionClicked(String title) {
                SlideView.this.onOptionClicked(title);
            }
        }, SlideOptionRecyclerAdapter.ATTEMPT_SECOND, this);
        GridLayoutManager gLayoutManagerRight = new GridLayoutManager(getContext(), columns);
        slideCategoryDivisionRightRecycler.setLayoutManager(gLayoutManagerRight);
        slideCategoryDivisionRightRecycler.setItemAnimator(new DefaultItemAnimator());
        slideCategoryDivisionRightRecycler.setAdapter(rightAdapter);
        slideCategoryDivisionRightRecycler.setOnDragListener(rightAdapter.createDragListener());


        // setup left adapter
        leftAdapter = new SlideOptionRecyclerAdapter(getActivity(), uiOptionsLeft, new SlideOptionRecyclerAdapter.SlideOptionListener() {
            @Override
            public void onEvent(Object[] data) {

            }

            @Override
            public void onOptionClicked(String title) {
                SlideView.this.onOptionClicked(title);
            }
        }, SlideOptionRecyclerAdapter.ATTEMPT_FIRST, this);
        GridLayoutManager gLayoutManagerLeft = new GridLayoutManager(getContext(), columns);
        slideCategoryDivisionLeftRecycler.setLayoutManager(gLayoutManagerLeft);
        slideCategoryDivisionLeftRecycler.setItemAnimator(new DefaultItemAnimator());
        slideCategoryDivisionLeftRecycler.setAdapter(leftAdapter);
        slideCategoryDivisionLeftRecycler.setOnDragListener(leftAdapter.createDragListener());

        leftAdapter.setSlideType(slideType);
        rightAdapter.setSlideType(slideType);
    }

    /**
     * Parses only while either column's list is empty, so repeated calls from isCorrect do nothing
     * once both lists are filled. Entries typed left or right, in any case, go to their column,
     * and any other type is skipped.
     */
    void loadDragOptions() {
        if (leftItems.size() <= 0 || rightItems.size() <= 0) {
            leftItems.clear();
            rightItems.clear();
            ArrayList<AnswerOption> answers = new Gson().fromJson(slide.getSlideAnswer(), new TypeToken<ArrayList<AnswerOption>>() {}.getType());
            for (AnswerOption answer : answers) {
                if (answer.getType().equalsIgnoreCase("left")) {
                    leftItems.add(answer.getAnswer());
                } else if (answer.getType().equalsIgnoreCase("right")) {
                    rightItems.add(answer.getAnswer());
                }
            }
        }
    }

    /**
     * Tells the adapter whether an option belongs in the column named by attemptNumber, by exact
     * string match. An unknown attempt number gives false.
     */
    @Override
    public boolean isCorrect(String option, int attemptNumber) {
        Log.d("CALLED", "CAALL");
        loadDragOptions();
        if (attemptNumber == SlideOptionRecyclerAdapter.ATTEMPT_FIRST) {
            for (String optionLeft : leftItems) {
                if (option.equals(optionLeft)) {
                    return true;
                }
            }
            return false;
        } else if (attemptNumber == SlideOptionRecyclerAdapter.ATTEMPT_SECOND) {
            for (String optionRight : rightItems) {
                if (option.equals(optionRight)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * A completed slide hides the keyboard, since its answers are already placed. Otherwise the
     * options are parsed if the list is still empty, shuffled, and handed over together with the
     * slide type. Tapping an option opens the option popup for it.
     */
    private void setupOptionKeyboard() {
        if (isCompleted) {
            if (optionKeyboard != null) {
                optionKeyboard.setVisibility(View.GONE);
            }
        } else {
            if (optionKeyboard != null) {
                try {
                    if (options.size() == 0) {
                        ArrayList<ChoiceOption> mcqs = new Gson().fromJson(slide.getSlideOptions(), new TypeToken<ArrayList<ChoiceOption>>() {
                        }.getType());
                        for (ChoiceOption choiceOption : mcqs) {
                            options.add(new ViewState(choiceOption.getOption(), false));
                        }
                    }
                    Collections.shuffle(options);
                    optionKeyboard.setOptions(options, slideType);
                    optionKeyboard.setListener(new CustomSlideOptionKeyboard.Listener() {
                        @Override
                        public void onBack() {
                        }

                        @Override
                        public void onTextInput(String option) {
                            SlideView.this.onOptionClicked(option);
                        }

                        @Override
                        public void onClose() {
                        }
                    });

                } catch (Exception e) {
                    Log.d("SLIDE", "ERROR: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gives the keyboard an input connection made from the blank field, together with the field
     * itself and the shuffled options. A completed slide also has its correct answers passed to
     * fillBlanks. The listener's methods are left empty for this slide type.
     */
    private void setupBlockKeyboard() {
        if (optionKeyboard != null) {
            try {
                if (options.size() == 0) {
                    ArrayList<ChoiceOption> mcqs = new Gson().fromJson(slide.getSlideOptions(), new TypeToken<ArrayList<ChoiceOption>>() {
                    }.getType());
                    for (ChoiceOption choiceOption : mcqs) {
                        options.add(new ViewState(choiceOption.getOption(), false));
                    }
                }
                Collections.shuffle(options);
                InputConnection inputConnection = slideFillBlank.onCreateInputConnection(new EditorInfo());
                optionKeyboard.setInputConnection(inputConnection);
                optionKeyboard.setFillBlankView(slideFillBlank);
                optionKeyboard.setOptions(options, slideType);
                if (isCompleted) {
                    ArrayList<AnswerOption> answers = new Gson().fromJson(slide.getSlideAnswer(), new TypeToken<ArrayList<AnswerOption>>() {}.getType());
                    optionKeyboard.fillBlanks(answers);
                }
                optionKeyboard.setListener(new CustomSlideOptionKeyboard.Listener() {
                    @Override
                    public void onBack() {
                    }

                    @Override
                    public void onTextInput(String option) {
                    }

                    @Override
                    public void onClose() {
                    }
                });

            } catch (Exception e) {
                Log.d("SLIDE", "ERROR: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * For a completed slide, every option matching a correct answer is preselected and the adapter
     * gets the completed flag. Taps report 'select' with the option index. With several correct
     * answers a tap toggles that option. With one correct answer, choosing index 2 while 0 is
     * selected disables 0, enables 2 and refreshes both rows, and tapping 2 again does nothing.
     */
    private void setupMcqOptions() {
        selectedOption = -1;
        ArrayList<AnswerOption> answers = new Gson().fromJson(slide.getSlideAnswer(), new TypeToken<ArrayList<AnswerOption>>() {}.getType());
        if (isCompleted) {
            for (ViewState viewState : options) {
                for (int i = 0; i < answers.size(); i++) {
                    if (viewState.getTitle().equals(answers.get(i).getAnswer())) {
                        viewState.setIsEnabled(true);
                    }
                }
            }
        }
        // multiple answers toggle each option, a single answer keeps one selection
        mcqAdapter = new SlideMcqOptionRecyclerAdapter(context, options, os -> {
            if (((String) os[0]).equals("select")) {
                int index = (int) os[1];
                if (answers.size() > 1) {
                    options.get(index).setIsEnabled(!options.get(index).getIsEnabled());
                    mcqAdapter.notifyItemChanged(index);
                } else {
                    if (selectedOption != index) {
                        if (selectedOption != -1) {
                            options.get(selectedOption).setIsEnabled(false);
                            mcqAdapter.notifyItemChanged(selectedOption);
                        }

                        selectedOption = index;
                        options.get(selectedOption).setIsEnabled(true);
                        mcqAdapter.notifyItemChanged(selectedOption);
                    }
                }
            }
        }, isCompleted);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        slideMcqRecycler.setLayoutManager(layoutManager);
        slideMcqRecycler.setItemAnimator(new DefaultItemAnimator());
        slideMcqRecycler.setAdapter(mcqAdapter);
    }


    /**
     * Resets a blank slide for a newly supplied keyboard: it reloads the placeholder text,
     * re-initialises the field, and clears every option's enabled flag before handing the options
     * over.
     */
    private void refreshBlockKeyboard() {
        if (slideType.equalsIgnoreCase("Block")) {
            loadBlankText();

            slideFillBlank.init();
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setIsEnabled(false);
            }
            optionKeyboard.setOptions(options, slideType);
        }
    }

    /**
     * Shows the success popup, which fillCorrectPopup fills and later closes on a timer before
     * moving to the next slide.
     */
    private void showCorrectPopup() {
        PopupHelper.showPopup(getActivity(), viewGroup.getRootView(), R.layout.elearning_correct_question_popup, R.id.elearning_correct_correct_question_popup_view_group, (popupView, window) -> {
            fillCorrectPopup(popupView, window);

        }, 3, true);
    }

    private void fillCorrectPopup(View view, PopupWindow window) {
        TextView hint = view.findViewById(R.id.elearning_correct_question_popup_hint);
        hint.setVisibility(View.GONE);
        int seconds = 1;
        if (slideType.equals("Option")) {
            hint.setVisibility(View.VISIBLE);
            String data = buildHintText();
            // The hint text is set only when buildHintText returns non-empty text. The popup
            // closes after 1 second, or after 4 seconds in that branch.
            if (data != null && !data.equals("null") && data.length() > 0) {
                hint.setText(buildHintText());
                seconds = 4;
            }
        }
        (new Handler()).postDelayed(() -> dismissAndAdvance(window), seconds*1000);
    }

    /**
     * Closes the popup and moves on the same way submitAnswer does, to the next slide or, on the
     * last one, the completion dialog.
     */
    private void dismissAndAdvance(PopupWindow window) {
        window.dismiss();
        // load next slide
        if ((slideIndex + 1) < slides.size()) {
            lessonViewModel.markRefreshNeeded();
        } else {
            showToast(getString(R.string.lesson_completed_alert));
            lessonViewModel.showDialog();
        }
    }

    /**
     * Hints line up with options by position in the slide JSON, so hint i belongs to option i.
     * Each option currently selected in the MCQ adapter adds an 'option: hint' line under the
     * prefix; for example, picking B out of A, B and C gives one line for B. No hints give an
     * empty string, and so does any exception, including having fewer hints than options.
     */
    String buildHintText() {
        String finalizedText;
        try {
            ArrayList<ValueHolder> hints = new Gson().fromJson(slide.getSlideOptionHint(), new TypeToken<ArrayList<ValueHolder>>() {}.getType());
            if (hints == null || hints.size() == 0) {
                return "";
            }

            finalizedText = getString(R.string.hint_text_prefix) + "\n";
            ArrayList<ChoiceOption> options = new Gson().fromJson(slide.getSlideOptions(), new TypeToken<ArrayList<ChoiceOption>>() {}.getType());
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i) != null && hints.get(i) != null && mcqAdapter.isSelected(options.get(i).getOption()) ) {
                    finalizedText += (options.get(i).getOption() + ": " + hints.get(i).getValue() + "\n");
                }
            }
            return finalizedText;
        } catch (Exception e) {

        }
        return "";
    }

    private void fillQuestionPopup(String data, View view, PopupWindow window) {
        TextView confirmTitleView = view.findViewById(R.id.elearning_question_popup_title);
        TextView confirmMsgView = view.findViewById(R.id.elearning_question_popup_description);
        ImageView closeView = view.findViewById(R.id.elearning_question_popup_close);
        ConstraintLayout hintLayout = view.findViewById(R.id.elearning_question_popup_hint_layout);
        TextView maxTry = view.findViewById(R.id.elearning_question_popup_max_try);
        TextView bonusTry = view.findViewById(R.id.elearning_question_popup_bonus_try);

        closeView.setOnClickListener(x -> dismissPopup(window, x));

        // Only the wrong-answer message gets the attempt summary and hints. Any other message,
        // such as the fill-all-gaps alert, is shown as plain text under the generic title.
        if (data.equalsIgnoreCase(getString(R.string.incorrect_answer_alert))) {
            confirmTitleView.setText(data);
            hintLayout.setVisibility(View.VISIBLE);
            // With 2 bonus tries, 3 used shows bonus 2/2 and max 1, while 1 used shows bonus 1/2
            // and max 0.
            int usedAttempt = currentProgress.getAttempt();
            int usedAttemptMax = 0;
            int usedAttemptBonus = usedAttempt;

            // bonus attempts are used up first, the rest count against the max attempts
            if (usedAttempt > slide.getSlideBonusAttempt()) {
                usedAttemptMax = usedAttempt - slide.getSlideBonusAttempt();
                usedAttemptBonus = slide.getSlideBonusAttempt();
            }
            bonusTry.setText(getString(R.string.bonus_try_text_prefix) + usedAttemptBonus + "/" + slide.getSlideBonusAttempt());
            maxTry.setText(getString(R.string.max_try_text_prefix) + usedAttemptMax + "/" + slide.getSlideMaxAttempt());

            if (slide.getSlideType().equals("Option")) {
                String finalizedText = buildHintText();
                if (finalizedText != null && !finalizedText.equals("null")) {
                    confirmMsgView.setText(finalizedText);
                }
            }

        } else {
            confirmTitleView.setText(getString(R.string.elearning_question_popup_title));
            hintLayout.setVisibility(View.GONE);
            confirmMsgView.setText(data);
        }
    }

    private static void dismissPopup(PopupWindow window, View view) {
        window.dismiss();
    }

    private void fillOptionPopup(String data, View view, PopupWindow window) {
        ImageView closeView = view.findViewById(R.id.option_dialog_close);
        TextView option = view.findViewById(R.id.option_text);
        // DismissClickListener only closes the window.
        closeView.setOnClickListener(new DismissClickListener(this, window));
        option.setText(data);
    }

    /**
     * Shows the tapped option's text in its own popup. The cast requires the context to be an
     * Activity.
     */
    void onOptionClicked(String option) {
        PopupHelper.showPopup((Activity) context, viewGroup.getRootView(), R.layout.popup_option, R.id.option_dialog_view_group, (popupView, window) -> {
            fillOptionPopup(option, popupView, window);

        }, 3, false);
    }

    private void showIncorrectPopup(String incorrectMessage) {
        PopupHelper.showPopup(getActivity(), viewGroup.getRootView(), R.layout.elearning_question_popup, R.id.elearning_question_popup_view_group, (popupView, window) -> {
            fillQuestionPopup(incorrectMessage, popupView, window);
        }, 3, false);
    }


    /**
     * Reveals the answers once attempts have run out. Selections are cleared, each option matching
     * a correct answer is enabled, and the adapter is locked. Any exception is ignored.
     */
    void resetMcqSelection() {
        try {
            ArrayList<AnswerOption> answers = new Gson().fromJson(slide.getSlideAnswer(), new TypeToken<ArrayList<AnswerOption>>() {
            }.getType());
            mcqAdapter.clearSelections();
            for (ViewState viewState : options) {
                for (int i = 0; i < answers.size(); i++) {
                    if (viewState.getTitle().equals(answers.get(i).getAnswer())) {
                        viewState.setIsEnabled(true);
                    }
                }
            }
            if (mcqAdapter != null) {
                mcqAdapter.lock();
                mcqAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only logs each playback state change under a readable name.
     */
    private static class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlaybackStateChanged(int playerState) {
            String stateString = "UNKNOWN_STATE             -";
            switch (playerState) {
                case Player.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case Player.STATE_BUFFERING:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case Player.STATE_READY:
                    stateString = "ExoPlayer.STATE_READY     -";
                    break;
                case Player.STATE_ENDED:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    break;
            }
            Log.d(SlideView.class.getName(), "changed state to " + stateString);
        }
    }

    /**
     * Downloads the attachment off the main thread while the progress bar is shown. The result is
     * the saved file's path, or the path of a file that already exists. It is an empty string for
     * a reply other than HTTP_OK, a rejected path, or an I/O error.
     */
    class DownloadPdfTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String fileUrl = strings[0];
            try {
                // setup connection
                URL url = new URL(fileUrl);
                HttpURLConnection urlConnection = app.http.ApiHost.open(url);
                urlConnection.setDoInput(true);
                urlConnection.connect();

                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    File sourceFile = resolveAttachmentFile(fileUrl);
                    if (sourceFile == null) {
                        return "";
                    }
                    if (sourceFile.exists()) {
                        return sourceFile.getPath();
                    }
                    // download file
                    try (InputStream inputStream = urlConnection.getInputStream();
                         FileOutputStream fileOutputStream = new FileOutputStream(sourceFile)) {
                        byte[] buffer = new byte[2024];
                        int bufferLength = 0;
                        // copy data from inputstream to outputstream
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, bufferLength);
                        }
                    } catch (IOException e) {
                        // Deleting the partial file keeps loadPdf from treating a half-written
                        // file as a finished one on the next visit.
                        sourceFile.delete();
                        throw e;
                    } finally {
                        urlConnection.disconnect();
                    }
                    return sourceFile.getPath();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            slideProgressBar.setVisibility(View.GONE);
            // The progress bar is hidden either way, but the PDF is shown only while the fragment
            // is still attached.
            if (isAdded()) {
                showPdf(path);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            slideProgressBar.setVisibility(View.VISIBLE);
        }
    }
    public void showToast(String text) {
        PopupHelper.showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Clears the bottom constraint of the image, video and PDF views and sets their height to 0,
     * which a ConstraintSet treats as match-constraint, then applies the change to the paragraph
     * layout.
     */
    private void layoutParagraphAboveMedia() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(paragraphLayout);
        constraintSet.clear(slideImage.getId(), ConstraintSet.BOTTOM);
        constraintSet.constrainHeight(slideImage.getId(), 0);
        constraintSet.clear(slideVideo.getId(), ConstraintSet.BOTTOM);
        constraintSet.constrainHeight(slideVideo.getId(), 0);
        constraintSet.clear(slidePdf.getId(), ConstraintSet.BOTTOM);
        constraintSet.constrainHeight(slidePdf.getId(), 0);

        constraintSet.applyTo(paragraphLayout);
    }

    /**
     * Writes this attempt and recomputes the lesson percentage, but only while the lesson is under
     * 100%; when no lesson row is found, a new Lesson is used instead. The completed count is
     * capped at the slide total, so 3 of 8 gives 0.375 and sets 37, and 10 recorded for 8 slides
     * gives 100.
     */
    private void saveProgress() {
        Lesson lesson = new Lesson();
        ArrayList<Lesson> lessons = database.getLessons(currentProgress.getLessonId(), true);
        if (lessons.size() > 0) {
            lesson = lessons.get(0);
        }

        if (lesson.getProgressPercentage() < 100) {
            currentProgress.setIsPassed(false);
            if (database.hasSlideProgress(currentProgress.getSlideId(), "progress_slide")) {
                database.updateSlideProgress(currentProgress);
            } else {
                database.insertSlideProgress(currentProgress);
            }

            int total_slides = database.countSlidesInLesson(lesson.getLessonId());
            if (total_slides > 0) {
                double total_completed = database.countSlideProgressInLesson(lesson.getLessonId());
                if ((int) total_completed > total_slides) {
                    total_completed = total_slides;
                }
                if (total_completed > 0) {
                    double result = total_completed / (double) total_slides;
                    lesson.setProgressPercentage((int)(result * 100));
                }
            }
        }
    }

    /**
     * Landscape hides the system bars in sticky immersive mode. There, video and PDF slides keep
     * the paragraph layout, and every other type shows only the full-screen image. Portrait
     * restores the bars, hides the full-screen image, and shows the paragraph layout for content
     * slides or the scroll view for quiz slides; Image falls through to the Paragraph case.
     */
    private void updateLayoutForOrientation() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            if (slideType.equals("Video") || slideType.equals("Pdf")) {
                slideScrollView.setVisibility(View.GONE);
                paragraphLayout.setVisibility(View.VISIBLE);
                slideImageFull.setVisibility(View.GONE);
            } else {
                slideImageFull.setVisibility(View.VISIBLE);
                slideScrollView.setVisibility(View.GONE);
                paragraphLayout.setVisibility(View.GONE);
            }

        } else {

            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE);
            slideImageFull.setVisibility(View.GONE);
            switch (slideType) {
                case "Video":
                case "Image":

                case "Paragraph":
                case "Pdf":
                    paragraphLayout.setVisibility(View.VISIBLE);
                    slideScrollView.setVisibility(View.GONE);
                    break;

                case "Drag":
                case "Imagedrag":
                case "Block":
                case "Option":
                    paragraphLayout.setVisibility(View.GONE);
                    slideScrollView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Runs when the activity handles configuration changes itself, and re-applies the layout for
     * the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
  }

}
