package navigation

import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.model.JSON.navigation.item.SectionItem
import com.banking.bankinglibrary.model.JSON.navigation.widget.NavigationListWidget
import com.banking.bankinglibrary.model.JSON.navigation.widget.NoteWidget
import com.banking.bankinglibrary.model.JSON.navigation.widget.QuickActionBarWidget
import com.banking.bankinglibrary.model.JSON.navigation.widget.Widget
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import logging.AppLog

/**
 * The signed-in user's navigation as the bank sends it (GET v1/navigation): its items (into
 * NavigationRepository) and the widgets of each navigation screen, found by their tag ("More").
 */
object NavigationConfig {
    private val widgets = mutableListOf<Widget>()
    private var pendingNavigation = false

    /** Screens show a back arrow rather than the menu (an FI's navigation setting; this build has the menu). */
    @JvmStatic
    fun isBackNavigationEnabled(): Boolean = false

    private val gson = Gson().newBuilder()
        .registerTypeAdapter(Item::class.java, JsonDeserializer { json, _, _ ->
            val type = json.asJsonObject.get("type")?.asString
            Gson().fromJson(json, if (type == Item.Type.MENU_GROUP.name) SectionItem::class.java else Item::class.java)
        })
        .registerTypeAdapter(Widget::class.java, JsonDeserializer { json, _, _ ->
            Gson().fromJson(json, when (json.asJsonObject.get("type")?.asString) {
                Widget.Type.NAVIGATION_LIST.name -> NavigationListWidget::class.java
                Widget.Type.QUICK_ACTION_BAR.name -> QuickActionBarWidget::class.java
                Widget.Type.NOTE.name -> NoteWidget::class.java
                else -> Widget::class.java
            })
        })
        .create()

    /** Loads the navigation from the bank once a session has none; [onLoaded] runs on the main thread after. */
    @JvmStatic
    fun load(onLoaded: () -> Unit = {}) {
        RequestManager.send(object : BaseInfoObj(REQUEST_NAVIGATION) {
            override fun getPath() = "v1/navigation"
        }, NetworkEventListener { msg ->
            if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) setNavigation(msg.obj as String)
            else AppLog.error("navigation not loaded: ${msg.data.getString(RequestManager.KEY_ERROR)}")
            onLoaded()
        })
    }

    /** Takes the navigation JSON ({"items": [...], "widgets": [...]}). */
    @JvmStatic
    fun setNavigation(json: String) {
        val root: JsonObject = JsonParser.parseString(json).asJsonObject
        NavigationRepository.setNavigationItems(gson.fromJson(root.get("items"), object : TypeToken<List<Item>>() {}.type))
        widgets.clear()
        widgets.addAll(gson.fromJson<List<Widget>>(root.get("widgets"), object : TypeToken<List<Widget>>() {}.type).orEmpty())
    }

    /** The first widget of [type] on the screen [tag]; null when it has none. */
    @JvmStatic
    fun findWidgetsForTag(type: Widget.Type, tag: String): Widget? = findNavigationItemsWidgetForTag(type, tag).firstOrNull()

    /** Every widget of [type] on the screen [tag], in order. */
    @JvmStatic
    fun findNavigationItemsWidgetForTag(type: Widget.Type, tag: String): List<Widget> =
        widgets.filter { it.type == type && tag in it.tags }

    @JvmStatic
    fun findNumberOfColumns(): NavigationListWidget.ColumnCount =
        (findWidgetsForTag(Widget.Type.NAVIGATION_LIST, MORE_TAG) as NavigationListWidget?)?.columnCount
            ?: NavigationListWidget.ColumnCount.ONE_COLUMN

    @JvmStatic
    fun getIconPosition(): NavigationListWidget.IconPosition =
        (findWidgetsForTag(Widget.Type.NAVIGATION_LIST, MORE_TAG) as NavigationListWidget?)?.iconPosition
            ?: NavigationListWidget.IconPosition.NONE

    /** A navigation waits to be done once the home page is up. */
    @JvmStatic
    fun setPendingNavigation(pending: Boolean) {
        pendingNavigation = pending
    }

    @JvmStatic
    fun isPendingNavigation(): Boolean = pendingNavigation

    const val MORE_TAG = "More"
    const val REQUEST_NAVIGATION = 1605
}
