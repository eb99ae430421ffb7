/*
 * Install failure outcome carrying the exception message or a fixed reason.
 */
package app.install

data class Failed(val reason: String) : InstallResult
