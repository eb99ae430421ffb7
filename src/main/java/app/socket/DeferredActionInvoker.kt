/*
 * Function object that, depending on kind, runs runDeferredBlock on owner or reads a token from
 * owner's localDataSource, which must be a PreferenceStore or the cast throws.
 */
package app.socket

import socket.SocketEventHandler

import app.chat.sync.PreferenceStore
import kotlinx.coroutines.runBlocking

/**
 * Selected by [kind]: 0 runs the deferred block blocking the current thread,
 * 1 returns the secondary token, anything else the stored token.
 */
internal class DeferredActionInvoker(private val owner: SocketEventHandler,
                                     private val kind: Int
) :  () -> Any?{

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // runBlocking holds the calling thread until runDeferredBlock finishes, and Unit
                // is returned so invoke always yields a value.
                runBlocking { runDeferredBlock(owner) }
                return Unit
            }

            1 -> return (owner.localDataSource as PreferenceStore).getSecondaryToken()
            else -> return (owner.localDataSource as PreferenceStore).getStoredToken()
        }
    }
}
