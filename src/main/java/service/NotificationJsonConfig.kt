/*
 * Defines a shared Json instance whose settings come from configureJson called with three flags.
 */
package service

import app.format.configureJson

import kotlinx.serialization.json.Json

val notificationJson = Json {
    configureJson(true, true, false)
}
