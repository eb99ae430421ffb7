/*
 * Registers a broadcast receiver on the given context and returns the Intent from
 * registerReceiver.
 */
package com.google.android.gms.internal.base;

import compat.ContextCompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class zao extends ContextCompat {
  @ResultIgnorabilityUnspecified
  @Deprecated
  public static Intent zaa(final Context context, final BroadcastReceiver receiver, final IntentFilter filter) {
    // When zan.zaa() holds, the three-argument overload is used, with RECEIVER_EXPORTED unless a
    // second zan.zaa() call is false; otherwise the two-argument overload runs.
    return zan.zaa() ?
        context.registerReceiver(receiver, filter,
            (!zan.zaa()) ? 0 : Context.RECEIVER_EXPORTED) :
        context.registerReceiver(receiver, filter);
  }
}
