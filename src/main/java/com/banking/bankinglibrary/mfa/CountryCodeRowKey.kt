/*
 * Maps a row index to the key of the country at that index in the fixed list.
 */
package com.banking.bankinglibrary.mfa

import com.banking.bankinglibrary.utils.CountryUtils

internal class CountryCodeRowKey(
    private val items: List<CountryUtils.Country>,
    private val key: (CountryUtils.Country) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
