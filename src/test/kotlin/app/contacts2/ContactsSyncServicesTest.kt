/*
 * Tests the Android sync-framework glue: the contacts sync service's adapter, the system contact
 * directory's publish, and the authenticator service. Koin supplies counting fakes for the sync
 * and publish use cases. Robolectric's main-looper clock is advanced to check the adapter's
 * one-minute limit on full syncs. Koin is stopped after each test so the next test can start its
 * own graph.
 */
package app.contacts2

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import app.account.SyncAccountAuthenticator
import com.sky.app.contacts.QuantumAuthenticatorService
import com.sky.app.contacts.QuantumContactsSyncService
import dataModel.QuantumContactLink
import entity.ResultState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import useCase.PublishQuantumContactsUseCase
import useCase.SyncContactsUseCase

@RunWith(RobolectricTestRunner::class)
class ContactsSyncServicesTest {
    /**
     * A content provider that stores nothing, registered under a test authority so the adapter
     * gets a real provider client.
     */
    class EmptyProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theSyncServicesAdapterRunsAFullContactSyncAtMostOnceAMinuteAndAStalePublishBetween() {
        var syncs = 0
        var publishes = 0
        startKoin {
            modules(module {
                single<SyncContactsUseCase> {
                    object : SyncContactsUseCase {
                        /**
                         * Counts full syncs; the other members are not expected to be called in
                         * this test.
                         */
                        override suspend fun invoke() = ResultState.Success(Unit, 200).also { syncs++ }
                        override suspend fun manualSync() = error("unused")
                        override suspend fun syncContactsWithoutDirectChatId() = error("unused")
                    }
                }
                single<PublishQuantumContactsUseCase> {
                    object : PublishQuantumContactsUseCase {
                        override suspend fun invoke() = error("unused")
                        /**
                         * Counts stale publishes.
                         */
                        override suspend fun invokeIfStale() { publishes++ }
                        override suspend fun clear() = error("unused")
                    }
                }
            })
        }
        Robolectric.setupContentProvider(EmptyProvider::class.java, "test.contacts")
        val service = Robolectric.buildService(QuantumContactsSyncService::class.java).create().get()
        // The binder must be non-null. The test then calls the static syncAdapter directly rather
        // than going through the binder.
        assertNotNull(service.onBind(Intent()))
        val provider = service.contentResolver.acquireContentProviderClient("test.contacts")!!
        val account = Account("me", "com.sky.app")
        // Advances the clock two minutes first, so the first call does not fall inside a minute of
        // any earlier time.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES)

        // Two back-to-back calls: the first runs the full sync, and the second, inside the minute,
        // only the stale publish, giving one of each.
        repeat(2) { QuantumContactsSyncService.syncAdapter!!.onPerformSync(account, Bundle(), "test.contacts", provider, SyncResult()) }
        assertEquals(1, syncs)
        assertEquals(1, publishes)

        // After 61 seconds the minute has passed, so the next call runs a full sync again.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        QuantumContactsSyncService.syncAdapter!!.onPerformSync(account, Bundle(), "test.contacts", provider, SyncResult())
        assertEquals(2, syncs)
    }

    @Test
    fun aPublishRegistersTheAppsAccountAndTurnsOnItsAutomaticContactsSync() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Publishing a single link is enough for the directory to register the app's account.
        runBlocking { AndroidSystemContactDirectory(context).publish(listOf(QuantumContactLink("u2", "+989125550199", "Bob", "d-1"))) }
        // Android runs the sync service's adapter only for a registered account that syncs this authority.
        val account = AccountManager.get(context).getAccountsByType("com.sky.app").single()
        // A value of 1 means the account is marked syncable for the contacts authority.
        assertEquals(1, ContentResolver.getIsSyncable(account, ContactsContract.AUTHORITY))
        assertTrue(ContentResolver.getSyncAutomatically(account, ContactsContract.AUTHORITY))
    }

    @Test
    fun theAuthenticatorServiceBindsAnAuthenticatorThatRefusesToAddAnAccount() {
        val service = Robolectric.buildService(QuantumAuthenticatorService::class.java).create().get()
        assertNotNull(service.onBind(Intent()))
        // Given only an account type and no response, the authenticator answers with an error
        // bundle instead of adding an account.
        val reply = SyncAccountAuthenticator(service).addAccount(null, "com.sky.app", null, null, Bundle())
        assertEquals(6, reply.getInt("errorCode"))
        // The message comes from the app's string resource, so the test follows its text.
        assertEquals(service.getString(com.sky.app.R.string.account_operation_not_supported), reply.getString("errorMessage"))
    }
}
