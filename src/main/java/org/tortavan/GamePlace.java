/*
 * Declares six package-private place constants; valueOf lookups must match their exact mixed-case
 * spellings.
 */
package org.tortavan;

enum GamePlace {
    ARCADE,
    space,
    doodleland,
    Christmas,
    ZombieWorld,
    ErinGoBragh
}
