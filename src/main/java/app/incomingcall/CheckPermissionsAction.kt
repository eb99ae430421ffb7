/*
 * Writes PermissionGranted only when every permission in the set is granted. The first missing
 * permission instead yields PermissionDenied, flagged with hasAnyPermission for the whole set.
 */
package app.incomingcall

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

private suspend fun CheckPermissionsAction(
    permissions: PermissionSet,
    context: Context,
    state: MutableState<PermissionState>
) {
    var result: PermissionState = PermissionGranted

    for (perm in permissions.toPermissionArray()) {
        if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
            result = PermissionDenied(hasAnyPermission(context, permissions))
            // Stops at the first denial, because later permissions cannot change the result.
            break
        }
    }
    state.value = result
}
