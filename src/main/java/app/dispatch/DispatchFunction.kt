/*
 * Implements one single-argument function whose behaviour is fixed by the `kind` given at
 * construction, with each branch casting `captured` and `input` to the types it expects. Most
 * branches are state reducers: they return a copy of a screen state with fields taken from
 * `captured`. Branches 4, 5 and 19 are predicates that return a Boolean. The rest post work,
 * launch coroutines, mutate `captured` or forward `input` to a callback, and return Unit. If
 * `kind` and `captured` don't match, a cast throws ClassCastException, and any `kind` outside
 * 0..28 runs the archived-chats branch.
 */
package app.dispatch

import kotlin.Unit
import app.call.viewmodel.ApplyLimitSuspendLambda
import app.call.viewmodel.CallViewModel
import app.compose.host.LauncherResultCallback
import app.core.ConnectivityState
import kotlin.Function1
import app.image.request.ImageOptions
import app.image.request.OptionsBuilder
import app.model.chat.UserProfileState
import app.model.chat.UserProfileViewModel
import app.profile.ProfileEventHandler
import app.profile.ProfilePictureViewModel
import app.profile.TitleText
import app.qrcode.QRCodeState
import app.sessions.OnDeviceAuthFailed
import app.sessions.SessionsViewModel
import app.source.RequestHolder
import app.time.DateUtils
import auth.verification.OnOtpReceived
import auth.verification.OtpCollectLambda
import auth.verification.VerificationViewModel
import sharedmedia.CardState
import sharedmedia.FilteredMessages
import sharedmedia.SharedMediaState
import view.HomeState
import view.LoginState
import view.OnMobileNumberChanged
import view.SettingsState
import view.SettingsViewModel
import view.ImageCropper
import view.appUpdate.AppUpdatePageViewModel
import view.appUpdate.AppUpdateState
import dataModel.CallStatus
import view.archivedChats.ArchivedChatsState
import view.archivedChats.OnSearchTextChanged
import view.personalize.PersonalizeState
import view.privacy.PrivacyState
import view.sessions.sessionDetails.SessionDetailsState
import text.ResultCallback
import app.util.StringUtils
import app.cache.MessageSyncHandler
import app.chat.status.ChatType
import enums.ConnectionStatus
import app.chat.status.MessageStatus
import app.chat.status.MessageType

import dataModel.CallType
import dataModel.Chat
import dataModel.Message

import entity.ResultState
import entity.response.AuthEntity
import entity.response.ProfileEntity

import android.content.Intent
import android.os.Handler

import androidx.lifecycle.viewModelScope

import io.sentry.internal.debugmeta.HandlerHolder

import java.io.IOException

import kotlinx.coroutines.launch

