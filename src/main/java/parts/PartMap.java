package parts;

import bl.PartNameException;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * This class is made to map {@link Part} to a {@link PartContent}. It is backed up by a {@link
 * TreeMap} and some more methods to avoid parts with overlapping names.
 */
public final class PartMap extends TreeMap<Part, PartContent> {

    private ArrayList<String> partNames = new ArrayList<>();

    @Override
    public PartContent put(final Part key, final PartContent value) {
        String[] items;
        items = key.getUri().toASCIIString().split(
                PartNameHelper.SEPARATOR_REGEX);
        StringBuffer b = new StringBuffer();
        for (String s : items) {
            // If SEPARATOR is "/", then "/a/b" splits into "", "a" and "b", giving the prefixes
            // "", "/a" and "/a/b".
            if (!s.equals("")) {
                b.append(PartNameHelper.SEPARATOR);
            }
            b.append(s);

            // Each prefix is checked, including the full name, so a name equal to or under a
            // stored name is rejected.
            if (partNames.contains(b.toString())) {
                throw new PartNameException(
                        "You can't add a part with a part name derived from another part ! [M1.11]");
            }
        }

        // The stored name must match the URI string built above, or later checks miss it.
        partNames.add(key.getName());
        return super.put(key, value);
    }

    @Override
    public PartContent remove(final Object key) {
        if (key instanceof Part) {
            Part p = (Part) key;
            // Keys that are not a Part leave partNames unchanged.
            partNames.remove(p.getName());
        }
        return super.remove(key);
    }

    @Override
    public Object clone() {
        return super.clone();
    }
}
