/*
 * Connects a SurveyAdapter.SurveyViewHolder to the views of one inflated survey row, and later
 * detaches it. The constructor looks up six child views by id under source and stores them in the
 * holder's fields. unbind clears those same fields and the stored target, so a binding can be
 * unbound only once.
 */
package com.dormedor.corporate.helpers.survey;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class SurveyAdapter$SurveyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private SurveyAdapter.SurveyViewHolder target;

  public SurveyAdapter$SurveyViewHolder_ViewBinding(SurveyAdapter.SurveyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, with a message naming the field, if the id is missing under
    // source or the view is not of the requested class.
    target.startSurvey = Utils.findRequiredViewAsType(source, R.id.startSurvey, "field 'startSurvey'", Button.class);
    target.surveyName = Utils.findRequiredViewAsType(source, R.id.surveyName, "field 'surveyName'", TextView.class);
    target.totalQuestions = Utils.findRequiredViewAsType(source, R.id.surveyTotalQuestions, "field 'totalQuestions'", TextView.class);
    target.surveyDate = Utils.findRequiredViewAsType(source, R.id.surveyDate, "field 'surveyDate'", TextView.class);
    target.surveyStatus = Utils.findRequiredViewAsType(source, R.id.surveyStatus, "field 'surveyStatus'", TextView.class);
    target.expiredSurvey = Utils.findRequiredViewAsType(source, R.id.expiredSurvey, "field 'expiredSurvey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyAdapter.SurveyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startSurvey = null;
    target.surveyName = null;
    target.totalQuestions = null;
    target.surveyDate = null;
    target.surveyStatus = null;
    target.expiredSurvey = null;
  }
}
