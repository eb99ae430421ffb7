/*
 * Wraps updatedAt and chatId in a PageSwitchEffect, runs it through the owner's
 * dataBase.withDatabase and returns that result.
 */
package app.chat.sync

import app.chat.store.GroupDevicesRepository2

class UpdateTimestampTask(
    private val owner: GroupDevicesRepository2,
    private val chatId: String,
    private val updatedAt: Long
) {

    suspend fun run() = owner.dataBase.withDatabase(PageSwitchEffect(updatedAt, chatId))
}
