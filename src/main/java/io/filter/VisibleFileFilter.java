/*
 * Accepts only files the platform does not report as hidden.
 */
package io.filter;

import java.io.File;

public class VisibleFileFilter implements SerializableFileFilter {
    @Override
    public boolean accept(File pathname) {
        return !pathname.isHidden();
    }
}
