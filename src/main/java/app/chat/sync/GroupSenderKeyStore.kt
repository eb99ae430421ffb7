/*
 * Manages per-group device lists and sender-key distribution metadata, running each database call
 * on the injected IO dispatcher. Both clear methods return early on a blank group id, and
 * clearSenderKeyMeta also on an epoch below 1. After clearing, they log at Info only when the
 * default logger's minimum level allows it. getDistributionId returns a stored non-blank
 * distribution id and otherwise asks the database to create one.
 */
package app.chat.sync

import app.database.DatabaseManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import datasource.GroupDeviceDataSource
import app.config.LogRegistry
import app.config.LogLevel2 as LogLevel

/**
 * Group device sync and per-group sender-key distribution metadata, backed by [DatabaseManager].
 */
class GroupSenderKeyStore internal constructor(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher
) : GroupDeviceDataSource {

    /** Clears the stored devices and sender keys for [groupId]. */
    suspend fun clearDevicesAndKeys(groupId: String) {
        // With a blank id, nothing is cleared and no log line is written.
        if (groupId.isBlank()) return
        withContext(ioDispatcher) {
            dataBase.clearDevicesAndKeys(groupId)
        }
        val message = "GroupDevicesDataBase: cleared devices+keys for group=$groupId"
        val logger = LogRegistry.DEFAULT
        // The line is logged only when Info is at or above the configured minimum level.
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, message)
        }
    }

    /** Removes stored sender-key distribution metadata for one group epoch. */
    suspend fun clearSenderKeyMeta(groupId: String, epoch: Long) {
        // Epoch 0 or negative, like a blank id, returns without clearing or logging.
        if (groupId.isBlank() || epoch < 1L) return
        withContext(ioDispatcher) {
            dataBase.clearSenderKeyMeta(groupId, epoch)
        }
        val message = "GroupDevicesDataBase: cleared sender key meta group=$groupId epoch=$epoch"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, message)
        }
    }

    /**
     * Returns the stored Sender Key distribution id for [groupId] and [epoch], creating one when
     * none is stored.
     */
    suspend fun getDistributionId(groupId: String, epoch: Long): String {
        val existing =
            if (!groupId.isBlank() && epoch >= 1L) {
                withContext(ioDispatcher) {
                    dataBase.getSenderKeyMeta(groupId, epoch)
                }
            } else {
                // The lookup is skipped here, so the creation call below still runs with these
                // same arguments.
                null
            }
        val id = existing?.distributionId
        // A stored id that is blank counts as missing and falls through to creation.
        if (id != null && !id.isBlank()) return id
        return withContext(ioDispatcher) {
            dataBase.createDistributionId(groupId, epoch)
        }
    }
}
