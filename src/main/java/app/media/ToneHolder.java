/*
 * Guards one ToneGenerator behind a lock so that it is stopped and released at most once, even
 * when two callers release at the same time. releaseTone takes whatever generator is held.
 * releaseIfCurrent acts only if the given generator is still the held one, so a caller holding an
 * older generator cannot release a newer one. Both methods clear playing first and then stop and
 * release outside the lock.
 */
package app.media;

import android.content.Context;
import android.media.ToneGenerator;

import helpers.RuntimeHelpers;

public final class ToneHolder {
    public final Object lock;
    /**
     * Volatile because it is written outside the lock and may be read from other threads without
     * taking it.
     */
    public volatile boolean playing;
    /**
     * Read and swapped only inside synchronized(lock), so exactly one caller gets a given
     * generator to release.
     */
    public ToneGenerator tone;

    public ToneHolder(Context context) {
        this.lock = new Object();
    }

    // Only releases the generator if it is still the one held here.
    public static final void releaseIfCurrent(ToneHolder toneHolder, ToneGenerator shouldRelease) {
        toneHolder.playing = false;
        boolean released;
        synchronized (toneHolder.lock) {
            if (toneHolder.tone == shouldRelease) {
                toneHolder.tone = null;
                released = true;
            } else {
                released = false;
            }
        }

        if (released) {
            // stopTone and release each sit in their own try, so a failure in stopTone still lets
            // release run.
            try {
                shouldRelease.stopTone();
            } catch (Throwable e) {
                // The wrapped failure is not rethrown, so errors while stopping or releasing never
                // reach the caller.
                RuntimeHelpers.createFailure(e);
            }

            try {
                shouldRelease.release();
            } catch (Throwable e) {
                RuntimeHelpers.createFailure(e);
            }
        }

    }

    public final void releaseTone() {
        this.playing = false;
        ToneGenerator toneGenerator;
        synchronized (this.lock) {
            // The generator is taken and the field cleared in one step under the lock. A second
            // concurrent call then sees null and does nothing.
            toneGenerator = this.tone;
            this.tone = null;
        }

        if (toneGenerator != null) {
            try {
                toneGenerator.stopTone();
            } catch (Throwable e) {
                RuntimeHelpers.createFailure(e);
            }

            try {
                toneGenerator.release();
            } catch (Throwable e) {
                RuntimeHelpers.createFailure(e);
            }
        }

    }
}
