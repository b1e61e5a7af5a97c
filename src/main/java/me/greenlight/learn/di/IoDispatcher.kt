/*
 * Qualifier that tags the Dispatchers.IO binding and is kept in class files.
 */
package me.greenlight.learn.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class IoDispatcher
