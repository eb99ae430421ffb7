package app.message

import app.model.ErrorType
import app.model.SettingsHolder

/** A plain-text message shown to the user at [level]. */
data class MessageData(val text: String, val level: ErrorType) : SettingsHolder(level)
