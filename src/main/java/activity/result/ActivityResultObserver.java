/*
 * Ties a result callback to a lifecycle through a shared ResultRegistry, whose callbacks map,
 * unclaimedResults map and savedState bundle are all keyed by this observer's key. ON_START puts
 * the callback in the registry and then hands it any result already waiting under the key. ON_STOP
 * removes only the live callback. ON_DESTROY unregisters the key entirely.
 */
package activity.result;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;

import app.util2.CommonUtils;

public final class ActivityResultObserver implements LifecycleEventObserver {
    public final ResultCallback callback;
    public final androidx.activity.result.contract.ActivityResultContract contract;
    public final String key;
    public final ResultRegistry registry;

    public ActivityResultObserver(ResultRegistry resultRegistry, String str, ResultCallback resultCallback, androidx.activity.result.contract.ActivityResultContract resultContract) {
        this.registry = resultRegistry;
        this.key = str;
        this.callback = resultCallback;
        this.contract = resultContract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        ResultRegistry resultRegistry = this.registry;
        String str = this.key;
        if (startEvent == event) {
            // This runs on every ON_START and replaces any entry for the key, so after a stop and
            // start the callback is active again.
            resultRegistry.callbacks.put(str, new PendingResult(this.contract, this.callback));
            LinkedHashMap linkedHashMap = resultRegistry.unclaimedResults;
            // The check uses containsKey rather than the value, so a stored null is still
            // delivered, and the remove makes the delivery happen only once.
            if (linkedHashMap.containsKey(str)) {
                Object obj = linkedHashMap.get(str);
                linkedHashMap.remove(str);
                this.callback.onResult(obj);
            }
            // A saved result goes through contract.parseResult with its code and data; a held result is
            // passed as stored. Both can fire in the same ON_START.
            Bundle bundle = resultRegistry.savedState;
            SavedResult savedResult = (SavedResult) CommonUtils.getParcelableArg(str, bundle);
            if (savedResult != null) {
                // The entry leaves the bundle before the callback runs, so a later ON_START cannot
                // deliver the same saved result twice.
                bundle.remove(str);
                this.callback.onResult(this.contract.parseResult(savedResult.resultCode, savedResult.data));
                return;
            }
            return;
        }
        // ON_CREATE, ON_RESUME and ON_PAUSE fall through both checks and change nothing.
        if (Lifecycle.Event.ON_STOP == event) {
            // The key stays registered here, and only ON_DESTROY releases it through unregister.
            resultRegistry.callbacks.remove(str);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            resultRegistry.unregister(str);
        }
    }
}
