package app.model

/** Severity of a message shown to the user. */
enum class ErrorType {
    ERROR,
    INFO,
    SUCCESS
}
