package app.compat

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/** The package's info with no flags, through the flags object Android 13 added where it exists. */
fun PackageManager.getPackageInfoCompat(packageName: String): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    else
        @Suppress("DEPRECATION") getPackageInfo(packageName, 0)
