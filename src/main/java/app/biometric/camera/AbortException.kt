/*
 * Thrown to abort a running operation on purpose; the error-capturing wrappers pass it on unrecorded.
 */
package app.biometric.camera

class AbortException(message: String? = null) : RuntimeException(message)
