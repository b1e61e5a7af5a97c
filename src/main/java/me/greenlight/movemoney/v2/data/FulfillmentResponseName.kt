/*
 * Turns each fulfillment result into a readable label. The when covers the whole sealed class, so
 * a new subtype fails to compile until it is added here.
 */
package me.greenlight.movemoney.v2.data

internal fun FulfillmentResponse.toName(): String {
    return when (this) {
        is FulfillmentResponse.Pending -> "Pending"
        is FulfillmentResponse.Processing -> "Processing"
        is FulfillmentResponse.UnderReview -> "Under Review"
        is FulfillmentResponse.Completed -> "Completed"
        is FulfillmentResponse.Rejected -> "Rejected"
        is FulfillmentResponse.ContingencyThrown -> "Contingency Thrown"
    }
}
