/*
 * Responds to a broadcast alarm by logging, running the socket watchdog on the Koin-injected data
 * source, and then refreshing AppLog with the application context. Watchdog exceptions are logged
 * but never rethrown, so the refresh step (scheduling the next alarm) always runs.
 */
package dataSource.socket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.config.LogLevel2
import app.config.LogRegistry
import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import android.os.SystemClock
import co.touchlab.kermit.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSource as ChatSocketDataSource2

/**
 * BroadcastReceiver that runs the socket health check when its alarm fires.
 */
class SocketHealthAlarmReceiver : BroadcastReceiver(), KoinComponent {
	companion object {
		const val defaultCount = 0

		@JvmStatic
		fun scheduleSocketHealthAlarm(context: Context) {
			val alarmManager = context.getSystemService(AlarmManager::class.java)
			if (alarmManager == null) {
				Logger.w { "SocketHealthAlarmReceiver: AlarmManager unavailable" }
				return
			}
			// A fixed request code with the same intent yields the same PendingIntent. Scheduling
			// it again replaces the earlier alarm instead of adding another, and FLAG_IMMUTABLE is
			// required on API 31 and later.
			val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(
				context,
				1347177778,
				Intent(context, SocketHealthAlarmReceiver::class.java),
				PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
			)
			if (pendingIntent == null) {
				Logger.w { "SocketHealthAlarmReceiver: failed to build PendingIntent" }
				return
			}
			// The elapsed-realtime clock keeps counting during deep sleep and ignores wall-clock
			// changes, so the wake stays one minute out.
			val triggerAtMs = SystemClock.elapsedRealtime() + 60000L

			// Both paths share triggerAtMs, so falling back never moves the wake time.
			fun fallbackToInexact() {
				alarmManager.setAndAllowWhileIdle(
					AlarmManager.ELAPSED_REALTIME_WAKEUP,
					triggerAtMs,
					pendingIntent
				)
			}

			try {
				// From API 31, exact alarms need the exact-alarm grant; without it the inexact
				// while-idle alarm is used instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
					fallbackToInexact()
					Logger.i { "SocketHealthAlarmReceiver: scheduled inexact wake in 60000ms (SCHEDULE_EXACT_ALARM not granted)" }
					return
				}
				alarmManager.setExactAndAllowWhileIdle(
					AlarmManager.ELAPSED_REALTIME_WAKEUP,
					triggerAtMs,
					pendingIntent
				)
				Logger.i { "SocketHealthAlarmReceiver: scheduled exact wake in 60000ms" }
			} catch (e: SecurityException) {
				// The grant can be revoked between the check and the call, so a SecurityException
				// still leaves an inexact alarm scheduled.
				fallbackToInexact()
				val message = "SocketHealthAlarmReceiver: SecurityException on exact alarm \u2014 falling back to inexact: ${e.message}"
				Logger.w { message }
			}
		}
	}

	/**
	 * Resolved lazily from Koin on first access inside onReceive.
	 */
	private val health: ChatSocketDataSource2 by inject()

	override fun onReceive(context: Context, intent: Intent) {
		val logger = LogRegistry.DEFAULT
		val info = LogLevel2.Info
		// Logs only when Info is at or above the configured minimum level.
		if (logger.config.minLevel <= info) {
			logger.log(info, "SocketHealthAlarmReceiver: alarm fired, checking socket health")
		}
		// If the injected instance is not a ChatSocketDataSource, the safe cast yields null and no
		// check runs.
		try {
			(health as? ChatSocketDataSource)?.runAlarmWatchdog()
		} catch (e: Exception) {
			val message = "SocketHealthAlarmReceiver: health check threw \u2014 ${e.message}"
			val errorLogger = LogRegistry.DEFAULT
			val error = LogLevel2.Error
			if (errorLogger.config.minLevel <= error) {
				errorLogger.log(error, message)
			}
		}

		scheduleSocketHealthAlarm(context.applicationContext)
	}
}
