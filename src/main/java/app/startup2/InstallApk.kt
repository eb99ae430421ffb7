/*
 * A callback carrying the path of a downloaded APK to install.
 */
package app.startup2

data class InstallApk(val apkPath: String) : AppCallback
