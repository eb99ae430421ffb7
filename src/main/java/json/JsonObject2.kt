package json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * A JSON object kept as an ordered [map]; nested objects and arrays are [JsonObject2] and [JsonArray].
 * Parses and prints through org.json.
 */
class JsonObject2(@JvmField val map: MutableMap<String, Any?> = LinkedHashMap()) {

    constructor(text: String) : this(objectOf(JSONTokener(text).nextValue()))

    /** The same map, by the name other callers use. */
    val fields: MutableMap<String, Any?> get() = map

    fun opt(key: String): Any? = map[key]

    /** The value of [key] as an int (numbers and numeric strings); [default] otherwise. */
    fun optInt(default: Int, key: String): Int = number(key)?.toInt() ?: default

    fun optBoolean(key: String): Boolean = when (val v = map[key]) {
        is Boolean -> v
        is String -> v.equals("true", ignoreCase = true)
        else -> false
    }

    fun optDoubleValue(key: String, default: Double): Double = number(key)?.toDouble() ?: default

    fun optString(key: String, default: String): String = when (val v = map[key]) {
        null, JSONObject.NULL -> default
        else -> v.toString()
    }

    /** The value of [key] as a string; [default] when it is missing or null. */
    fun getString(key: String, default: String?): String? = when (val v = map[key]) {
        null, JSONObject.NULL -> default
        else -> v.toString()
    }

    /** The value of [key] as a string; throws when it is missing. */
    fun getString(key: String): String = getString(key, null) ?: throw JSONException("No value for $key")

    fun getDouble(key: String, default: Double): Double = number(key)?.toDouble() ?: default

    /** The value of [key] as a long; throws when it is missing or not a number. */
    fun getLong(key: String): Long = number(key)?.toLong() ?: throw JSONException("No number for $key")

    fun optObject(key: String): JsonObject2? = map[key] as? JsonObject2

    fun optArray(key: String): JsonArray? = map[key] as? JsonArray

    fun put(value: Any?, key: String): JsonObject2 {
        map[key] = value
        return this
    }

    private fun number(key: String): Number? = when (val v = map[key]) {
        is Number -> v
        is String -> v.toDoubleOrNull()
        else -> null
    }

    fun toJson(): JSONObject {
        val out = JSONObject()
        for ((k, v) in map) out.put(k, toOrgJson(v))
        return out
    }

    override fun toString(): String = toJson().toString()

    internal companion object {
        fun objectOf(value: Any?): MutableMap<String, Any?> {
            val source = value as? JSONObject ?: throw JSONException("Not a JSON object")
            val out = LinkedHashMap<String, Any?>()
            for (k in source.keys()) out[k] = fromOrgJson(source.get(k))
            return out
        }

        fun fromOrgJson(value: Any?): Any? = when (value) {
            is JSONObject -> JsonObject2(objectOf(value))
            is JSONArray -> JsonArray(JsonArray.listOf(value))
            else -> value
        }

        fun toOrgJson(value: Any?): Any? = when (value) {
            is JsonObject2 -> value.toJson()
            is JsonArray -> value.toJson()
            null -> JSONObject.NULL
            else -> value
        }
    }
}
