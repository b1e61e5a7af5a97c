package navigation

import com.banking.bankinglibrary.model.JSON.navigation.item.Item

/** The navigation items of the signed-in user; empty until the bank has sent them. */
object NavigationRepository {
    private val items = mutableListOf<Item>()

    @JvmStatic
    fun getNavigationItems(): List<Item> = items

    /** The bank's navigation items (NavigationConfig), in place of those held. */
    @JvmStatic
    fun setNavigationItems(newItems: List<Item>?) {
        items.clear()
        items.addAll(newItems.orEmpty())
    }
}
