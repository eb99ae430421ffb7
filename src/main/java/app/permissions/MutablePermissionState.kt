/*
 * One runtime permission's granted flag as Compose state, in the manner of accompanist's
 * MutablePermissionState. The flag is
 * re-read from the system only when getPermissionStatus is called and written back by the caller.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat

class MutablePermissionState(val permission: String, private val context: Context) {
    /** True while the permission is granted. */
    val status: MutableState<Boolean> = mutableStateOf(getPermissionStatus())

    fun getPermissionStatus(): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
