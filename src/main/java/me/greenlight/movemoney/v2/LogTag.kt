package me.greenlight.movemoney.v2

internal object LogTag {
    /**
     * Pairs that tag the money-move flow of a log entry, for example "money_move_flow" to "send".
     */
    object MoneyMoveFlow {
        private const val key = "money_move_flow"
        fun add() = key to "add"
        fun move() = key to "move"
        fun send() = key to "send"
        fun withdraw() = key to "withdraw"
    }
}
