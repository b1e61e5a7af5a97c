/*
 * Serializable holder for four values; toString prints them parenthesised, e.g. (1, a, true, 2).
 */
package com.banking.bankinglibrary.mfa

import java.io.Serializable

data class Quadruple<A, B, C, D>(
    val first : A,
    val second : B,
    val third  : C,
    val fourth : D
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
