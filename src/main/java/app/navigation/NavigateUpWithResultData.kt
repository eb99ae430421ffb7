/*
 * Value object that carries an optional result string under a key when navigating up; equals and
 * hashCode both use only key and result, so equal objects always share a hash.
 */
package app.navigation

import app.screen.NavigationRequest

class NavigateUpWithResultData(val key: String, val result: String?) : NavigationRequest {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateUpWithResultData) return false
        return key == other.key && result == other.result
    }

    // The destination is always null, so it only adds the trailing factor.
    override fun hashCode(): Int = (key.hashCode() * 31 + (result?.hashCode() ?: 0)) * 31

    override fun toString(): String =
        "NavigateUpWithResultData(key=$key, result=$result, destination=null)"
}
