package com.sky.app

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import app.resources4.SplashStringResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Before
    fun storeSessionKey() {
        app.di3.storeSessionKey()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Before
    fun noPendingCallLinkOrShare() {
        // Process-wide holders other tests fill (a ringing call, a link, a staged share) would route the start elsewhere.
        app.core.DeepLinkHandler.apply { current = null; pendingCall = null; incomingCallListener = null; lastUri = null; uriListener = null; chatId = null; userId = null }
        app.files.ShareIntentHandler.abortSession()
        // No server address (other tests point it at a local one): the start's update check fails at once.
        dataModel.RemoteAddress.apply { baseUrl = ""; soketUrl = ""; grpcUrl = "" }
        // The app language provider sets the JVM-wide default locale, which an earlier test may have left on another language.
        java.util.Locale.setDefault(java.util.Locale.US)
    }

    @Test
    @Config(application = AndroidApp::class)
    fun theLauncherOpensTheAppsFirstScreen() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The application's own start: its Koin (the app's singles and both lists).
        composeWithThisKoin(GlobalContext.get())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first screen a fresh install shows: the welcome page with the app's name, read in the language the app
        // applies once the start is ready (a fresh install's is "fa", not the test machine's).
        rule.waitUntil(20_000) {
            val brand = runBlocking { getString(SplashStringResources.brandName.value as StringResource) }
            rule.onAllNodesWithText(brand).fetchSemanticsNodes().isNotEmpty()
        }
    }

    // The phone's contacts app hands the app's own data row (user id in data1) to the launcher.
    class ContactsRows : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            android.database.MatrixCursor(arrayOf("data1", "data4", "data5")).apply { addRow(arrayOf("u9", "", "")) }
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aContactRowOfTheAppOpensThatContactsChat() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        Robolectric.setupContentProvider(ContactsRows::class.java, "com.android.contacts")
        val koin = app.di3.startApp()
        composeWithThisKoin(koin)
        runBlocking { koin.get<repository.ContactRepository>().saveContacts(listOf(dataModel.Contact(id = "k9", userId = "u9", directChatId = "c9"))) }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).setClass(context, MainActivity::class.java)
            .setDataAndType(android.net.Uri.parse("content://com.android.contacts/data/1"), "vnd.android.cursor.item/vnd.${context.packageName}.profile")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The row's user id is resolved to the contact's chat (none stored yet), which the launcher opens as a chat link
        // carrying that user, the chat's peer.
        rule.waitUntil(10_000) { app.core.DeepLinkHandler.chatId == "c9" }
        assertEquals("u9", app.core.DeepLinkHandler.userId)
    }
}
