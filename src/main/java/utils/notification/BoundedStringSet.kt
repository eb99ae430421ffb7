/*
 * Caps a set of string keys by trimming from the front of LinkedHashSet's insertion order after
 * each add.
 */
package utils.notification

// Insertion-ordered set that drops its oldest entries beyond 500 elements
class BoundedStringSet : LinkedHashSet<String>() {
    override fun add(element: String): Boolean {
        val result = super.add(element)
        // Adding a 501st new key evicts the earliest one; re-adding an existing key neither counts
        // nor moves it.
        while (super.size > 500) {
            val iterator = iterator()
            if (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            } else break
        }
        return result
    }

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun contains(element: String): Boolean {
        return super.contains(element)
    }
}
