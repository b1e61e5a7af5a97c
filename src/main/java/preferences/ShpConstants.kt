package preferences

/** Keys of the log-in screen's stored settings; "retail" keys belong to the second (BMA) user. */
object ShpConstants {
    @JvmStatic
    @JvmOverloads
    fun usernameKey(isRetail: Boolean = false): String = if (isRetail) "retailUsername" else "username"

    @JvmStatic
    fun savedUserKey(isRetail: Boolean): String = if (isRetail) "retailUserSaved" else "userSaved"

    @JvmStatic
    fun retailUserFlagKey(isRetail: Boolean): String = if (isRetail) "retailUserBiometric" else "userBiometric"

    @JvmStatic
    fun rememberMeKey(): String = "rememberMe"

    @JvmStatic
    fun preferredLoginModeKey(): String = "preferredLoginMode"
}
