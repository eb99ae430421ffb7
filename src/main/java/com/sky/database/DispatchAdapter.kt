/*
 * Packs an integer kind, a number and two arguments into one function object, and invoke passes
 * them, together with its single argument, to the call that matches the kind; the secondary
 * constructors set the kind to 1 or 0 and put their parameters into the primary order.
 */
package com.sky.database

import app.cash.sqldelight.db.SqlPreparedStatement
import io.ktor.utils.io.ByteReadChannelOperations_jvmKt
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

// Kinds 0-2 bind query parameters to a prepared statement; any other kind copies a buffer to a channel.
class DispatchAdapter(
    @JvmField val kind: Int,
    @JvmField val number: Long,
    @JvmField val firstArg: Serializable?,
    @JvmField val secondArg: Any?
) : Function1<Any?, Any?> {

    constructor(firstArg: String?, number: Long, secondArg: ByteArray?) : this(1, number, firstArg, secondArg)

    constructor(firstArg: String?, secondArg: String?, number: Long) : this(0, number, firstArg, secondArg)

    /**
     * Each branch casts its values without checking them, so values whose types do not match the
     * kind throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> PinnedMessageTableQueries.bindInsertPinnedMessage(
            firstArg as String?, secondArg as String?, number, p1 as SqlPreparedStatement
        )
        1 -> SignalTableQueries.bindSessionInsert(
            firstArg as String?, number, secondArg as ByteArray?, p1 as SqlPreparedStatement
        )
        // Kind 2 has no secondary constructor, so firstArg must be a ByteArray passed through the
        // primary constructor.
        2 -> SignalTableQueries.bindIdentityInsert(
            number, firstArg as ByteArray?, secondArg as ByteArray?, p1 as SqlPreparedStatement
        )
        else -> {
            ByteReadChannelOperations_jvmKt.a(number, firstArg as Ref.LongRef, secondArg as WritableByteChannel, p1 as ByteBuffer)
        }
    }
}
