/*
 * Deletes one group's stored sender-key metadata for a single epoch, on a database the caller
 * passes in.
 */
package app.chat.sync

import com.sky.database.Database

class DeleteSenderKeyMetaJob(
    private val epoch: Long,
    private val groupId: String
) {

    suspend operator fun invoke(db: Database) =
        db.groupDevicesTableQueries.deleteSenderKeyMetaForEpoch(groupId, epoch)


}
