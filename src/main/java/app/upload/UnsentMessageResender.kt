/*
 * Sends again the outgoing messages stored locally that never reached the server.
 */
package app.upload

interface UnsentMessageResender {
    suspend fun resendAll()
}
