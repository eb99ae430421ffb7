/*
 * Writes the given group fence to the repository with put.
 */
package app.socket

import dataModel.GroupFence

private suspend fun GroupFenceService.saveGroupFence(fence: GroupFence) {
    groupFenceRepository.put(fence)
}
