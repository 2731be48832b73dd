/*
 * Declares the two clock actions, CLOCK_IN then CLOCK_OUT, as enum constants.
 */
package app.hrm

enum class ClockType {
    CLOCK_IN, CLOCK_OUT
}
