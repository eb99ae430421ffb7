/*
 * Runs one cleanup action when a Compose DisposableEffect leaves composition, with the action
 * picked by kind and its two inputs held in first and second. The creator must pair each kind with
 * objects of the types its branch casts to. dispose casts them without checks, so a mismatch
 * throws ClassCastException only at disposal time. Kinds that clear global callbacks compare by
 * identity, so they only remove what this effect placed there.
 */
package app.chat.camera;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.media3.exoplayer.ExoPlayer;
import app.activity.support.ReadyPreDrawListener;
import app.callbacks.SwitchLambda;
import app.chats.AudioPlayer;
import app.config.LogLevel2;
import app.config.LogRegistry;
import app.config.LogSettings;
import app.config.Logger2;
import app.core.DeepLinkHandler;
import app.files.ShareIntentHandler;
import app.core.AppUtils;
import calls.IncomingCall;
import capture.TaskHandle;
import com.google.android.gms.location.FusedLocationProviderClient;
import app.navigation.LifecycleEventHandler;
import java.util.Iterator;
import java.util.List;
import navigation.BackStackEntryResolver;
import androidx.navigation.NavBackStackEntry;
import navigationstate.ObserverHandle;
import navigationstate.ObserverRegistry;
import observers.ScreenLifecycleObserver;
import provider.CameraProviderHolder;
import result.ResultKt;
import ringback.BusyTonePlayer;
import ringback.RingbackTonePlayer;
import unnamed.LocationCallbackImpl;
import view.ShareListener;
import view.component.NotificationPopEnterTransition;

// === DisposableEffectResult with different payloads ===
public final class ResourceDisposer implements DisposableEffectResult {
    /**
     * Picks the branch in dispose; any value that no case names falls to the AudioPlayer branch.
     */
    public final int kind;
    /**
     * Kept untyped so one class can serve every kind; what first and second mean depends entirely
     * on kind.
     */
    public final Object first;
    public final Object second;

    // kinds:
    // 0 -> (ExoPlayer, player listener) removal and release
    // 1 -> (MutableState<TaskHandle>, Context) close handle and unbind camera provider
    // 2 -> (LifecycleOwner, LifecycleEventHandler) observer removal
    // 3 -> (FusedLocationProviderClient, location callback) removal
    // 4, 6, 7, 12, 14 -> (LifecycleOwner, ScreenLifecycleObserver) observer removal
    // 5 -> (Lifecycle, LifecycleObserver) removal
    // 8 -> (View, ReadyPreDrawListener) removal
    // 9 -> (IncomingCall, SwitchLambda) clear registered references
    // 10 -> (NavBackStackEntry, ObserverHandle) observer removal
    // 11 -> (State list of entries, ObserverRegistry) unregister each entry
    // 13 -> (ShareListener, ShareListener) clear share listeners
    // 15 -> (RingbackTonePlayer, BusyTonePlayer) release
    // 16 -> (Integer, Activity) requested orientation restore
    // 17 -> (BackStackEntryResolver, NotificationPopEnterTransition) remove listener
    // other -> (MutableState<Boolean>, AudioPlayer) stop when flag is set

