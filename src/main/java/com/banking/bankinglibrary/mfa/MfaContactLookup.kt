package com.banking.bankinglibrary.mfa

import unnamed.MFAContactOption

/** The user's second-factor contacts as the screens list them. */
fun mfaContactOptions(): List<MFAContactOption> = MfaFlags.getContactOptions()

/** The contact that has an action on [contactActionId]; null when none has. */
fun findContactOption(options: List<MFAContactOption>, contactActionId: String): MFAContactOption? =
    options.firstOrNull { hasContactAction(it, contactActionId) }

fun hasContactAction(option: MFAContactOption?, contactActionId: String): Boolean =
    option?.actions?.any { it.id == contactActionId } == true
