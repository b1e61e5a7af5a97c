/*
 * Declares a marker annotation kept in compiled binaries but not visible to reflection.
 */
package me.greenlight.ui.component

@Retention(AnnotationRetention.BINARY)
public annotation class DomainSpecificGLUiComponents
