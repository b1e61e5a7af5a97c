/*
 * Turns a per-country content-type function into an index-based one by looking up each index in
 * the fixed list.
 */
package com.banking.bankinglibrary.mfa

import com.banking.bankinglibrary.utils.CountryUtils

internal class CountryCodeRowContentType(
    private val contentType: (CountryUtils.Country) -> Any?,
    private val items: List<CountryUtils.Country>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
