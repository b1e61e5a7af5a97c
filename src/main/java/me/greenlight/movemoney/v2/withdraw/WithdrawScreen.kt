package me.greenlight.movemoney.v2.withdraw

/** The withdraw flow's screens that log a view event. */
internal enum class WithdrawScreen {
    Keypad,
    Review,
    DestinationSelection,
}
