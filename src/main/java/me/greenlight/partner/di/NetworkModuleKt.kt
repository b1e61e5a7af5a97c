/*
 * Qualifier names that tell apart the three Retrofit.Builder bindings in NetworkModule.
 */
@file:JvmName("NetworkModuleKt")

package me.greenlight.partner.di

internal const val GL_APIS_RETROFIT_CONFIG = "GL_APIS_RETROFIT_CONFIG"
internal const val GL_LEGACY_APIS_RETROFIT_CONFIG = "GL_LEGACY_APIS_RETROFIT_CONFIG"
internal const val PARTNER_APIS_RETROFIT_CONFIG = "PARTNER_APIS_RETROFIT_CONFIG"
