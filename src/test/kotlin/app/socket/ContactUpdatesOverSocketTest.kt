/*
 * Checks ContactRepository, the home page and the user profile page against socket events played
 * straight into the chat socket's event handler, on a Koin graph built by
 * startOverRecordingSocket. gRPC profile lookups never answer and the blocked-users list returns
 * u1, so the pages change only through socket events and the sync that follows IDENTIFY_ACK. Most
 * tests seed contact Ann (user u1) with direct chat d1. They open a page, wait for its first
 * state, play one event and then wait for the state that event should produce.
 */
package app.socket

import androidx.lifecycle.SavedStateHandle
import app.chat.status.ChatType
import app.core.FileCacheManager
import app.di3.AppKoinPageTest
import app.di3.serveGrpcHere
import app.di3.startOverRecordingSocket
import app.model.chat.UserProfileViewModel
import blocked.v1.BlockedUserServiceGrpcKt
import blocked.v1.ListBlockedUsersRequest
import blocked.v1.ListBlockedUsersResponse
import com.sky.messenger.useraccount.GetUserProfileByIdRequest
import com.sky.messenger.useraccount.GetUserProfileResponse
import com.sky.messenger.useraccount.UserAccountExternalServiceGrpcKt
import dataModel.Chat
import dataModel.Contact
import database.ContactDataBase
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import repository.ContactRepository
import view.HomePageViewModel

/** Other users' changes arriving over the app's chat socket, as the server sends them, and the pages that show them. */
@RunWith(RobolectricTestRunner::class)
class ContactUpdatesOverSocketTest : AppKoinPageTest() {
    // The profile lookup is served here and does not answer while a test runs; the blocked list (u1, blocked on another own
    // device) is served too; the others are not served.
    init {
        serveGrpcHere(object : UserAccountExternalServiceGrpcKt.UserAccountExternalServiceCoroutineImplBase() {
            // Never answering keeps the profile page from being filled from the server, so what it
            // shows comes from local data and socket events.
            override suspend fun getUserProfileById(request: GetUserProfileByIdRequest): GetUserProfileResponse = awaitCancellation()
        }, object : BlockedUserServiceGrpcKt.BlockedUserServiceCoroutineImplBase() {
            // u1 is the only blocked id returned; the identify test relies on this list to turn
            // the block on.
            override suspend fun listBlockedUsers(request: ListBlockedUsersRequest): ListBlockedUsersResponse =
                ListBlockedUsersResponse.newBuilder().addAllBlockedUserIds(listOf("u1")).build()
        })
    }
    /**
     * Lazy, so the graph is only built on first use, after init has registered the served
     * services; the recorder ignores every outgoing frame.
     */
    private val koin: Koin by lazy { startOverRecordingSocket({ _, _ -> }) }
    private val contacts get() = koin.get<ContactRepository>()

    /**
     * The frame skips the socket and goes straight to the handler, wrapped with status success and
     * the payload under data.
     */
    private fun play(type: SocketEventType, data: String) =
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler
            .handleMessage(type, MessageJson("""{"event":"${type.eventName}","status":"success","data":$data}"""))

    private fun annWithChat() = runBlocking {
        // The contact is marked as already synced with the server, and the chat's receiverId ties
        // d1 to u1.
        contacts.saveContacts(listOf(Contact(id = "h1", userId = "u1", displayName = "Ann", directChatId = "d1", isSyncedWithServer = true)))
        koin.get<ChatRepository>().insertChat(Chat("d1", ChatType.DIRECT, "Ann", receiverId = "u1", updatedAt = 1))
    }

    private fun profile(userId: String): UserProfileViewModel =
        koin.get { parametersOf(SavedStateHandle(mapOf("userId" to userId, "displayName" to null))) }

