/*
 * Gathers string helpers behind one static facade: each method passes its arguments unchanged, in
 * the same order, to StringsCore, StringsExt, StringsBase, ChatViewModel, StringConstants,
 * AppendableUtils or DoubleParser, and returns whatever that call yields. No state is held, so
 * calls may come in any order. Argument checks, null handling and the meaning of the offset,
 * modifier and marker parameters all rest with the called methods. Similar methods order their
 * parameters differently, so callers must follow each signature rather than assume a common
 * layout.
 */
package text;

import common.Resource;
import java.io.IOException;
import java.util.List;
import uj.Formatter;

/**
 * <p>Exposes the core strings functions.</p>
 */
public final class StringsKt extends StringsBase {

    /**
     * The ignoreCase flag comes before offset here, the reverse of startsWithIgnoreCase, and all
     * five values go to StringsCore in this order.
     */
    public static boolean isPrefixOf(final String base, final String start,
                                     final boolean ignoreCase, final int offset,
                                     final Object marker) {
        return StringsCore.isPrefixOf(base, start, ignoreCase, offset, marker);
    }

    /**
     * Takes only three arguments, with no offset or marker, unlike replaceBeforeLastChar;
     * StringsExt receives them as given.
     */
    public static String replaceAfterLastChar(final String base, final char delim,
                                              final String replacement) {
        return StringsExt.replaceAfterLastChar(base, delim, replacement);
    }

    /**
     * The offset and marker follow the replacement and are passed through to StringsExt without
     * being checked here.
     */
    public static String replaceBeforeLastChar(final String base, final char delim,
                                               final String replacement, final int offset,
                                               final Object marker) {
        return StringsExt.replaceBeforeLastChar(base, delim, replacement, offset, marker);
    }

    /**
     * String-delimiter counterpart of replaceAfterLastChar with the same three-argument shape,
     * also handled by StringsExt.
     */
    public static String replaceAfterLastString(final String base, final String delim,
                                                final String replacement) {
        return StringsExt.replaceAfterLastString(base, delim, replacement);
    }

    /**
     * Looks for a single char; for a multi-char needle use containsSequence, which has the same
     * trailing flag, offset and marker.
     */
    public static boolean containsCharIgnoreCase(final CharSequence base,
                                                 final char ch, final boolean ignoreCase,
                                                 final int offset, final Object marker) {
        return StringsExt.containsCharIgnoreCase(base, ch, ignoreCase, offset, marker);
    }

    /**
     * The offset and marker come after the replacement, as in replaceBeforeLastChar, and reach
     * StringsExt unchanged.
     */
    public static String replaceAfterFirstChar(final String base, final char delim,
                                               final String replacement,
                                               final int offset, final Object marker) {
        return StringsExt.replaceAfterFirstChar(base, delim, replacement, offset, marker);
    }

    /**
     * The result is StringsExt's boolean, returned directly without any extra test here.
     */
    public static boolean containsSequence(final CharSequence base, final CharSequence delim,
                                           final boolean ignoreCase, final int offset,
                                           final Object marker) {
        return StringsExt.containsSequence(base, delim, ignoreCase, offset, marker);
    }

    /**
     * Same five-argument layout as replaceAfterFirstChar, but the delimiter is a String rather
     * than a char.
     */
    public static String replaceAfterFirstString(final String base, final String delim,
                                                 final String replacement,
                                                 final int offset, final Object marker) {
        return StringsExt.replaceAfterFirstString(base, delim, replacement, offset, marker);
    }

    /**
     * Forwards to StringsExt with the arguments in the order they are declared.
     */
    public static String replaceBeforeFirstString(final String base, final String delim,
                                               final String replacement, final int offset,
                                               final Object marker) {
        return StringsExt.replaceBeforeFirstString(base, delim, replacement, offset, marker);
    }

    /**
     * Returns a CharSequence rather than a String, so callers needing a String must convert it
     * themselves.
     */
    public static CharSequence trimStartSequence(final CharSequence chars) {
        return StringsExt.trimStartSequence(chars);
    }

    /**
     * Mirror of trimStartSequence, with the same CharSequence return type, handled by StringsExt.
     */
    public static CharSequence trimEndSequence(final CharSequence chars) {
        return StringsExt.trimEndSequence(chars);
    }

    /**
     * Takes the whole sequence and returns StringsExt's int unchanged.
     */
    public static int lengthOfSequence(final CharSequence sequence) {
        return StringsExt.lengthOfSequence(sequence);
    }

