/*
 * Read-only list over an enum's entries array; membership and index lookups use each constant's
 * ordinal instead of scanning.
 */
package collections.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(entries: Array<T>) : AbstractList<T>(), EntryList<T>, Serializable {
	val entries: Array<T> = entries
	override val size: Int get() = entries.size

	override fun get(index: Int): T {
		if (index < 0 || index >= entries.size) {
			throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
		}
		return entries[index]
	}

	/**
	 * Identity check at the ordinal's slot; an out-of-range ordinal gives null, so false.
	 */
	override fun contains(element: T): Boolean = element.ordinal.let { ordinal ->
		entries.getOrNull(ordinal) === element
	}

	/**
	 * The lambda's return -1 exits the function; otherwise the ordinal is the index.
	 */
	override fun indexOf(element: T): Int = element.ordinal.also { ordinal ->
		if (entries.getOrNull(ordinal) !== element) return -1
	}

	override fun lastIndexOf(element: T): Int = element.ordinal.also { ordinal ->
		if (entries.getOrNull(ordinal) !== element) return -1
	}

}
