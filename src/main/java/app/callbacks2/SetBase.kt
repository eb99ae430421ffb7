package app.callbacks2

/** Base set whose equality and hash code depend only on its elements. */
abstract class SetBase<out E> : AbstractCollection<E>(), Set<E> {

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        // Matching size plus containment is enough because sets hold no duplicates, so any two Set
        // implementations can compare equal.
        return size == other.size && containsAll(other)
    }

    override fun hashCode(): Int {
        // Element hashes are summed, null counting 0, so equal sets hash alike: {1, 2} gives 3.
        return asSequence().sumOf { it?.hashCode() ?: 0 }
    }
}
