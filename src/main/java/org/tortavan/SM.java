package org.tortavan;

/**
 * Sound-effect keys; compare R.raw entries.
 */
enum SM {
    BACKBOARD,
    COUNTDOWN,
    NET,
    RIM,
    THREE_BEEPS
}
