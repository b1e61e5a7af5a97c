/*
 * Defines the SDK's navigation destinations as a sealed hierarchy. Each destination holds a route
 * template with {name} placeholders, and each EntryPoint subtype also holds a greenlight-sdk deep
 * link template. Each object's build function fills its placeholders by chaining applyArgument,
 * which does plain text replacement through toString(). The placeholder names in the templates
 * come from the file-level constants, so they must stay equal to the objects' own constants of the
 * same names.
 */
package me.greenlight.partner.ui.navigation

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.partner.data.models.PartnerReferral
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
sealed class NavGraphDestination(val route: String) {

    @ExcludeFromGeneratedCoverageReport
    object Referral : NavGraphDestination(route = "referral/{$ARG_REFERRAL_CONTENT}/{$ARG_REFERRAL_TITLE}/{$ARG_REFERRAL_TEXT}" +
            "/{$ARG_REFERRAL_CTA}/{$ARG_REFERRAL_BODY}/{$ARG_REFERRAL_HEADER}") {
        /**
         * Must equal the file-level ARG_REFERRAL_CONTENT used in the route template above; if the
         * two differ, applyArgument finds no placeholder and the route keeps the literal
         * {referral-content}. The same holds for each argument constant below.
         */
        const val ARG_REFERRAL_CONTENT = "referral-content"
        const val ARG_REFERRAL_TITLE = "referral-title"
        const val ARG_REFERRAL_TEXT = "referral-text"
        const val ARG_REFERRAL_CTA = "referral-cta"
        const val ARG_REFERRAL_BODY = "referral-body"
        const val ARG_REFERRAL_HEADER = "referral-header"

        /**
         * Each value is URL-encoded as UTF-8 before it is substituted, so it stays inside one path
         * segment; for example, a title "Hi there/you" becomes "Hi+there%2Fyou".
         */
        fun buildFinalRoute(referralContent: String, referralPayload: PartnerReferral) : String {
            return route
                .applyArgument(ARG_REFERRAL_CONTENT,
                    URLEncoder.encode(referralContent, StandardCharsets.UTF_8.toString()))
                .applyArgument(ARG_REFERRAL_TITLE,
                    URLEncoder.encode(referralPayload.referralTitle, StandardCharsets.UTF_8.toString()))
                .applyArgument(ARG_REFERRAL_TEXT,
                    URLEncoder.encode(referralPayload.referralText, StandardCharsets.UTF_8.toString()))
                .applyArgument(ARG_REFERRAL_CTA,
                    URLEncoder.encode(referralPayload.referralCtaText, StandardCharsets.UTF_8.toString()))
                .applyArgument(ARG_REFERRAL_BODY,
                    URLEncoder.encode(referralPayload.referralBodyLogo, StandardCharsets.UTF_8.toString()))
                .applyArgument(ARG_REFERRAL_HEADER,
                    URLEncoder.encode(referralPayload.referralHeaderLogo, StandardCharsets.UTF_8.toString()))
        }
    }

    @ExcludeFromGeneratedCoverageReport
    object SendMoney : NavGraphDestination(route = "send-money/{$ARG_CHILD_ID}") {
        const val ARG_CHILD_ID = "child-id"
        /**
         * This name is not in the route template, so applyArgument never fills it; it serves only
         * as a key.
         */
        const val ARG_RESULT = "move-money-result"

        /**
         * A null childId is skipped by applyArgument, so buildFinalRoute(null) returns
         * "send-money/{child-id}" with the placeholder still in it, while "7" gives
         * "send-money/7".
         */
        fun buildFinalRoute(childId: String?): String {
            return route.applyArgument(ARG_CHILD_ID, childId)
        }
    }

    @ExcludeFromGeneratedCoverageReport
    object Learn : NavGraphDestination(route = "learn/{$ARG_CHILD_ID}/{$ARG_CHILD_NAME}/{$ARG_CHILD_DATA}") {
        const val ARG_CHILD_ID = "child-id"
        const val ARG_CHILD_NAME = "child-name"
        const val ARG_CHILD_DATA = "profile-data"

        /**
         * Unlike Referral, nothing here is URL-encoded: childId, childName and the profile data's
         * toString() go in as they are, so 12 and "Ann" give "learn/12/Ann/" followed by the
         * data's text.
         */
        fun buildFinalRoute(childId: Int, childName: String, childProfileData: CardChildProfileData): String {
            return this.route
                .applyArgument(ARG_CHILD_ID, childId)
                .applyArgument(ARG_CHILD_NAME, childName)
                .applyArgument(ARG_CHILD_DATA, childProfileData)
        }
    }

    @ExcludeFromGeneratedCoverageReport
    object LearnSetup : NavGraphDestination(route = "learn-setup/{$ARG_CHILD_ID}/{$ARG_FAMILY_ID}") {
        const val ARG_CHILD_ID = "child-id"
        const val ARG_FAMILY_ID = "family-id"

        /**
         * childId 3 and familyId "f1" give "learn-setup/3/f1".
         */
        fun buildFinalRoute(childId: Int, familyId: String): String {
            return this.route
                .applyArgument(ARG_CHILD_ID, childId)
                .applyArgument(ARG_FAMILY_ID, familyId)
        }
    }

    @ExcludeFromGeneratedCoverageReport
    sealed class EntryPoint(val deeplink: String, route: String) : NavGraphDestination(route) {

