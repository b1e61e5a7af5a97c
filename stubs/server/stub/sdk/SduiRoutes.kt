// Part of the stand-in for the SDK's backend (see SdkBackend.kt): the SDUI experience manager
// (GET sdui-experience-manager/experience?key=&types=&traits=). Each experience is built from the
// caller's family: key "family" shows each child on a card, "child-<id>" one child's accounts and
// activity. Components of a type not in `types` are left out; the trait "firstName" names the
// greeting, and all traits go back in the screen tracking.
package stub.sdk

import com.google.gson.JsonParser

class SduiRoutes(private val state: SdkState) : SdkBackend.Routes {

    override fun answer(call: SdkBackend.Call): SdkBackend.Reply? {
        if (call.method != "GET" || call.path != PATH) return null
        val key = call.query["key"] ?: return SdkBackend.error(400, "key is required")
        val parent = state.parent(call.parentId!!)!!
        val family = state.families.getValue(parent.familyId)
        val traits: Map<String, String> = call.query["traits"]?.let { text ->
            JsonParser.parseString(text).asJsonObject.entrySet().associate { it.key to it.value.asString }
        }.orEmpty()
        val screen = Screen()
        screen.add("greeting", "sectionTitle", "title" to "Hi, ${traits["firstName"] ?: parent.firstName}",
            "subtitle" to "Updated just now", "ctaText" to "Refresh", "cta" to "reload")
        screen.action("reload", "reloadExperience")
        when {
            key == "family" -> family.children.forEach { child -> screen.childCard(child) }
            key.startsWith("child-") -> {
                val child = family.children.firstOrNull { "child-${it.id}" == key }
                    ?: return SdkBackend.error(404, "no experience $key")
                screen.childCard(child)
                child.accounts.values.forEach { account ->
                    screen.add("account-${child.id}-${account.type}", "sectionTitle",
                        "title" to account.name, "subtitle" to money(account.balance))
                }
                child.activity.forEach { tx ->
                    screen.add("tx-${tx.id}", "transaction", "title" to tx.storeName, "subtitle" to tx.message,
                        "status" to tx.status.takeIf { it != "settled" }, "amount" to money(if (tx.isDebit) -tx.amount else tx.amount))
                }
            }
            else -> return SdkBackend.error(404, "no experience $key")
        }
        val types = call.query["types"]?.split(',')?.toSet()
        return SdkBackend.json(200, screen.toResponse(key, types, traits))
    }

    private fun Screen.childCard(child: SdkState.Child) {
        val card = "child-${child.id}"
        add(card, "card", "children" to listOf("$card-title", "$card-divider", "$card-send"),
            "tracking" to mapOf("namePrefix" to "Child Card", "properties" to mapOf("childId" to child.id.toString())))
        add("$card-title", "sectionTitle", "title" to "${child.firstName} ${child.lastName}",
            "subtitle" to child.accounts.values.joinToString(" · ") { "${it.name} ${money(it.balance)}" }, child = true)
        add("$card-divider", "horizontalDivider", child = true)
        add("$card-send", "quickAction", "title" to "Send money to ${child.firstName}", "icon" to "send",
            "cta" to "send-${child.id}", "isPrimary" to true, child = true)
        action("send-${child.id}", "deeplink", "url" to "greenlight://movemoney/send?childId=${child.id}")
    }

    /** The components (in order; those added with child = false are the root list's children) and actions. */
    private class Screen {
        val components = mutableListOf<MutableMap<String, Any?>>()
        val rootChildren = mutableListOf<String>()
        val actions = mutableListOf<Map<String, Any?>>()

        fun add(id: String, type: String, vararg fields: Pair<String, Any?>, child: Boolean = false) {
            components += mutableMapOf<String, Any?>("id" to id, "__typename" to type).apply { putAll(fields) }
            if (!child) rootChildren += id
        }

        fun action(id: String, type: String, vararg fields: Pair<String, Any?>) {
            actions += mapOf("id" to id, "__typename" to type) + fields
        }

        fun toResponse(key: String, types: Set<String>?, traits: Map<String, String>): Map<String, Any?> {
            val kept = components.filter { types == null || it["__typename"] in types || it["id"] == "root" }
            val keptIds = kept.map { it["id"] }.toSet()
            kept.forEach { c ->
                @Suppress("UNCHECKED_CAST")
                (c["children"] as? List<String>)?.let { ids -> c["children"] = ids.filter { it in keptIds } }
            }
            val root = mapOf("id" to "root", "__typename" to "list", "children" to rootChildren.filter { it in keptIds })
            return mapOf(
                "__typename" to "screen",
                "id" to key,
                "root" to "root",
                "components" to listOf(root) + kept,
                "actions" to actions,
                "screenTracking" to mapOf("name" to "SDUI $key", "properties" to mapOf("id" to key) + traits),
            )
        }
    }

    companion object {
        const val PATH = "sdui-experience-manager/experience"

        fun money(amount: Double): String = (if (amount < 0) "-" else "") + "$" + "%.2f".format(kotlin.math.abs(amount))
    }
}
