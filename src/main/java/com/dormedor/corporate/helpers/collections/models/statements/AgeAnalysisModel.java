/*
 * Maps a JSON age-analysis object onto nine public String fields, one per key named in its
 * @SerializedName, so the bucket totals, unmatched, paid and balance all stay as text. A missing
 * key leaves its field null, and @Expose changes nothing unless the Gson instance is built to
 * require it.
 */
package com.dormedor.corporate.helpers.collections.models.statements;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class AgeAnalysisModel implements Serializable {

    @Expose
    @SerializedName("lt30days")
    public String lt30days;
    @Expose
    @SerializedName("days31to60")
    public String days31to60;
    @Expose
    @SerializedName("days61to90")
    public String days61to90;
    @Expose
    @SerializedName("days91to120")
    public String days91to120;
    @Expose
    @SerializedName("days121to150")
    public String days121to150;
    @Expose
    @SerializedName("gt150days")
    public String gt150days;
    @Expose
    @SerializedName("unmatched")
    public String unmatched;
    @Expose
    @SerializedName("paid")
    public String paid;
    @Expose
    @SerializedName("balance")
    public String balance;

}
