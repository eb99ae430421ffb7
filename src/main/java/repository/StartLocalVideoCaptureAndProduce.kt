/*
 * Starts local camera capture and production on the client and reattaches extra local sinks only
 * on success; the result is returned unchanged.
 */
package repository

import zendanex.ZendanexClient

private suspend fun CallMediaManagerImpl.startLocalVideoCaptureAndProduceWithSinks(
    client: ZendanexClient,
    useFrontCamera: Boolean,
): Result<Unit> {
    val result = client.startLocalVideoCaptureAndProduce(useFrontCamera)
    if (result.isSuccess) {
        reattachExtraLocalSinks()
    }
    return result
}
