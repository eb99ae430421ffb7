/*
 * The device description sent with the signal keys: platform, its version, the app version and
 * the screen size in pixels ("1080x2400").
 */
package app.core

import android.content.res.Resources
import android.os.Build
import entity.ClientDeviceInfo

fun DeviceUtils.getClientDeviceInfo(): ClientDeviceInfo {
    val metrics = Resources.getSystem().displayMetrics
    return ClientDeviceInfo(
        os = "Android",
        osVersion = Build.VERSION.RELEASE,
        appVersion = getVersionName(),
        screenResolution = "${metrics.widthPixels}x${metrics.heightPixels}"
    )
}
