package com.banking.bankinglibrary.model.datacontainer.subscription

/**
 * A scheduled (recurring) transfer as the bank keeps it: what to do (its actions' attributes, keyed by
 * SubscriptionFrequencyCondition.TransferActionAttributeKeyEnum names), when (event conditions, keyed
 * by EventConditionKeyEnum names or the life type's value) and how far it has run (fulfillment).
 */
class Subscription(
    private val id: String? = null,
    private val subscriptionActions: List<SubscriptionAction>? = null,
    private val eventConditions: Map<String, String>? = null,
    private val fulfillment: Fulfillment? = null,
) {
    fun getId(): String? = id
    fun getSubscriptionActions(): List<SubscriptionAction> = subscriptionActions.orEmpty()
    fun getEventConditionEntry(key: String): String? = eventConditions?.get(key)
    fun getFulfillment(): Fulfillment = fulfillment ?: Fulfillment()

    /** Whether another transfer is due: an expired subscription has no next date. */
    fun isNextDateAvailable(): Boolean = !fulfillment?.getNextDate().isNullOrEmpty()

    /** Dates as "MM/dd/yyyy". */
    class Fulfillment(
        private val nextDate: String? = null,
        private val lastRunDate: String? = null,
        private val remainingRuns: String? = null,
    ) {
        fun getNextDate(): String? = nextDate
        fun getLastRunDate(): String? = lastRunDate
        fun getRemainingRuns(): String? = remainingRuns
    }
}

class SubscriptionAction(private val attributes: Map<String, String>? = null) {
    fun getAttribute(key: String): String? = attributes?.get(key)
}

/** The bank's scheduled transfers of the signed-in user. */
class SubscriptionsDataContainer(
    private val subscriptions: List<Subscription>? = null,
    val recipients: List<com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientBaseDataContainer>? = null,
) {
    fun getSubscriptions(): List<Subscription> = subscriptions.orEmpty()
}
