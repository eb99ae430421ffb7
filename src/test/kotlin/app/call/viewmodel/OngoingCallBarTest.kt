/*
 * Renders OngoingCallBar with Compose under Robolectric over a CallViewModel built from proxy
 * repositories, and checks where its clicks lead. Here the proxy handler also receives the call's
 * arguments, which lets hangupCall record the call id it was given. All flows are fixed when the
 * view model is created. The bar therefore shows one CONNECTING outgoing call to u2, whose peer
 * resolves to Ann. The test clicks the pill, which reports the call through the open-call
 * callback, then the end button, which must reach hangupCall on the repository.
 */
package app.call.viewmodel

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.providers.ComposeProviders
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import dataModel.Contact
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.CallRepository
import repository.ContactRepository
import repository.UserRepository
import useCase.call.GetCallerInfoUseCase

@RunWith(RobolectricTestRunner::class)
class OngoingCallBarTest {
    @get:Rule val rule = createComposeRule()

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    @Test
    fun barShowsTheCallAndItsButtonsReachTheCall() {
        // Registers AndroidContextProvider, which Compose Multiplatform resources use to obtain
        // the Android context, before anything is composed.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val call = CallSession("c1", "r1", "me", "u2", CallType.AUDIO, CallSessionStatus.CONNECTING, startedAt = 0L)
        // Collects the first argument of each hangupCall. The when branch turns add's Boolean into
        // Unit, so the proxy returns Unit for that method.
        val hungUp = mutableListOf<Any?>()
        val vm = CallViewModel(
            fake<CallRepository> { name, args ->
                when (name) {
                    "observeCallSession" -> MutableStateFlow(call)
                    "observeLocalAudioEnabled" -> MutableStateFlow(true)
                    "observeLocalVideoEnabled" -> MutableStateFlow(false)
                    "getCurrentCall" -> call
                    "hangupCall" -> hungUp.add(args!![0]).let { Unit }
                    else -> error(name)
                }
            },
            fake<UserRepository> { name, _ -> if (name == "getUserIdValue") "me" else error(name) },
            GetCallerInfoUseCase(fake<ContactRepository> { _, _ -> Contact(id = "c1", userId = "u2", displayName = "Ann", mobileNumber = "+4915") }),
        )
        // Each pill click appends the (id, type) pair the bar hands to its open-call lambda.
        val opened = mutableListOf<Pair<String, CallType>>()
        rule.setContent { ComposeProviders.ProvideDimens { OngoingCallBar({ id, type -> opened += id to type }, Modifier, vm) } }

        // The pill names the peer and opens the call it shows.
        rule.onNodeWithText("Ann - ", substring = true).performClick()
        assertEquals(listOf("c1" to CallType.AUDIO), opened)
        // Mic, pill, video, end: the last button hangs the current call up.
        rule.onAllNodes(hasClickAction())[3].performClick()
        // Lets the work started by the click settle before hungUp is read.
        rule.waitForIdle()
        assertEquals(listOf("c1"), hungUp)
    }
}
