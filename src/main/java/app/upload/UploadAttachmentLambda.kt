/*
 * Runs an attachment upload in the caller's coroutine, registering its Job under the attachment id
 * and the alias key, while the upload callback aliases the fingerprint to the final URL. Success
 * and failure both remove the job's names and emit events for both ids, and a failure is then
 * rethrown.
 */
package app.upload

import dataModel.Attachment
import dataModel.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class UploadAttachmentLambda(private val attachment: Attachment, val key : String, private  val  store  :FileUploadUseCase, val message: Message, val text:String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The !! requires a scope whose context holds a Job.
        val currentJob = scope.coroutineContext[Job]!!
        val originalId = attachment.id

        AttachmentRegistry.instance.registerJob(originalId, currentJob)

        if (key != originalId) {
            AttachmentRegistry.instance.addAlias(originalId, key)
        }

        try {
            FileUploadUseCase.uploadSerialized(store, originalId, message, text) { fingerprint, finalUrl ->

                AttachmentRegistry.instance.addAlias(fingerprint, finalUrl)
            }
        } catch (e: Throwable) {
            AttachmentRegistry.instance.removeJobNames(currentJob)

            store.emitEvent(originalId)
            store.emitEvent(key)
            throw e
        }

        AttachmentRegistry.instance.removeJobNames(currentJob)

        store.emitEvent(originalId)
        store.emitEvent(key)
    }
}
