// Part of the stand-in for the SDK's backend (see SdkBackend.kt): the partner REST API (families,
// referrals, earn/chores, logs, user, avatar), answered from SdkState for the parent whose token
// the request carries.
package stub.sdk

import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import stub.sdk.SdkBackend.Companion.error
import stub.sdk.SdkBackend.Companion.json

class PartnerRoutes(private val state: SdkState) : SdkBackend.Routes {

    override fun answer(call: SdkBackend.Call): SdkBackend.Reply? {
        val parent = state.parent(call.parentId ?: return null) ?: return error(401, "unknown user")
        val family = state.families.getValue(parent.familyId)
        val segments = call.path.split('/')
        return when {
            call.method == "GET" && call.path == "user" -> json(200, mapOf("user" to user(parent, family)))
            call.method == "GET" && segments.size == 3 && segments[0] == "users" && segments[2] == "avatar" ->
                avatar(family, segments[1].toIntOrNull())
            call.method == "GET" && segments.size == 2 && segments[0] == "families" ->
                if (segments[1] == family.id) json(200, family(family)) else error(403, "not your family")
            call.method == "GET" && call.path == "$BFF/referrals" -> json(200, referrals(parent))
            call.method == "GET" && call.path == "$BFF/earn" -> earn(family, call.query["child_id"]?.toIntOrNull())
            call.method == "POST" && call.path.startsWith("$BFF/earn/chores/") && call.path.endsWith("/update") ->
                updateChore(family, segments[segments.size - 2], call.body)
            call.method == "POST" && call.path == "v1/observability/logs" -> {
                state.logs += call.body
                SdkBackend.Reply(204, "")
            }
            else -> null
        }
    }

    /** The legacy user payload (snake_case), with the family's children. */
    private fun user(parent: SdkState.Parent, family: SdkState.Family): Map<String, Any?> = mapOf(
        "id" to parent.id,
        "role" to "PARENT",
        "email" to parent.email,
        "phone_number" to parent.phone,
        "first_name" to parent.firstName,
        "legal_first_name" to parent.firstName,
        "last_name" to parent.lastName,
        "family_uid" to family.id,
        "children" to family.children.map {
            mapOf(
                "id" to it.id, "role" to "CHILD", "first_name" to it.firstName, "legal_first_name" to it.firstName,
                "last_name" to it.lastName, "family_uid" to family.id,
            )
        },
        "approvers" to family.parents.filter { it !== parent }.map {
            mapOf("id" to it.id, "role" to "APPROVER", "first_name" to it.firstName, "last_name" to it.lastName)
        },
    )

    private fun avatar(family: SdkState.Family, childId: Int?): SdkBackend.Reply =
        if (family.children.any { it.id == childId }) json(200, mapOf("signed_request" to "avatars/$childId.png"))
        else error(404, "no such user")

    private fun family(family: SdkState.Family): Map<String, Any?> = mapOf(
        "id" to family.id,
        "parents" to family.parents.map {
            mapOf("id" to it.id, "role" to it.role, "phone" to it.phone, "name" to name(it.firstName, it.lastName))
        },
        "children" to family.children.map { child ->
            mapOf(
                "id" to child.id,
                "name" to name(child.firstName, child.lastName),
                "recentActivity" to child.activity.map {
                    mapOf(
                        "id" to it.id, "message" to it.message, "transactionDate" to iso(it.date), "date" to iso(it.date),
                        "amount" to it.amount, "store_name" to it.storeName, "status" to it.status,
                        "transaction_type" to it.type, "is_debit" to it.isDebit,
                    )
                },
                "balances" to mapOf("totalBalance" to child.totalBalance) + child.accounts.mapValues { (_, account) ->
                    mapOf("type" to account.type, "name" to account.name, "balance" to account.balance)
                },
                "cardDetails" to mapOf("lastFour" to child.cardLastFour, "status" to child.cardStatus),
            )
        },
    )

    private fun referrals(parent: SdkState.Parent): Map<String, Any?> = mapOf(
        "isPartnerReferralEnabled" to true,
        "partnerReferral" to mapOf(
            "referralTitle" to "Invite a friend",
            "referralText" to "Share your link with another family",
            "referralCtaText" to "Share",
            "referralBodyLogo" to "logos/body.png",
            "referralHeaderLogo" to "logos/header.png",
        ),
        "sharingText" to "${parent.firstName} ${parent.lastName} invites you: code ${parent.familyId}-${parent.id}",
    )

    private fun earn(family: SdkState.Family, childId: Int?): SdkBackend.Reply {
        val child = family.children.firstOrNull { it.id == childId } ?: return error(404, "no such child")
        return json(
            200,
            mapOf(
                "allowance" to child.allowance?.let { (cadence, amount) -> mapOf("cadence" to cadence, "amount" to "%.2f".format(amount)) },
                "chores" to child.chores.map(::chore),
            ),
        )
    }

    private fun updateChore(family: SdkState.Family, choreId: String, body: String): SdkBackend.Reply {
        val chore = family.children.flatMap { it.chores }.firstOrNull { it.id == choreId } ?: return error(404, "no such chore")
        chore.completed = JsonParser.parseString(body).asJsonObject["completed"].asBoolean
        return json(200, chore(chore))
    }

    private fun chore(chore: SdkState.Chore) =
        mapOf("id" to chore.id, "name" to chore.name, "due" to chore.due, "completed" to chore.completed)

    private fun name(first: String, last: String) = mapOf("firstName" to first, "lastName" to last)

    private fun iso(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    private companion object {
        const val BFF = "v1/partner-enablement-bff/partner-sdk"
    }
}
