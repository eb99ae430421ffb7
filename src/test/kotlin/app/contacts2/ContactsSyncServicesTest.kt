package app.contacts2

import android.accounts.Account
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.SyncResult
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import app.account.SyncAccountAuthenticator
import com.sky.app.contacts.QuantumAuthenticatorService
import com.sky.app.contacts.QuantumContactsSyncService
import entity.ResultState
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
                        override suspend fun invoke() = ResultState.Success(Unit, 200).also { syncs++ }
                        override suspend fun manualSync() = error("unused")
                        override suspend fun syncContactsWithoutDirectChatId() = error("unused")
                    }
                }
                single<PublishQuantumContactsUseCase> {
                    object : PublishQuantumContactsUseCase {
                        override suspend fun invoke() = error("unused")
                        override suspend fun invokeIfStale() { publishes++ }
                        override suspend fun clear() = error("unused")
                    }
                }
            })
        }
        Robolectric.setupContentProvider(EmptyProvider::class.java, "test.contacts")
        val service = Robolectric.buildService(QuantumContactsSyncService::class.java).create().get()
        assertNotNull(service.onBind(Intent()))
        val provider = service.contentResolver.acquireContentProviderClient("test.contacts")!!
        val account = Account("me", "com.sky.app")
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES)

        repeat(2) { QuantumContactsSyncService.syncAdapter!!.onPerformSync(account, Bundle(), "test.contacts", provider, SyncResult()) }
        assertEquals(1, syncs)
        assertEquals(1, publishes)

        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        QuantumContactsSyncService.syncAdapter!!.onPerformSync(account, Bundle(), "test.contacts", provider, SyncResult())
        assertEquals(2, syncs)
    }

    @Test
    fun theAuthenticatorServiceBindsAnAuthenticatorThatRefusesToAddAnAccount() {
        val service = Robolectric.buildService(QuantumAuthenticatorService::class.java).create().get()
        assertNotNull(service.onBind(Intent()))
        val reply = SyncAccountAuthenticator(service).addAccount(null, "com.sky.app", null, null, Bundle())
        assertEquals(6, reply.getInt("errorCode"))
        assertEquals(service.getString(com.sky.app.R.string.account_operation_not_supported), reply.getString("errorMessage"))
    }
}
