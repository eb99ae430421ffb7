/*
 * Declares suspend get, put, delete and clear-all storage for GroupFence records keyed by groupId.
 */
package repository

import dataModel.GroupFence

interface GroupFenceRepository {
    suspend fun clearAll()

    suspend fun delete(groupId: String)

    suspend fun get(groupId: String): GroupFence?

    suspend fun put(fence: GroupFence)
}
