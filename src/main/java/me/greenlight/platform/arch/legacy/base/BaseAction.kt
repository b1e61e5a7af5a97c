/*
 * Open base class that bounds the Action type parameters in this package.
 */
package me.greenlight.platform.arch.legacy.base

@Deprecated("")
open class BaseAction
