/*
 * The socket connection's state as the chat screens see it: connecting, connected, failed
 * (ErrorStatus, or ErrorState with the failure's message).
 */
package app.chat.status

sealed class ConnectionStatus

data object ConnectingStatus : ConnectionStatus()

data object ConnectedStatus : ConnectionStatus()

data object ErrorStatus : ConnectionStatus()
