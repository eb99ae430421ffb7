/*
 * Tests the logging setup. A Logger2 built from LogSettings drops messages below its level without
 * building lazy ones. It passes the rest to every writer in list order. The registry's names
 * resolve to one shared default logger, and extension calls on Analytics reach captureException
 * and addBreadcrumb. Tests that change the shared default settings have them restored after each
 * test, since every test sees the same object.
 */
package app.config

import app.logging.Log2
import monitor.Analytics
import monitor.MonitorContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoggingRulesTest {
    /**
     * Appends "name:level:message", so one list shows both which writer got a message and the
     * order of delivery.
     */
    private class Recorder(val name: String, val out: MutableList<String>) : LogWriter() {
        override fun write(level: LogLevel2, message: String) {
            out += "$name:$level:$message"
        }
    }

    private val shared = LogRegistry.DEFAULT.config
    /**
     * Captured when the test instance is created. JUnit makes one instance per test, so each test
     * restores exactly what it found.
     */
    private val savedLevel = shared.level
    private val savedHandlers = shared.handlers

    @After
    fun restore() {
        shared.level = savedLevel
        shared.handlers = savedHandlers
    }

    private fun logger(level: LogLevel2, out: MutableList<String>, vararg names: String): Logger2 {
        val settings = LogSettings()
        settings.level = level
        settings.handlers = names.map { Recorder(it, out) }
        return Logger2(settings, 0)
    }

    @Test
    fun messagesBelowTheMinimumLevelAreDropped() {
        val out = mutableListOf<String>()
        val log = logger(LogLevel2.Warn, out, "w")
        var built = false
        log.log(LogLevel2.Info, "info")
        // The lambda sets built, so built staying false proves the message body was never
        // evaluated below Warn.
        log.log(LogLevel2.Debug) { built = true; "lazy" }
        log.log(LogLevel2.Warn, "warn")
        log.e("error")
        assertFalse("a filtered lambda message must not be built", built)
        // Info and Debug are dropped; e() logs at Error, which is above the Warn minimum.
        assertEquals(listOf("w:Warn:warn", "w:Error:error"), out)
    }

    @Test
    fun everyWriterGetsThePassedMessageInListOrder() {
        val out = mutableListOf<String>()
        logger(LogLevel2.Verbose, out, "first", "second").i("hello")
        assertEquals(listOf("first:Info:hello", "second:Info:hello"), out)
    }

    @Test
    fun registryNamesShareOneDefaultLoggerAndSettings() {
        assertSame(LogRegistry.DEFAULT, LogRegistry.logger)
        assertSame(LogRegistry.DEFAULT.config, LogRegistry.logger.config)
        assertEquals(LogLevel2.Verbose, LogDefaults.DEFAULT_LEVEL)
        val out = mutableListOf<String>()
        shared.handlers = listOf(Recorder("r", out))
        shared.level = LogLevel2.Error
        // The shared level is Error, so this Warn call never reaches the recorder.
        Log2.logger.w("dropped")
        assertFalse(Log2.isLoggable(LogLevel2.Warn))
        shared.level = LogLevel2.Info
        Log2.instance.w("kept")
        LogRegistry.logger.log(LogLevel2.Info, "also kept")
        assertTrue(Log2.isLoggable(LogLevel2.Warn))
        // Only the two calls made once the level is Info reach the recorder; the dropped Warn is
        // absent.
        assertEquals(listOf("r:Warn:kept", "r:Info:also kept"), out)
    }

    @Test
    fun recordCallsReachTheCaptureSetWithAFallbackContext() {
        val seen = mutableListOf<String>()
        val reporter = object : Analytics {
            override fun captureException(throwable: Throwable, monitorContext: MonitorContext) {
                seen += "${throwable.message}@${monitorContext.feature}"
            }
            override fun addBreadcrumb(category: String?, message: String) {
                seen += "$category/$message"
            }
        }
        // A null context falls back to one whose feature is "app", as the expected "boom@app"
        // shows.
        reporter.recordException(IllegalStateException("boom"), null)
        reporter.recordException(IllegalStateException("bang"), MonitorContext(feature = "chat"))
        reporter.logDebug("socket", "up")
        assertEquals(listOf("boom@app", "bang@chat", "socket/up"), seen)
    }
}
