/*
 * Builds text such as Name{a=1, b=x} from entries added to a singly linked list of ValueNodes. The
 * list starts at an empty head node. Each add appends at the tail, so the order of calls is the
 * print order. toString walks from the node after the head and joins the printed entries with ",
 * ".
 */
package app.notify

import app.core.ValueNode
import app.model.UnconditionalValueNode
import java.util.Arrays

class ToStringFormatter(private val className: String) {

    private val head: ValueNode = ValueNode(6)
    private var tail: ValueNode = head
    /**
     * Because this is false, every entry is printed, and a null value appears as "null".
     */
    private val omitNullValues = false

    fun addLong(value: Long, name: String) {
        addUnconditional(name, value.toString())
    }

    fun addValue(value: Any?, name: String?) {
        val node = ValueNode(6)
        tail.next = node
        tail = node
        node.value = value
        node.name = name
    }

    fun addBoolean(name: String, value: Boolean) {
        addUnconditional(name, value.toString())
    }

    // Unconditional entries are printed even when null values are omitted.
    fun addUnconditional(name: String, value: String) {
        val node: ValueNode = UnconditionalValueNode(6)
        tail.next = node
        tail = node
        node.value = value
        node.name = name
    }

    override fun toString(): String {
        val omitNull = omitNullValues
        val builder = StringBuilder(32)
        builder.append(className)
        builder.append('{')
        // The head node holds no entry and is skipped.
        var node = head.next as ValueNode?
        var separator = ""
        while (node != null) {
            val value = node.value
            // An entry is skipped only when null values are omitted, its value is null and it is
            // not an unconditional node.
            if (node is UnconditionalValueNode || value != null || !omitNull) {
                builder.append(separator)
                val name = node.name as String?
                if (name != null) {
                    builder.append(name)
                    builder.append('=')
                }
                if (value != null && value.javaClass.isArray) {
                    // Strip the brackets added around the wrapping array
                    val text = Arrays.deepToString(arrayOf(value))
                    // An int array [1, 2] is wrapped as [[1, 2]], and dropping the outer brackets
                    // leaves "[1, 2]"; nested arrays are expanded the same way.
                    builder.append(text, 1, text.length - 1)
                } else {
                    builder.append(value)
                }
                // The separator is set only after the first printed entry, so no leading comma
                // appears.
                separator = ", "
            }
            node = node.next as ValueNode?
        }
        return builder.append('}').toString()
    }
}
