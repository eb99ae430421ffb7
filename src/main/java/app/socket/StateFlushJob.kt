package app.socket

import socket.SocketEventHandler

import json.MessageJson

/**
 * Takes the parsed message but applies nothing from it.
 */
internal suspend fun SocketEventHandler.stateFlushJob(
    @Suppress("UNUSED_PARAMETER") parse: MessageJson,
) {
    // no state is applied here
}
