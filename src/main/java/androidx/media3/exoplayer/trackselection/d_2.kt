/*
 * Groups many single-method callback implementations into one class that stores a kind code and
 * two captured objects; each override casts target and payload to the types its branch needs and,
 * where several branches exist, picks one by kind. The branches cover track-info creation, an
 * enclave native call, surface and flash completers, capture-session surface checks, SQLite event
 * deletion, loading and metadata joining, lost-payload logging, Sentry scope and span callbacks,
 * JSON value reading, ID normalising and trace baggage filling. Callers must pair each kind with
 * matching target and payload types, or the casts throw ClassCastException.
 */
package androidx.media3.exoplayer.trackselection

import C.s0_2
import com.google.android.datatransport.Priority
import C.w0_2

import E.T_2
import E.U_2

import I.a_2
import I.l
import I.n_2

import com.google.android.datatransport.runtime.EventInternal

import N.o_2

import N2.x_2

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.Surface

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.k
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.common.TrackGroup

import app.support2.directExecutor
import app.support2.mainThreadExecutor

import camera.viewfinder.v_2

import d2.g_2

import io.sentry.F_2
import io.sentry.SentryLevel
import io.sentry.ITransaction
import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.o1_2
import io.sentry.SentryOptions
import io.sentry.r0_2
import io.sentry.ScopeCallback
import io.sentry.util.LazyEvaluator
import io.sentry.w2
import io.sentry.JsonObjectReader
import io.sentry.z1_2

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.signal.libsignal.hsmenclave.HsmEnclaveClient
import org.signal.libsignal.internal.FilterExceptions
import org.webrtc.f_2

import v.J_2

