/*
 * Packs one int and three object references so a call can be run later through one of three
 * callback interfaces. Each constructor fills the fields for exactly one callback, and that
 * callback casts them back to the types it needs. Calling a different callback on the same object
 * fails with a ClassCastException.
 */
package app.signal.bridge;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.Optional;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.metadata.protocol.UnidentifiedSenderMessageContent;
import org.signal.libsignal.protocol.kdf.HKDF;
import org.signal.libsignal.protocol.message.CiphertextMessage;

// Holds one int and three objects; which callback is used depends on the constructor that filled them.
public final class DeferredInvocation implements FilterExceptions.ThrowingNativeLongOperation, FilterExceptions.ThrowingNativeOperation, ListenerSet.Event {
    public final int intArgument;
    /**
     * The slots are shared, and their runtime type depends on the constructor used. For example,
     * the byte-array constructor leaves first as a byte array, so invoke would then fail casting
     * it to EventTime.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The int, which comes last among this constructor's arguments, is passed here between the
        // event time and the two positions.
        DefaultAnalyticsCollector.O((AnalyticsListener.EventTime) this.first, this.intArgument, (Player.PositionInfo) this.second, (Player.PositionInfo) this.third, (AnalyticsListener) obj);
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeLongOperation
    public final long run_2() {
        // The Optional is forwarded exactly as stored from the fourth constructor argument, with
        // no null check here.
        return UnidentifiedSenderMessageContent.f((CiphertextMessage) this.first, (NativeHandleGuard) this.second, this.intArgument, (Optional) this.third);
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_3() {
        return HKDF.b(this.intArgument, (byte[]) this.first, (byte[]) this.second, (byte[]) this.third);
    }

    public DeferredInvocation(AnalyticsListener.EventTime eventTime, Player.PositionInfo firstPosition, Player.PositionInfo secondPosition, int i) {
        this.first = eventTime;
        this.intArgument = i;
        this.second = firstPosition;
        this.third = secondPosition;
    }

    public DeferredInvocation(int i, byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes) {
        this.intArgument = i;
        this.first = firstBytes;
        this.second = secondBytes;
        this.third = thirdBytes;
    }

    public DeferredInvocation(CiphertextMessage ciphertextMessage, NativeHandleGuard nativeHandleGuard, int i, Optional optional) {
        this.first = ciphertextMessage;
        this.second = nativeHandleGuard;
        this.intArgument = i;
        this.third = optional;
    }
}
