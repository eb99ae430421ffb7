/*
 * Opens the home page on the app graph with a two-factor PIN set and its last verification time
 * stored as zero, then checks the PIN reminder dialog. submit types into the text field inside the
 * dialog, idles, and presses the button with the given text. One test checks that a wrong PIN
 * shows an error message and the right PIN closes the dialog. The other makes three wrong
 * verifications before the page opens and expects the countdown text.
 */
package view.home

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.openAppGraphHome
import app.di3.startOverRecordingSocket
import datasource.UserLocalDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.UserRepository
import storage.UserLocalDataSourceImpl

/** The home page's two-step PIN reminder on the app's graph and Koin. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeTwoFactorReminderTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun submit(pin: String) {
        // Matching only a text field under a dialog keeps any text field on the page behind it
        // from being picked.
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(pin)
        // Idling lets the typed PIN reach state before the button is pressed.
        rule.idleAppGraph()
        rule.onNodeWithText("تأیید").performClick()
    }

    @Test
    fun aDueReminderShowsTheDialogAWrongPinIsToldAndTheRightOneClosesIt() {
        val koin = startOverRecordingSocket({ _, _ -> })
        runBlocking {
            koin.get<UserRepository>().setTwoFactorPin("135790")
            // Never verified since: the reminder is due.
            (koin.get<UserLocalDataSource>() as UserLocalDataSourceImpl).saveTwoFactorPinLastVerify(0)
        }
        rule.openAppGraphHome(koin)
        val title = "لطفاً رمز ۶ رقمی سازمانی را وارد کنید"
        waitFor { rule.idleAppGraph(); shows(title) }
        submit("111111")
        waitFor { rule.idleAppGraph(); shows("رمز وارد شده نادرست است") }
        submit("135790")
        // The dialog counts as closed once its title text no longer shows.
        waitFor { rule.idleAppGraph(); !shows(title) }
    }

    @Test
    fun aLockoutRunningWhenTheHomeOpensShowsItsCountdown() {
        val koin = startOverRecordingSocket({ _, _ -> })
        runBlocking {
            val users = koin.get<UserRepository>()
            users.setTwoFactorPin("135790")
            (koin.get<UserLocalDataSource>() as UserLocalDataSourceImpl).saveTwoFactorPinLastVerify(0)
            // The test relies on three wrong PINs being enough to start a lockout before the home
            // page opens.
            repeat(3) { users.verifyTwoFactorPin("111111") }
        }
        rule.openAppGraphHome(koin)
        // substring matching lets the text around this phrase vary, such as a changing count.
        waitFor { rule.idleAppGraph(); rule.onAllNodes(hasText("ثانیه دیگر دوباره تلاش کنید", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
