/*
 * Routes an event from a screen to the view model that handles it, acting as a function reference
 * bound to that view model. The superclass keeps the bound receiver together with the arity,
 * owner, name, signature and flags given at construction. invoke reads the receiver back and casts
 * it and the incoming value to the pair chosen by kind. Most branches start a coroutine for the
 * view model and return Unit at once, so the event is handled after invoke has returned. A few
 * call onEvent directly, and some branches return a value computed from the receiver instead.
 */
package view.personalize

import androidx.lifecycle.viewModelScope
import app._navigation.SplashStatus
import app.ui.SplashViewModel
import app.ui.WelcomeNavigation
import app.chat2.ChatListEvent
import app.chat2.ChatListHelper
import app.chat2.HandleEventCoroutine
import com.sky.database.ContactAction
import app.contactcall.ContactsViewModel
import sharedmedia.HandleActionCoroutine
import app.model.chat.UserProfileEvent
import app.model.chat.UserProfileEventHandler
import app.model.chat.UserProfileViewModel
import app.model.webview.WebViewEvent
import app.model.webview.WebViewEventCoroutine
import app.model.webview.WebViewViewModel
import app.profile.ProfileEvent
import app.profile.ProfileEventHandler
import app.profile.ProfilePictureViewModel
import app.chat4.EventDispatchCoroutine
import app.qrcode.QRCodeEvent
import app.qrcode.QRCodeViewModel
import app.sessions.AuthEvent
import app.sessions.SessionsViewModel
import auth.verification.OtpCollectLambda
import auth.verification.VerificationEvent
import auth.verification.VerificationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import sharedmedia.SharedMediaEvent
import sharedmedia.SharedMediaViewModel
import view.archivedChats.ArchivedChatsViewModel
import view.archivedChats.ContactSourceHolder
import view.archivedChats.EventHandler
import view.callDetail.ActionHandlerLambda
import view.callDetail.CallDetailViewModel
import view.callDetail.SyncRequest
import view.AuthViewModel
import view.CallActionEffect
import view.main.CallEvent
import view.CallsViewModel
import view.ChatAction
import view.main.ChatActionViewModel
import view.main.ChatViewModel
import view.main.LoginEvent
import view.LoginRedirectJob
import view.MarkerInterface
import view.main.MarkerViewModel
import view.StateHandlerLambda
import view.UploadEvent
import view.privacy.ActionDispatch
import view.privacy.PinChangeEvent
import view.privacy.PrivacyViewModel
import view.profilesetup.ProfileSetupEvent
import view.profilesetup.ProfileSetupViewModel
import view.sessions.sessionDetails.SessionDetailEvent
import view.sessions.sessionDetails.SessionDetailsViewModel
import view.sessions.sessionDetails.StateEventHandler
import view.storageManagement.ActionHandler
import view.storageManagement.MediaSettingsEvent
import view.storageManagement.StorageManagementViewModel

