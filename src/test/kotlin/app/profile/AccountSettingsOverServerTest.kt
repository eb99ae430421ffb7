/*
 * Runs the account-settings view models from the app's Koin modules against a user-account gRPC
 * service started by serveGrpcHere, with an HTTP MockEngine answering the picture upload calls.
 * The service keeps profile, privacy and push in mutable fields of the test instance, so whatever
 * one Koin start saves is what the next start reads. startSignedIn stops and restarts Koin, while
 * the server fields and the requests and emitted lists live for the whole test. Because calls go
 * over the wire, each test waits through waitFor for a page state or a server field instead of
 * asserting right after an event.
 */
package app.profile

import app.di3.serveGrpcHere
import android.net.Uri
import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import app.notification.NotificationAction
import app.notification.NotificationSettingsViewModel
import com.sky.messenger.useraccount.GetNotificationSettingsRequest
import com.sky.messenger.useraccount.GetNotificationSettingsResponse
import com.sky.messenger.useraccount.GetPrivacySettingsRequest
import com.sky.messenger.useraccount.GetPrivacySettingsResponse
import com.sky.messenger.useraccount.GetUserProfileRequest
import com.sky.messenger.useraccount.GetUserProfileResponse
import com.sky.messenger.useraccount.UpdateBioRequest
import com.sky.messenger.useraccount.UpdateBioResponse
import com.sky.messenger.useraccount.UpdateDisplayNameRequest
import com.sky.messenger.useraccount.UpdateDisplayNameResponse
import com.sky.messenger.useraccount.UpdateNotificationSettingsRequest
import com.sky.messenger.useraccount.UpdateNotificationSettingsResponse
import com.sky.messenger.useraccount.UpdatePrivacySettingsRequest
import com.sky.messenger.useraccount.UpdatePrivacySettingsResponse
import com.sky.messenger.useraccount.UserAccountExternalServiceGrpcKt
import app.core.FileCacheManager
import datasource.UserLocalDataSource
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.UserRepository
import view.privacy.OnLastSeenVisibilityChanged
import view.privacy.OnReadReceiptsChanged
import view.privacy.PrivacyViewModel