    @Test
    fun aNewDisplayNameRetitlesTheHomeRowAndKeepsTheNameTheUserSet() {
        annWithChat()
        runBlocking {
            // The user's own name is Mom and the server name is Ann, so the event's Annie must
            // replace only the server name.
            contacts.setUserSetDisplayName("u1", "Mom")
            koin.get<ContactDataBase>().applyDisplayNameFromServer("u1", "Ann")
        }
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatList.any { it.id == "d1" } }

        play(SocketEventType.USER_PROFILE_UPDATED, """{"userId":"u1","displayName":"Annie"}""")

        // The home row takes the new profile name Annie even though the user's own name Mom stays
        // stored.
        waitFor { home.currentState.chatList.single { it.id == "d1" }.title == "Annie" }
        val stored = runBlocking { contacts.getContactByUserId("u1") }!!
        assertEquals("Annie" to "Mom", stored.profileDisplayName to stored.userSetDisplayName)
    }

    @Test
    fun aRemovedPictureDropsTheCachedAvatarBeforeTheHomeListReloadsIt() {
        annWithChat()
        val avatars = koin.get<FileCacheManager>()
        // A cached avatar for u1 exists before the event, so its removal can be observed.
        avatars.saveProfileAvatar("u1", byteArrayOf(1, 2, 3))
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatList.any { it.id == "d1" } }

        play(SocketEventType.USER_UPDATE_PROFILE_PICTURE, """{"userId":"u1","profilePicture":null}""")

        // Once avatarRefreshKey reaches 1 the cached file must already be gone.
        waitFor { home.currentState.avatarRefreshKey == 1L }
        assertNull(avatars.getProfileAvatarPath("u1"))
    }

    @Test
    fun aSavedNumberThatJoinsBecomesAKnownContactOnItsProfile() {
        runBlocking {
            // Bob is saved by number only, with no user id, in +98 international form; the event
            // sends the same number in 0-prefixed local form with user id u2.
            contacts.syncTheContactsToDatabase(listOf(Contact(id = "h2", displayName = "Bob", mobileNumber = "+989121111111")))
        }
        val page = profile("u2")

        play(SocketEventType.USER_SYNC_CONTACTS, """{"contacts":[{"contactPhoneHash":"x","contactDisplayName":"Bob",
            "contactUserId":"u2","contactPhone":"09121111111","directChatId":"d2"}]}""")

        // The u2 profile becomes a known contact named Bob once the synced contact is matched to
        // the saved number.
        waitFor { page.currentState.isKnownContact && page.currentState.displayName == "Bob" }
    }

    @Test
    fun aBlockAndUnblockFromAnotherOwnDeviceShowOnTheProfile() {
        annWithChat()
        val page = profile("u1")
        // Waiting for the unblocked state first ensures that the later true comes from the event
        // and not from the first load.
        waitFor { page.currentState.contact?.isBlocked == false }

        play(SocketEventType.USER_BLOCKED, """{"blockedId":"u1","userId":"me"}""")
        waitFor { page.currentState.contact?.isBlocked == true }

        play(SocketEventType.USER_UNBLOCKED, """{"blockedId":"u1","userId":"me"}""")
        waitFor { page.currentState.contact?.isBlocked == false }
    }

    // Blocked on another own device while this one was away (no USER_BLOCKED reached it): the next IDENTIFY_ACK's sync shows it.
    @Test
    fun aBlockMadeWhileAwayShowsOnTheProfileAfterTheNextIdentify() {
        annWithChat()
        val page = profile("u1")
        waitFor { page.currentState.contact?.isBlocked == false }

        // The IDENTIFY_ACK carries socket timing config, own profile id me and no chat states;
        // only its effect on the block is checked.
        play(SocketEventType.IDENTIFY_ACK, """{"config":{"socket":{"timestamp":0,"heartbeatIntervalMilliSeconds":25000,"initialDelayMilliseconds":1500,
            "maxDelayMilliseconds":40000,"backoffMultiplier":1.5,"jitterPercentage":20,"maxAttempts":0}},"profile":{"id":"me"},"chatStates":[]}""")
        waitFor { page.currentState.contact?.isBlocked == true }
    }
}
