package app.elearning2;

import java.util.Comparator;

// Orders by label (case-insensitive) for the "name" key, otherwise by end value, highest first.
public class SortComparator implements Comparator<Span> {

    private String sortKey;

    public SortComparator(String sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public int compare(Span first, Span second) {

        // Any key other than "name", including null, sorts by end value.
        if ("name".equals(sortKey)) {
            // Lowercasing uses the default locale.
            return first.getLabel().toLowerCase().compareTo(second.getLabel().toLowerCase());
        } else {
            return Integer.compare(second.getEnd(), first.getEnd());
        }
    }
}
