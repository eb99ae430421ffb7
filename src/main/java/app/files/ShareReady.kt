/*
 * Wraps a committed share as a ShareState, and toString prints it as Ready(share=...).
 */
package app.files

data class ShareReady(val share: IncomingShare) : ShareState {
    override fun toString(): String = "Ready(share=$share)"
}
