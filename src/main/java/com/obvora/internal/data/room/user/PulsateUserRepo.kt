/*
 * Sits in front of the user DAO, returns a default user when none is stored, and trims the two
 * queues after an upload by the largest uid that was sent.
 */
package com.obvora.internal.data.room.user

class PulsateUserRepo(val userDao: PulsateUserDao) {
    fun getUser(): PulsateUserDBO = userDao.getUser() ?: PulsateUserDBO()
    fun saveUser(user: PulsateUserDBO) = userDao.saveUser(user)
    fun insertUpdate(update: PulsateUserUpdateDBO) = userDao.insertUpdate(update)
    fun getUpdates() = userDao.getUpdates()
    fun getActions() = userDao.getActions()

    /** Drops what an upload carried; what was queued meanwhile stays. */
    fun deleteSent(updates: List<PulsateUserUpdateDBO>, actions: List<PulsateUserActionDBO>) {
        // maxOfOrNull gives null for an empty list, and then nothing is deleted. For uids [3, 4,
        // 7], the delete goes up to 7, which also removes any uid below 7 that was missing from
        // the list.
        updates.maxOfOrNull { it.uid }?.let { userDao.deleteUpdatesUpTo(it) }
        actions.maxOfOrNull { it.uid }?.let { userDao.deleteActionsUpTo(it) }
    }
}
