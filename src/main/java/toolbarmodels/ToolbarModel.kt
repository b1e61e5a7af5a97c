package toolbarmodels

/** The home page's toolbar as the bank configures it: its items (by name) and its background image. */
class ToolbarModel(
    private val backgroundImageUrl: String? = null,
    val items: List<String> = emptyList(),
) {
    fun getBackgroundImageUrl(): String? = backgroundImageUrl
}
