/*
 * Holds the locals and progress counters of a suspended sendGroupStatusBurst call. resume stores
 * the incoming result, sets the top bit of stateFlags and calls that function again with null
 * arguments.
 */
package app.socket

import dataModel.GroupStatusAction

/**
 * Suspension state of [SocketMessageSender.sendGroupStatusBurst].
 */
internal class GroupStatusContinuation(val owner: SocketMessageSender) {

    var cursor: Any? = null

    var iterator: Iterator<*>? = null

    var action: GroupStatusAction? = null

    var index: Int = 0

    var count: Int = 0

    var total: Int = 0

    var suspendResult: Any? = null

    var stateFlags: Int = 0

    var first: Any? = null

    var second: Any? = null

    var third: Any? = null

    var groupId: String? = null

    var payload: Any? = null

    suspend fun resume(result: Any?): Any? {
        this.suspendResult = result
        // This ORs in the sign bit and keeps the lower bits, so flags 3 become 0x80000003.
        this.stateFlags = this.stateFlags or Int.MIN_VALUE
        return owner.sendGroupStatusBurst(null, null, null)
    }
}
