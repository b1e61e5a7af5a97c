package me.greenlight.movemoney.ui

/** A key of the amount keypad, as the keypad reports it to the enter-amount view model. */
sealed class Key {
    data class Digit(val num: Int) : Key()

    object DecimalPoint : Key()

    object Back : Key()
}
