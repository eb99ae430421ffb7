/*
 * Collects the idle-duration flow into a RemoteRtpCollector. Both once-per-episode flags start
 * false for each watch, so the first silence in a watch is always reported.
 */
package repository

import kotlin.jvm.internal.Ref
import zendanex.ZendanexClient

internal suspend fun watchRemoteRtpFlow(
    client: ZendanexClient,
    impl: CallMediaManagerImpl,
) {
    val degradedEmitted = Ref.BooleanRef()
    val lostEmitted = Ref.BooleanRef()
    client.remoteInboundIdleMs.collect(RemoteRtpCollector(degradedEmitted, impl, lostEmitted, client))
}
