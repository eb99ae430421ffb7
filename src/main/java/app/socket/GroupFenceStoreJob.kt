/*
 * Stores the given group fence in the repository with put.
 */
package app.socket

import dataModel.GroupFence

private suspend fun GroupMessagingEventHandler.storeGroupFence(fence: GroupFence) {
    groupFenceRepository.put(fence)
}
