/*
 * Describes the signed-in user as interfaces. Identity carries the shared fields. Approver adds
 * personal and wallet data along with its children, Parent adds the other approvers, and Child has
 * card and profile fields. IdentityProvider supplies the current Identity from a suspend call.
 * Role and Gender parse loose strings, falling back to UNKNOWN and NON_BINARY.
 */
package me.greenlight.platform.foundation.identity

import org.threeten.bp.LocalDate

public enum class Role {
    PARENT, APPROVER, CHILD, UNKNOWN;

    /**
     * "child" and "CHILD" both give CHILD, while null or "admin" give UNKNOWN.
     */
    public companion object {
        /** Matches the name case-insensitively; anything else is UNKNOWN. */
        public fun fromString(value: String?): Role =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}

public enum class Gender {
    MALE, FEMALE, NON_BINARY;

    /**
     * An unrecognised or null gender therefore reads as NON_BINARY, never as an error.
     */
    public companion object {
        /** Matches the name case-insensitively; anything else is NON_BINARY. */
        public fun fromString(value: String?): Gender =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NON_BINARY
    }
}

public interface Identity {
    public val id: Int
    public val familyUid: String
    public val firstLegalName: String
    public val firstName: String
    public val lastName: String
    public val phoneNumber: String
    public val role: Role
}

public interface Approver : Identity {
    public val children: List<Child>
    public val dob: LocalDate?
    public val email: String
    public val nameForKids: String?
    public val parentalUnitName: String?
    public val preferredName: String
    /**
     * walletId is non-null here, while the legacy User model has it nullable.
     */
    public val walletId: Int
}

public interface Parent : Approver {
    /**
     * Approvers are typed as plain Identity, not as Approver.
     */
    public val approvers: List<Identity>
}

public interface Child : Identity {
    /**
     * The address is a single string here, unlike the nested Address object of the legacy model.
     */
    public val address: String
    /**
     * cardId is non-null here, while the legacy model has it nullable.
     */
    public val cardId: Int
    public val createdAt: String?
    public val dob: LocalDate?
    public val email: String?
    public val gender: Gender
    public val hasLoggedIn: Boolean?
    public val hasPassword: Boolean?
    public val hisHerTheir: String?
    public val imageUrl: String?
    public val sheHeThey: String?
    public val updatedAt: String?
    public val userName: String?
}

public interface IdentityProvider {
    /** The current identity, loaded again when [refresh] is set or none is held. */
    public suspend fun identity(refresh: Boolean = false): Identity

    /**
     * A non-suspending form of identity, marked deprecated with an empty message.
     */
    @Deprecated("")
    public fun provideIdentity(): Identity
}
