/*
 * The JSON array of the socket layer's MessageJson: nested objects and arrays are MessageJson and
 * MessageJsonArray.
 */
package json

import org.json.JSONArray

open class MessageJsonArray : JSONArray {
    constructor() : super()

    constructor(source: String) : super(source) {
        for (i in 0 until length()) super.put(i, MessageJson.adopt(super.opt(i)))
    }

    /** The entries, in a snapshot. */
    val items: List<Any?>
        get() = (0 until length()).map { opt(it) }

    val length: Int
        get() = length()

    fun optObject(index: Int): MessageJson? = opt(index) as? MessageJson

    /** The object at [index]; throws when there is none. */
    fun getObject(index: Int): MessageJson =
        optObject(index) ?: throw MessageJsonException("Value at $index is not a JSON object")

    fun add(value: Any?): MessageJsonArray {
        put(value)
        return this
    }
}
