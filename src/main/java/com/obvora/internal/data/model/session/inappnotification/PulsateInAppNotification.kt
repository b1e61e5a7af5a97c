/*
 * Holds one in-app notification as received, plus mutable flags that say which tracking events
 * (delivery, bounce, impression, click, dismiss) may still be sent for it. Two checks read the
 * same fields in different ways: isEmpty tells a notification that has nothing in it from one that
 * was filled in, while isValid rejects one that lacks a required field and logs which field it
 * was.
 */
package com.obvora.internal.data.model.session.inappnotification

import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag

data class PulsateInAppNotification(
    val createdAt: Int,
    val guid: String,
    val position: String,
    val size: String,
    val type: String,
    val campaignGuid: String,
    val allowReply: Boolean,
    val front: List<PulsateInAppFront>,
    var sendDelivery: Boolean = true,
    var sendBounce: Boolean = true,
    var sendImpression: Boolean = true,
    var sendClick: Boolean = true,
    var sendDismiss: Boolean = true,
    var contentDescription: String = ""
){
    /**
     * Uses isBlank, so a guid of only spaces counts as empty here but passes isValid, which uses
     * isEmpty; allowReply and the send flags are ignored.
     */
    val isEmpty: Boolean
        get() = createdAt == 0 && guid.isBlank() && position.isBlank()
                && size.isBlank() && type.isBlank() && campaignGuid.isBlank()
                && front.isEmpty()

    /**
     * Checks run in a fixed order (guid, campaignGuid, type, size, front) and stop at the first
     * failure, so each call logs at most one reason; position and createdAt are not checked.
     */
    val isValid: Boolean
        get() {
            if (guid.isEmpty()) {
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_IN_APP_MANAGER, PulsateLogTag.PULSATE_IN_APP_MANAGER, "guid == null || guid.isEmpty()")
                return false
            }
            if (campaignGuid.isEmpty()) {
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_IN_APP_MANAGER, PulsateLogTag.PULSATE_IN_APP_MANAGER, "campaignGuid == null || campaignGuid.isEmpty()")
                return false
            }
            if (type.isEmpty()) {
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_IN_APP_MANAGER, PulsateLogTag.PULSATE_IN_APP_MANAGER, "type == null || type.isEmpty()")
                return false
            }
            if (size.isEmpty()) {
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_IN_APP_MANAGER, PulsateLogTag.PULSATE_IN_APP_MANAGER, "size == null || size.isEmpty()")
                return false
            }
            if (front.isEmpty()) {
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_IN_APP_MANAGER, PulsateLogTag.PULSATE_IN_APP_MANAGER, "front == null || front.isEmpty()")
                return false
            }
            return true
        }
}
