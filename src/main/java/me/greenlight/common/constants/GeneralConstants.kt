/*
 * Top-level constants: sentinel numbers, text separators, input masks, request codes, delays and
 * deep-link parts. Most are const val and are inlined at compile time, while the lambda, array and
 * Date below are plain val because such values cannot be const.
 */
package me.greenlight.common.constants

import java.util.Date

const val EMPTY_STRING = ""

const val NO_SELECTED_CHILD_ID = -1

/**
 * A no-op lambda of type () -> Unit, usable wherever a callback is required but nothing should
 * happen.
 */
val EMPTY_OBJECT: () -> Unit = {}

const val RENDER_THEN_NAVIGATE_DELAY = 500L

const val ITEM_NOT_FOUND = -1

const val CENTER_SCREEN = 0f

const val SPACE = " "
const val LINE_BREAK = "\n"
const val DASH = "-"
const val COMMA = ","
const val BULLET = "•"
const val ELLIPSIS = "…"

/**
 * 5 * 60 * 1000 = 300,000 ms, which is five minutes; the L on the last factor makes the product a
 * Long.
 */
const val WINDOW_DURATION_MILLISECONDS = 5 * 60 * 1000L

const val AS_IS_INT = -1

val EMPTY_INT_ARRAY = IntArray(0)

/**
 * The Unix epoch instant; EMPTY_ISO_DATE_STRING below spells the same instant in ISO-8601 UTC
 * form.
 */
val EMPTY_DATE = Date(0)

const val RETRY_LOADING_DELAY_SECONDS = 1L

const val PROVE_AUTH_TIMEOUT_IN_MILLIS: Int = 3000

const val ZERO_DOUBLE = 0.0
const val ZERO_LONG = 0L

const val UTF8 = "utf-8"

const val EMPTY_ISO_DATE_STRING = "1970-01-01T00:00:00.000Z"
const val PUSH_NOTIFICATION_TAG = "FragmentDuringPushNotification"

/**
 * Three spaces, one for each # in CVV_MASK.
 */
const val CVV_TEMPLATE = "   "
const val CVV_MASK = "{###}"

const val NO_VALUE = -1
const val MINIMUM_USERNAME_CHARACTERS = 6
const val MAXIMUM_USERNAME_CHARACTERS = 18

const val PERMISSION_DENIED = "PERMISSION_DENIED"
const val BIOMETRICS_REQUEST_CODE = 5050

const val JPEG_EXTENSION = ".jpg"

const val ZERO_STRING = "0"
const val DEFAULT_POSITIVE_INT_VALUE = 1
const val DEFAULT_NEGATIVE_INT_VALUE = -1
const val ZERO_FLOAT = 0.0f

const val CREDIT_CARD_TEMPLATE = "                   "
/**
 * Sixteen # digit slots in groups of four with three spaces between them, 19 positions in all.
 */
const val CREDIT_CARD_MASK = "{#### #### #### ####}"

const val ANIMATION_START = 0f
const val ANIMATION_END = 1f

const val PARENT = 0

const val PHONE_NUMBER_LENGTH = 10
const val BRAINTREE_REQUEST_CODE: Int = 543

const val OPERATING_SYSTEM = "Android"

const val CALL_CUSTOMER_SERVICE_PERMISSION_REQUEST_CODE = 5000
const val ACCESS_DEVICE_CONTACTS_REQUEST_CODE: Int = 5001

const val ZERO = 0
const val ONE = 1
const val TWO = 2
const val THREE = 3

const val ONE_FLOAT = 1F
const val DEFAULT = "DEFAULT_STATE"

const val INDEX_OFFSET = 1
const val NO_MATCH = -1
const val NO_ID = -1

const val NO_ACTION = -1

/**
 * Digits, decimal point and dollar sign; the backslash keeps $ from opening a string template.
 */
const val DOLLAR_DIGITS = "0123456789.\$"
const val VERTICAL = -1
const val HORIZONTAL = 1

const val ENABLED = "enabled"

const val CURRENCY_SCALE = 2
const val DOLLAR_SIGN = "$"
const val DOUBLE_ZERO_STRING = "00"
const val APPLICATION_PDF_TYPE = "application/pdf"
const val APPLICATION_PDF_SUFFIX = "pdf"

const val NEW_INSTANCE = "newInstance"

const val CURRENT_HIGHER = -1
const val CURRENT_LOWER = 1

const val CARD_ID = "cardId"
const val USER_ID = "userId"
const val ACH = "ach"
const val DEBIT = "debit"
const val GOOGLE = "google"

/**
 * DEEPLINK_SCHEMA followed by "://".
 */
const val DEEPLINK_PREFIX = "fintechapp://"
const val DEEPLINK_SCHEMA = "fintechapp"
