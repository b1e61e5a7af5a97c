/*
 * Thrown when a component gets a different number of buttons than it requires.
 */
package me.greenlight.ui.component

class WrongButtonCountException(requiredCount: Int, actualCount: Int) :
    IllegalArgumentException("Wrong amount of buttons passed. Required $requiredCount, was $actualCount")
