package org.tortavan;

/**
 * Game theme or world identifiers.
 */
enum P {
    ARCADE,
    space,
    doodleland,
    Christmas,
    ZombieWorld,
    ErinGoBragh
}
