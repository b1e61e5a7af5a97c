/*
 * Fixes the backend base address for each SDK environment as a sealed set of objects, so callers
 * pick one instead of passing a raw address. host is internal, so only SDK code can read it.
 */
package me.greenlight.partner

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
sealed class GreenlightSDKEnvironment constructor(internal val host: String) {
    @ExcludeFromGeneratedCoverageReport
    object Development : GreenlightSDKEnvironment("https://dev.api.example/hpp/api/v1/")
    @ExcludeFromGeneratedCoverageReport
    object LocalHost : GreenlightSDKEnvironment("http://localhost:8080/")
    @ExcludeFromGeneratedCoverageReport
    object Production : GreenlightSDKEnvironment("https://api.example/hpp/api/v1/")
    @ExcludeFromGeneratedCoverageReport
    object Staging : GreenlightSDKEnvironment("https://stage.api.example/hpp/api/v1/")
}