/**
 * The own-account settings pages from the app's Koin lists, over a user-account service on this machine that keeps
 * what it is sent (as stubs/server/grpc.js does); each change is read back by the page opened after the app's lists
 * are started over.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsOverServerTest : AppKoinPageTest() {
    /**
     * Replaced on every update, so getUserProfile answers with the profile as last saved.
     */
    private var profile = GetUserProfileResponse.newBuilder().setDisplayName("Ann").setUsername("ann1").setBio("Hiking").build()
    /**
     * Every visibility starts at everyone and read receipts start on; the privacy test expects
     * untouched fields such as groups to stay everyone.
     */
    private var privacy = GetPrivacySettingsResponse.newBuilder().setLastSeenVisibility("everyone").setProfilePhotoVisibility("everyone")
        .setStatusVisibility("everyone").setReadReceiptsEnabled(true).setCallsVisibility("everyone").setGroupsVisibility("everyone").build()
    /**
     * The push flag the service reports and stores; it starts on, so the notification test's first
     * change turns it off.
     */
    private var push = true
    private val server = serveGrpcHere(object : UserAccountExternalServiceGrpcKt.UserAccountExternalServiceCoroutineImplBase() {
            override suspend fun getUserProfile(request: GetUserProfileRequest) = profile
            override suspend fun updateDisplayName(request: UpdateDisplayNameRequest): UpdateDisplayNameResponse {
                // The name is trimmed before it is stored, so a name sent with surrounding spaces
                // reads back without them.
                profile = profile.toBuilder().setDisplayName(request.displayName.trim()).build()
                return UpdateDisplayNameResponse.getDefaultInstance()
            }
            override suspend fun updateBio(request: UpdateBioRequest): UpdateBioResponse {
                // Unlike the name, the bio is stored exactly as sent.
                profile = profile.toBuilder().setBio(request.bio).build()
                return UpdateBioResponse.getDefaultInstance()
            }
            override suspend fun getPrivacySettings(request: GetPrivacySettingsRequest) = privacy
            // The request and the stored settings have the same fields under the same numbers.
            override suspend fun updatePrivacySettings(request: UpdatePrivacySettingsRequest): UpdatePrivacySettingsResponse {
                // The whole stored object is replaced, so any field the request leaves unset reads
                // back as its proto default.
                privacy = GetPrivacySettingsResponse.parseFrom(request.toByteArray())
                return UpdatePrivacySettingsResponse.getDefaultInstance()
            }
            override suspend fun getNotificationSettings(request: GetNotificationSettingsRequest) =
                GetNotificationSettingsResponse.newBuilder().setPushNotificationsEnabled(push).build()
            override suspend fun updateNotificationSettings(request: UpdateNotificationSettingsRequest): UpdateNotificationSettingsResponse {
                push = request.pushNotificationsEnabled
                return UpdateNotificationSettingsResponse.getDefaultInstance()
            }
        })

    // The picture's upload edge, answering as stubs/server/rest.js does.
    private val requests = mutableListOf<String>()
    /**
     * Records every request as method and encoded path, then answers it. The upload-url call gets
     * a blob URL and a file id. The PUT to that URL gets an ETag. Anything else, including the
     * confirm call the picture test waits for, gets a plain 200 status body.
     */
    private val engine = MockEngine { request ->
        val path = request.url.encodedPath
        requests += "${request.method.value} $path"
        val json = headersOf(HttpHeaders.ContentType, "application/json")
        when {
            // The returned URL's path is /put, which the next branch matches, so the client's
            // upload to that URL is answered here.
            path.endsWith("profile-picture/upload-url") -> respond("""{"url":"http://blob.test/put","fileId":"pic_9"}""", headers = json)
            path == "/put" -> respond("", headers = headersOf(HttpHeaders.ETag, "\"e1\""))
            else -> respond("""{"statusCode":200}""", headers = json)
        }
    }
    /**
     * Socket events the app emits, each recorded as the event name followed by its arguments.
     */
    private val emitted = mutableListOf<String>()

    /** The app's lists over this machine's service, signed in as "me"; called again, it is the app started over. */
    private fun startSignedIn(): Koin {
        // Any running Koin is stopped first, so every call builds a new graph with new view models
        // and repositories that still reach this instance's server, engine and lists.
        stopKoin()
        // The extra module supplies the HttpClientEngine, so the app's HTTP calls are answered by
        // the MockEngine above.
        val koin = startOverRecordingSocket({ event, args -> emitted += "$event $args" }, "", module { single<HttpClientEngine> { engine } })
        // The token is saved before any page is resolved; the picture test then waits for the
        // page's user id to equal it.
        runBlocking { koin.get<UserLocalDataSource>().saveSecondaryToken("me") }
        return koin
    }

    @Test
    fun anEditedNameAndBioAreSavedAndShownByTheProfilePageOpenedAgain() {
        val vm = startSignedIn().get<ProfilePictureViewModel>()
        // The first load comes from the service, so editing starts only once the stored name is on
        // the page.
        waitFor { vm.currentState.displayName == "Ann" }
        // Each field is switched to editing before its text changes, and the single Save below
        // sends both.
        vm.sendEvent(ProfileEvent.EditNameClick)
        vm.sendEvent(OnDisplayNameChanged("Bob"))
        vm.sendEvent(ProfileEvent.EditBioClick)
        vm.sendEvent(OnBioChanged("Sailing"))
        vm.sendEvent(ProfileEvent.Save)
        // Waiting on the service's bio as well as isUpdating makes sure the save reached the
        // server before the restart.
        waitFor { !vm.currentState.isUpdating && profile.bio == "Sailing" }

        // A second Koin start; its view model loads again, and the unchanged username shows
        // untouched fields survive the save.
        val again = startSignedIn().get<ProfilePictureViewModel>()
        waitFor { again.currentState.displayName == "Bob" }
        assertEquals("Sailing" to "ann1", again.currentState.bio to again.currentState.username)
    }

    @Test
    fun aPickedPictureGoesToTheCropperAndTheCroppedOneIsUploadedStoredAndShown() {
        val vm = startSignedIn().get<ProfilePictureViewModel>()
        // Waits until the page has taken the signed-in id saved in startSignedIn.
        waitFor { vm.currentState.userId == "me" }
        val app = RuntimeEnvironment.getApplication()
        val picked = Uri.fromFile(File(app.cacheDir, "picked.png").apply { writeText("picked") })
        // The collector is started on an unconfined dispatcher before the event is sent, so it is
        // already listening when the cropper effect is emitted.
        val cropper = CoroutineScope(UnconfinedTestDispatcher()).async { vm.effects.first { it is ShowImageCropperEvent } }
        vm.sendEvent(ProfileEvent.PhotoPicked(picked))
        assertEquals(ShowImageCropperEvent(picked.toString()), runBlocking { withTimeout(10_000) { cropper.await() } })
        // Picking a picture only opens the cropper; no HTTP request has been made yet.
        assertEquals(emptyList<String>(), requests)

        val cropped = File(app.cacheDir, "cropped_profile_1.jpg").apply { writeText("cropped") }
        vm.sendEvent(ProfileEvent.CropImage(Uri.fromFile(cropped).toString()))
        // The upload is finished once the confirm call has been made and the page has left its
        // updating state.
        waitFor { requests.any { it.endsWith("profile-picture/confirm") } && !vm.currentState.isProfilePictureUpdating }
        // The page shows the avatar stored for the user id, looked up again for the new refresh key.
        assertNotNull(FileCacheManager(app).getProfileAvatarPath("me"))
        assertFalse(vm.currentState.avatarRefreshTimestamp == 0L)
        // The picked image is cleared once the upload is done.
        assertEquals(null, vm.currentState.selectedImageUri)
    }

    @Test
    fun privacyChangesAreSavedOnTheServerAndShownByThePrivacyPageOpenedAgain() {
        val vm = startSignedIn().get<PrivacyViewModel>()
        waitFor { vm.currentState.lastSeenVisibility == "everyone" }
        // Each change is sent with the page's settings as they stand, so the next waits for the page to show the first.
        vm.onAction(OnLastSeenVisibilityChanged("nobody"))
        waitFor { vm.currentState.lastSeenVisibility == "nobody" }
        vm.onAction(OnReadReceiptsChanged(false))
        waitFor { vm.currentState.readReceiptsEnabled == false }

        // This Koin is kept so the repository can be queried after the page check.
        val koin = startSignedIn()
        val again = koin.get<PrivacyViewModel>()
        waitFor { again.currentState.lastSeenVisibility == "nobody" }
        assertEquals(false to "everyone", again.currentState.readReceiptsEnabled to again.currentState.groupsVisibility)
        // The repository's local copy also holds the saved last-seen value after the restart.
        assertEquals("nobody", koin.get<UserRepository>().getLastSeenVisibilityLocally())
    }

    @Test
    fun notificationSettingsAreKeptAcrossARestart() {
        val vm = startSignedIn().get<NotificationSettingsViewModel>()
        // Changes start only after the first load ends, so that load cannot overwrite them.
        waitFor { !vm.currentState.isLoading }
        vm.onAction(NotificationAction.OnNotifsChanged(false))
        // The master switch goes to the service; waiting for the stored flag to flip and the
        // update flag to clear puts it before the local switches.
        waitFor { !push && !vm.currentState.isUpdatingNotifs }
        // These three switches are changed without waiting; the restart below expects all of them
        // kept.
        vm.onAction(NotificationAction.OnSoundChanged(false))
        vm.onAction(NotificationAction.OnMuteGroupsChanged(true))
        vm.onAction(NotificationAction.OnShowPreviewChanged(false))

        val again = startSignedIn().get<NotificationSettingsViewModel>()
        waitFor { !again.currentState.isLoading }
        val s = again.currentState
        // After the restart: push off, sound off, groups silenced, preview off, and vibrate, never
        // touched, reads true.
        assertEquals(listOf(false, false, true, false, true), listOf(s.notifs, s.notifsSound, s.silentGroups, s.notifsPreview, s.notifsVibrate))
    }
}
