/*
 * Drives ContactsObserver.onChange directly, checking both whether the action ran and how
 * ContactSyncSignals' generation counter moved.
 */
package app.account

import android.os.Handler
import android.os.Looper
import app.sync.ContactSyncState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import useCase.ContactSyncSignals

/** A phone-book change starts the app's action, unless a contact sync is running: then it is only flagged. */
@RunWith(RobolectricTestRunner::class)
class ContactsObserverTest {
    /**
     * ContactSyncState is shared global state, so both flags are put back after each test to keep
     * them from leaking into other tests.
     */
    @After
    fun reset() {
        ContactSyncState.isSyncing = false
        ContactSyncState.changedDuringSync = false
    }

    @Test
    fun aChangeRunsTheActionButDuringASyncIsOnlyFlagged() {
        var runs = 0
        val observer = ContactsObserver(Handler(Looper.getMainLooper())) { runs++ }
        // Captured first so the assertions can compare against it, whatever earlier tests left the
        // counter at.
        val generation = ContactSyncSignals.currentGeneration()

        // Outside a sync, one change runs the action once and advances the generation by exactly
        // one.
        observer.onChange(false, null)
        assertEquals(1, runs)
        assertEquals(generation + 1, ContactSyncSignals.currentGeneration())

        // While a sync runs, a change neither runs the action nor bumps the generation; it only
        // sets changedDuringSync.
        ContactSyncState.isSyncing = true
        observer.onChange(false, null)
        assertEquals(1, runs)
        assertEquals(generation + 1, ContactSyncSignals.currentGeneration())
        assertTrue(ContactSyncState.changedDuringSync)
    }
}
