/*
 * Coordinates contact synchronisation so that only one run is active at a time, across every
 * instance of the class. A full sync reads the device phone book, saves new or renamed contacts,
 * uploads unsynced rows in batches, cleans up and publishes to system contacts, repeating while
 * the phone book keeps changing. A standalone backfill re-POSTs stored contacts that still lack a
 * `directChatId`. Callers arriving during a run join it through the shared `inFlight` flight and
 * its deferred under `gate`. A manual request can upgrade the running full sync so that it also
 * runs the backfill.
 */
package useCase

import util.isPhoneNumber
import logging.AppLog
import dataModel.Contact
import dataModel.SavedMessages
import entity.ErrorEntity
import entity.ResultState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import repository.ContactRepository
import repository.DirectChatRepository
import repository.UserRepository
import app.util.ComparisonUtils
import app.contacts.ContactSyncConfig
import java.security.MessageDigest

/**
 * Flight modes:
 * - **Full sync** — [invoke] + [manualSync] — device phone book → server upload → cleanup → backfill leftovers (manual only).
 * - **Standalone backfill** — [syncContactsWithoutDirectChatId] — same HTTP POST as sync batches when contacts lack `directChatId`.
 *
 * [gate] guards [inFlight] so overlapping runs join the current flight. Contacts are re-read after upload so leftovers
 * include rows with `directChatId == null`.
 *
 * **Same-flight skip:** contacts just uploaded in a full sync are excluded from the leftover backfill POST.
 */
