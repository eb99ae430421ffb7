package json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONTokener

/**
 * A JSON array kept as a list ([values], also reached as [list]); nested objects and arrays are
 * [JsonObject2] and [JsonArray]. Parses and prints through org.json.
 */
class JsonArray(@JvmField val values: MutableList<Any?> = ArrayList()) {

    constructor(text: String) : this(listOf(JSONTokener(text).nextValue()))

    val list: MutableList<Any?> get() = values

    val length: Int get() = values.size

    fun get(index: Int): Any? = values[index]

    fun add(value: Any?): JsonArray {
        values.add(value)
        return this
    }

    fun optObject(index: Int): JsonObject2? = values.getOrNull(index) as? JsonObject2

    /** The object at [index]; throws when there is none. */
    fun getObject(index: Int): JsonObject2 =
        optObject(index) ?: throw JSONException("Value at $index is not a JSON object")

    fun toJson(): JSONArray {
        val out = JSONArray()
        for (v in values) out.put(JsonObject2.toOrgJson(v))
        return out
    }

    override fun toString(): String = toJson().toString()

    internal companion object {
        fun listOf(value: Any?): MutableList<Any?> {
            val source = value as? JSONArray ?: throw JSONException("Not a JSON array")
            val out = ArrayList<Any?>(source.length())
            for (i in 0 until source.length()) out.add(JsonObject2.fromOrgJson(source.get(i)))
            return out
        }
    }
}
