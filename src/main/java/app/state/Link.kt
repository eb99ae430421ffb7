/*
 * Per-step record holding a label, started and finished flags, an index, its own mailbox and the
 * next link's mailbox.
 */
package app.state

import app.collections.Mailbox

class Link(val step: Step, val name: String) {
    var started: Boolean = false
    var finished: Boolean = false
    var index = 0
    var upstream: Mailbox? = null // mailbox of the next link
    val channel: Mailbox = Mailbox()
}
