/*
 * Holds a user's login details and tokens as an immutable value, with checks on which fields are
 * present and non-blank. Changes go through Builder: copy() seeds one from the current values, the
 * setters replace single fields, and build() yields a new instance. withUser uses this path to
 * overlay a legacy user's contact details, role, birth date and id. isGuestUser has no setter, so
 * it is always carried over from the source.
 */
package me.greenlight.platform.arch.auth.credentials

import me.greenlight.platform.core.data.user.Role
import me.greenlight.platform.core.data.user.legacy.User
import org.threeten.bp.LocalDate

data class Credentials(
    val username: String?,
    val phoneNumber: String?,
    val accessToken: String?,
    val jwtToken: String?,
    val password: String?,
    val verifiedPhone: Boolean?,
    val role: Role?,
    val pushToken: String?,
    val email: String?,
    val dateOfBirth: LocalDate?,
    val userId: Int?,
    val isGuestUser: Boolean?,
) {

    /**
     * Null counts as false, so only an explicit true marks a guest.
     */
    fun isGuestUser(): Boolean = isGuestUser == true

    /**
     * Unlike the generated copy with arguments, this returns a Builder filled with every field, to
     * be finished with build().
     */
    fun copy(): Builder {
        return Builder(this)
    }

    class Builder(
        origin: Credentials
    ) {

        /**
         * Each field starts from the origin, so only the setters called before build change the
         * result.
         */
        private var username: String? = origin.username
        private var phoneNumber: String? = origin.phoneNumber
        private var accessToken: String? = origin.accessToken
        private var jwtToken: String? = origin.jwtToken
        private var password: String? = origin.password
        private var verifiedPhone: Boolean? = origin.verifiedPhone
        private var role: Role? = origin.role
        private var pushToken: String? = origin.pushToken
        private var email: String? = origin.email
        private var dateOfBirth: LocalDate? = origin.dateOfBirth
        private var userId: Int? = origin.userId
        private var isGuestUser: Boolean? = origin.isGuestUser

        fun accessToken(accessToken: String?) = apply { this.accessToken = accessToken }
        fun dateOfBirth(dateOfBirth: LocalDate?) = apply { this.dateOfBirth = dateOfBirth }
        fun email(email: String?) = apply { this.email = email }
        fun jwtToken(jwtToken: String?) = apply { this.jwtToken = jwtToken }
        fun password(password: String?) = apply { this.password = password }
        fun phoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }
        fun pushToken(pushToken: String?) = apply { this.pushToken = pushToken }
        fun role(role: Role?) = apply { this.role = role }
        fun userId(userId: Int?) = apply { this.userId = userId }
        fun username(username: String?) = apply { this.username = username }
        fun verifiedPhone(verifiedPhone: Boolean?) = apply { this.verifiedPhone = verifiedPhone }

        fun build() = Credentials(
            username = username,
            phoneNumber = phoneNumber,
            accessToken = accessToken,
            jwtToken = jwtToken,
            password = password,
            verifiedPhone = verifiedPhone,
            role = role,
            pushToken = pushToken,
            email = email,
            dateOfBirth = dateOfBirth,
            userId = userId,
            isGuestUser = isGuestUser
        )
    }

    fun authenticated(): Boolean {
        // Needs a non-blank phone number or username, plus an access token, a password and a JWT.
        // canAuthenticate is the same check without the JWT, so credentials lacking only a JWT can
        // authenticate but are not yet authenticated.
        return (hasPhoneNumber() || hasUsername()) && hasAccessToken() && hasPassword() && hasJwtToken()
    }

    fun canAuthenticate(): Boolean {
        return (hasPhoneNumber() || hasUsername()) && hasAccessToken() && hasPassword()
    }

    fun getMaskedPassword(): String {
        // Each character becomes '*', except line terminators, which '.' does not match, so the
        // length is kept: "abc1" yields "****". Null or blank yields "<empty>".
        return if (!password.isNullOrBlank()) {
            password.replace(".".toRegex(), "*")
        } else {
            "<empty>"
        }
    }

    fun hasAccessToken(): Boolean = !accessToken.isNullOrBlank()

    fun hasJwtToken(): Boolean = !jwtToken.isNullOrBlank()

    fun hasPassword(): Boolean = !password.isNullOrBlank()

    fun hasPhoneNumber(): Boolean = !phoneNumber.isNullOrBlank()

    fun hasUsername(): Boolean = !username.isNullOrBlank()

    /**
     * This is plain equality, so a null stored JWT never matches, as the argument cannot be null.
     */
    fun jwtTokenMatches(jwtToken: String): Boolean {
        return this.jwtToken == jwtToken
    }

    fun withUser(user: User): Credentials {
        val legacyEmail = user.email
        val legacyPhoneNumber = user.phoneNumber
        val legacyDateOfBirth = user.dob
        val legacyId = user.id

        // The user's values replace the stored ones even when null, since the setters assign
        // unconditionally. Tokens, password, username, push token and both flags are kept.
        return copy()
            .phoneNumber(legacyPhoneNumber)
            .role(user.role)
            .email(legacyEmail)
            .dateOfBirth(legacyDateOfBirth)
            .userId(legacyId)
            .build()
    }

    companion object
}
