/*
 * Declares five package-private constants naming distinct game sound effects.
 */
package org.tortavan;

enum SoundEffect {
    BACKBOARD,
    COUNTDOWN,
    NET,
    RIM,
    THREE_BEEPS
}
