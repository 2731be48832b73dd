/*
 * Pairs a badge with a count, title and description through public fields; getTitle falls back to
 * an empty string, while getDescription and getBadge may return null.
 */
package app.elearning2;

public class BadgeItem {
    public Badge badge;

    public int count;
    public String title;
    public String description;

    public Badge getBadge() {
        return badge;
    }

    public Integer getCount() {
        return count;
    }

    public String getTitle() {
        if(title!=null) {
            return title;
        } else {
            return "";
        }
    }

    public String getDescription() {
        return description;
    }
}
