package app.model

import org.jetbrains.compose.resources.StringResource

/** A message shown to the user from a string resource, with its severity. */
data class ErrorMessage(val message: StringResource, val type: ErrorType) : SettingsHolder(type)
