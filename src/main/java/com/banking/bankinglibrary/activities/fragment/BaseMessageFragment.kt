package com.banking.bankinglibrary.activities.fragment

import android.os.Message
import org.greenrobot.eventbus.Subscribe

/**
 * A fragment that shows one message of the bank and its actions (confirmations, disclosures). It
 * takes the profile-linking answers posted on the event bus while it is registered there.
 */
open class BaseMessageFragment : BaseNetworkFragment() {
    /** The bank answered a profile-linking request; [msg] carries its answer. */
    @Subscribe
    open fun onProfileLinking(msg: Message?) {}

    /** A profile-linking request failed. */
    open fun onProfileLinkingError(message: Message?) {}
}
