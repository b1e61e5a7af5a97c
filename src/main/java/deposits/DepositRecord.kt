package deposits

/** One deposit of the history query, seeded with the member it was queried for. */
class DepositRecord(val member: String) {
    var depositId: Long = 0L
    var status: String? = null
    var accountNumber: String? = null
    var items: Int = 0
    var amount: Double = 0.0
    var releaseDate: String? = null
    var adminReleaseDate: String? = null
    var memo: String? = null
    var notes: String? = null

    val id: Long
        get() = depositId

    val isHeldForReview: Boolean
        get() = status == "Held for Review"
}
