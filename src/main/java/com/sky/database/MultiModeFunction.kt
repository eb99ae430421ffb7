/*
 * Packs three differently typed argument sets into one callback object. The constructor that is
 * used fixes mode, and invoke dispatches on it. Modes 0 and 1 pass the stored values, plus the
 * SqlPreparedStatement received, to SignalTableQueries binding helpers. Mode 2 forwards them with
 * a ByteBuffer to ByteReadChannelOperations_jvmKt.a.
 */
package com.sky.database

import app.cash.sqldelight.db.SqlPreparedStatement
import io.ktor.utils.io.ByteReadChannelOperations_jvmKt
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

class MultiModeFunction : (Any?) -> Any? {
    // Selects which operation invoke performs; set by the constructor used.
    @JvmField val mode: Int
    @JvmField val deviceId: Long
    /**
     * Typed as Serializable so it can hold a String, a ByteArray or a Ref.LongRef, depending on mode.
     */
    @JvmField val name: Serializable
    @JvmField val data: Any

    constructor(deviceId: Long, name: Ref.LongRef, data: WritableByteChannel) {
        mode = 2
        this.deviceId = deviceId
        this.name = name
        this.data = data
    }

    /**
     * The argument's expected type depends on mode, and the stored fields are cast back to the
     * types their constructor took.
     */
    override fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> SignalTableQueries.bindSession(
                name as String, deviceId, data as ByteArray, value as SqlPreparedStatement
            )
            // Argument order differs from mode 0 here: data is passed before name.
            1 -> SignalTableQueries.bindKeyRecords(
                deviceId, data as ByteArray, name as ByteArray, value as SqlPreparedStatement
            )
            else -> ByteReadChannelOperations_jvmKt.a(
                deviceId, name as Ref.LongRef, data as WritableByteChannel, value as ByteBuffer
            )
        }

    constructor(deviceId: Long, data: ByteArray, name: ByteArray) {
        mode = 1
        this.deviceId = deviceId
        this.data = data
        this.name = name
    }

    constructor(name: String, deviceId: Long, data: ByteArray) {
        mode = 0
        this.name = name
        this.deviceId = deviceId
        this.data = data
    }
}
