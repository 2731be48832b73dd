/*
 * Three ways to show progress: text, percent or value.
 */
package ui.spinner;

public enum ProgressTextMode {
    TEXT, PERCENT, VALUE
}
