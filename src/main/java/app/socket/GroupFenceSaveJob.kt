/*
 * Writes the given group fence to the repository with put.
 */
package app.socket

import dataModel.GroupFence

private suspend fun GroupMessagingEventHandler.saveGroupFence(fence: GroupFence) {
    groupFenceRepository.put(fence)
}
