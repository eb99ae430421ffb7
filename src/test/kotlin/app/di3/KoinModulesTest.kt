package app.di3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.AvatarFileStore
import app.zalverio.AudioPlayer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import repository.PeerDevicesDirectory

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theAppListsLoadWithoutOverridesAndTheSecondaryListResolvesOnTheFirst() {
        val koin = startKoin {
            allowOverride(false)
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(KoinModules.appModules)
        }.koin
        // As KoinModuleLoader does once Koin has started.
        loadKoinModules(KoinModules.secondaryModules)

        assertSame(koin.get<AudioPlayer>(), koin.get<AudioPlayer>())
        assertNotNull(koin.get<PeerDevicesDirectory>())
        // AvatarFileStore (secondary list) takes FileUtils from ApplicationContextModule (app list).
        assertNotNull(koin.get<AvatarFileStore>())
    }
}
