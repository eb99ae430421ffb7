/*
 * An unrecoverable failure; the error-capturing wrappers pass it on unrecorded.
 */
package app.biometric.camera

class FatalError(message: String? = null, cause: Throwable? = null) : Error(message, cause)
