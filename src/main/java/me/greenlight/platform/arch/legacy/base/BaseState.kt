package me.greenlight.platform.arch.legacy.base

/**
 * Empty base type bounding State; flowable() is defined on it.
 */
@Deprecated("")
open class BaseState
