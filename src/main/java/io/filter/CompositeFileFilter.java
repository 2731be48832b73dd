/*
 * Combines filters with logical AND: a file passes only if every listed filter accepts it.
 */
package io.filter;

import java.io.File;
import java.util.List;

public class CompositeFileFilter implements SerializableFileFilter {
    private final List<SerializableFileFilter> filters;

    public CompositeFileFilter(List<SerializableFileFilter> filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(File pathname) {
        // Stops at the first rejection; an empty list accepts every file.
        for (SerializableFileFilter filter : filters) {
            if (!filter.accept(pathname)) {
                return false;
            }
        }
        return true;
    }
}
