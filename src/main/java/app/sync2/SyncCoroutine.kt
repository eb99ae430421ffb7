/*
 * Suspending entry point that hands the whole sync to QuantumContactsSyncRunner.runSync.
 */
package app.sync2

import app.contacts2.QuantumContactsSyncRunner

internal suspend fun syncCoroutine() {
    QuantumContactsSyncRunner.runSync()
}
