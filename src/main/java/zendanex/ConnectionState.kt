/*
 * Four possible connection states: disconnected, connecting, connected and failed.
 */
package zendanex

enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    FAILED,
}
