/*
 * File filter contract that can also be serialized.
 */
package io.filter;

import java.io.File;
import java.io.Serializable;

public interface SerializableFileFilter extends Serializable {
    boolean accept(File pathname);
}
