/*
 * The scope of a device bootstrap transfer (SYNC_DEVICE_BOOTSTRAP_START_TRANSFER): how far back and how many messages
 * per chat the history goes.
 */
package app.scope

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/** The window in hours (null: no limit) and the last messages per chat (0: all); an absent scope sets neither. */
fun parseNavigationLimits(scope: JsonObject?): Pair<Int?, Int> =
    (scope?.get("windowHours") as? JsonPrimitive)?.intOrNull to ((scope?.get("lastMessageCount") as? JsonPrimitive)?.intOrNull ?: 0)
