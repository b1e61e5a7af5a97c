package preferences

import com.banking.bankinglibrary.utils.PreferenceUtils

/** Which of the remembered users (consumer or retail) the log-in screen has selected. */
class UserSelectionManager private constructor() {
    @Volatile
    var isLoginBlocked = false
        private set

    fun onLoginBlocked() {
        isLoginBlocked = true
    }

    /** Selects the retail user when [isRetail], else the consumer user. */
    fun selectUser(isRetail: Boolean) = PreferenceUtils.putBoolean("selectedRetailUser", isRetail)

    /** The remembered user was replaced by the one logging in: the other user's slot is dropped. */
    fun onUserReplaced() = PreferenceUtils.putBoolean(ShpConstants.savedUserKey(true), false)

    companion object {
        private val INSTANCE = UserSelectionManager()

        @JvmStatic
        fun getInstance(): UserSelectionManager = INSTANCE
    }
}
