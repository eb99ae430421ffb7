/*
 * A liveness flag the socket event handler sets when the server answers (pong).
 */
package socket

interface Store {
    fun update(value: Boolean)
}
