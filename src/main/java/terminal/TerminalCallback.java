/*
 * Carries a card payment's result back to the caller: a failure comes with a message, and a
 * success carries no data.
 */
package terminal;

/**
 * Outcome of one card payment on the payment terminal: onSuccess when the card is approved,
 * onError with the terminal's message otherwise.
 */
public interface TerminalCallback {

    void onError(String errorMessage);

    void onSuccess();
}
