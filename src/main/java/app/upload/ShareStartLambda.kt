/*
 * A suspend function object that, when invoked, trims the upload use case's media cache through
 * MediaHelper.
 */
package app.upload

import app.media.MediaHelper
import kotlinx.coroutines.CoroutineScope

class ShareStartLambda(private val useCase: AndroidFileUpload) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MediaHelper.trimCache(useCase.mediaCache)
    }
}
