package app.elearning2;

import java.util.Comparator;

// Orders by name (case-insensitive) for the "name" key, otherwise by percent, highest first.
public class SortComparator implements Comparator<Span> {

    private String sortKey;

    public SortComparator(String sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public int compare(Span first, Span second) {

        // Any key other than "name", including null, sorts by percent.
        if ("name".equals(sortKey)) {
            // Lowercasing uses the default locale.
            return first.getName().toLowerCase().compareTo(second.getName().toLowerCase());
        } else {
            return Integer.compare(second.getPercent(), first.getPercent());
        }
    }
}
