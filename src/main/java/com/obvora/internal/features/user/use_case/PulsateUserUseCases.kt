/*
 * Reads and changes the stored user through PulsateUserRepo, together with its queued actions and
 * updates. Each field edit and alias change loads the whole user record, copies it with one
 * property replaced and saves it back. All values arrive as text and are converted per field.
 */
package com.obvora.internal.features.user.use_case

import com.obvora.internal.data.room.user.PulsateUserActionDBO
import com.obvora.internal.data.room.user.PulsateUserDBO
import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.data.room.user.PulsateUserUpdateDBO

enum class PulsateUserField {
    UPDATE_PUSH,
    UPDATE_AVATAR,
    UPDATE_PRIVACY,
    UPDATE_AGE,
    UPDATE_EMAIL,
    UPDATE_FIRST_NAME,
    UPDATE_LAST_NAME,
    UPDATE_GENDER,
    UPDATE_PHONE_NUMBER
}

/**
 * The user's stored data and the queue of changes not yet sent to the backend.
 */
class PulsateUserUseCases(private val repo: PulsateUserRepo) {
    /**
     * These are function-typed properties, not snapshots: each call asks the repository again.
     */
    val getUserActions: () -> List<PulsateUserActionDBO> = { repo.getActions() }
    val getUserUpdates: () -> List<PulsateUserUpdateDBO> = { repo.getUpdates() }

    fun getUserData(): PulsateUserDBO = repo.getUser()

    /**
     * Builds one update record from the four strings and adds it to the queue.
     */
    fun insertUserUpdates(name: String, updateType: String, value: String, valueType: String) =
        repo.insertUpdate(PulsateUserUpdateDBO(name = name, updateType = updateType, value = value, valueType = valueType))

    fun setActiveUserAlias(alias: String) = repo.saveUser(repo.getUser().copy(alias = alias))

    /**
     * push and privacy go through toBoolean, so only "true" (any case) sets them and any other
     * text clears them.
     */
    fun updateUserData(field: PulsateUserField, value: String) {
        val user = repo.getUser()
        repo.saveUser(
            when (field) {
                PulsateUserField.UPDATE_PUSH -> user.copy(push = value.toBoolean())
                PulsateUserField.UPDATE_AVATAR -> user.copy(avatarUrl = value)
                PulsateUserField.UPDATE_PRIVACY -> user.copy(privacy = value.toBoolean())
                // Age is stored as the given text, without parsing.
                PulsateUserField.UPDATE_AGE -> user.copy(age = value)
                PulsateUserField.UPDATE_EMAIL -> user.copy(email = value)
                PulsateUserField.UPDATE_FIRST_NAME -> user.copy(firstName = value)
                PulsateUserField.UPDATE_LAST_NAME -> user.copy(lastName = value)
                PulsateUserField.UPDATE_GENDER -> user.copy(gender = value)
                PulsateUserField.UPDATE_PHONE_NUMBER -> user.copy(phone = value)
            }
        )
    }
}
