package me.greenlight.movemoney.v2

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * The outcome a money-move flow hands back to its host: Success when the money moved, Info when
 * the request was accepted but is still pending or under review.
 */
sealed class MoveMoneyResult : Parcelable {
    abstract val amount: BigDecimal
    abstract val sourceAccount: String
    abstract val destinationAccount: String
    abstract val message: String

    @Parcelize
    data class Success(
        override val amount: BigDecimal,
        override val sourceAccount: String,
        override val destinationAccount: String,
        override val message: String,
    ) : MoveMoneyResult()

    @Parcelize
    data class Info(
        override val amount: BigDecimal,
        override val sourceAccount: String,
        override val destinationAccount: String,
        override val message: String,
    ) : MoveMoneyResult()
}
