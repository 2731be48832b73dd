// Stand-in for the card payment terminal SDK (VIBBEK / VERIFONE terminal session; a device, not served).
// Billing: the terminal answers declined. Only a test's own call to setApproving(true) makes it approve.
package transaction;

import terminal.TerminalCallback;

public class TerminalTransaction {

    private static volatile boolean approving = false;

    private final int terminalType;
    private final String address;
    private final String amount;
    private final int currency;
    private final TerminalCallback callback;

    public TerminalTransaction(int terminalType, String address, int port, String amount, int currency,
                               TerminalCallback callback) {
        this.terminalType = terminalType;
        this.address = address;
        this.amount = amount;
        this.currency = currency;
        this.callback = callback;
    }

    /** For tests only: whether the stand-in terminal approves the next payments. */
    public static void setApproving(boolean approve) {
        approving = approve;
    }

    /** A terminal needs an address to be reached. */
    public boolean connect() {
        return address != null && !address.trim().isEmpty();
    }

    /** Declines, unless a test has set the stand-in to approve. */
    public void startPayment() {
        if (approving) {
            callback.onSuccess();
        } else {
            callback.onError("Card declined");
        }
    }
}
