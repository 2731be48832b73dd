/*
 * showMessage takes a message, and its body is empty, so calling it has no effect.
 */
package app.hrm;

public class MessageUtils {

    public static void showMessage(String message) {}
}
