/*
 * Connects each view field of SlideView to its view in a slide page's layout and later clears
 * them. Every slide kind has its fields bound on every page: question and alert text, paragraph,
 * video player, image and full-size image, multiple-choice list, fill-in-the-blank input,
 * two-column category division, progress bar and PDF pager. unbind nulls them all and drops the
 * target, so it can succeed only once.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.elearning.customview.FillBlankEditText;
import com.dormedor.corporate.helpers.elearning.customview.ZoomableScrollView;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

import butterknife.internal.Utils;

public class SlideView_ViewBinding implements Unbinder {
  private SlideView target;

  public SlideView_ViewBinding(SlideView target, View source) {
    this.target = target;

    // Every lookup is required: a page layout missing any of these ids, or holding a view of
    // another type, throws IllegalStateException naming the field. A single layout must therefore
    // hold the views for every slide kind, whichever kind the page shows.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.slide_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.slideScrollView = Utils.findRequiredViewAsType(source, R.id.slide_scroll_view, "field 'slideScrollView'", NestedScrollView.class);
    target.slideQuestion = Utils.findRequiredViewAsType(source, R.id.slide_question, "field 'slideQuestion'", TextView.class);
    target.slideAlert = Utils.findRequiredViewAsType(source, R.id.slide_alert, "field 'slideAlert'", TextView.class);
    target.paragraphLayout = Utils.findRequiredViewAsType(source, R.id.slide_paragraph_layout, "field 'paragraphLayout'", ConstraintLayout.class);
    target.paragraphScroll = Utils.findRequiredViewAsType(source, R.id.slide_paragraph_scroll, "field 'paragraphScroll'", ZoomableScrollView.class);
    // The fullscreen icon is found from the page root like the others, so it must already be in
    // the view hierarchy when binding runs.
    target.fullscreenButton = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen_icon, "field 'fullscreenButton'", ImageView.class);
    target.slideVideo = Utils.findRequiredViewAsType(source, R.id.slide_video, "field 'slideVideo'", PlayerView.class);
    target.slideImage = Utils.findRequiredViewAsType(source, R.id.slide_image, "field 'slideImage'", ImageView.class);
    target.slideImageFull = Utils.findRequiredViewAsType(source, R.id.slide_image_full, "field 'slideImageFull'", ImageView.class);
    target.slideParagraph = Utils.findRequiredViewAsType(source, R.id.slide_paragraph, "field 'slideParagraph'", TextView.class);
    target.mcqLayout = Utils.findRequiredViewAsType(source, R.id.slide_mcq_layout, "field 'mcqLayout'", ConstraintLayout.class);
    target.slideMcqRecycler = Utils.findRequiredViewAsType(source, R.id.slide_mcq_recycler, "field 'slideMcqRecycler'", RecyclerView.class);
    target.slideFillBlankLayout = Utils.findRequiredViewAsType(source, R.id.slide_fill_blank_layout, "field 'slideFillBlankLayout'", ConstraintLayout.class);
    target.slideFillBlank = Utils.findRequiredViewAsType(source, R.id.slide_fill_blank, "field 'slideFillBlank'", FillBlankEditText.class);
    // The category division has a left and a right column, each bound as a title, an image and a
    // list.
    target.slideCategoryDivisionLayout = Utils.findRequiredViewAsType(source, R.id.slide_category_division_layout, "field 'slideCategoryDivisionLayout'", ConstraintLayout.class);
    target.slideCategoryDivisionLeftTitle = Utils.findRequiredViewAsType(source, R.id.slide_category_division_left_title, "field 'slideCategoryDivisionLeftTitle'", TextView.class);
    target.slideCategoryDivisionLeftImage = Utils.findRequiredViewAsType(source, R.id.slide_category_division_left_image, "field 'slideCategoryDivisionLeftImage'", ImageView.class);
    target.slideCategoryDivisionLeftRecycler = Utils.findRequiredViewAsType(source, R.id.slide_category_division_left_recycler, "field 'slideCategoryDivisionLeftRecycler'", RecyclerView.class);
    target.slideCategoryDivisionRightTitle = Utils.findRequiredViewAsType(source, R.id.slide_category_division_right_title, "field 'slideCategoryDivisionRightTitle'", TextView.class);
    target.slideCategoryDivisionRightImage = Utils.findRequiredViewAsType(source, R.id.slide_category_division_right_image, "field 'slideCategoryDivisionRightImage'", ImageView.class);
    target.slideCategoryDivisionRightRecycler = Utils.findRequiredViewAsType(source, R.id.slide_category_division_right_recycler, "field 'slideCategoryDivisionRightRecycler'", RecyclerView.class);
    target.slideProgressBar = Utils.findRequiredViewAsType(source, R.id.slide_progress_bar, "field 'slideProgressBar'", ProgressBar.class);
    // The PDF slide uses VerticalPdfViewPager from the pdfviewpager library.
    target.slidePdf = Utils.findRequiredViewAsType(source, R.id.slide_pdf, "field 'slidePdf'", VerticalPdfViewPager.class);
  }

  @Override
  public void unbind() {
    SlideView target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above catches any later call.
    this.target = null;

    // Once cleared, the page's view fields stay null until the page is bound again.
    target.viewGroup = null;
    target.slideScrollView = null;
    target.slideQuestion = null;
    target.slideAlert = null;
    target.paragraphLayout = null;
    target.paragraphScroll = null;
    target.fullscreenButton = null;
    target.slideVideo = null;
    target.slideImage = null;
    target.slideImageFull = null;
    target.slideParagraph = null;
    target.mcqLayout = null;
    target.slideMcqRecycler = null;
    target.slideFillBlankLayout = null;
    target.slideFillBlank = null;
    target.slideCategoryDivisionLayout = null;
    target.slideCategoryDivisionLeftTitle = null;
    target.slideCategoryDivisionLeftImage = null;
    target.slideCategoryDivisionLeftRecycler = null;
    target.slideCategoryDivisionRightTitle = null;
    target.slideCategoryDivisionRightImage = null;
    target.slideCategoryDivisionRightRecycler = null;
    target.slideProgressBar = null;
    target.slidePdf = null;
  }
}
