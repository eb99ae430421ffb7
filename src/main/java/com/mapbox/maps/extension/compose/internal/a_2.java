/*
 * Lifecycle observer whose kind code e picks one of four reactions to events, with w holding the
 * object that reaction acts on. Kinds 0 and 1 pass the target, owner and event to
 * MapViewLifecycleKt.a and ViewLifecycleOwner.a. Kind 2 stores event.e() as the state of a
 * navigation controller and of each back-stack entry. Any other kind sets a StartTracker's started
 * flag.
 */
package com.mapbox.maps.extension.compose.internal;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.lifecycle.ViewLifecycleOwner;

import java.util.ArrayList;
import java.util.List;


import androidx.navigation.NavBackStackEntry;

import app.navcontroller.NavEntryStateHolder;
import app.navcontroller.NavControllerState;

import tracker.StartTracker;

public final class a_2 implements LifecycleEventObserver {
  // Selects which observer body this instance runs.
  public final int e;

  /**
   * Must match the kind: MapView, ViewLifecycleOwner, NavControllerState or StartTracker, or
   * onStateChanged throws ClassCastException.
   */
  public final Object w;

  public a_2(final Object target, final int kind) {
    this.e = kind;
    this.w = target;
  }

  @Override
  public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
    switch (this.e) {
      case 0:
        MapViewLifecycleKt.a((MapView) this.w, source, event);
        return;
      case 1:
        ViewLifecycleOwner.a((ViewLifecycleOwner) this.w, source, event);
        return;
      case 2:
        final NavControllerState navControllerState = (NavControllerState) this.w;
        navControllerState.lifecycleState = event.e();
        // Entries are updated only once root is set; while it is null, only the controller's own
        // state changes.
        if (navControllerState.root != null) {
          // Loops over a copy made by toList, so the live collection isn't walked while each
          // entry's updateState runs.
          for (final NavBackStackEntry entry : (List<NavBackStackEntry>) CollectionsKt.toList(navControllerState.entries)) {
            final NavEntryStateHolder stateHolder = entry.stateHolder;
            stateHolder.lifecycleState = event.e();
            stateHolder.updateState();
          }
        }
        return;
      default:
        // Events other than ON_START and ON_STOP leave started as it was.
        if (event == Lifecycle.Event.ON_START) {
          ((StartTracker) this.w).started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
          ((StartTracker) this.w).started = false;
        }
        return;
    }
  }
}
