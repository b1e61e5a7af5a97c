// Part of the stand-in for the SDK's backend (see SdkBackend.kt): the shared in-memory state that
// the partner, learn and move-money routes read and change. Routes run one request at a time (the
// server has one thread), so they change this state without locks.
package stub.sdk

import java.util.concurrent.atomic.AtomicInteger

class SdkState {

    class Parent(
        val id: Int,
        val familyId: String,
        var firstName: String,
        var lastName: String,
        var email: String,
        var password: String,
        var role: String? = "primary",
        var phone: String? = null,
    )

    /** One of a child's accounts ("spend", "save", "give"), with its balance in dollars. */
    class Account(val type: String, val name: String, var balance: Double)

    class Transaction(
        val id: String,
        val message: String,
        val date: Long,
        val amount: Double,
        val storeName: String,
        val status: String,
        val type: String,
        val isDebit: Boolean,
    )

    class Child(
        val id: Int,
        val familyId: String,
        var firstName: String,
        var lastName: String,
        val accounts: MutableMap<String, Account>,
        var cardLastFour: String,
        var cardStatus: String = "active",
        val activity: MutableList<Transaction> = mutableListOf(),
        /** Earn: the child's chores, and the allowance as (cadence, amount) when one is set. */
        val chores: MutableList<Chore> = mutableListOf(),
        var allowance: Pair<String, Double>? = null,
    ) {
        val totalBalance: Double get() = accounts.values.sumOf { it.balance }
    }

    class Chore(val id: String, val name: String, val due: String, var completed: Boolean = false)

    class Family(val id: String) {
        val parents = mutableListOf<Parent>()
        val children = mutableListOf<Child>()
        /** The parents' wallet (the family's prepaid account), in dollars. */
        var walletBalance: Double = 0.0
        /** Linked bank accounts and debit cards that money is added from or withdrawn to. */
        val fundingSources = mutableListOf<FundingSource>()
        val moneyRequests = linkedMapOf<String, MoneyRequest>()
    }

    /** A linked bank account ("BANK_ACCOUNT") or debit card ("EXTERNAL_FUNDING_SOURCE"), its balance in dollars. */
    class FundingSource(val id: String, val type: String, val name: String, val mask: String, var balance: Double)

    /** A child's request for money into one of its accounts, reviewed by a parent. */
    class MoneyRequest(val id: String, val childId: Int, val accountType: String, val amount: Double, val note: String?) {
        var status: String = "PENDING"
    }

    private val ids = AtomicInteger(100)
    fun nextId(): Int = ids.incrementAndGet()

    val families = mutableMapOf<String, Family>()

    /** Learn profiles and lessons (LearnRoutes). */
    val learn = LearnRoutes.LearnState()

    /** The SDK's error logs as posted (JSON bodies), oldest first. */
    val logs = mutableListOf<String>()

    /** Issued access tokens, each to the parent it was issued for; and refresh tokens likewise. */
    val accessTokens = mutableMapOf<String, Int>()
    val refreshTokens = mutableMapOf<String, Int>()

    fun addFamily(): Family = Family("family-${nextId()}").also { families[it.id] = it }

    fun addParent(family: Family, firstName: String, lastName: String, email: String, password: String): Parent =
        Parent(nextId(), family.id, firstName, lastName, email, password).also { family.parents += it }

    fun addChild(family: Family, firstName: String, lastName: String, spend: Double, save: Double, give: Double): Child {
        val accounts = linkedMapOf(
            "spend" to Account("spend", "Spend", spend),
            "save" to Account("save", "Save", save),
            "give" to Account("give", "Give", give),
        )
        val child = Child(nextId(), family.id, firstName, lastName, accounts, "%04d".format(nextId() % 10000))
        family.children += child
        return child
    }

    fun addFundingSource(family: Family, type: String, name: String, mask: String, balance: Double): FundingSource =
        FundingSource("${if (type == "BANK_ACCOUNT") "bank" else "card"}-${nextId()}", type, name, mask, balance)
            .also { family.fundingSources += it }

    fun parent(id: Int): Parent? = families.values.flatMap { it.parents }.firstOrNull { it.id == id }
    fun child(id: Int): Child? = families.values.flatMap { it.children }.firstOrNull { it.id == id }

    /** Issues a new access/refresh token pair for [parent]: the pair (access, refresh). */
    fun issueTokens(parent: Parent): Pair<String, String> {
        val access = "access-${parent.id}-${nextId()}"
        val refresh = "refresh-${parent.id}-${nextId()}"
        accessTokens[access] = parent.id
        refreshTokens[refresh] = parent.id
        return access to refresh
    }

    companion object {
        /** The family that README's `main` starts with: one parent (parent@example.com / secret), two children. */
        fun demo(): SdkState = SdkState().apply {
            val family = addFamily()
            addParent(family, "Pat", "Parker", "parent@example.com", "secret")
            addChild(family, "Ava", "Parker", spend = 25.0, save = 40.0, give = 5.0)
            addChild(family, "Leo", "Parker", spend = 12.5, save = 0.0, give = 2.0)
            family.walletBalance = 150.0
            addFundingSource(family, "BANK_ACCOUNT", "Checking", "0334", 2000.0)
            addFundingSource(family, "EXTERNAL_FUNDING_SOURCE", "Debit card", "4242", 500.0)
            learn.addLesson("budget-1", "Budgeting", "What is a budget?", listOf("a plan", "a bank"), answer = "a plan",
                subject = "Budget")
            // A lesson of every segment kind: true or false, multiple choice, scenario, video.
            val saving = listOf("a piggy bank", "the couch")
            learn.addLesson("saving-1", "Saving up", "Where should savings go?", saving, answer = saving[0], theme = "Saving",
                subject = "Saving", segments = with(LearnRoutes.Segments) {
                    listOf(
                        binarySegment("saving-1", "Saving means keeping money for later.", answer = true),
                        choiceSegment("saving-1", "Where should savings go?", saving, saving[0]),
                        scenarioSegment("saving-1", listOf("You got 10 dollars for your birthday."),
                            mapOf("Spend it all" to "It is gone now.", "Save half" to "Half now, half later.")),
                        videoSegment("saving-1", "Why we save"),
                    )
                })
        }
    }
}