        @ExcludeFromGeneratedCoverageReport
        object SetUp : EntryPoint(
            deeplink = "greenlight-sdk://set-up?deeplink={$ARG_NEXT_DEEPLINK}${AMPERSAND_UNICODE}loading={$ARG_NEXT_LOADING_TYPE}",
            route = "set-up/{$ARG_NEXT_DEEPLINK}/{$ARG_NEXT_LOADING_TYPE}"
        ) {
            const val ARG_NEXT_DEEPLINK = "deeplink"
            const val ARG_NEXT_LOADING_TYPE = "loading"

            fun buildDeeplink(nextDeeplink: String, loadingType: String): String {
                return deeplink
                    .applyArgument(ARG_NEXT_DEEPLINK, nextDeeplink)
                    .applyArgument(ARG_NEXT_LOADING_TYPE, loadingType)
            }
        }

        @ExcludeFromGeneratedCoverageReport
        object SendMoney : EntryPoint(
            deeplink = "greenlight-sdk://send-money?child-id={$ARG_CHILD_ID}",
            route = "send-money"
        ) {
            const val ARG_CHILD_ID = "child-id"

            fun buildDeeplink(childId: String?): String = deeplink.applyArgument(ARG_CHILD_ID, childId ?: "")
        }

        @ExcludeFromGeneratedCoverageReport
        object Learn : EntryPoint(
            deeplink = "greenlight-sdk://learn?child-id={$ARG_CHILD_ID}${AMPERSAND_UNICODE}family-id={$ARG_CHILD_NAME}&profile-data={$ARG_CHILD_DATA}",
            route = "learn"
        ) {
            const val ARG_CHILD_ID = "child-id"
            const val ARG_CHILD_NAME = "child-name"
            const val ARG_CHILD_DATA = "profile-data"

            fun buildDeeplink(childId: Int, childName: String, childProfileData: CardChildProfileData): String {
                return this.deeplink
                    .applyArgument(ARG_CHILD_ID, childId)
                    .applyArgument(ARG_CHILD_NAME, childName)
                    .applyArgument(ARG_CHILD_DATA, childProfileData)
            }
        }

        @ExcludeFromGeneratedCoverageReport
        object LearnSetup : EntryPoint(
            deeplink = "greenlight-sdk://learn-setup?child-id={$ARG_CHILD_ID}${AMPERSAND_UNICODE}family-id={$ARG_FAMILY_ID}",
            route = "learn-setup"
        ) {
            const val ARG_CHILD_ID = "child-id"
            const val ARG_FAMILY_ID = "family-id"

            fun buildDeeplink(childId: Int, familyId: String): String {
                return this.deeplink
                    .applyArgument(ARG_CHILD_ID, childId)
                    .applyArgument(ARG_FAMILY_ID, familyId)
            }
        }

        @ExcludeFromGeneratedCoverageReport
        object ChildDashboard : EntryPoint(
            deeplink = "greenlight-sdk://child-dashboard?family-id={$ARG_FAMILY_ID}${AMPERSAND_UNICODE}child-id={$ARG_CHILD_ID}",
            route = "child-dashboard"
        ) {
            const val ARG_FAMILY_ID = "family-id"
            const val ARG_CHILD_ID = "child-id"

            /**
             * Here a null childId is passed straight through, so applyArgument leaves "{child-id}"
             * in the link while family-id is still filled in.
             */
            fun buildDeeplink(familyId: String, childId: String?): String {
                return this.deeplink
                    .applyArgument(ARG_FAMILY_ID, familyId)
                    .applyArgument(ARG_CHILD_ID, childId)
            }
        }

        @ExcludeFromGeneratedCoverageReport
        object Referral : EntryPoint(
            deeplink = "greenlight-sdk://set-up?deeplink={$ARG_NEXT_DEEPLINK}${AMPERSAND_UNICODE}loading={$ARG_NEXT_LOADING_TYPE}",
            route = "set-up/{$ARG_NEXT_DEEPLINK}/{$ARG_NEXT_LOADING_TYPE}"
        ) {
            const val ARG_NEXT_DEEPLINK = "deeplink"
            const val ARG_NEXT_LOADING_TYPE = "loading"

            fun buildDeeplink(nextDeeplink: String, loadingType: String): String {
                return deeplink
                    .applyArgument(ARG_NEXT_DEEPLINK, nextDeeplink)
                    .applyArgument(ARG_NEXT_LOADING_TYPE, loadingType)
            }
        }
    }

    /**
     * Replaces every occurrence of "{arg}" with value.toString(), and returns the string unchanged
     * when value is null. As a member extension, it can be called only where a NavGraphDestination
     * is in scope as a receiver, as it is inside these objects.
     */
    fun String.applyArgument(arg: String, value: Any?): String =
        value?.let { replace(oldValue = "{$arg}", newValue = value.toString()) } ?: this
}

private const val AMPERSAND_UNICODE = "U+0026"

// The argument names again at file level: an object's own constants are not in scope in its
// superclass constructor call, where the routes and deep links are built.
private const val ARG_CHILD_DATA = "profile-data"
private const val ARG_CHILD_ID = "child-id"
private const val ARG_CHILD_NAME = "child-name"
private const val ARG_FAMILY_ID = "family-id"
private const val ARG_NEXT_DEEPLINK = "deeplink"
private const val ARG_NEXT_LOADING_TYPE = "loading"
private const val ARG_REFERRAL_BODY = "referral-body"
private const val ARG_REFERRAL_CONTENT = "referral-content"
private const val ARG_REFERRAL_CTA = "referral-cta"
private const val ARG_REFERRAL_HEADER = "referral-header"
private const val ARG_REFERRAL_TEXT = "referral-text"
private const val ARG_REFERRAL_TITLE = "referral-title"
