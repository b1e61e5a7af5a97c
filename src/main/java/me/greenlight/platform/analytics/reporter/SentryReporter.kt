/*
 * Records each event as a Sentry breadcrumb on the current context, holding the event name but not
 * the payload.
 */
package me.greenlight.platform.analytics.reporter

import io.sentry.Sentry
import io.sentry.event.BreadcrumbBuilder
import me.greenlight.platform.analytics.BaseAnalytics

open class SentryReporter : BaseAnalytics.EventReporter {

    override fun reportEvent(name: String, payload: Map<String, Any?>) {
        Sentry.getContext().recordBreadcrumb(BreadcrumbBuilder().setMessage(name).build())
    }
}
