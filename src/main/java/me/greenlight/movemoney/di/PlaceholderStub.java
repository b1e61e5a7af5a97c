/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package me.greenlight.movemoney.di;

public final class PlaceholderStub {
}
