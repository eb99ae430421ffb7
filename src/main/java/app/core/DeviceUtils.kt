package app.core

/** The installed app's version, as the update check and the settings and link-device screens read it. */
interface DeviceUtils {
    fun getVersionName(): String

    fun getVersionCode(): Int
}
