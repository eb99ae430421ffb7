/*
 * Writes Granted only when every permission in the set is granted. The first missing
 * permission instead yields DeniedTemporary, flagged with shouldShowRationale for the whole set.
 */
package app.incomingcall

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.chat.ui.DeniedTemporary
import app.chat.ui.Granted
import app.chat.ui.Permission
import app.chat.ui.PermissionResult
import app.chat.ui.shouldShowRationale
import utils.getRequiredPermissions

private suspend fun CheckPermissionsAction(
    permissions: Permission,
    context: Context,
    state: MutableState<PermissionResult>
) {
    var result: PermissionResult = Granted

    for (perm in permissions.getRequiredPermissions()) {
        if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
            result = DeniedTemporary(shouldShowRationale(context, permissions))
            // Stops at the first denial, because later permissions cannot change the result.
            break
        }
    }
    state.value = result
}
