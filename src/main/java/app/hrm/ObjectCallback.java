/*
 * Callback whose onResult receives any object; it does nothing unless overridden.
 */
package app.hrm;

public abstract class ObjectCallback {
    public void onResult(Object item) {

    }
}
