/*
 * Declares a chainable builder of keyed parameters: each put method returns a builder for the next
 * call and may throw IOException.
 */
package app.request;

import java.io.IOException;

public interface ParamsBuilder {


    ParamsBuilder putBoolean(String key, boolean value) throws IOException;

    ParamsBuilder putLong(String key, long value) throws IOException;

    ParamsBuilder putInt(String key, int value) throws IOException;

    ParamsBuilder putValue(String key, Object value) throws IOException;
}
