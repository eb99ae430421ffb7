/*
 * Background loader that starts sign-in on each GoogleApiClient in the set and blocks until each
 * started sign-in reports back or five seconds pass. The semaphore links the two sides:
 * loadInBackground waits for one permit per started sign-in, and onComplete releases one permit
 * per finished sign-in.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.async.DownloadError;

public final class zbc extends DownloadError implements SignInConnectionListener {
  private final Semaphore zba;

  private final Set zbb;

  public zbc(final Context context, final Set clients) {
    super(context);
    this.zba = new Semaphore(0);
    this.zbb = clients;
  }

  @Override
  public final Object loadInBackground() {
    // Counts only clients whose maybeSignIn returned true; with three clients and two true, the
    // wait needs two permits, and with none it returns at once.
    int n = 0;
    for (final GoogleApiClient client : (Set<GoogleApiClient>) zbb) {
      if (client.maybeSignIn(this)) {
        n++;
      }
    }
    // Waits up to five seconds for every started sign-in to report completion.
    try {
      zba.tryAcquire(n, 5L, TimeUnit.SECONDS);
    } catch (final InterruptedException ignored) {
      Thread.currentThread().interrupt();
    }
    // Returns null whether the permits came or the wait timed out.
    return null;
  }

  @Override
  public final void onComplete() {
    zba.release();
  }

  @Override
  public final void onStartLoading() {
    // Drops permits left from an earlier round so they can't end the next wait early.
    zba.drainPermits();
    forceLoad();
  }
}
