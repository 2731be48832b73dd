/*
 * Holds one survey's data as public fields; SurveyAdapter reads the name, question count, start
 * date and end date to draw a row.
 */
package com.dormedor.corporate.helpers.survey.models;

public class SurveyModel {
    public int surveyID;
    public int noOfQuestions;
    public String surveyName;
    public String deletedDate;
    public String creationDate;
    public String lastUpdateDate;
    public String startDate;
    public String endDate;
    public String surveyUrl;
    public boolean isCompleted;
    public int isCompletedInt;
    public boolean isExpired = false;
}
