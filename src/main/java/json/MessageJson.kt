/*
 * The JSON object the socket layer reads its envelopes with: an org.json object whose nested
 * objects and arrays are MessageJson and MessageJsonArray, so `opt("data") is MessageJson` holds
 * after parsing, and which Socket.IO can emit as it is. Its own accessors return null (opt*) or
 * throw MessageJsonException (get*) when a key is missing or has another type.
 */
package json

import org.json.JSONArray
import org.json.JSONObject

open class MessageJson : JSONObject {
    constructor() : super()

    constructor(source: String) : super(source) {
        for (name in keys().asSequence().toList()) super.put(name, adopt(super.opt(name)))
    }

    /** The members by name, in a snapshot. */
    val map: Map<String, Any?>
        get() = keys().asSequence().associateWith { opt(it) }

    fun optObject(name: String): MessageJson? = opt(name) as? MessageJson

    fun optArray(name: String): MessageJsonArray? = opt(name) as? MessageJsonArray

    fun getArray(name: String): MessageJsonArray =
        opt(name) as? MessageJsonArray ?: throw MessageJsonException("No array at $name")

    /** The envelope's `data` object. */
    fun getDataObject(): MessageJson =
        optObject("data") ?: throw MessageJsonException("No object at data")

    /** The value of [name] as an int (numbers and numeric strings); [default] otherwise. */
    fun optInt(default: Int, name: String): Int = optInt(name, default)

    fun optDoubleValue(name: String, default: Double): Double = optDouble(name, default)

    fun getDouble(name: String, default: Double): Double = optDouble(name, default)

    /** The value of [name] as a string; [default] when it is missing or null. */
    fun getString(name: String, default: String?): String? = if (isNull(name)) default else opt(name).toString()

    /** Puts [value] under [name] and returns this object. */
    fun put(value: Any?, name: String): MessageJson {
        super.put(name, value)
        return this
    }

    companion object {
        /** The JSON null value, as org.json writes it. */
        @JvmField
        val NULL: Any = JSONObject.NULL

        /** Turns parsed org.json objects and arrays into this package's types. */
        fun adopt(value: Any?): Any? = when (value) {
            is MessageJson, is MessageJsonArray -> value
            is JSONObject -> MessageJson(value.toString())
            is JSONArray -> MessageJsonArray(value.toString())
            else -> value
        }
    }
}
