/*
 * Finds the first system setting that can stop the incoming-call screen from appearing and opens a
 * settings screen for it. getAccessIssue checks in a fixed order: the full-screen intent
 * permission, the battery optimization exemption, then brand-specific lock-screen, popup and
 * autostart controls. It returns only the first problem found. requestAccess reruns that check,
 * records in shared preferences that an autostart screen was opened, and falls back from specific
 * screens to the app details page. shouldShowPrompt combines the same check with the time since
 * the prompt was last dismissed.
 */
package app.incomingcall

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.core.content.edit
import app.logging.Log2 as L

@Suppress("UNUSED")
class IncomingCallDisplayAccess(context: Context) {

    @Suppress("unused")
    val appContext: Context = context.applicationContext
    /**
     * Opened on first use; holds the dismiss timestamp and the two autostart-visited flags.
     */
    val prefs by lazy {
        appContext.getSharedPreferences("incoming_call_display_access", Context.MODE_PRIVATE)
    }

    // ── Проверки ──────────────────────────────────────────────────────────────

    fun getAccessIssue(): AccessIssue? {
        // canUseFullScreenIntent exists only from API 34. A null NotificationManager counts as the
        // issue, while an exception is logged and this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                val nm = appContext.getSystemService(NotificationManager::class.java)
                if (nm?.canUseFullScreenIntent() != true) return AccessIssue.FULL_SCREEN_INTENT
            } catch (e: Throwable) {
                L.warn("IncomingCallDisplayAccess: canUseFullScreenIntent failed — ${e.message}")
            }
        }

        @Suppress("ANNOTATION_TARGET")
        try {
            // A missing PowerManager counts as not exempt; an exception instead skips this check
            // and moves on to the brand checks.
            val pm = appContext.getSystemService(PowerManager::class.java)
            if (pm == null || !pm.isIgnoringBatteryOptimizations(appContext.packageName)) {
                return AccessIssue.BATTERY_OPTIMIZATION
            }
        } catch (e: Throwable) {
            L.warn("IncomingCallDisplayAccess: isIgnoringBatteryOptimizations failed — ${e.message}")
        }

        // The brand string joins the lowercased manufacturer and brand, so a match in either one
        // selects this branch.
        val brand = getDeviceBrand()
        if (brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("poco") || brand.contains("blackshark")) {
            val lockAllowed = isOpAllowed(10020) // OP_SHOW_WHEN_LOCKED
            val popupAllowed = isOpAllowed(10021) // OP_BACKGROUND_START_ACTIVITY
            L.info("IncomingCallDisplayAccess: xiaomi ops lock=$lockAllowed popup=$popupAllowed")
            // Экран блокировки и всплывающие окна
            if (!lockAllowed || !popupAllowed) {
                // Both ops must be allowed; if either fails, the combined issue is reported before
                // autostart is looked at.
                return AccessIssue.XIAOMI_LOCK_SCREEN_AND_POPUP
            }
            // Автозапуск проверяем, пока пользователь не открывал его настройки
            if (!prefs.getBoolean(KEY_XIAOMI_AUTOSTART_VISITED, false)) {
                val autostartAllowed = isOpAllowed(10008) // OP_AUTO_START в MIUI AppOpsManager
                L.info("IncomingCallDisplayAccess: xiaomi autostart=$autostartAllowed")
                // Once requestAccess sets the visited flag, autostart is no longer checked, so
                // this issue is not reported again even if autostart stays off.
                if (!autostartAllowed) {
                    return AccessIssue.XIAOMI_AUTOSTART
                }
            }
        } else if (!prefs.getBoolean(KEY_OEM_AUTOSTART_VISITED, false) && findAutoStartIntent() != null) {
            return AccessIssue.OEM_BACKGROUND_AUTOSTART
        }

        // Null means no known issue, including when a check threw and was skipped.
        return null
    }

    /**
     * Looks up the int-op overload of checkOpNoThrow by reflection and invokes it with this app's
     * uid and package, so raw op numbers can be passed.
     */
    fun isOpAllowed(op: Int): Boolean {
        return try {
            val appOps = appContext.getSystemService("appops") as? AppOpsManager
            val mode = appOps?.let {
                AppOpsManager::class.java.getMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                ).invoke(it, op, Process.myUid(), appContext.packageName) as Int
            }
            // Без AppOpsManager считаем разрешённым, иначе разрешено только при MODE_ALLOWED
            mode == null || mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Throwable) {
            // Any failure, such as the method being absent, returns true, so getAccessIssue
            // reports no brand issue it cannot verify.
            L.warn("IncomingCallDisplayAccess: checkOp $op failed — ${e.message}")
            true // не блокируем из-за недоступного API
        }
    }

    // ── Запрос ────────────────────────────────────────────────────────────────

    /** Открывает нужный экран настроек для запрашиваемого разрешения. */
    fun requestAccess() {
        // The issue is recomputed here, so the screen opened follows the current state of the
        // device.
        val issue = getAccessIssue()
        if (issue == null) {
            // Всё выдано — просто открываем настройки приложения
            openAppSettings()
            return
        }
        // Each branch tries its own screens first and opens app details only when none of them
        // launches.
        when (issue) {
            AccessIssue.FULL_SCREEN_INTENT -> {
                // Below API 34 this action is not used; opened stays false and app details are
                // shown.
                val opened = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startSettings(
                        Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT).apply {
                            data = Uri.fromParts("package", appContext.packageName, null)
                        }
                    )
                } else {
                    false
                }
                if (!opened) openAppSettings()
            }
            AccessIssue.BATTERY_OPTIMIZATION -> {
                // The per-app exemption request goes first; || launches the general
                // battery-optimization list only if that fails.
                val opened = startSettings(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                        data = Uri.fromParts("package", appContext.packageName, null)
                    }
                ) || startSettings(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                if (!opened) openAppSettings()
            }
            AccessIssue.XIAOMI_LOCK_SCREEN_AND_POPUP -> {
                // Falls back to app details only if neither permission-editor activity launches.
                if (!openMiuiPermissionEditor()) openAppSettings()
            }
            AccessIssue.XIAOMI_AUTOSTART -> {
                // The flag is written before any launch, so it is set even if every launch fails,
                // and later getAccessIssue calls skip the autostart op.
                prefs.edit { putBoolean(KEY_XIAOMI_AUTOSTART_VISITED, true) }
                // Открываем компонент автозапуска напрямую
                val opened = startSettings(
                    Intent().apply {
                        component = ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                    }
                ) || openMiuiPermissionEditor() // иначе — редактор разрешений MIUI
                if (!opened) openAppSettings()
            }
            AccessIssue.OEM_BACKGROUND_AUTOSTART -> {
                // Set before launching, so OEM_BACKGROUND_AUTOSTART is reported only until the
                // first request for it.
                prefs.edit { putBoolean(KEY_OEM_AUTOSTART_VISITED, true) }
                // The candidate is resolved again here; a null result or a failed launch both give
                // false.
                val opened = findAutoStartIntent()?.let { startSettings(it) } ?: false
                if (!opened) openAppSettings()
            }
        }
    }

    // ── Решения UI ────────────────────────────────────────────────────────────

    /**
     * Показывать ли промт разрешений: есть нерешённая проблема доступа
     * и после последнего отказа прошло не меньше PROMPT_RETRY_INTERVAL_MS.
     */
    fun shouldShowPrompt(): Boolean {
        // With no issue there is never a prompt, whatever the dismiss time.
        if (getAccessIssue() == null) return false

        val dismissedAtMs = prefs.getLong(KEY_PROMPT_DISMISSED_AT_MS, 0L)
        // A missing or non-positive timestamp counts as never dismissed.
        if (dismissedAtMs <= 0L) return true

        val elapsedSinceDismiss = System.currentTimeMillis() - dismissedAtMs
        // The interval is 72*60*60*1000 = 259,200,000 ms. A dismissal 10 h ago gives 36,000,000,
        // which is inside the range, so false; after 80 h it is true. A negative elapsed value,
        // from a clock set back, also falls outside the range and shows the prompt.
        return elapsedSinceDismiss !in 0 until PROMPT_RETRY_INTERVAL_MS
    }

    // ── Внутренние фабрики ────────────────────────────────────────────────────

    /** Открывает MIUI «Security Center → App Permissions Editor» для нашего пакета. */
    fun openMiuiPermissionEditor(): Boolean {
        // Tries two editor activities in the same security-center package, each given this package
        // name as an extra. Returns true only if one of them launches.
        val pkg = appContext.packageName
        val primary = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            putExtra("extra_pkgname", pkg)
        }
        if (startSettings(primary)) return true

        val fallback = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
            )
            putExtra("extra_pkgname", pkg)
        }
        return startSettings(fallback)
    }

    fun openAppSettings() {
        // The launch result is ignored, because this is the last fallback in every path.
        startSettings(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", appContext.packageName, null)
            }
        )
    }

    fun startSettings(intent: Intent): Boolean {
        return try {
            // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK. The
            // flag is added to the caller's own intent object, and any launch exception returns
            // false.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
            true
        } catch (e: Throwable) {
            L.warn("IncomingCallDisplayAccess: open settings failed — ${e.message}")
            false
        }
    }

    fun findAutoStartIntent(): Intent? {
        // Candidates are grouped by brand in priority order, and the first one the package manager
        // resolves is returned.
        val brand = getDeviceBrand()
        val candidates = when {
            brand.contains("huawei") || brand.contains("honor") -> listOf(
                componentIntent(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                ),
                componentIntent(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                ),
                componentIntent(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
                )
            )

            brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus") -> listOf(
                componentIntent(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                ),
                componentIntent(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.startupapp.StartupAppListActivity"
                ),
                componentIntent(
                    "com.oplus.battery",
                    "com.oplus.powermanager.fuelgaue.PowerUsageModelActivity"
                ),
                componentIntent(
                    "com.oppo.safe",
                    "com.oppo.safe.permission.startup.StartupAppListActivity"
                ),
                componentIntent(
                    "com.oneplus.security",
                    "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
                )
            )

            brand.contains("vivo") || brand.contains("iqoo") -> listOf(
                componentIntent(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                ),
                componentIntent(
                    "com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                ),
                componentIntent(
                    "com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
                )
            )

            brand.contains("tecno") || brand.contains("infinix") || brand.contains("itel") -> listOf(
                componentIntent(
                    "com.transsion.phonemaster",
                    "com.cyin.himgr.autostart.AutoStartActivity"
                )
            )

            brand.contains("meizu") -> listOf(
                Intent("com.meizu.safe.security.SHOW_APPSEC").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    putExtra("packageName", appContext.packageName)
                }
            )

            else -> emptyList()
        }

        // Unlisted brands return null without querying the package manager.
        if (candidates.isEmpty()) return null

        val pm = appContext.packageManager
        candidates.forEach { intent ->
            val canResolve = try {
                // API 33+ needs the ResolveInfoFlags overload, and older versions use the
                // deprecated int overload; both pass zero flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(0L)) != null
                } else {
                    @Suppress("DEPRECATION")
                    pm.resolveActivity(intent, 0) != null
                }
            } catch (_: Throwable) {
                false
            }

            // Because forEach is inline, this return exits findAutoStartIntent itself, not just
            // the lambda.
            if (canResolve) return intent
        }
        return null
    }

    companion object {
        /**
         * Holds a System.currentTimeMillis value that shouldShowPrompt reads.
         */
        private const val KEY_PROMPT_DISMISSED_AT_MS = "prompt_dismissed_at_ms"
        /**
         * Set by requestAccess before it launches the brand autostart screen.
         */
        private const val KEY_OEM_AUTOSTART_VISITED = "oem_autostart_visited"
        /**
         * Set by requestAccess before it launches the autostart screen; once true, getAccessIssue
         * no longer checks the autostart op.
         */
        private const val KEY_XIAOMI_AUTOSTART_VISITED = "xiaomi_autostart_visited"
        private const val PROMPT_RETRY_INTERVAL_MS = 72 * 60 * 60 * 1000L // 72 ч

        /**
         * Null parts become empty, so with both missing the result is a single space and no brand
         * matches.
         */
        fun getDeviceBrand(): String = "${Build.MANUFACTURER.orEmpty()} ${Build.BRAND.orEmpty()}".lowercase()

        /**
         * Builds an explicit-component intent with no action; findAutoStartIntent checks with
         * resolveActivity whether it exists before it is used.
         */
        fun componentIntent(packageName: String, className: String): Intent = Intent().apply {
            component = ComponentName(packageName, className)
        }
    }
}
