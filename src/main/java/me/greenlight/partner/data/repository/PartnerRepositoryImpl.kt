/*
 * Implements PartnerRepository by forwarding each call to PartnerApi. Each response is passed
 * through getOrThrow, and whatever that returns becomes the method's result, so nothing is cached
 * or mapped here.
 */
package me.greenlight.partner.data.repository

import javax.inject.Inject
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.partner.data.api.PartnerApi
import me.greenlight.partner.data.models.Chore
import me.greenlight.partner.data.models.ChoreUpdatePayload
import me.greenlight.partner.data.models.ChoresAndAllowanceResponse
import me.greenlight.partner.data.models.ReferralResponse
import me.greenlight.partner.data.utils.getOrThrow

@ExcludeFromGeneratedCoverageReport(
    reason = "repository",
)
internal class PartnerRepositoryImpl @Inject constructor(
    private val partners: PartnerApi,
) : PartnerRepository {

    override suspend fun getChoresAndAllowance(childId: Int): ChoresAndAllowanceResponse =
        partners.choresAndAllowances(childId).getOrThrow()

    override suspend fun getReferral(): ReferralResponse =
        partners.referrals().getOrThrow()

    /**
     * The complete flag is sent as the completed field of ChoreUpdatePayload, and the returned
     * Chore is the one the API responds with.
     */
    override suspend fun updateChore(
        id: String,
        complete: Boolean,
    ): Chore = partners
        .updateChore(id, ChoreUpdatePayload(completed = complete))
        .getOrThrow()
}
