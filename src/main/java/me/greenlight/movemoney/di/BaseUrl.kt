package me.greenlight.movemoney.di

import javax.inject.Qualifier

/** The money-movement BFF's base URL. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl

/** The legacy API's base URL (Plaid, rules). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LegacyBaseUrl
