/*
 * Gson-mapped report reply carrying slide attempts under two separate JSON keys, report and data.
 * Each getter returns a new empty list for a missing key.
 */
package app.elearning2;

import java.util.ArrayList;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class ReportResponse extends BaseResponse {

    @SerializedName("report")
    private ArrayList<SlideAttempt> report;

    @SerializedName("data")
    private ArrayList<SlideAttempt> data;

    public ArrayList<SlideAttempt> getReport() {
        return report != null ? report : new ArrayList<>();
    }

    public ArrayList<SlideAttempt> getData() {
        return data != null ? data : new ArrayList<>();
    }

    /**
     * The no-argument constructor lets Gson instantiate the class; it passes fixed values to
     * BaseResponse before the JSON fields are filled.
     */
    public ReportResponse() {
        super(0, "", new ResponseCallback());
    }


    public void setReport(ArrayList<SlideAttempt> report) {
        this.report = report;
    }
}
