/*
 * Gson model of a user as the user endpoint returns it, with snake_case JSON keys mapped through
 * SerializedName. Every field except id is nullable. A user nests its children and approvers as
 * further User objects, so one response can hold a whole family. Reading dob needs a Gson type
 * adapter for LocalDate.
 */
package me.greenlight.platform.core.data.user.legacy

import com.google.gson.annotations.SerializedName
import me.greenlight.platform.core.data.user.Gender
import me.greenlight.platform.core.data.user.Role
import org.threeten.bp.LocalDate

/**
 * createdAt and updatedAt stay raw strings; only dob is parsed into a date.
 */
data class User(
    val id: Int,
    val role: Role?,
    val username: String?,
    val email: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    val dob: LocalDate?,
    @SerializedName("legal_first_name") val legalFirstName: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("preferred_name") val preferredName: String?,
    @SerializedName("family_uid") val familyUid: String?,
    @SerializedName("name_for_kids") val nameForKids: String?,
    @SerializedName("parental_unit_name") val parentalUnitName: String?,
    @SerializedName("wallet_id") val walletId: Int?,
    @SerializedName("card_id") val cardId: Int?,
    val gender: Gender?,
    @SerializedName("he_she_they") val heSheThey: String?,
    @SerializedName("his_her_their") val hisHerTheir: String?,
    @SerializedName("has_logged_in") val hasLoggedIn: Boolean?,
    @SerializedName("has_password") val hasPassword: Boolean?,
    val address: Address?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    val children: List<User>?,
    val approvers: List<User>?,
) {
    /**
     * Only the formatted address string is kept from the address object.
     */
    data class Address(@SerializedName("formatted_address") val formattedAddress: String?)
}
