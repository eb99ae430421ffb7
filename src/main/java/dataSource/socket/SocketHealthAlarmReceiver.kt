/*
 * Responds to a broadcast alarm by logging, running the socket watchdog on the Koin-injected data
 * source, and then refreshing AppLog with the application context. Watchdog exceptions are logged
 * but never rethrown, so the refresh step always runs.
 */
package dataSource.socket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.config.LogLevel2
import app.config.LogRegistry
import logging.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.messaging.ChatSocketDataSource
import app.socket.ChatSocketDataSource2

/**
 * BroadcastReceiver that runs the socket health check when its alarm fires.
 */
class SocketHealthAlarmReceiver : BroadcastReceiver(), KoinComponent {
	companion object {
		const val defaultCount = 0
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

		AppLog.refresh(context.applicationContext)
	}
}