class SyncContactsUseCaseImpl(
    private val contactRepository: ContactRepository,
    private val contactPermissionUseCase: ContactPermissionUseCase,
    private val publishQuantumContactsUseCase: PublishQuantumContactsUseCase,
    private val userRepository: UserRepository,
    private val directChatRepository: DirectChatRepository
) : SyncContactsUseCase {

    /** Unit of work: [invoke] / [manualSync] runs a full sync; [syncContactsWithoutDirectChatId] runs leftover backfill only. */
    class Flight(
        var manual: Boolean,
        val fullSync: Boolean,
        val deferred: CompletableDeferred<FlightResult> = CompletableDeferred()
    )

    /**
     * A failed flight never produces a result: its deferred completes exceptionally, so joiners
     * see the lead's exception. `ok` is therefore true whenever a result exists, and a standalone
     * backfill always reports `didBackfill = true`.
     */
    data class FlightResult(
        val ok: Boolean,
        val didBackfill: Boolean,
        /**
         * Mobile numbers POSTed in a **full** sync flight.
         * Excluded from the leftover backfill phase; see class KDoc (same-flight skip).
         */
        val uploadedMobiles: Set<String>
    )

    /**
     * These live in the companion, so every instance in the process shares one gate, one active
     * flight and one id sequence.
     */
    companion object {
        /**
         * Every read and write of `inFlight` happens while holding this mutex. The network work
         * itself runs outside the lock.
         */
        private val gate = Mutex()
        /**
         * Non-null while a flight is running. It is cleared only by the lead that created it, and
         * the identity check means a newer flight is never cleared by mistake.
         */
        private var inFlight: Flight? = null
        private var flightSeq = 0
        /** Max device scans in one flight (first scan + follow-ups). */
        const val MAX_FOLLOW_UP_PASSES = 5

        /** Exposed for unit tests. */
        internal fun resetForTests() {
            // The mutex is not recreated here; it is released after each `withLock` anyway.
            inFlight = null
            flightSeq = 0
            ContactSyncSignals.resetForTests()
            ContactSyncSocketDiag.resetForTests()
        }

        /**
         * Ids only label log and diagnostic lines: with two full flights run one after the other,
         * the first gets 1 and the second gets 2.
         */
        private fun nextFlightId(): Int {
            flightSeq += 1
            return flightSeq
        }
    }

    /**
     * Without permission the call returns Success without syncing. Errors from the flight,
     * including a joined lead's failure, propagate to the caller.
     */
    override suspend operator fun invoke(): ResultState<Unit> {
        if (!contactPermissionUseCase.hasContactPermission()) {
            AppLog.i(
                message = "SyncContactsUseCase: No contact permission, skipping sync"
            )
            return ResultState.Success(Unit, 200)
        }
        return runFlight(manual = false).toResultState()
    }

    /**
     * Returns an Error when permission is missing or when the flight, or a joined lead, fails.
     * Cancellation is rethrown so the coroutine still cancels.
     */
    override suspend fun manualSync(): ResultState<Unit> {
        if (!contactPermissionUseCase.hasContactPermission()) {
            AppLog.w(
                message = "SyncContactsUseCase: Manual sync requested without contact permission"
            )
            return false.toResultState()
        }
        return try {
            runFlight(manual = true).toResultState()
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            AppLog.e(
                message = "SyncContactsUseCase: Manual sync failed: ${t.message}"
            )
            false.toResultState()
        }
    }

    /**
     * Standalone leftover backfill:
     * - joins in-flight contact sync (full or backfill) and returns,
     * - otherwise runs backfill for contacts with null `directChatId` ([backfillMissingDirectChatIds]).
     */
    override suspend fun syncContactsWithoutDirectChatId(): ResultState<Unit> {
        // Inside the lock either the active flight is joined or a new backfill-only flight is
        // registered. Two concurrent callers can never both become lead.
        val (flight, isLead) = gate.withLock {
            val active = inFlight
            if (active != null) {
                // Joining a full sync flags it manual, so its lead runs the backfill after the
                // device passes instead of this call running a separate one.
                if (active.fullSync) active.manual = true
                active to false
            } else {
                // A backfill-only flight is marked `fullSync = false`, which makes a later
                // `runFlight` wait for it rather than join it.
                val created = Flight(fullSync = false, manual = false)
                inFlight = created
                created to true
            }
        }

        if (!isLead) {
            AppLog.i("SyncContactsUseCase: joined in-flight contact sync")
            // A joiner returns once the flight finishes. If the lead failed, `await` rethrows that
            // failure here.
            flight.deferred.await()
            return ResultState.Success(Unit, 200)
        }

        val flightId = nextFlightId()
        // A one-element array serves as a mutable counter shared by reference with the backfill,
        // which increments it once per POST.
        val httpPosts = intArrayOf(0)
        AppLog.i(
            "SyncContactsUseCase: standalone directChatId backfill (flight#$flightId) — not NewChatPageVM"
        )
        try {
            backfillMissingDirectChatIds(
                uploadedThisSyncMobiles = emptySet(),
                flightId = flightId,
                httpPostsInFlight = httpPosts
            )
            // The flight is released before the deferred completes. Otherwise a `runFlight` waiter
            // would wake, still see this finished flight and spin through its loop until the lead
            // cleared it.
            gate.withLock {
                if (inFlight === flight) inFlight = null
            }
            AppLog.i(
                "SyncContactsUseCase: flight#$flightId finished — UseCase executions=1 HTTP POSTs=${httpPosts[0]} backfill=ran"
            )
            flight.deferred.complete(
                FlightResult(
                    ok = true,
                    didBackfill = true,
                    uploadedMobiles = emptySet()
                )
            )
        } catch (t: Throwable) {
            withContext(NonCancellable) {
                gate.withLock {
                    if (inFlight === flight) inFlight = null
                }
            }
            // Cleanup on failure uses the same order: release, then complete exceptionally so
            // joiners fail too, then rethrow to this caller.
            if (!flight.deferred.isCompleted) flight.deferred.completeExceptionally(t)
            throw t
        }
        return ResultState.Success(Unit, 200)
    }

    // The contract reports a finished flight as Success and a failed or refused manual sync as Error.
    private fun Boolean.toResultState(): ResultState<Unit> =
        if (this) ResultState.Success(Unit, 200)
        else ResultState.Error(ErrorEntity.Error(errorMessage = "Contact sync did not complete", responseCode = 500))

    private suspend fun runFlight(manual: Boolean): Boolean {
        // The loop retries only after a backfill-only flight finishes. Joining a full sync or
        // becoming lead always returns.
        while (true) {
            val (flight, isLead) = gate.withLock {
                val active = inFlight
                when {
                    active == null -> {
                        val created = Flight(fullSync = true, manual = manual)
                        inFlight = created
                        created to true
                    }

                    active.fullSync -> {
                        // A manual caller upgrades the running full sync so its lead performs the
                        // backfill. An auto caller leaves the flag as it is.
                        if (manual) active.manual = true
                        active to false
                    }

                    // Backfill-only flight: wait for it to finish, then try again.
                    else -> active to false
                }
            }

            if (isLead) {
                return leadFullSync(flight, manual)
            }

            if (flight.fullSync) {
                AppLog.i("SyncContactsUseCase: joined in-flight contact sync")
                // Returns the lead's `ok`. A lead failure surfaces as an exception from `await`.
                return flight.deferred.await().ok
            }

            AppLog.i("SyncContactsUseCase: waiting for directChatId backfill before starting sync")
            try {
                // A failed backfill is only logged and does not stop this sync from starting on
                // the next loop pass. Cancellation of this caller still propagates.
                flight.deferred.await()
            } catch (ce: CancellationException) {
                currentCoroutineContext().ensureActive()
            } catch (t: Throwable) {
                AppLog.w("SyncContactsUseCase: directChatId backfill failed before sync: ${t.message}")
            }
        }
    }

    /**
     * Full sync (first device scan + follow-up loop).
     *
     * Runs until the phone book version stops advancing or [MAX_FOLLOW_UP_PASSES] is reached.
     * Manual sync only: after the device passes, runs [backfillMissingDirectChatIds] within the same try/catch.
     */
    private suspend fun leadFullSync(flight: Flight, kickManual: Boolean): Boolean {
        // The counter starts at zero and collects POSTs from every device pass and from the
        // backfill, so the final log reports the whole flight.
        val flightId = nextFlightId()
        val httpPostsInFlight = intArrayOf(0)
        val diagCycleId = ContactSyncSocketDiag.beginSync(
            syncSeq = flightId,
            manual = kickManual,
            caller = "SyncContactsUseCaseImpl.leadFullSync"
        )
        val modeLabel = if (kickManual) {
            "Manual sync triggered by user (flight#$flightId id=$diagCycleId — single UseCase cycle)"
        } else {
            "Auto sync started (flight#$flightId id=$diagCycleId)"
        }
        AppLog.i(
            message = "[CONTACT_SYNC] $modeLabel"
        )
        // Filled by phase 3 across all device passes, then handed to the backfill as its exclusion
        // set and returned in the result.
        val uploadedThisSyncMobiles = mutableSetOf<String>()
        try {
            runDeviceSyncPasses(
                uploadedThisSyncMobiles = uploadedThisSyncMobiles,
                flightId = flightId,
                httpPostsInFlight = httpPostsInFlight
            )

            var didBackfill = false

            // The loop runs at most twice: once for the backfill if it is due, then once more to
            // release the flight and complete it.
            while (true) {
                // `flight.manual` is re-read under the lock because a manual join may have set it
                // during the device passes.
                val runBackfill = gate.withLock {
                    val runBackfill = flight.manual &&
                        !didBackfill
                    // Release the flight in the same lock once no backfill is due.
                    if (!runBackfill && inFlight === flight) inFlight = null
                    runBackfill
                }

                if (!runBackfill) {
                    AppLog.i(
                        "[CONTACT_SYNC] flight#$flightId finished — UseCase executions=1 " +
                            "HTTP POSTs=${httpPostsInFlight[0]} backfill=${if (didBackfill) "ran" else "skipped"}"
                    )
                    ContactSyncSocketDiag.endSync(
                        syncId = diagCycleId,
                        ok = true,
                        httpPosts = httpPostsInFlight[0],
                        didBackfill = didBackfill
                    )
                    flight.deferred.complete(
                        FlightResult(
                            ok = true,
                            didBackfill = didBackfill,
                            uploadedMobiles = uploadedThisSyncMobiles
                        )
                    )
                    return true
                }

                // Set before the backfill runs, so a manual join arriving during the backfill
                // cannot trigger a second one.
                didBackfill = true
                backfillMissingDirectChatIds(
                    uploadedThisSyncMobiles = uploadedThisSyncMobiles,
                    flightId = flightId,
                    httpPostsInFlight = httpPostsInFlight
                )
            }
        } catch (t: Throwable) {
            // Reports `didBackfill = false` on failure even when the backfill had started.
            ContactSyncSocketDiag.endSync(
                syncId = diagCycleId,
                ok = false,
                httpPosts = httpPostsInFlight[0],
                didBackfill = false
            )
            withContext(NonCancellable) {
                gate.withLock {
                    if (inFlight === flight) inFlight = null
                }
            }
            if (!flight.deferred.isCompleted) flight.deferred.completeExceptionally(t)
            throw t
        }
    }

    /**
     * Leftover backfill: contacts with null or empty `directChatId` after a full sync (or from a prior DB state).
     *
     * Reads the DB again instead of using the pre-upload snapshot. `directChatId` is stored locally only
     * when present in the server response.
     *
     * After a full sync flight, [uploadedThisSyncMobiles] excludes contacts already POSTed in that flight.
     * Standalone backfill passes an empty exclude set.
     */
    private suspend fun backfillMissingDirectChatIds(
        uploadedThisSyncMobiles: Set<String>,
        flightId: Int,
        httpPostsInFlight: IntArray
    ) {
        AppLog.i(
            "SyncContactsUseCase: flight#$flightId phase 4/5 — backfill contacts without " +
                "directChatId (same flight, exclude=${uploadedThisSyncMobiles.size})"
        )

        // Only the first emission of the contacts flow is used. An empty flow or an empty table
        // falls through to the early return.
        val allContacts = contactRepository.getAllContacts().firstOrNull()
        val withoutDirectChat = allContacts
            ?.filter { it.directChatId.isNullOrEmpty() }

        if (withoutDirectChat.isNullOrEmpty()) {
            AppLog.i(
                "SyncContactsUseCase: flight#$flightId phase 4/5 — no contacts without directChatId (HTTP POST skipped)"
            )
            return
        }

        // The extension receives the mobiles already POSTed in this flight. An empty result means
        // every leftover was excluded, as the log states.
        val needsBackfill = withoutDirectChat.selectDirectChatBackfill(uploadedThisSyncMobiles)
        if (needsBackfill.isEmpty()) {
            AppLog.i(
                "SyncContactsUseCase: flight#$flightId phase 4/5 — backfill HTTP POST skipped — " +
                    "${withoutDirectChat.size} contact(s) were already uploaded in this flight and the server did not return a directChatId"
            )
            return
        }

        val batchSize = ContactSyncConfig.maxPhoneNumbers
        val batches = needsBackfill.chunked(batchSize)
        AppLog.i(
            "SyncContactsUseCase: flight#$flightId phase 4/5 — ${needsBackfill.size} old contact(s) still need directChatId (batch size $batchSize)"
        )

        // The owner's mobile is used here only for the per-batch diagnostic hook.
        val saveExitResult = resolveOwnMobile()
        val resolvedWithDc = mutableListOf<Contact>()

        // Batches go out one after another; with a batch size of 100, 250 leftovers make batches
        // of 100, 100 and 50.
        batches.forEachIndexed { index, batch ->
            val idx = index + 1
            // The counter is incremented before the request, so failed POSTs are counted too.
            httpPostsInFlight[0] += 1
            val postSeq = httpPostsInFlight[0]
            AppLog.i(
                "SyncContactsUseCase: flight#$flightId phase 4/5 HTTP POST #$postSeq — backfill batch $idx/${batches.size} (${batch.size} contacts)"
            )
            logSavedMessagesInBatch(saveExitResult, batch, "directChatId backfill batch $idx/${batches.size}")
            when (val updated = contactRepository.syncContactsWithServer(batch)) {
                is ResultState.Success -> {
                    // Only returned contacts that carry a non-empty `directChatId` are kept. A
                    // null data list counts as empty.
                    val withDc = (updated.data ?: emptyList()).filter { !it.directChatId.isNullOrEmpty() }
                    resolvedWithDc.addAll(withDc)
                }

                is ResultState.Error -> {
                    // A failed batch is logged and skipped. The remaining batches still run and
                    // nothing is retried within this flight.
                    AppLog.e("SyncContactsUseCase: flight#$flightId backfill batch $idx/${batches.size} failed")
                }
            }
        }

        if (resolvedWithDc.isNotEmpty()) {
            // All resolved contacts are written in a single database call after every batch has
            // finished.
            contactRepository.syncTheContactsToDatabase(resolvedWithDc)
            AppLog.i(
                "SyncContactsUseCase: flight#$flightId Updated ${resolvedWithDc.size} contacts with directChatId"
            )
        }
        // Publishing runs even when no contact gained a `directChatId`.
        publishToSystemContacts()
    }

    private suspend fun runDeviceSyncPasses(
        uploadedThisSyncMobiles: MutableSet<String>,
        flightId: Int,
        httpPostsInFlight: IntArray
    ) {
        // The generation is captured before the first scan, so any phone book change during that
        // scan shows up as a newer generation.
        var consumedGeneration = ContactSyncSignals.currentGeneration()
        var passCount = 0

        // The first scan always runs, regardless of signals.
        performSync(uploadedThisSyncMobiles, flightId, httpPostsInFlight)
        passCount++

        while (true) {
            val latestGeneration = ContactSyncSignals.currentGeneration()
            // No change since the last scan, so that generation is acknowledged and the phone book
            // is considered stable.
            if (latestGeneration == consumedGeneration) {
                ContactSyncSignals.acknowledgeUpTo(latestGeneration)
                if (passCount > 1) {
                    AppLog.i(
                        "SyncContactsUseCase: flight#$flightId phone book stable after $passCount pass(es)"
                    )
                }
                return
            }

            AppLog.i(
                "SyncContactsUseCase: flight#$flightId phone book changed during sync " +
                    "(gen $consumedGeneration → $latestGeneration), follow-up pass ${passCount + 1}"
            )
            // Trace: start at gen 3, scan 1, then gen 5 is seen; consumed becomes 5 and scan 2
            // runs. If gen is still 5, it is acknowledged and the loop returns.
            consumedGeneration = latestGeneration
            // `passCount` counts scans, so at most 5 `performSync` calls happen. At the cap the
            // newer generation is never acknowledged and stays pending for the next sync.
            if (passCount >= MAX_FOLLOW_UP_PASSES) {
                AppLog.w(
                    "SyncContactsUseCase: flight#$flightId follow-up cap ($MAX_FOLLOW_UP_PASSES) reached; " +
                        "leaving unconsumed phone-book change for the next sync"
                )
                return
            }
            performSync(uploadedThisSyncMobiles, flightId, httpPostsInFlight)
            passCount++
        }
    }

    private suspend fun performSync(
        uploadedThisSyncMobiles: MutableSet<String>,
        flightId: Int,
        httpPostsInFlight: IntArray
    ) {
        AppLog.i(
            "SyncContactsUseCase: " +
                    "flight#$flightId " +
                    "phase 1/5 — " +
                    "read device contacts"
        )
        // The list is put together by merging with the owner's own entry, so that entry goes
        // through the same new/changed comparison as device contacts.
        val contactSyncExitResult = syncContactsFromDevice()
        val contactsWithSelf = withSavedMessagesContact(contactSyncExitResult)
        AppLog.i(
            message = "SyncContactsUseCase: " +
                    "flight#$flightId " +
                    "phase 1/5 — " +
                    "found ${contactsWithSelf.size} contacts from device"
        )

        // Matching is by exact `mobileNumber`. If stored rows share a mobile, `associateBy` keeps
        // the last one.
        val existing = contactRepository.getAllContacts().firstOrNull() ?: emptyList()
        val existingByMobile = existing.associateBy { it.mobileNumber }
        AppLog.i(
            message = "SyncContactsUseCase: " +
                    "flight#$flightId " +
                    "phase 2/5 — " +
                    "detect new/changed (${existing.size} already in database)"
        )

        val newContacts = mutableListOf<Contact>()
        val updatesToSave = mutableListOf<Contact>()

        contactsWithSelf.forEach { contact ->
            val existingContact = existingByMobile[contact.mobileNumber]
            AppLog.i(
                message = "SYNC CHECK device=${contact.mobileNumber}:${contact.displayName} " +
                        "existing=${existingContact?.mobileNumber}:${existingContact?.displayName}"
            )

            // Unknown mobiles are saved as new rows. Their sync flag comes from the device contact
            // as built by the repository.
            if (existingContact == null) {
                newContacts += contact
            } else {
                AppLog.i(
                    message = "NAME COMPARE -> device='${contact.displayName}' existing='${existingContact.displayName}' equal=${existingContact.displayName == contact.displayName} isSynced=${existingContact.isSyncedWithServer}"
                )

                // A rename keeps the stored `directChatId` when there is one and clears
                // `isSyncedWithServer`, so phase 3 picks the row up through `getUnsyncedContacts`.
                if (existingContact.displayName != contact.displayName) {
                    updatesToSave += existingContact.copy(
                        displayName = contact.displayName,
                        directChatId = existingContact.directChatId
                            ?: contact.directChatId,
                        isSyncedWithServer = false
                    )
                } else if (existingContact.directChatId == null && contact.directChatId != null) {
                    // If the name is unchanged but the incoming contact brings a `directChatId`
                    // the stored row lacks, it is filled in along with a missing `userId`. The
                    // sync flag is left as stored.
                    updatesToSave += existingContact.copy(userId = existingContact.userId ?: contact.userId, directChatId = contact.directChatId)
                }
            }
        }

        AppLog.i(
            "SyncContactsUseCase: " +
                "flight#$flightId " +
                "phase 2/5 — " +
                "${newContacts.size} new, ${updatesToSave.size} changed"
        )

        // Updates come before new contacts in the list passed to `saveContacts`.
        val contactsToPersist = updatesToSave + newContacts

        if (contactsToPersist.isNotEmpty()) {
            contactRepository
                .saveContacts(contactsToPersist)

            // This read only feeds the log line below.
            val unsyncedContacts = contactRepository.getUnsyncedContacts()
            AppLog.i(
                message = "AFTER SAVE UNSYNCED -> " +
                    "${unsyncedContacts.map { "${it.mobileNumber}:${it.displayName}:${it.isSyncedWithServer}" }}"
            )
            AppLog.i(
                "SyncContactsUseCase: flight#$flightId saved ${contactsToPersist.size} contacts to database"
            )
        }

        AppLog.i(
            "SyncContactsUseCase: flight#$flightId phase 3/5 — upload new/changed contacts"
        )
        // The upload runs even when nothing was saved in this pass, so rows left unsynced by
        // earlier failed batches are retried.
        syncContactsWithServer(
            uploadedThisSyncMobiles = uploadedThisSyncMobiles,
            flightId = flightId,
            httpPostsInFlight = httpPostsInFlight
        )

        // Duplicate cleanup also runs at the end of the upload, so it happens twice per pass.
        contactRepository.deleteUnknownDuplicateContacts()
        publishToSystemContacts()

        AppLog.i(
            message = "SyncContactsUseCase: " +
                    "flight#$flightId " +
                    "Completed optimized contact sync (cleanup done)"
        )
    }

    /**
     * A publish failure is logged and swallowed, so it never fails the flight or its joiners.
     */
    private suspend fun publishToSystemContacts() {
        try {
            publishQuantumContactsUseCase()
        } catch (t: Throwable) {
            AppLog.e(
                message = "SyncContactsUseCase: system contact publish failed: ${t.message}"
            )
        }
    }

    /**
     * Reads device contacts via repository.
     */
    private suspend fun syncContactsFromDevice(): List<Contact> {
        return contactRepository.syncContactsFromDevice()
    }

    /** Adds the owner's number as the first entry; skipped when the mobile isn't known. */
    private suspend fun withSavedMessagesContact(contacts: List<Contact>): List<Contact> {
        // Without a resolvable own mobile, the device list is returned unchanged.
        val ownMobile = resolveOwnMobile() ?: run {
            AppLog.w(message = "SyncContactsUseCase: own mobile unavailable, Saved Messages contact skipped")
            return contacts
        }
        val ownUserId = userRepository.getUserIdValue()?.takeIf { it.isNotBlank() }
        // The id is the lowercase hex SHA-256 of the resolved number string: 32 bytes become 64
        // characters, and the same number always yields the same id.
        val ownContact = Contact(
            id = MessageDigest.getInstance("SHA-256")
                .digest(ownMobile.toByteArray()).joinToString("") { "%02x".format(it) },
            userId = ownUserId,
            displayName = SavedMessages.title(userRepository.getLanguageValue()),
            mobileNumber = ownMobile,
            directChatId = ownUserId?.let { directChatRepository.resolveDirectChatId(it) }
        )
        // The owner's entry goes first, and any device entry with the same number is dropped so
        // that mobile appears only once.
        return listOf(ownContact) + contacts.filter { it.mobileNumber != ownMobile }
    }

    /**
     * Uploads unsynced contacts in batches of the server's [ContactSyncConfig.maxPhoneNumbers] (same batch size as phase 4 backfill).
     * Contacts returned with a `directChatId` are saved as synced; uploaded mobiles are recorded in
     * [uploadedThisSyncMobiles] so phase 4 in the same flight can skip them.
     */
    private suspend fun syncContactsWithServer(
        uploadedThisSyncMobiles: MutableSet<String>,
        flightId: Int,
        httpPostsInFlight: IntArray
    ) {
        // The pending list is read once, so rows marked unsynced during the upload are left for a
        // later pass.
        val unsyncedContacts = contactRepository.getUnsyncedContacts()
        val saveExitResult = resolveOwnMobile()
        if (unsyncedContacts.isEmpty()) {
            AppLog.i(
                "SyncContactsUseCase: flight#$flightId phase 3/5 — no unsynced contacts (HTTP POST skipped)"
            )
            logSavedMessagesInBatch(saveExitResult, emptyList(), "no request (all contacts already synced)")
            return
        }

        val batchSize = ContactSyncConfig.maxPhoneNumbers
        val batches = unsyncedContacts.chunked(batchSize)
        AppLog.i(
            "SyncContactsUseCase: flight#$flightId phase 3/5 — ${unsyncedContacts.size} contact(s) need upload (batch size $batchSize)"
        )

        var allBatchesSucceeded = true
        val contactsToSave = mutableListOf<Contact>()

        batches.forEachIndexed { index, batch ->
            val idx = index + 1
            // Mobiles are recorded before the POST, whether or not the batch then succeeds.
            trackUploadedMobiles(uploadedThisSyncMobiles, batch)
            httpPostsInFlight[0] += 1
            val postSeq = httpPostsInFlight[0]
            AppLog.i(
                "SyncContactsUseCase: flight#$flightId phase 3/5 HTTP POST #$postSeq — upload batch $idx/${batches.size} (${batch.size} contacts)"
            )
            logSavedMessagesInBatch(saveExitResult, batch, "unsynced batch $idx/${batches.size}")
            when (val resultState = contactRepository.syncContactsWithServer(batch)) {
                is ResultState.Success -> {
                    val returned = resultState.data ?: emptyList()
                    val quantumUsers =
                        returned.filter { !it.directChatId.isNullOrEmpty() } // hasQuantum = directChatId present
                    // Contacts the server returns without a `directChatId` are not written back in
                    // this step.
                    contactsToSave.addAll(quantumUsers)
                }

                is ResultState.Error -> {
                    allBatchesSucceeded = false
                    AppLog.e("SyncContactsUseCase: flight#$flightId upload batch $idx/${batches.size} failed; will retry on next sync")
                }
            }
        }

        if (contactsToSave.isNotEmpty()) {
            // Only the returned contacts that carry a `directChatId` are marked synced here. All
            // other rows depend on `markAllContactsAsSynced` below.
            val quantumContactsSynced = contactsToSave.map { it.copy(isSyncedWithServer = true) }
            contactRepository.syncTheContactsToDatabase(quantumContactsSynced)
            AppLog.i("SyncContactsUseCase: flight#$flightId Received ${quantumContactsSynced.size} contacts with Quantum accounts (have directChatId)")
        }

        // Marking every contact as synced happens only when no batch failed. After any failure all
        // rows keep their flags, so the next pass re-sends them, including ones from successful
        // batches.
        if (allBatchesSucceeded) {
            contactRepository.markAllContactsAsSynced()
            AppLog.i("SyncContactsUseCase: flight#$flightId All ${batches.size} batches synced; marked all contacts as synced")
        } else {
            AppLog.w("SyncContactsUseCase: flight#$flightId Some batches failed; not marking all synced — leftovers will retry next sync")
        }

        contactRepository.deleteUnknownDuplicateContacts()
    }

    /** Records the batch's mobiles as POSTed in this flight, so the backfill skips them. */
    private fun trackUploadedMobiles(uploadedThisSyncMobiles: MutableSet<String>, batch: List<Contact>) {
        batch.mapNotNullTo(uploadedThisSyncMobiles) { it.mobileNumber }
    }

    /** Leftovers whose mobile was not already POSTed in this flight (the same-flight skip). */
    private fun List<Contact>.selectDirectChatBackfill(uploadedThisSyncMobiles: Set<String>): List<Contact> =
        filter { it.mobileNumber == null || it.mobileNumber !in uploadedThisSyncMobiles }

    /** Diagnostic hook for the owner's contact in a batch; currently does nothing. */
    private fun logSavedMessagesInBatch(
        ownMobile: String?,
        contacts: List<Contact>,
        context: String
    ) {
    }

    /**
     * Returns null when there is no emission, the value is blank, `parsePhone` throws or `isPhoneNumber`
     * rejects the parsed value. Each step short-circuits the rest.
     */
    private suspend fun resolveOwnMobile(): String? =
        userRepository.getMobileNumber().firstOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { runCatching { ComparisonUtils.parsePhone(it) }.getOrNull() }
            ?.takeIf { isPhoneNumber(it) }
}
