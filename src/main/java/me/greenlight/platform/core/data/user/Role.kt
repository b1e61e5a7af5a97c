/*
 * Gson-mapped user role and gender enums, read from their lowercase wire values.
 */
package me.greenlight.platform.core.data.user

import com.google.gson.annotations.SerializedName

enum class Role {
    @SerializedName("parent") PARENT,
    @SerializedName("approver") APPROVER,
    @SerializedName("child") CHILD,
}

/**
 * This can be called on null, and a null role counts as not a child.
 */
fun Role?.isChild(): Boolean = this == Role.CHILD

enum class Gender {
    @SerializedName("male") MALE,
    @SerializedName("female") FEMALE,
    @SerializedName("non_binary") NON_BINARY,
}
