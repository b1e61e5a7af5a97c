/*
 * Serializable holder for six values; toString prints them in order, e.g. (1, 2, 3, 4, 5, 6).
 */
package com.banking.bankinglibrary.mfa

import java.io.Serializable

data class Sextuple<A, B, C, D, E, F>(
    val first  : A,
    val second : B,
    val third  : C,
    val fourth : D,
    val fifth  : E,
    val sixth  : F
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth, $sixth)"
}
