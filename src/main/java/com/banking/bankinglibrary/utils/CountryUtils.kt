package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** The countries a phone contact can be in, with their calling codes (libphonenumber's regions). */
object CountryUtils {
    /** [code] is the region (US), [dialCode] its calling code (+1), [flag] a drawable. */
    data class Country(val code: String, val name: String, val dialCode: String, val flag: Int)

    @JvmStatic
    val countries: List<Country> by lazy {
        val util = PhoneNumberUtil.getInstance()
        util.supportedRegions.map { region ->
            Country(region, Locale("", region).displayCountry, "+" + util.getCountryCodeForRegion(region), R.drawable.ic_flag)
        }.sortedBy { it.name }
    }

    @JvmStatic
    fun find(code: String): Country? = countries.firstOrNull { it.code == code }
}
