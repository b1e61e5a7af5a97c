// Stand-in for the push-notification (Firebase Cloud Messaging) click handlers of the marketing SDK:
// push is a device service that is not rebuilt here. These activities only close.
package com.obvora.internal.features.fcm.helper

import android.app.Activity
import android.os.Bundle

open class PulsateNotificationClickActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}

class PulsateNotificationClickButtonActivity : PulsateNotificationClickActivity()
