/*
 * Declares partner data operations: fetching the referral, a child's chores and allowance by id,
 * and setting a chore's completion by id.
 */
package me.greenlight.partner.data.repository

import me.greenlight.partner.data.models.Chore
import me.greenlight.partner.data.models.ChoresAndAllowanceResponse
import me.greenlight.partner.data.models.ReferralResponse

internal interface PartnerRepository {
    suspend fun getReferral(): ReferralResponse

    suspend fun getChoresAndAllowance(
        childId: Int,
    ): ChoresAndAllowanceResponse

    suspend fun updateChore(
        id: String,
        complete: Boolean,
    ): Chore
}
