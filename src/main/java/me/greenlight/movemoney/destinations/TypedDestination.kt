package me.greenlight.movemoney.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * The type of this module's destinations with navigation arguments of type [T], in the form that
 * compose-destinations 1.x generates beside them.
 */
interface TypedDestination<T> : DestinationSpec<T>

/** Any destination of this module, whatever its arguments. */
typealias Destination = TypedDestination<*>
