/*
 * Holds a score, answered and total counts, and a ReportResponse summary, all filled only through
 * the setters.
 */
package app.elearning2;

public class ProgressInfo {

    /**
     * score is an Integer that stays null until setScore is called. Unboxing getScore's result
     * before then throws NullPointerException.
     */
    private Integer score;
    private int answered;
    private int total;
    private ReportResponse summary;

    public ReportResponse getSummary() {
        if (summary!=null) {
            return summary;
        }
        // When no summary was set, each call builds a new ReportResponse that is not stored, so
        // changes to it are lost.
        return new ReportResponse();
    }

    public Integer getScore() {
        return score;
    }

    public int getAnswered() {
        return answered;
    }

    public int getTotal() {
        return total;
    }


    public void setScore(int score) {
        this.score = score;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSummary(ReportResponse summary) {
        this.summary = summary;
    }
}
