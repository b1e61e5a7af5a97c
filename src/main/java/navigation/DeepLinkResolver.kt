package navigation

import com.banking.bankinglibrary.model.JSON.navigation.item.Item

/** The navigation item that a deep link's destination (a feature id) names. */
object DeepLinkResolver {
    @JvmStatic
    fun resolve(destination: String?): Item? = destination?.let(NavigationActionHandler::findActionItem)
}
