package com.dormedor.corporate.helpers.collections.models.statements;

/**
 * Holds all three values as strings exactly as given; no parsing or validation happens here.
 */
public class AgeAnalysis {

    public AgeAnalysis(String amount, String ageDate, String dueDays) {
        this.amount = amount;
        this.ageDate = ageDate;
        this.dueDays = dueDays;
    }

    public String amount;
    public String ageDate;
    public String dueDays;

}
