/*
 * Accepts files whose name fully matches a regular expression, optionally letting directories
 * through whatever their name.
 */
package io.filter;

import java.io.File;
import java.util.regex.Pattern;

public class PatternFileFilter implements SerializableFileFilter {
    private final Pattern pattern;
    private final boolean matchDirectories;

    public PatternFileFilter(Pattern pattern, boolean matchDirectories) {
        this.pattern = pattern;
        this.matchDirectories = matchDirectories;
    }

    @Override
    public boolean accept(File pathname) {
        // && binds tighter than ||: with matchDirectories false any directory passes; otherwise
        // the whole name must match.
        return pathname.isDirectory() && !matchDirectories || pattern.matcher(pathname.getName()).matches();
    }
}
