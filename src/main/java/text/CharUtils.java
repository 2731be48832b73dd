/*
 * Static char helpers that forward each call unchanged to CharJvm and return its result.
 */
package text;

/**
 * <p>This class contains char util functions.</p>
 */
public final class CharUtils extends CharBase {

    public static int toDigitValue(final int radix) {
        return CharJvm.toDigitValue(radix);
    }

    public static boolean isLetterOrDigit(final char value) {
        return CharJvm.isLetterOrDigit(value);
    }
}
