/*
 * Mutable partner id stamped on each log, defaulting to "Unauthenticated".
 */
package me.greenlight.partner.logging

import javax.inject.Inject

class PartnerLoggingConfig @Inject constructor() {
    var partnerLoggingId = "Unauthenticated"
}
