/*
 * Turns a submitted contact choice into navigation. composeContent draws the controller's
 * AddOptionScreen and starts the confirmation activity with the chosen contact type and an ADD
 * flow flag.
 */
package com.banking.bankinglibrary.mfa

import android.content.Intent
import androidx.compose.runtime.Composable
import unnamed.ContactType

class AddOptionContent(private val controller: MFAAddOptionController) {

    @Composable
    fun composeContent() {
        controller.AddOptionScreen { selectedContactName ->
            openConfirmation(controller, selectedContactName)
        }
    }

    companion object {
        fun openConfirmation(
            controller: MFAAddOptionController,
            selectedOption: String
        ) {
            val intent =
                Intent(
                    controller.applicationContext,
                    MFAConfirmAddOrEditOptionController::class.java
                )
            // The screen passes display text, so fromInfo maps it back to the enum; text with no
            // match leaves this extra null.
            intent.putExtra("mfaContactType", ContactType.fromInfo(selectedOption)?.name)
            intent.putExtra("mfaFlowType", "ADD")
            controller.startActivity(intent)
        }
    }
}
