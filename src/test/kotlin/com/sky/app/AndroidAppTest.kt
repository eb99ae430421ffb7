/*
 * Checks that AndroidApp's start-up leaves a global Koin holding the app context and the expected
 * definitions. It also checks that the androidx start-up FirebaseInitializer runs without
 * throwing. tearDown stops Koin after each test so the next application start can start it again.
 */
package com.sky.app

import androidx.test.core.app.ApplicationProvider
import app.zalverio.AudioPlayer
import callguard.ActiveCallProcessGuardImpl
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.ActiveCallProcessGuard
import repository.PushTokenProvider

@RunWith(RobolectricTestRunner::class)
class AndroidAppTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    @Config(application = AndroidApp::class)
    fun onCreateStartsKoinWithTheAppContextTheSinglesAndTheAppModules() {
        val app = ApplicationProvider.getApplicationContext<AndroidApp>()
        val koin = GlobalContext.get()

        assertSame(app, koin.get<android.content.Context>())
        assertTrue(koin.get<ActiveCallProcessGuard>() is ActiveCallProcessGuardImpl)
        assertNotNull(koin.get<PushTokenProvider>())
        // Two lookups giving the same instance show AudioPlayer is defined as a single.
        assertSame(koin.get<AudioPlayer>(), koin.get<AudioPlayer>())
        // The secondary list is loaded too (the pages' and the start sequence's definitions come from it).
        assertNotNull(koin.get<app.core.AvatarFileStore>())
    }

    // The manifest's start-up provider runs FirebaseInitializer before the app; it must not throw.
    @Test
    fun theStartUpProvidersFirebaseInitializerStartsFirebase() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // initializeComponent runs the initializer through AppInitializer and returns what it
        // created, which must not be null.
        assertNotNull(androidx.startup.AppInitializer.getInstance(app).initializeComponent(com.sky.app.startup.FirebaseInitializer::class.java))
    }
}
