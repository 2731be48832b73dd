/*
 * The two spin directions a spinner can take: CW, CCW.
 */
package ui.spinner;

public enum SpinDirection {
    CW, CCW,
}
