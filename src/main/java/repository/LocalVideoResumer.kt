/*
 * Passes local video resumption after a lifecycle change to the owner's media manager.
 */
package repository

class LocalVideoResumer(private val owner: CallRepositoryImpl) {
    suspend operator fun invoke() {
        owner.callMediaManager.resumeLocalVideoAfterLifecycle()
    }
}
