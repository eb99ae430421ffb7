package callguard

/** Gives the local user's id, so the proximity rule can tell an outgoing call before it connects. */
internal fun interface ProximityListener {
    operator fun invoke(): String?
}
