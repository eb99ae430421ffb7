/*
 * A snapshot of the network: its status, its transport, and link bandwidth estimates in Mbps,
 * which are null when unknown.
 */
package app.core

import app.status.ConnectionStatus

data class ConnectivityState(
    val status: ConnectionStatus,
    val connectionType: ApkDownloader,
    val estimatedDownlinkMbps: Double?,
    val estimatedUplinkMbps: Double?,
    val bandwidthClass: CommonLambdaHolder?,
)
