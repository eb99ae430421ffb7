/*
 * Reads this app's version name and code from the package manager for DeviceUtils, returning an
 * empty name or 0 when the lookup throws or finds nothing.
 */
package app.core

import android.content.Context
import android.os.Build
import app.compat.getPackageInfoCompat

class AppVersionProvider(private val context: Context) : DeviceUtils {
    override fun getVersionName(): String = try {
        val manager = context.packageManager
        val info = manager?.let { manager.getPackageInfoCompat(context.packageName ?: "app.messenger") }
        info?.versionName ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    override fun getVersionCode(): Int = try {
        val manager = context.packageManager
        val info = manager?.let { manager.getPackageInfoCompat(context.packageName ?: "app.messenger") }
        // From P the code is the long version code cut to Int; on older releases it is the int
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info?.longVersionCode?.toInt() ?: 0
        } else {
            info?.versionCode ?: 0
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}
