/*
 * The "missed calls seen up to" marker: the creation time of the newest missed call the user has
 * seen, kept in the app's plain preferences under MISSED_CALLS_SEEN_UP_TO. Null until a baseline
 * is stored.
 */
package repository

import app.contacts.PreferencesStore
import app.data.DataManager

private const val MISSED_CALLS_SEEN_UP_TO = "MISSED_CALLS_SEEN_UP_TO"

internal fun DataManager.getMissedCallsSeenUpTo(): Long? =
    (preferences as PreferencesStore).preferences.let {
        if (it.contains(MISSED_CALLS_SEEN_UP_TO)) it.getLong(MISSED_CALLS_SEEN_UP_TO, 0L) else null
    }

internal fun DataManager.setMissedCallsSeenUpTo(value: Long) =
    (preferences as PreferencesStore).putLong(value, MISSED_CALLS_SEEN_UP_TO)
