/*
 * Watches camera state values and drives a stream-state LiveData. Closing or released values reset
 * the state to IDLE and cancel any pending start. Opening values launch one asynchronous chain of
 * futures, at most once until a closing value arrives. The chain runs a resolver, then a camera
 * task, then an observer function, each on the default executor, and a final callback receives the
 * same list the resolver was given. The current state is cached under the object's lock, so a
 * repeated value is not pushed twice.
 */
package camera.viewfinder;

import androidx.lifecycle.MutableLiveData;

import app.biometric.camera.CameraBiometricHelper;
import cameraimpl.CameraInfo;
import cameraimpl.ObservedValue;
import cameraimpl.ResultCallback;
import app.util.ComparisonUtils;
import executors.TaskExecutor;
import functions.ObserverFunction;
import futures.CameraFutures;
import futures.ChainedFuture;
import futures.FutureChain;
import resolvers.FutureResolver;
import threading.ExecutorProvider;
import app.util.AppHelpers;
import app.util.CameraPipelineState;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class StreamStateObserver implements ResultCallback {
    /**
     * Set when a start chain is launched; cancelled and cleared on a closing value or an error.
     */
    public FutureChain pendingFuture;
    public final MutableLiveData stateLiveData;
    public final CameraInfo stateSource;
    public final PreviewImplementation callbackExecutor;
    /**
     * Blocks a second chain for repeated opening values; a closing value resets it, while onError
     * leaves it set.
     */
    public boolean started = false;
    public StreamState state;

    public StreamStateObserver(CameraInfo cameraInfo, MutableLiveData stateLiveData, PreviewImplementation implementation) {
        this.stateSource = cameraInfo;
        this.stateLiveData = stateLiveData;
        this.callbackExecutor = implementation;
        synchronized (this) {
            // Seeds the cached state from stateLiveData under the same lock that setState uses.
            this.state = (StreamState) stateLiveData.getValue();
        }
    }

    @Override
    public final void onNewData(Object obj) {
        ObservedValue observedValue = (ObservedValue) obj;
        ObservedValue observedValue2 = ObservedValue.CLOSING;
        StreamState idle = StreamState.IDLE;
        // All four closing or released values are handled alike: the state drops to IDLE first,
        // then a running chain is cancelled without interrupting it.
        if (observedValue == observedValue2 || observedValue == ObservedValue.CLOSED || observedValue == ObservedValue.RELEASING || observedValue == ObservedValue.RELEASED) {
            setState(idle);
            if (this.started) {
                this.started = false;
                Future<?> future = this.pendingFuture;
                if (future != null) {
                    future.cancel(false);
                    this.pendingFuture = null;
                    return;
                }
                return;
            }
            return;
        }
        // Values listed in neither branch are ignored.
        if (observedValue == ObservedValue.OPENING || observedValue == ObservedValue.OPEN || observedValue == ObservedValue.PENDING_OPEN) {
            if (this.started) {
                return;
            }
            // Observers see IDLE while the new chain is being set up.
            setState(idle);
            ArrayList arrayList = new ArrayList();
            CameraInfo cameraInfo = this.stateSource;
            // The same list instance goes to the resolver here and to the final callback below.
            FutureChain wrapped = FutureChain.from(ComparisonUtils.toFuture(new FutureResolver(this, cameraInfo, arrayList, 22)));
            CameraTask cameraTask = new CameraTask(this, 0);
            TaskExecutor executor = ExecutorProvider.defaultExecutor();
            ChainedFuture chained = CameraFutures.transformAsync(wrapped, cameraTask, executor);
            ObserverFunction task = new ObserverFunction(this, 1);
            TaskExecutor executor2 = ExecutorProvider.defaultExecutor();
            this.pendingFuture = CameraFutures.transformAsync(chained, new CameraBiometricHelper(task, 7), executor2);
            CameraFutures.addCallback(this.pendingFuture, new CameraPipelineState(this, arrayList, cameraInfo, 28, false), ExecutorProvider.defaultExecutor());
            // Marked only after the chain is wired, so a later opening value during the run
            // returns early.
            this.started = true;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // An error cancels the chain but leaves started set, so further opening values do not
        // launch a new chain until a closing value arrives.
        Future<?> future = this.pendingFuture;
        if (future != null) {
            future.cancel(false);
            this.pendingFuture = null;
        }
        setState(StreamState.IDLE);
    }

    public final void setState(StreamState streamState) {
        synchronized (this) {
            // An equal state returns early. The update to stateLiveData happens after the lock is
            // released.
            if (this.state.equals(streamState)) {
                return;
            }
            this.state = streamState;
        }
        streamState.toString();
        AppHelpers.checkDebugEnabled("StreamStateObserver");
        this.stateLiveData.postValue(streamState);
    }
}