// Several single-argument lambdas merged into one class; `kind` selects which body runs.
class DispatchFunction(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Each branch returns on its own, so the `when` is used only for dispatch and never as a
        // value.
        when (kind) {
            // The runnable is only posted to the handler and runs later on that handler's looper,
            // so invoke returns Unit before `p` is used.
            0 -> { val p = input as Double; ((captured as HandlerHolder).handler as Handler).post(CommonLambdaHolder(captured, p)); return Unit }
            // The limit value `v` goes to the suspend lambda, which runs inside the view model's
            // scope rather than during this call.
            1 -> { val v = input as Int; (captured as CallViewModel).launchInViewModelScope(ApplyLimitSuspendLambda(captured, v, null)); return Unit }
            2 -> { val u = captured as ProfileEntity.PersonalizeSettings; val st = input as PersonalizeState; return st.copy(isLoading = false, language = u.language, theme = u.theme, fontSize = u.fontSize, messageTextSize = u.messageTextSize) }
            3 -> { val u = captured as ProfileEntity.PrivacySettings; val st = input as PrivacyState; return st.copy(isLoading = false, lastSeenVisibility = u.lastSeenVisibility, profilePhotoVisibility = u.profilePhotoVisibility, statusVisibility = u.statusVisibility, readReceiptsEnabled = u.readReceiptsEnabled, callsVisibility = u.callsVisibility, groupsVisibility = u.groupsVisibility, twoStepVerificationPinEnabled = u.twoStepVerificationPinEnabled) }
            // A message passes only if it is not SYSTEM, not SENDING, not FAILED, and its content
            // equals neither of the two fixed strings. All five conditions must hold.
            4 -> { val msg = input as Message; return (msg.type != MessageType.SYSTEM && msg.status != MessageStatus.SENDING) && msg.status != MessageStatus.FAILED && msg.content != "\u0627\u06cc\u0646 \u067e\u06cc\u0627\u0645 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a" && msg.content != "\u0627\u06cc\u0646 \u067e\u06cc\u0627\u0645 \u0631\u0645\u0632\u06af\u0634\u0627\u06cc\u06cc \u0646\u0634\u062f" }
            // A null bound lets every message pass. A null `createdAt` counts as 0 before
            // normalization, and the test is inclusive: with s = 1000, a normalized time of 1000
            // passes and 999 fails.
            5 -> { val msg = input as Message; val s = captured as Long?; return (s == null || DateUtils.normalizeTimestamp(msg.createdAt ?: 0L) >= s) }
            6 -> { val img = input as String; (captured as ProfilePictureViewModel).launchInViewModelScope(ProfileEventHandler(TitleText(img), captured, null)); return Unit }
            7 -> { val uri = input as String; (captured as ImageCropper).crop(uri); return Unit }
            // A null `displayNameOrUsername` falls back to the plain `username`.
            8 -> { val p = captured as ProfileEntity.Profile; val st = input as QRCodeState; return st.copy(isLoading = false, username = p.displayNameOrUsername ?: p.username, photoUrl = p.profilePictureId) }
            9 -> { val userId = input as String; val vm = captured as SessionsViewModel; vm.onEvent(OnDeviceAuthFailed(userId)); return Unit }
            // The callback's `get` result is returned unchanged, so the caller receives whatever
            // it produces for index `r`.
            10 -> { val r = input as Int; return (captured as ResultCallback).get(r) }
            11 -> { val s = captured as AuthEntity.Session; val st = input as SessionDetailsState; return st.copy(details = s) }
            12 -> { val c = captured as CardState; val st = input as SharedMediaState; return st.copy(activeCard = c) }
            // Each count is derived from the size of its list, so counts and lists can't drift
            // apart. For example, 3 photos and no videos give photosCount 3 and videosCount 0.
            13 -> { val result = captured as FilteredMessages; val st = input as SharedMediaState; return st.copy(isLoading = false, photos = result.photos, videos = result.videos, links = result.links, documents = result.documents, photosCount = result.photos.size, videosCount = result.videos.size, linksCount = result.links.size, documentsCount = result.documents.size) }
            // The exception's details are ignored. Only the flag on the sync handler is set, and
            // it is never cleared here.
            14 -> { val e = input as IOException; val s = captured as MessageSyncHandler; s.ioErrorOccurred = true; return Unit }
            15 -> { val type = captured as CallType; val st = input as UserProfileState; return st.copy(isCallEnabled = true, callType = type) }
            // The mute flag is the inverse of the view model's current state, not of `st`, so if
            // the two differ the result follows the view model.
            16 -> { val st = input as UserProfileState; val s = (captured as UserProfileViewModel).currentState() as UserProfileState; return st.copy(isNotificationsMuted = !s.isNotificationsMuted) }
            17 -> { val otp = input as String; (captured as VerificationViewModel).viewModelScope.launch(block = OtpCollectLambda(OnOtpReceived(otp), captured, null)); return Unit }
            // Every stored options block runs on the same builder in list order, so later blocks
            // can overwrite settings made by earlier ones.
            18 -> { val s = captured as RequestHolder; val builder = input as OptionsBuilder; s.optionsBlocks.forEach { it.invoke(builder) }; return Unit }
            // True only for a DIRECT chat whose receiverId equals a non-null, non-blank myUserId.
            // With myUserId "u1", a direct chat to "u1" matches, while a group chat or a blank id
            // never does.
            19 -> { val c = captured as HomeState; val cc = input as Chat; val q = c.myUserId; return (cc.type == ChatType.DIRECT && q != null && !StringUtils.isBlank(q) && cc.receiverId == q) }
            20 -> { val s = captured as ConnectivityState; val st = input as HomeState; return st.copy(connectionType = s.connectionType, bandwidthClass = s.bandwidthClass) }
            21 -> { val s = captured as ConnectionStatus; val st = input as HomeState; return st.copy(connectionStatus = s) }
            // A non-Intent input throws at the cast before the callback is reached.
            22 -> { val r = captured as LauncherResultCallback; r.onResult(input as Intent); return Unit }
            23 -> { val m = captured as OnMobileNumberChanged; val st = input as LoginState; return st.copy(mobileNumber = m.mobileNumber) }
            24 -> { val vm = captured as SettingsViewModel; val st = input as SettingsState; return st.copy(appVersion = vm.deviceUtils.getVersionName()) }
            // The success payload must be a Profile. Any other data type throws
            // ClassCastException.
            25 -> { val r = captured as ResultState.Success<*>; val st = input as SettingsState; return st.copy(isLoading = false, profile = r.data as ProfileEntity.Profile) }
            // `putAll` overwrites any key already in `out` with the value from the image options'
            // extras.
            26 -> { val out = input as MutableMap<Any?, Any?>; out.putAll((captured as ImageOptions).extras); return Unit }
            // A null error message becomes "unknown". The release, call URL and ad state are all
            // reset so that no stale values remain after the failure.
            27 -> { val r = captured as ResultState.Error; val st = input as AppUpdateState; val msg = r.error.errorMessage; return st.copy(isLoading = false, availableRelease = null, error = msg ?: "unknown", adsStatus = CallStatus.Idle, adDurationSeconds = 0, callUrlToOpen = null) }
            // The version name is read at the moment the reducer runs, not when this function was
            // created.
            28 -> { val vm = captured as AppUpdatePageViewModel; val st = input as AppUpdateState; return st.copy(currentVersionName = vm.deviceUtils.getVersionName()) }
            else -> { val query = captured as OnSearchTextChanged; val st = input as ArchivedChatsState; return st.copy(searchQuery = query.text) }
        }
    }
}
