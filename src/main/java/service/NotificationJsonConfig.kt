package service

import app.util.configureJson

import kotlinx.serialization.json.Json

val notificationJson = Json {
    // The flags are passed by position. Their meaning is defined in configureJson.
    configureJson(true, true, false)
}
