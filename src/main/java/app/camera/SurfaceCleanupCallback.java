/*
 * Runs one of several cleanup actions when a result callback fires, chosen by the flag given at
 * construction. Flag 0 releases a Surface and its SurfaceTexture. Flags 1 and 2 close a stream id
 * and release the surface mapped to it in a SurfaceRegistry or an OutputRegistry. Any other flag
 * records a failure on a CaptureSessionImpl. The two stored objects have no fixed type: each
 * branch casts them to what it expects, so the flag and the objects must match.
 */
package app.camera;

import error.CameraClosedException;
import output.OutputRegistry;
import pool.ResultCallback;
import session.CaptureSessionImpl;
import surface.StreamId;
import surface.SurfaceRegistry;
import surface.SurfaceSession;
import thread.ThreadGuard;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Releases surfaces or finishes a capture session once a result arrives; the flag selects the action.
 */
public final class SurfaceCleanupCallback implements ResultCallback {
    public final Object surfaceWrapper;
    public final int flag;
    public final Object surfaceTexture;

    /**
     * The second and third arguments are cast according to the flag, so a mismatched pairing
     * throws ClassCastException only when accept runs, not here.
     */
    public SurfaceCleanupCallback(int flag, Object hardwareBufferFormat, Object usage) {
        this.flag = flag;
        this.surfaceWrapper = hardwareBufferFormat;
        this.surfaceTexture = usage;
    }

    @Override
    public final void accept(Object obj) {

        switch (this.flag) {
            case 0:
                ((Surface) this.surfaceWrapper).release();
                ((SurfaceTexture) this.surfaceTexture).release();
                return;

            case 1:
                SurfaceRegistry registry = (SurfaceRegistry) this.surfaceWrapper;
                // getClass() dereferences the registry, so a null registry throws here before the
                // stream id is closed.
                registry.getClass();
                StreamId streamId = (StreamId) this.surfaceTexture;
                streamId.close();
                // Only a surface still mapped to the id is released; a second callback for the
                // same id finds nothing and returns.
                Surface removed = (Surface) registry.surfaces.remove(streamId);
                if (removed != null) {
                    SurfaceSession handler = registry.session;
                    ThreadGuard.assertState(true, (AtomicBoolean) handler.flag);
                    ThreadGuard.assertNotCurrent((Thread) handler.thread);
                    handler.releaseSurface(removed, true);
                    return;
                }
                return;

            case 2:
                OutputRegistry offerResult = (OutputRegistry) this.surfaceWrapper;
                offerResult.getClass();
                StreamId streamId2 = (StreamId) this.surfaceTexture;
                streamId2.close();
                Surface pollResult = (Surface) offerResult.surfaces.remove(streamId2);
                if (pollResult != null) {
                    SurfaceSession handler = offerResult.session;
                    ThreadGuard.assertState(true, (AtomicBoolean) handler.flag);
                    ThreadGuard.assertNotCurrent((Thread) handler.thread);
                    handler.releaseSurface(pollResult, true);
                    return;
                }
                return;

            default:
                Throwable th = (Throwable) obj;
                CaptureSessionImpl session = (CaptureSessionImpl) this.surfaceWrapper;
                // Only the first failure is kept: status 5 for CameraClosedException, 6 for any
                // other throwable, then the session is completed and the completer is called with
                // null.
                if (((CaptureSessionImpl) session).error == null) {
                    if (th instanceof CameraClosedException) {
                        ((CaptureSessionImpl) session).setStatus(5);
                    } else {
                        ((CaptureSessionImpl) session).setStatus(6);
                    }
                    ((CaptureSessionImpl) session).error = th;
                    ((CaptureSessionImpl) session).complete();
                    ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.surfaceTexture).b(null);
                    return;
                }
                return;
        }
    }
}