    /**
     * Calls StringsBase, the superclass, rather than StringsExt; the int argument is passed
     * through as given.
     */
    public static String takeLastChars(final String base, final int offset) {
        return StringsBase.takeLastChars(base, offset);
    }

    /**
     * Paired with takeLastChars and also delegated to StringsBase with the same two arguments.
     */
    public static String dropLastChars(final String base, final int offset) {
        return StringsBase.dropLastChars(base, offset);
    }

    /**
     * Here offset precedes ignoreCase, and an extra modifier int sits before marker; all six
     * arguments go to StringsExt in order.
     */
    public static int indexOfCharIgnoreCase(final CharSequence base, final char delim,
                                            final int offset, final boolean ignoreCase,
                                            final int modifier, final Object marker) {
        return StringsExt.indexOfCharIgnoreCase(base, delim, offset, ignoreCase, modifier, marker);
    }

    /**
     * Same six-argument layout as indexOfCharIgnoreCase, with a String delimiter instead of a
     * char.
     */
    public static int indexOfStringIgnoreCase(final CharSequence base, final String delim,
                                              final int offset, final boolean ignoreCase,
                                              final int modifier, final Object marker) {
        return StringsExt.indexOfStringIgnoreCase(base, delim, offset, ignoreCase, modifier, marker);
    }

    /**
     * Shares the offset, ignoreCase, modifier, marker order of the index methods above, so
     * swapping the two ints changes the call silently.
     */
    public static int lastIndexOfChar(final CharSequence base, final char delim,
                                      final int offset, final boolean ignoreCase,
                                      final int modifier, final Object marker) {
        return StringsExt.lastIndexOfChar(base, delim, offset, ignoreCase, modifier, marker);
    }

    /**
     * String-delimiter form of lastIndexOfChar, forwarded with the same argument order.
     */
    public static int lastIndexOfString(final CharSequence base, final String delim,
                                        final int offset, final boolean ignoreCase,
                                        final int modifier, final Object marker) {
        return StringsExt.lastIndexOfString(base, delim, offset, ignoreCase, modifier, marker);
    }

    /**
     * Returns a Resource from StringsExt rather than a List, unlike splitByChars, which takes the
     * same six arguments.
     */
    public static Resource splitToSequenceByChars(final CharSequence base,
                                                  final char[] delim,
                                                  final boolean ignoreCase,
                                                  final int limit, final int modifier,
                                                  final Object marker) {
        return StringsExt.splitToSequenceByChars(base, delim, ignoreCase, limit, modifier, marker);
    }

    /**
     * Returns a raw List, so the element type is not checked at compile time and callers must cast
     * elements themselves.
     */
    public static List splitByChars(final CharSequence base, final char[] delim,
                                    final boolean ignoreCase, final int limit,
                                    final int modifier, final Object marker) {
        return StringsExt.splitByChars(base, delim, ignoreCase, limit, modifier, marker);
    }

    /**
     * Takes an array of String delimiters; otherwise the argument layout matches splitByChars.
     */
    public static List splitByStrings(final CharSequence base, final String[] delim,
                                      final boolean ignoreCase, final int limit,
                                      final int modifier, final Object marker) {
        return StringsExt.splitByStrings(base, delim, ignoreCase, limit, modifier, marker);
    }

    /**
     * The modifier int and marker follow the replacement; there is no ignoreCase flag in this
     * method.
     */
    public static String replaceLastString(final String base, final String delim,
                                           final String replacement, final int modifier,
                                           final Object marker) {
        return StringsExt.replaceLastString(base, delim, replacement, modifier, marker);
    }

    /**
     * Char-delimiter counterpart of replaceLastString with the same trailing modifier and marker.
     */
    public static String replaceLastChar(final String base, final char delim,
                                         final String replacement, final int modifier,
                                         final Object marker) {
        return StringsExt.replaceLastChar(base, delim, replacement, modifier, marker);
    }

    /**
     * Offset comes before ignoreCase, then modifier and marker; StringsCore receives all six in
     * this order.
     */
    public static boolean startsWithIgnoreCase(final String base, final String prefix,
                                               final int offset, final boolean ignoreCase,
                                               final int modifier, final Object marker) {
        return StringsCore.startsWithIgnoreCase(base, prefix, offset, ignoreCase, modifier, marker);
    }

    /**
     * The short four-argument form with no modifier or marker; position precedes the ignoreCase
     * flag.
     */
    public static boolean regionMatchesString(final String base, final String start,
                                              final int position, final boolean ignoreCase) {
        return StringsCore.regionMatchesString(base, start, position, ignoreCase);
    }

