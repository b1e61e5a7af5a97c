package me.greenlight.movemoney.v2.analytics

/** The money-move screens that log a view event. */
internal enum class MoneyMoveScreen {
    AddScreen,
    SendScreen,
    MoveScreen,
    UnifiedScreen,
}
