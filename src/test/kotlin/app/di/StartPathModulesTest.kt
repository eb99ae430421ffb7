/*
 * Starts a global Koin with the Android context and the three start-path modules, then resolves
 * AvatarFileStore and SharedPreferences from it. The saved avatar's returned path is read back
 * byte for byte. A token committed through the resolved preferences is then read from the app's
 * "session_prefs" file, which proves the resolved SharedPreferences is that file.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import app.core.AvatarFileStore
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartPathModulesTest {
    @After
    fun tearDown() {
        // startKoin sets the global context. Without stopKoin, the next test's startKoin would
        // fail because a Koin is already started.
        stopKoin()
    }

    @Test
    fun startPathModulesResolveTheAvatarStoreAndTheSessionPreferences() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val koin = startKoin {
            androidContext(app)
            modules(ApplicationContextModule.module, SingleStateModule.module, StorageModule)
        }.koin

        // AvatarFileStore gets its FileUtils from ApplicationContextModule and writes under the app's files.
        val path = koin.get<AvatarFileStore>().saveProfileAvatar("user-1", byteArrayOf(1, 2, 3))!!
        assertArrayEquals(byteArrayOf(1, 2, 3), File(path).readBytes())

        koin.get<SharedPreferences>().edit().putString("token", "t1").commit()
        assertEquals("t1", app.getSharedPreferences("session_prefs", Context.MODE_PRIVATE).getString("token", null))
    }
}
