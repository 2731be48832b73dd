/*
 * Lists surveys in a RecyclerView as one inflated item_survey row per SurveyModel, and reports
 * taps on a row's start button to an OnSurveyClickListener. The adapter holds the survey list, the
 * listener and a display mode fixed at construction. The inner holder reads that mode directly
 * when binding, so every row of one adapter is drawn in the same mode. onCreateViewHolder inflates
 * the row and binds its views, onBindViewHolder hands the survey at the given position to the
 * holder's bind, and getItemCount reports the list size.
 */
package com.dormedor.corporate.helpers.survey;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.statements.StatementUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.survey.models.SurveyModel;

import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder> {

    private OnSurveyClickListener listener;
    private List<SurveyModel> surveys;
    /**
     * 0 shows the start button, 1 marks rows completed, and 2 marks rows expired and not
     * completed. Any other value leaves the start button hidden and only changes padding.
     */
    private int mode;

    public interface OnSurveyClickListener {
        void onSurveyClick(SurveyModel survey);
    }

    public SurveyAdapter(int mode, List<SurveyModel> surveys, OnSurveyClickListener listener) {
        this.listener = listener;
        this.surveys = surveys;
        this.mode = mode;
    }
    @NonNull
    @Override
    public SurveyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View surveyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey, parent, false);
        return new SurveyViewHolder(surveyView);
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyAdapter.SurveyViewHolder holder, int position) {
        holder.bind(surveys.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return surveys.size();
    }

    class SurveyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.startSurvey)
        Button startSurvey;
        @BindView(R.id.surveyName)
        TextView surveyName;
        @BindView(R.id.surveyTotalQuestions)
        TextView totalQuestions;
        @BindView(R.id.surveyDate)
        TextView surveyDate;
        @BindView(R.id.surveyStatus)
        TextView surveyStatus;
        @BindView(R.id.expiredSurvey)
        TextView expiredSurvey;

        void bind(final SurveyModel survey, int position, final OnSurveyClickListener listener) {
            // The button is hidden first so that only mode 0 shows it; modes 1 and 2 never turn it
            // back on.
            startSurvey.setVisibility(View.GONE);
            if(mode == 0) {
                startSurvey.setVisibility(View.VISIBLE);
                expiredSurvey.setVisibility(View.GONE);
                surveyStatus.setVisibility(View.GONE);
            } else {
                // Outside mode 0 the date loses its padding and the status gets 20 pixels of
                // bottom padding.
                surveyDate.setPadding(0,0,0,0);
                surveyStatus.setPadding(0,0,0,20);
                if(mode == 2) {
                    expiredSurvey.setVisibility(View.VISIBLE);
                    surveyStatus.setVisibility(View.VISIBLE);
                    surveyStatus.setText(BaseApplication.getInstance().getString(R.string.not_completed));
                }
                if(mode == 1) {
                    expiredSurvey.setVisibility(View.GONE);
                    surveyStatus.setVisibility(View.VISIBLE);
                    surveyStatus.setText(BaseApplication.getInstance().getString(R.string.completed_survey));
                    surveyStatus.setTextColor(BaseApplication.getInstance().getColor(R.color.appGreen));
                }
            }
            if(survey.surveyName != null) {
                surveyName.setText(survey.surveyName);
            } else {
                surveyName.setText("");
            }

            // Concatenating with an empty string turns the int into text, e.g. 12 becomes "12".
            // Passing the int itself to setText would be read as a string resource id.
            totalQuestions.setText("" + survey.noOfQuestions);
            String startDate = StatementUtils.formatDisplayDate(survey.startDate);
            String endDate = StatementUtils.formatDisplayDate(survey.endDate);
            // Shown as a range: the formatted start date, a spaced dash, then the formatted end
            // date.
            surveyDate.setText(startDate + " - " + endDate);
            // A fresh click listener is set on each bind, replacing the one from the holder's
            // previous survey, so a tap reports the survey currently shown.
            startSurvey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSurveyClick(survey);
                    }
                }
            });

        }


        private SurveyViewHolder(@NonNull View SurveyView) {
            super(SurveyView);
            // Fills the @BindView fields from this row's views; bind relies on them being set.
            ButterKnife.bind(this, SurveyView);
        }
    }
}
