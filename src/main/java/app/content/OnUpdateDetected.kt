/*
 * Wraps an UpdateEntity as an AppEvent whose equality, hash and text form depend only on that
 * entity.
 */
package app.content

import entity.response.UpdateEntity

/**
 * Fired when a newer app version is detected.
 * [AppViewModel] stores the info and looks for an already downloaded APK of that version.
 */
class OnUpdateDetected(
    val info: UpdateEntity
) : AppEvent {

    /**
     * Two events are equal exactly when their info values are equal, and hashCode reuses info's
     * hash, so equal events hash alike.
     */
    override fun equals(other : Any?) : Boolean {
        if (this === other) return true; if (other !is OnUpdateDetected) return false
        if (info != other.info) return false; return true
    }

    override fun hashCode() : Int = info.hashCode()
    override fun toString() : String = "OnUpdateDetected(info=$info)"
}
