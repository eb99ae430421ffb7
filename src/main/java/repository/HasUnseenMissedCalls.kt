/*
 * Reports whether the list holds an unseen missed incoming call.
 */
package repository

import dataModel.Call

internal suspend fun CallRepositoryImpl.hasUnseenMissedCalls(list: List<Call>): Boolean {
    // With no stored mark the cutoff is 0L, and an empty list returns false.
    val since = dataManager.getMissedCallsSeenUpTo() ?: 0L
    return list.any { isUnseenMissedIncoming(it, since) }
}
