package accounts

/** Whether the accounts must be loaded again when home opens. */
object AccountRefresh {
    @JvmStatic
    var isRefreshRequired = false
        private set

    @JvmStatic
    fun setRefreshRequired(required: Boolean) {
        isRefreshRequired = required
    }
}
