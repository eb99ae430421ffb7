package app.model

/** A message shown to the user as plain text, with its severity. */
data class ErrorText(val message: String, val type: ErrorType) : SettingsHolder(type)
