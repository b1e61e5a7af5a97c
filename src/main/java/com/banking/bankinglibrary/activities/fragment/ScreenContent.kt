/*
 * Wraps the fragment's LoginScreen composable with a fixed configuration so it can be passed
 * around as a content object.
 */
package com.banking.bankinglibrary.activities.fragment

import androidx.compose.runtime.Composable
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration

class ScreenContent(
    private val fragment: LoginFragment,
    private val configuration: LoginPageConfiguration
) {

    @Composable
    fun Content() {
        fragment.LoginScreen(configuration)
    }
}