// Function reference bound to a receiver; kind selects which handler of the receiver is called.
class ReferenceAdapter(
            arity: Int,
            boundReceiver: Any?,
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            private val kind: Int) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {
        /**
         * The receiver and value casts fail with an exception if kind does not match the receiver
         * supplied when the reference was built; nothing is checked before the casts.
         */
        override fun invoke(value: Any?): Any? {
        when (kind) {
            // Each coroutine object is built from the event, the view model and null. It is handed
            // to launchInViewModelScope on the view model rather than launched here, as in kinds
            // 1, 2, 4, 5, 8, 10 and 28.
            0 -> {
            var event = value as ActionKind
            val viewModel = receiver as PersonalizeViewModel
        viewModel.launchInViewModelScope(ApplyProfileActionCoroutine(event, viewModel, null))
            }
            1 -> {
            var event = value as PinChangeEvent
            val viewModel = receiver as PrivacyViewModel
        viewModel.launchInViewModelScope(ActionDispatch(event, viewModel, null))
            }
            2 -> {
            var event = value as ProfileEvent
            val viewModel = receiver as ProfilePictureViewModel
        viewModel.launchInViewModelScope(ProfileEventHandler(event, viewModel, null))
            }
            // Kinds 3, 7, 24 and 26 call onEvent synchronously, so the event is handled before
            // invoke returns.
            3 -> {
            var event = value as ProfileSetupEvent
        (receiver as ProfileSetupViewModel).onEvent(event)
            }
            4 -> {
            var event = value as QRCodeEvent
            val viewModel = receiver as QRCodeViewModel
        viewModel.launchInViewModelScope(EventDispatchCoroutine(event, viewModel, null))
            }
            5 -> {
            var event = value as ChatListEvent
            val viewModel = receiver as ChatListHelper
        viewModel.launchInViewModelScope(HandleEventCoroutine(event, viewModel, null))
            }
            // This branch and kinds 9, 11, 12, 13, 14, 23, 25, 27 and the default launch straight
            // in viewModelScope. The AndroidX lifecycle library cancels that scope when the view
            // model is cleared, so any work still running at that point is stopped.
            6 -> {
            var event = value as ContactAction
            val viewModel = receiver as ContactsViewModel
        viewModel.viewModelScope.launch(block = HandleActionCoroutine(event, viewModel, null))
            }
            7 -> {
            var event = value as AuthEvent
        (receiver as SessionsViewModel).onEvent(event)
            }
            8 -> {
            var event = value as SessionDetailEvent
            val viewModel = receiver as SessionDetailsViewModel
        viewModel.launchInViewModelScope(StateEventHandler(event, viewModel, null))
            }
            9 -> {
            var event = value as SharedMediaEvent
            val viewModel = receiver as SharedMediaViewModel
        viewModel.viewModelScope.launch(block = sharedmedia.HandleEventCoroutine(event, viewModel, null))
            }
            10 -> {
            var event = value as MediaSettingsEvent
            val viewModel = receiver as StorageManagementViewModel
        viewModel.launchInViewModelScope(ActionHandler(event, viewModel, null))
            }
            11 -> {
            var event = value as UserProfileEvent
            val viewModel = receiver as UserProfileViewModel
        viewModel.viewModelScope.launch(block = UserProfileEventHandler(event, viewModel, null))
            }
            12 -> {
            var event = value as VerificationEvent
            val viewModel = receiver as VerificationViewModel
        viewModel.viewModelScope.launch(block = OtpCollectLambda(event, viewModel, null))
            }
            13 -> {
            var event = value as WebViewEvent
            val viewModel = receiver as WebViewViewModel
        viewModel.viewModelScope.launch(block = WebViewEventCoroutine(event, viewModel, null))
            }
            14 -> {
            var splashStatus = value as SplashStatus
            val viewModel = receiver as SplashViewModel
        viewModel.viewModelScope.launch(block = WelcomeNavigation(splashStatus, viewModel, null))
            }
            // Kinds 15 to 22 return early with their own result or throw, so they never reach the
            // final return of Unit; the last cast in each decides the type of the returned value.
            15 -> {
        return (receiver as T5.r_2).b(value) as S5.a_2
            }
            // The number produced from the value is shifted by field.b to index directive.b. With
            // field.b of 1 and a computed value of 3, index 2 is read. An index outside the list
            // makes getOrNull return null, and a message naming the value and field.d is then
            // returned instead of failing.
            16 -> {
            val directive = receiver as T5.m_2
            val field = directive.a
            val intValue = (field.a.b(value) as Number).toInt()
            val text = directive.b.getOrNull(intValue - field.b) as String?
        return text ?: "The value $intValue of ${field.d} does not have a corresponding string representation"
            }
            17 -> {
        return (receiver as T5.r_2).e.get(value)
            }
            18 -> {
        return (receiver as T5.q_2).test(value)
            }
            // The receiver is only cast, which fails for any other type; the value is ignored and
            // true is returned for every input.
            19 -> {
            receiver as T5.u_2
        return true
            }
            // This kind throws on every call, whatever the value.
            20 -> {
                throw NullPointerException()
            }
            // Kinds 21 and 22 are identical; the nullable cast lets a null result through.
            21 -> {
        return (receiver as T5.r_2).b(value) as Int?
            }
            22 -> {
        return (receiver as T5.r_2).b(value) as Int?
            }
            23 -> {
            var event = value as CallEvent
            val viewModel = receiver as CallsViewModel
        viewModel.viewModelScope.launch(block = CallActionEffect(event, viewModel, null))
            }
            24 -> {
            var event = value as ChatAction
        (receiver as ChatActionViewModel).onEvent(event)
            }
            25 -> {
            var event = value as LoginEvent
            val viewModel = receiver as AuthViewModel
        viewModel.viewModelScope.launch(block = LoginRedirectJob(event, viewModel, null))
            }
            26 -> {
            var event = value as MarkerInterface
        (receiver as MarkerViewModel).onEvent(event)
            }
            27 -> {
            var event = value as UploadEvent
            val viewModel = receiver as ChatViewModel
        viewModel.viewModelScope.launch(block = StateHandlerLambda(event, viewModel, null))
            }
            28 -> {
            var event = value as ContactSourceHolder
            val viewModel = receiver as ArchivedChatsViewModel
        viewModel.launchInViewModelScope(EventHandler(event, viewModel, null))
            }
            else -> {
            // Any kind not listed above, including numbers outside 0 to 28, ends here and requires
            // a SyncRequest value and a CallDetailViewModel receiver.
            var event = value as SyncRequest
            val viewModel = receiver as CallDetailViewModel
        viewModel.viewModelScope.launch(block = ActionHandlerLambda(event, viewModel, null))
            }
        }
        // Reached only by the event-handling branches. Launched coroutines are not awaited, so
        // returning Unit does not mean the event has been processed.
        return Unit
    }
        }
