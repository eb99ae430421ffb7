/*
 * Navigation request carrying the path of the APK to install.
 */
package view.appUpdate

import app.screen.NavigationRequest

data class InstallApk(val apkPath: String) : NavigationRequest
