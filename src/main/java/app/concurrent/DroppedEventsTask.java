/*
 * Bundles an input, a context and a long into one task that serves several callback interfaces,
 * each of which reads the three fields in its own way. E attaches a timeout to a ListenableFuture:
 * it forwards the future's outcome to the completer and schedules a task on the context that fails
 * the completer after delayMillis. apply_2 adds a dropped-event count to a SQLite table, and run_3
 * builds a comparable backup from a stream.
 */
package app.concurrent;


import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.io.InputStream;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.messagebackup.ComparableBackup;
import org.signal.libsignal.messagebackup.MessageBackup;

public final class DroppedEventsTask implements androidx.concurrent.futures.k, ListenerSet.Event, d2.b_2, c2.e_2, FilterExceptions.ThrowingNativeOperation {

    public final int variant;
    public final Object input;
    public final long delayMillis;
    public final Object context;


    /**
     * Used for the backup operation: the variant is fixed at 5, and delayMillis holds the stream
     * length that is passed to ComparableBackup.
     */
    public DroppedEventsTask(InputStream inputStream, long length, MessageBackup.Purpose purpose) {
        this.variant = 5;
        this.input = inputStream;
        this.delayMillis = length;
        this.context = purpose;
    }

    @Override // androidx.concurrent.futures.k
    public final Object E(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        switch (this.variant) {
            case 0:
                com.google.common.util.concurrent.ListenableFuture futureResult = (com.google.common.util.concurrent.ListenableFuture) input;
                FutureUtils.propagate(futureResult, completer);
                if (!futureResult.isDone()) {
                    ScheduledFuture scheduled = ((H.d_2) context).schedule(new TimeoutCallable(completer, futureResult, delayMillis), delayMillis, TimeUnit.MILLISECONDS);
                    // When the watched future completes, the CancelRunnable listener cancels the
                    // scheduled timeout, so only a future still pending after delayMillis receives
                    // the TimeoutException.
                    futureResult.addListener(new CancelRunnable(scheduled, 0), app.threading.SimpleExecutor.directExecutor());
                }
                return "TimeoutFuture[" + futureResult + "]";
            default:
                com.google.common.util.concurrent.ListenableFuture source = (com.google.common.util.concurrent.ListenableFuture) input;
                FutureUtils.propagate(source, completer);
                if (!source.isDone()) {
                    // The default variant schedules a B0.k built from 17, the completer and the
                    // source instead of a TimeoutCallable; the rest matches variant 0.
                    B0.k timeoutTask = new B0.k(17, completer, source);
                    ScheduledFuture scheduled = ((H.d_2) context).schedule(timeoutTask, delayMillis, TimeUnit.MILLISECONDS);
                    source.addListener(new CancelRunnable(scheduled, 1), app.threading.SimpleExecutor.directExecutor());
                }

                return "TimeoutFuture[" + source + "]";
        }
    }

    @Override // c2.e_2
    public final Object apply_2(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        String reason = Integer.toString(((Y1.c_2) this.context).e);
        String logSource = (String) this.input;
        long count = this.delayMillis;
        // Checks whether a row exists for this log source and reason, where the reason is the
        // context's e value written as a decimal string.
        Cursor rawQuery = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{logSource, reason});
        boolean notFound = false;
        try {
            // An empty result means the pair is new, so a row is inserted rather than updated; the
            // cursor is closed even if getCount throws.
            if (rawQuery.getCount() <= 0) {
                notFound = true;
            }
        } finally {
            rawQuery.close();
        }
        if (!notFound) {
            // The count is written into the SQL text while the source and reason are bound as
            // parameters; a row holding 3 dropped events with a count of 2 ends at 5.
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(((Y1.c_2) this.context).e)});
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("log_source", logSource);
        contentValues.put("reason", Integer.valueOf(((Y1.c_2) this.context).e));
        contentValues.put("events_dropped_count", Long.valueOf(count));
        database.insert("log_event_dropped", null, contentValues);
        return null;
    }

    @Override // d2.b_2
    public final Object execute() {
        b2.h_2 holder = (b2.h_2) input;
        long time = holder.g.f() + this.delayMillis;
        c2.g_2 store = (c2.g_2) holder.c;
        V1.j_2 transport = (V1.j_2) this.context;
        store.i(new androidx.media3.exoplayer.upstream.experimental.a_2(time, transport));
        return null;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Passes the stored event time, the context and the long to g0 for each listener that the
        // ListenerSet notifies.
        DefaultAnalyticsCollector.g0((AnalyticsListener.EventTime) input, this.context, this.delayMillis, listener);
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_3() {
        MessageBackup.Purpose purpose = (MessageBackup.Purpose) this.context;
        return ComparableBackup.a((InputStream) this.input, this.delayMillis, purpose);
    }

    /**
     * General constructor; the int selects the variant, and only E reads it.
     */
    public DroppedEventsTask(Object input, Object context, long delayMillis, int i) {
        this.variant = i;
        this.input = input;
        this.context = context;
        this.delayMillis = delayMillis;
    }
}
