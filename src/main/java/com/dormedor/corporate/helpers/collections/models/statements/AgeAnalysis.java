/*
 * Holds one age-analysis row as three public, mutable strings, amount, ageDate and dueDays, each
 * taken from the constructor in that order.
 */
package com.dormedor.corporate.helpers.collections.models.statements;

import java.io.Serializable;

public class AgeAnalysis implements Serializable {

    public AgeAnalysis(String amount, String ageDate, String dueDays) {
        this.amount = amount;
        this.ageDate = ageDate;
        this.dueDays = dueDays;
    }

    public String amount;
    public String ageDate;
    public String dueDays;

}
