/*
 * Where a runtime permission request stands: still being checked, granted, or denied (with
 * whether the system asks for a rationale before asking again).
 */
package app.incomingcall

sealed interface PermissionStatus {
    data object Loading : PermissionStatus
    data object Granted : PermissionStatus
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}
