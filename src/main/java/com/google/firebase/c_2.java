/*
 * One class implements many single-method callback interfaces, and the kind code e chooses the
 * body where several kinds share a method. construct, invoke, onFailure, run(Expected),
 * sendMapLoadingError and then switch on e, while apply, create, extract and run(Object) ignore
 * it. Apart from e an instance holds no state, so a given kind acts the same on every call.
 */
package com.google.firebase;

import functions.CommonLambdaHolder;

import android.content.Context;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.common.module.cronet.LazyEngine;
import com.mapbox.common.module.okhttp.NetworkUsageListener;
import com.mapbox.maps.FeatureStateOperationCallback;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.extension.compose.style.atmosphere.AtmosphereStateApplier;

import okhttp3.Call;
import okhttp3.EventListener;

public final class c_2 implements LibraryVersionComponent.VersionExtractor, Continuation, CommonLambdaHolder, ObjectConstructor, OnFailureListener, Expected.Transformer, EventListener.Factory, FlushOperationResultCallback, FeatureStateOperationCallback, MapLoadingErrorDelegate, Expected.Action {
  // Selects which of the merged callback bodies this instance runs.
  public final int e;

  public c_2(int kind) {
    this.e = kind;
  }

  @Override
  public final Object apply(final Object messagingClientEventExtension) {
    // Casts the argument to MessagingClientEventExtension, so any other type throws
    // ClassCastException, and returns the byte array from toByteArray.
    return ((MessagingClientEventExtension) messagingClientEventExtension).toByteArray();
  }

  @Override
  public final Object construct() {
    // Kinds 4 to 11 each map to one ConstructorConstructor call; for example, kind 7 calls a().
    // Any other kind, including 0 or 12, falls to t().
    return switch (this.e) {
      case 4 -> ConstructorConstructor.p();
      case 5 -> ConstructorConstructor.c();
      case 6 -> ConstructorConstructor.j();
      case 7 -> ConstructorConstructor.a();
      case 8 -> ConstructorConstructor.h();
      case 9 -> ConstructorConstructor.b();
      case 10 -> ConstructorConstructor.l();
      case 11 -> ConstructorConstructor.r();
      default -> ConstructorConstructor.t();
    };
  }

  @Override
  public final EventListener create(final Call call) {
    return NetworkUsageListener.forCall(call);
  }

  @Override
  public final String extract(final Object context) {
    // The argument must be a Context; it goes to FirebaseCommonRegistrar.a as is.
    return FirebaseCommonRegistrar.a((Context) context);
  }

  @Override
  public final Object invoke(final Object invokedRemotely) {
    int kind = this.e;
    final String text = (String) invokedRemotely;
    // The argument must be a String. Kind 15 goes to MapboxHttpClient.f and every other kind to
    // Snapshotter.c.
    return switch (kind) {
      case 15 -> MapboxHttpClient.f(text);
      default -> Snapshotter.c(text);
    };
  }

  @Override
  public final void onFailure(final Exception exception) {
    // Kinds 13 and 14 both log through GoogleDeviceLocationProvider; every other kind logs through
    // LazyEngine.
    switch (this.e) {
      case 13:
        GoogleDeviceLocationProvider.logFailure(exception);
        return;
      case 14:
        GoogleDeviceLocationProvider.logFailure(exception);
        return;
      default:
        LazyEngine.logFailure(exception);
    }
  }

  @Override
  public final void run(final Expected result) {
    // Kinds 18 and 19 log through MapProvider. Kinds 20 and 22 to 24 take the same MapboxMap call
    // as the default, so removing those cases changes nothing.
    switch (this.e) {
      case 18:
        MapProvider.logIfError(result);
        return;
      case 19:
        MapProvider.logIfError(result);
        return;
      case 20:
        MapboxMap.logIfError(result);
        return;
      case 22:
        MapboxMap.logIfError(result);
        return;
      case 23:
        MapboxMap.logIfError(result);
        return;
      case 24:
        MapboxMap.logIfError(result);
        return;
      default:
        MapboxMap.logIfError(result);
    }
  }

  @Override
  public final void sendMapLoadingError(final MapLoadingError warning) {
    // Kind 21 is logged by MapboxMap; the rest by Snapshotter.
    switch (this.e) {
      case 21:
        MapboxMap.logMapLoadingError(warning);
        return;
      case 26:
        Snapshotter.logMapLoadingError(warning);
        return;
      default:
        Snapshotter.logMapLoadingError(warning);
    }
  }

  @Override
  public final Object then(final Task task) {
    // Kind 1 uses FcmBroadcastProcessor.d; every other kind uses c.
    return (this.e != 1)
        ? FcmBroadcastProcessor.c(task)
        : FcmBroadcastProcessor.d(task);
  }

  @Override
  public final void run(final Object invokedRemotely) {
    // Ignores e and casts the argument to String before logging.
    AtmosphereStateApplier.logPropertyError((String) invokedRemotely);
  }
}
