/*
 * Holds shared app-wide constants: star rating floats, date format patterns, file extensions, a
 * request code and plain string and number literals.
 */
package me.greenlight.learn.util.constants

const val THREE_STAR = 3.0f
const val TWO_STAR = 2.0f
const val ONE_STAR = 1.0f
const val ONE_HUNDRED = 100

const val NOTIFICATION_REQUEST_CODE = 50005
const val TWO_DIGIT_MONTH_TWO_DIGIT_DAY_TWO_DIGIT_YEAR = "MM/dd/yy"
const val EXTENSION_PNG = ".png"

const val EMPTY_STRING = ""
const val SPACE = " "
/**
 * The quoted 'T' and 'Z' are literal characters, so this pattern neither writes nor parses a zone
 * offset.
 */
const val ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

const val ZERO = 0
const val ONE = 1

const val LEVEL_UP_PAID = "paid"
const val LEVEL_UP_FREE = "free"

const val EXTENSION_JSON = ".json"
