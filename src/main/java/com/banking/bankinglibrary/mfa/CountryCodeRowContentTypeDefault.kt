/*
 * Default content type for country rows: every country yields null, so all rows get the same
 * content type.
 */
package com.banking.bankinglibrary.mfa

import com.banking.bankinglibrary.utils.CountryUtils

internal object CountryCodeRowContentTypeDefault : (CountryUtils.Country) -> Nothing? {
    override fun invoke(country: CountryUtils.Country) = null
}
