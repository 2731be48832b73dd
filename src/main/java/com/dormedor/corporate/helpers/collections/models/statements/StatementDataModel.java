/*
 * Groups a list of statement rows with one age-analysis summary, both set by the constructor and
 * replaceable through setters. With no @SerializedName here, Gson matches the JSON keys statements
 * and ageAnalysis by field name, and the getters return the stored objects, not copies.
 */
package com.dormedor.corporate.helpers.collections.models.statements;

import java.io.Serializable;
import java.util.ArrayList;

public class StatementDataModel implements Serializable {

    private ArrayList<StatementModel> statements;
    private AgeAnalysisModel ageAnalysis;

    public StatementDataModel(ArrayList<StatementModel> statements, AgeAnalysisModel ageAnalysis) {
        this.statements = statements;
        this.ageAnalysis = ageAnalysis;
    }

    public AgeAnalysisModel getAgeAnalaysis() {
        return ageAnalysis;
    }

    public ArrayList<StatementModel> getStatements() {
        return statements;
    }

    public void setAgeAnalaysis(AgeAnalysisModel ageAnalysis) {
        this.ageAnalysis = ageAnalysis;
    }

    public void setStatements(ArrayList<StatementModel> statements) {
        this.statements = statements;
    }
}
