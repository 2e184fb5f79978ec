/*
 * Declares fifteen package-private ball state constants, ordered from STOP to END.
 */
package org.tortavan;

enum BallState {
    STOP,
    CATCH,
    START,
    FLYING,
    FAIL,
    POP,
    HIT,
    FRONTHIT,
    PING,
    JUMP,
    GOAL,
    GOALFAIL,
    BOTTOM,
    COMEBACK,
    END
}
