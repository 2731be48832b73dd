/*
 * Six spinner states, from idle through spinning, ending and animating.
 */
package ui.spinner;

public enum SpinState {
    IDLE,
    SPINNING,
    END_SPINNING,
    END_SPINNING_START_ANIMATING,
    START_ANIMATING_AFTER_SPINNING,
    ANIMATING,
}
