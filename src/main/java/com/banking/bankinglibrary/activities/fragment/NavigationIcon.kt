/*
 * Shows a back icon button only while canGoBackState is true, and tapping it calls the fragment's
 * rememberMeState.
 */
package com.banking.bankinglibrary.activities.fragment

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

class NavigationIcon(private val fragment: LoginFragment) {

    @Composable
    fun Content() {
        if (fragment.canGoBackState.value) {
            IconButton(onClick = { goBack(fragment) }, content = LoginComposableLambdas.navigationIconContent)
        }
    }

    companion object {
        /**
         * Lives in the companion, so callers need only the fragment, not an icon instance.
         */
        fun goBack(fragment: LoginFragment) {
            fragment.rememberMeState()
        }
    }
}
