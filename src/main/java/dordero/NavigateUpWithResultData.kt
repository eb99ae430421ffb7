package dordero

import navevents.NavigationEvent

/**
 * Navigates up and hands the camera result back; the key is always
 * KEY_NAVIGATION_CAMERA_RESULT and the destination always null.
 */
class NavigateUpWithResultData(val result: String?) : NavigationEvent() {
    /**
     * Equality depends on result alone, matching hashCode, which uses nothing else.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateUpWithResultData) return false
        return result == other.result
    }

    // The constant is the fixed key's share of the hash.
    override fun hashCode(): Int {
        // Int overflow wraps here; a null result gives (-153430028 + 0) * 31 = -461363572.
        return (-153430028 + (result?.hashCode() ?: 0)) * 31
    }

    override fun toString(): String {
        // Key and destination are fixed text in this output rather than stored fields.
        return "NavigateUpWithResultData(key=KEY_NAVIGATION_CAMERA_RESULT, result=$result, destination=null)"
    }
}