    /**
     * The ignoreCase flag precedes offset here, the reverse of the index methods.
     */
    public static String replaceWithIgnoringCase(final String base, final String delim,
                                         final String replacement, final boolean ignoreCase,
                                         final int offset, final Object marker) {
        return StringsCore.replaceWithIgnoringCase(base, delim, replacement, ignoreCase, offset, marker);
    }

    /**
     * Both the delimiter and the replacement are single chars and are handed to StringsCore as
     * given.
     */
    public static String replaceChar(final String base, final char delim,
                                     final char replacement, final boolean ignoreCase,
                                     final int offset, final Object marker) {
        return StringsCore.replaceChar(base, delim, replacement, ignoreCase, offset, marker);
    }

    public static String replaceString(final String base, final String delim,
                                       final String replacement, final boolean ignoreCase,
                                       final int offset, final Object marker) {
        return StringsCore.replaceString(base, delim, replacement, ignoreCase, offset, marker);
    }

    /**
     * Takes a CharSequence but returns a String, with the position passed through to StringsCore.
     */
    public static String trimSequenceAt(final CharSequence base, final int position) {
        return StringsCore.trimSequenceAt(base, position);
    }

    /**
     * Eight arguments in order: base with its position, check with its offset, then matchLength,
     * ignoreCase, modifier and marker.
     */
    public static boolean regionMatchesIgnoreCase(final String base, final int position,
                                                  final String check, final int offset,
                                                  final int matchLength,
                                                  final boolean ignoreCase, final int modifier,
                                                  final Object marker) {
        return StringsCore.regionMatchesIgnoreCase(base, position, check, offset, matchLength, ignoreCase, modifier, marker);
    }

    public static boolean isBlankSequence(final CharSequence sequence) {
        return StringsCore.isBlankSequence(sequence);
    }

    /**
     * Three-argument form with no offset or marker; the flag is passed straight to StringsCore.
     */
    public static boolean equalsIgnoreCaseString(final String base, final String other,
            final boolean ignoreCase) {
        return StringsCore.equalsIgnoreCaseString(base, other, ignoreCase);
    }

    /**
     * The suffix comes first and the base second, the reverse of the base-first order used
     * elsewhere in this class.
     */
    public static boolean endsWithIgnoreCase(final String suffix, final String base,
                                             final boolean ignoreCase, final int offset,
                                             final Object marker) {
        return StringsCore.endsWithIgnoreCase(suffix, base, ignoreCase, offset, marker);
    }

    /**
     * Delegates to ChatViewModel rather than a strings class; the result is a boxed Long, so
     * unboxing a null result into a long throws.
     */
    public static Long toLongOrNull(final String base) {
        return ChatViewModel.toLongOrNull(base);
    }

    /**
     * Takes the prefix as a CharSequence and returns the String produced by StringsExt.
     */
    public static String removePrefixSequence(final String base, final CharSequence prefix) {
        return StringsExt.removePrefixSequence(base, prefix);
    }

    public static String removeSuffixSequence(final String base,
                                              final CharSequence suffix) {
        return StringsExt.removeSuffixSequence(base, suffix);
    }

    /**
     * Also delegated to ChatViewModel; the boxed Integer must be checked before it is unboxed into
     * an int.
     */
    public static Integer toIntOrNull(final String base) {
        return ChatViewModel.toIntOrNull(base);
    }

    /**
     * Returns a String, not an int index, and is delegated to StringConstants.
     */
    public static String indexOfIgnoreCase(final String base, final String delim,
                                           final int offset, final Object marker) {
        return StringConstants.indexOfIgnoreCase(base, delim, offset, marker);
    }

    /**
     * The pad char comes last, after the int, and both are forwarded to StringsExt.
     */
    public static String padStartChar(final String base, final int offset,
                                      final char delim) {
        return StringsExt.padStartChar(base, offset, delim);
    }

    /**
     * Any IOException raised by AppendableUtils or by the Appendable propagates to the caller
     * unchanged.
     */
    public static void appendTo(final Appendable appendable, final Object element, final Formatter formatter)
            throws IOException {
        AppendableUtils.appendTo(appendable, element, formatter);
    }

    /**
     * Parsing is done by DoubleParser; the boxed Double must be checked before it is unboxed.
     */
    public static Double toDoubleOrNull(final String base) {
        return DoubleParser.toDoubleOrNull(base);
    }
}
