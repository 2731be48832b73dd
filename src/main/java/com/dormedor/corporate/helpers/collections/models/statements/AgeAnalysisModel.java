package com.dormedor.corporate.helpers.collections.models.statements;

import java.io.Serializable;

import annotations.ColumnName;
import annotations.Expose;

/**
 * Every ageing bucket is kept as a string, so callers must parse before summing; a missing key
 * leaves its field null.
 */
public class AgeAnalysisModel implements Serializable {

    @Expose
    @ColumnName("lt30days")
    public String lt30days;
    @Expose
    @ColumnName("days31to60")
    public String days31to60;
    @Expose
    @ColumnName("days61to90")
    public String days61to90;
    @Expose
    @ColumnName("days91to120")
    public String days91to120;
    @Expose
    @ColumnName("days121to150")
    public String days121to150;
    @Expose
    @ColumnName("gt150days")
    public String gt150days;
    @Expose
    @ColumnName("unmatched")
    public String unmatched;
    @Expose
    @ColumnName("paid")
    public String paid;
    @Expose
    @ColumnName("balance")
    public String balance;

}
