package app.sync2

import contacts.ContactSync

internal suspend fun syncCoroutine() {
    // Runs on the thread that SyncAdapter blocks with runBlocking.
    ContactSync.sync()
}
