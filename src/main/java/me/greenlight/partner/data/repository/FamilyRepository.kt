/*
 * Loads a family's members by id; forceRefresh asks to skip any cached copy.
 */
package me.greenlight.partner.data.repository

import me.greenlight.partner.data.models.FamilyResponse

internal interface FamilyRepository {
    suspend fun fetchFamilyMembers(familyUid: String, forceRefresh: Boolean): FamilyResponse
}
