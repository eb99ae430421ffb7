/*
 * Stores a group's sender key metadata with its epoch and distribution id.
 */
package app.chat.sync

import dataModel.GroupSenderKeyMeta

suspend fun GroupSenderKeyStore.saveSenderKeyMeta(meta: GroupSenderKeyMeta) {
    // A blank distribution message is stored as null
    dataBase.withDatabase { groupDevicesTableQueries.insertSenderKeyMeta(meta.groupId, meta.epoch, meta.distributionId, if (meta.skdmBase64.isBlank()) null else meta.skdmBase64) }
}
