/*
 * Describes the running build. Each is* check is a case-sensitive substring test on buildFlavor,
 * so a flavor such as "stagingqa" makes both isQA and isStaging true.
 */
package me.greenlight.platform.networking

public data class Environment(
    public val buildFlavor: String,
    public val appName: String,
    public val appVersionName: String,
    public val appVersionCode: Int,
) {

    public fun isDev(): Boolean = buildFlavor.contains("dev")
    public fun isQA(): Boolean = buildFlavor.contains("qa")
    public fun isStaging(): Boolean = buildFlavor.contains("staging")
    public fun isProduction(): Boolean = buildFlavor.contains("production")

}