    public ResourceDisposer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * scope is not stored; this constructor always builds kind 1 from the task handle state and
     * the Context used to reach the camera provider.
     */
    public ResourceDisposer(DisposableEffectScope scope, MutableState state, Context context) {
        this.kind = 1;
        this.first = state;
        this.second = context;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                ExoPlayer player = (ExoPlayer) first;
                DragStateSetter listener = (DragStateSetter) second;
                // The listener is removed before release, so it receives no callbacks while the
                // player shuts down.
                player.removeListener(listener);
                player.release();
                break;
            }
            case 1: {
                MutableState state = (MutableState) first;
                TaskHandle handle = (TaskHandle) state.getValue();
                // A null handle means nothing is open; the state is set to null either way, so
                // later reads see no handle.
                if (handle != null) handle.close();
                state.setValue(null);
                // The provider is fetched through the shared cache future for the Context and
                // unbound. Any Throwable from that lookup or from unbind is passed to
                // ResultKt.logError instead of escaping dispose.
                try {
                    CameraProviderHolder holder = CameraProviderHolder.instance;
                    ((CameraProviderHolder) AppUtils.obtainSharedCache((Context) second).get()).unbind();
                } catch (Throwable t) {
                    ResultKt.logError(t);
                }
                break;
            }
            case 2: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                LifecycleEventHandler lifecycleObserver = (LifecycleEventHandler) second;
                lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
                break;
            }
            case 3: {
                FusedLocationProviderClient client = (FusedLocationProviderClient) first;
                LocationCallbackImpl locationCallback = (LocationCallbackImpl) second;
                // The same callback object that was used for the updates must be given, because
                // the location client removes updates by callback.
                client.removeLocationUpdates(locationCallback);
                break;
            }
            // Kinds 4, 12 and 14 share this body, and 6 and 7 below do the same removal.
            case 4:
            case 12:
            case 14: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                ScreenLifecycleObserver observer = (ScreenLifecycleObserver) second;
                lifecycleOwner.getLifecycle().removeObserver(observer);
                break;
            }
            case 5: {
                Lifecycle s = (Lifecycle) first;
                LifecycleObserver handle = (LifecycleObserver) second;
                s.removeObserver(handle);
                break;
            }
            case 6:
            case 7: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                ScreenLifecycleObserver observer = (ScreenLifecycleObserver) second;
                lifecycleOwner.getLifecycle().removeObserver(observer);
                break;
            }
            case 8: {
                View view = (View) first;
                ReadyPreDrawListener listener = (ReadyPreDrawListener) second;
                // Goes through the view's current ViewTreeObserver and removes this exact listener
                // instance.
                view.getViewTreeObserver().removeOnPreDrawListener(listener);
                break;
            }
            case 9: {
                IncomingCall job = (IncomingCall) first;
                SwitchLambda callback = (SwitchLambda) second;
                // Each global is cleared only if it still holds this effect's own object, so a
                // value installed later by another screen is left in place.
                if (DeepLinkHandler.pendingCall == job) DeepLinkHandler.pendingCall = null;
                if (ShareIntentHandler.onCommitAutoSendCallback == callback) ShareIntentHandler.onCommitAutoSendCallback = null;
                break;
            }
            case 10: {
                NavBackStackEntry backStackEntry = (NavBackStackEntry) first;
                ObserverHandle ob = (ObserverHandle) second;
                backStackEntry.registryHolder.observers.removeObserver(ob);
                break;
            }
            case 11: {
                State<List<NavBackStackEntry>> state = (State<List<NavBackStackEntry>>) first;
                // The list is read from the State when dispose runs, not when the effect started;
                // an empty list unregisters nothing.
                Iterator<NavBackStackEntry> it = ((List<NavBackStackEntry>) state.getValue()).iterator();
                // unregister each
                while (it.hasNext()) {
                    NavBackStackEntry entry = it.next();
                    ((ObserverRegistry) second).getRegistry().unregister(entry);
                }
                break;
            }
            case 13: {
                Logger2 logger = LogRegistry.DEFAULT;
                LogLevel2 level = LogLevel2.Info;
                // The message is logged only when the logger's minimum level is Info or lower.
                if (((LogSettings) logger.settings).getMinLevel().compareTo(level) <= 0) {
                    logger.log(level, "HomePage: removing share listeners");
                }
                ShareListener cb1 = (ShareListener) first;
                // Same identity check as kind 9, with each callback slot compared against its own
                // listener.
                if (ShareIntentHandler.onCommitCallback == cb1) ShareIntentHandler.onCommitCallback = null;
                ShareListener cb2 = (ShareListener) second;
                if (ShareIntentHandler.onClearCallback == cb2) ShareIntentHandler.onClearCallback = null;
                break;
            }
            case 15: {
                RingbackTonePlayer ringback = (RingbackTonePlayer) first;
                ringback.release();
                ringback.release();
                // The logger and level are looked up once and reused for both messages below.
                Logger2 logger = LogRegistry.DEFAULT;
                LogLevel2 level = LogLevel2.Info;
                if (((LogSettings) logger.settings).getMinLevel().compareTo(level) <= 0) {
                    logger.log(level, "RingbackTonePlayer: resources released");
                }
                BusyTonePlayer busy = (BusyTonePlayer) second;
                busy.release();
                busy.release();
                if (((LogSettings) logger.settings).getMinLevel().compareTo(level) <= 0) {
                    logger.log(level, "BusyTonePlayer: resources released");
                }
                break;
            }
            case 16: {
                Activity activity = (Activity) second;
                // Nothing happens if either the Activity or the saved orientation is null;
                // otherwise the Integer is unboxed and requested again.
                if (activity != null) {
                    Integer orientation = (Integer) first;
                    if (orientation != null) {
                        activity.setRequestedOrientation(orientation);
                    }
                }
                break;
            }
            case 17: {
                BackStackEntryResolver resolver = (BackStackEntryResolver) first;
                NotificationPopEnterTransition l = (NotificationPopEnterTransition) second;
                // Removes this listener object from the resolver's registry listener collection.
                resolver.entryRegistry.listeners.remove(l);
                break;
            }
            default: {
                // The audio player is stopped only when the flag reads true; the state must hold a
                // non-null Boolean, or unboxing it throws.
                if ((Boolean) ((MutableState) first).getValue()) {
                    ((AudioPlayer) second).stop();
                }
                break;
            }
        }
    }
}
