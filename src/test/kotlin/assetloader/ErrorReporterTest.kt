/*
 * Checks ErrorReporter.report: a Success result writes nothing under the "ErrorReporter" tag,
 * while an Error writes one line with the call name, the route, the response code and the error
 * message.
 */
package assetloader

import android.app.Application
import entity.ErrorEntity
import entity.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ErrorReporterTest {

    @Test
    fun onlyFailuresAreReportedWithTheirRouteAndCode() {
        // ShadowLog is cleared first, so only this test's log lines are counted.
        ShadowLog.clear()
        ErrorReporter.report(ResultState.Success("ok", 200), "getProfile", "user/v1/profile")
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").isEmpty())
        // The details are blank; the logged text takes "Timeout" from errorMessage and 504 from
        // responseCode.
        val error = ErrorEntity.Error(errorDetails = " ", errorMessage = "Timeout", responseCode = 504)
        ErrorReporter.report(ResultState.Error<Any>(error), "getProfile", "user/v1/profile")
        assertEquals("getProfile user/v1/profile failed (504): Timeout", ShadowLog.getLogsForTag("ErrorReporter").single().msg)
    }
}