// Shared implementation of several callback interfaces; [kind] selects which captured behaviour runs.
class d_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : DefaultTrackSelector.TrackInfo.Factory,
    e2.b_2,
    k,
    d2.e_2,
    ScopeCallback,
    r0_2,
    o1_2,
    LazyEvaluator.Evaluator<Any?>,
    Scope.IWithPropagationContext,
    a_2,
    FilterExceptions.ThrowingNativeLongOperation {

    /**
     * Ignores kind: target must be the selector Parameters and payload a String, passed on
     * together with the renderer index, group and support flags.
     */
    override fun create(rendererIndex: Int, trackGroup: TrackGroup?, support: IntArray?) = DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters?, payload as String?, rendererIndex, trackGroup, support)

    /**
     * Also ignores kind: target is a byte array and payload the output stream handed to the
     * enclave call.
     */
    override fun run_2(): Long = HsmEnclaveClient.a(target as ByteArray?, payload as ByteArrayOutputStream?)

    override fun E(completer: Completer): Any? {
        // Kind 3 gives a surface to a pending request; every other kind schedules flash-start
        // work. Each branch arranges for the completer to be settled later and returns a
        // descriptive string at once.
        return when (kind) {

            3 -> {

                val textureView = target as v_2

                C.d_2.y("TextureViewImpl")

                val request: w0_2 = textureView.h

                val executor = directExecutor()

                // The listener wraps the completer so the request's result can settle it.
                val resultListener = o_2(completer, 4)

                val surface = payload as Surface?

                request.b(surface, executor, resultListener)

                "provideSurface[request=" + textureView.h + " surface=" + surface + "]"

            }

            else -> {

                val owner = target as J_2

                // The work is posted to an executor rather than run inline; the atomic reference
                // and completer travel with it.
                mainThreadExecutor().execute(f_2(owner, payload as AtomicReference<*>?, completer, 4))

                "OnScreenFlashStart"

            }

        }

    }

    override fun apply(input: Any?): x_2? {

        // Kinds 16 and 18 chain further work; any other kind checks the list of surfaces for a
        // capture session.
        return when (kind) {

            16 -> {

                // The calls run in a fixed order: the handle's a, then the payload's a, and only
                // then is the handle's m returned.
                val handle = target as j.d_2

                handle.a()

                (payload as s0_2).a()

                handle.m()

            }

            18 -> {

                val owner = target as J_2

                // Three seconds, 3000 ms, bound the wait on the future handed to the owner's
                // scheduler.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)

                val future = payload as ListenableFuture?

                val scheduler: H.d_2 = owner.c

                W5.b_2.P(I.f_2(future, scheduler, timeoutMillis, 1))

            }

            else -> {

                val surfaces = input as List<*>

                Objects.toString(surfaces)

                C.d_2.y("SyncCaptureSessionBase")

                // An empty list yields a failed result carrying the exception instead of throwing
                // it.
                if (surfaces.isEmpty()) {

                    n_2(IllegalArgumentException("Unable to open capture session without surfaces"), 1)

                } else {

                    // A null entry marks a surface that could not be obtained; its index points at
                    // the same slot in payload, so for [s0, null, s2] the second payload entry is
                    // reported as closed.
                    val indexOf = surfaces.indexOf(null)

                    if (indexOf == -1) {

                        l.e(surfaces)

                    } else {

                        val closedSurface = (payload as ArrayList<*>)[indexOf] as U_2?

                        n_2(T_2("Surface closed", closedSurface), 1)

                    }

                }

            }

        }

    }

    override fun execute(): Any? {
        return when (kind) {
            // Kind 1 deletes the given event rows; other kinds record lost-event counts per log
            // source.
            1 -> {

                val store = (target as c2.g_2).c as g_2

                val eventIds = payload as Iterable<*>

                // With no ids the statement is skipped, so no empty IN clause is ever compiled.
                if (eventIds.iterator().hasNext()) {

                    val statement = "DELETE FROM events WHERE _id in " + g_2.q(eventIds)

                    store.c().compileStatement(statement).execute()

                }

                null

            }

            else -> {

                val uploader = target as c2.g_2

                val payloadMap = payload as HashMap<*, *>

                for (entry in payloadMap.entries) {

                    // Each map value is a count for one log source, widened to Long and recorded
                    // with the invalid-payload reason.
                    val count = (entry.value as Int).toLong()

                    val reason = Z1.c_2.INVALID_PAYLOD

                    val logSource = entry.key as String?

                    (uploader.i as g_2).n(count, reason, logSource)

                }

                null

            }

        }

    }

    override fun run(scope: IScope) {
        val value = payload
        val owner = target
        when (kind) {

            // Kinds 5 and 6 both apply the owner to the scope and pass ERROR to it; 5 then
            // captures the throwable, 6 a message at INFO.
            5 -> {

                f4.a_2.g(scope,
                    owner as H6.c_2
                )

                scope.l(SentryLevel.ERROR)

                z1_2.b().u(value as Throwable?, F_2())

            }

            6 -> {

                f4.a_2.g(scope
                    , owner as H6.c_2)

                scope.l(SentryLevel.ERROR)

                z1_2.b().q(value as String?,
                    SentryLevel.INFO)

            }

            else -> {


                // Any other kind hands the scope a gesture callback built from the listener, the
                // scope and the span.
                val listener = owner as io.sentry.android.core.internal.gestures.g_2

                scope.withTransaction(

                    io.sentry.android.core.internal.gestures.c_2(
                        listener,
                        scope,
                        value as ITransaction?, 0

                    )
                )

            }
        }
    }

    override fun b(span: ITransaction?) {
        // Each branch calls B on the scope in payload only when the given span is the very
        // instance tied to the owner; identity is compared, not equality.
        when (kind) {

            8 -> {

                val tracer = target as w2

                if (span === tracer) (payload as IScope).clearTransaction()


            }

            9 -> {

                if (span === (target as ITransaction?)) {

                    (payload as IScope).clearTransaction()

                }

            }

            else -> {

                if (span === (target as io.sentry.android.core.internal.gestures.g_2).z) {

                    (payload as IScope).clearTransaction()

                }

            }

        }
    }

    override fun apply_2(input: Any?): Any? {

        // First loads events of the context's own priority up to the batch size, then tops up from
        // the other priorities, then attaches stored metadata.
        val database = input as SQLiteDatabase

        val store = target as g_2

        val config: d2.a_2 = store.y

        val batchSize = config.b

        val context = payload as TransportContext

        val events = store.m(
            database,
            context,
            batchSize
        )

        // Fill the remaining batch with events of the other priorities.
        for (priority in Priority.values()) {

            // The context's priority was loaded above. With a batch of 100 and 70 loaded, the next
            // priority may add 30; once nothing remains the loop breaks.
            if (priority !== context.priority) {

                val remaining = config.b - events.size

                if (remaining > 0) {

                    events.addAll(
                        store.m(
                            database,
                            context.withPriority(priority),
                            remaining
                        )
                    )

                } else {

                    break
                }
            }
        }

        // Maps each event id to its metadata pairs so events can be rebuilt in one pass.
        val metadataByEventId = HashMap<Long, MutableSet<d2.f_2>>()

        val selection = StringBuilder("event_id IN (")

        // Ids are joined with commas only between them, e.g. ids 4, 9 give "event_id IN (4,9)".
        for (index in 0 until events.size) {
            selection.append((events[index] as PersistedEvent).id)
            if (index < events.size - 1) {
                selection.append(',')
            }
        }

        val query = selection.append(')')

        val cursor: Cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            query.toString(),
            null,
            null,
            null,
            null
        )

        // The cursor is closed in finally even if reading a row throws.
        try {

            while (cursor.moveToNext()) {

                val eventId = cursor.getLong(0)

                var metadata = metadataByEventId[eventId]

                // The first row for an id creates its set; the HashSet drops repeated name/value
                // pairs.
                if (metadata == null) {
                    metadata = HashSet()
                    metadataByEventId[eventId] = metadata
                }

                metadata.add(d2.f_2(cursor.getString(1), cursor.getString(2)))

            }

        } finally {

            cursor.close()

        }

        // Rebuild every event that has metadata so that the metadata is attached to it.
        val iterator = events.listIterator()

        while (iterator.hasNext()) {

            val event = iterator.next() as PersistedEvent

            // Events without metadata keep their original object.
            if (!metadataByEventId.containsKey(event.id)) continue

            val eventBuilder: EventInternal.Builder = event.event.toBuilder()

            val eventId = event.id

            for (entry in metadataByEventId[eventId]!!) {

                eventBuilder.addMetadata(entry.a, entry.b)

            }

            val rebuilt: EventInternal = eventBuilder.build()

            // Replacing in place keeps the list's order and size.
            iterator.set(
                PersistedEvent.create(eventId, event.transportContext, rebuilt)
            )

        }

        return events
    }

    override fun c(): Any? {
        val objectReader = payload as JsonObjectReader

        var value: Any? = objectReader

        // Tries three reads in turn: nextInt, then nextDouble if it throws, then nextLong; an
        // exception from nextLong escapes.
        return try {

            objectReader.nextInt()

        } catch (e1: Exception) {

            try {

                value = objectReader.nextDouble()

            } catch (e3: Exception) {

                value = objectReader.nextLong()

            }


            value

        }
    }

    override fun evaluate(): Any {
        val id = payload as String

        val charset: Charset = io.sentry.util.j_2.a

        // Dashes are stripped after the special case, so "ab-cd" becomes "abcd".
        return (if (id == "0000-0000") "00000000-0000-0000-0000-000000000000" else id).replace("-", "")
    }

    override fun accept(event: PropagationContext) {

        val baggage = event.baggage!!

        // Only mutable baggage is filled, which keeps already-frozen values untouched.
        if (!baggage.isMutable) return

        baggage.setValuesFromScope(target as IScope, payload as SentryOptions)

        // Freezing last means a later call returns at the mutable check without overwriting these
        // entries.
        baggage.freeze()

    }
}
