/*
 * Holds a decimal amount text with a numeric currency code, turning the text into a whole number
 * of cents when constructed and mapping the code to a three-letter currency name on request.
 * Construction throws if the text does not parse as a number or has more than two decimal places.
 */
package app.model;

import java.util.regex.Pattern;

public class Amount {
    private String amount;
    private int cents, currency;

    public Amount(String amount, int currency) throws Exception {
        this.amount = amount;
        this.currency = currency;
        normalizeAmount();
    }

    /**
     * Any parse failure, such as letters or a value beyond the int range, is rethrown as
     * "Incorrect amount.".
     */
    private int parseAmount(String amount) throws Exception {
        try {
            return Integer.parseInt(amount);
        } catch (Exception e) {
            throw new Exception("Incorrect amount.");
        }
    }

    // Converts the decimal amount text into a whole number of cents.
    private void normalizeAmount() throws Exception {
        if (!amount.contains(".")) {
            this.cents = parseAmount(amount.concat("00"));
        }
        // Pattern.quote is needed because split takes a regex; split also drops trailing empty
        // parts, so "12." gives ["12"] and 1200 cents.
        String a[] = amount.split(Pattern.quote("."));
        String d = a.length > 0 ? a[0] : "";
        String c = a.length > 1 ? a[1] : "";
        d = (d == null || d.length() <= 0) ? "" : d;
        // The fraction is padded to two digits and joined to the whole part, so "12.5" becomes
        // 1250, ".5" becomes 50 and "12.34" becomes 1234.
        if (c == null || c.length() <= 0) {
            c = d.concat("00");
        } else if (c.length() == 1) {
            c = d.concat(c).concat("0");
        } else if (c.length() == 2) {
            c = d.concat(c);
        } else {
            throw new Exception("Decimal place is more than 2 digits.");
        }
        this.cents = parseAmount(c);
    }

    /**
     * 978, 826 and 840 are the ISO 4217 numeric codes matched here; any other code throws.
     */
    public String getCurrencyCode() throws Exception {
        switch (currency) {
            default:
                throw new Exception("Unsupported currency!");
            case 978:
                return "EUR";
            case 826:
                return "GBP";
            case 840:
                return "USD";
        }
    }

    public String getAmount() {
        return amount;
    }
}
