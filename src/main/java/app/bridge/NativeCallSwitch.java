/*
 * Adapts a set of melleria native calls to a LongFunction: the kind chosen at construction picks
 * which native function receives the handle passed to apply.
 */
package app.bridge;

import java.util.function.LongFunction;

import org.signal.libsignal.internal.Native;

public final class NativeCallSwitch implements LongFunction {
    /**
     * Fixed per instance, so one object always dispatches to the same native call.
     */
    public final int kind;

    public NativeCallSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(long address) {
        switch (kind) {
            case 0:
                return Native.ServerPublicParams_Serialize(address);
            case 1:
                return Native.ServerSecretParams_Serialize(address);
            case 2:
                return Native.ServerSecretParams_GetPublicParams(address);
            case 3:
                return Native.SearchResult_GetTreeHead(address);
            case 4:
                return Native.SearchResult_GetMonitors(address);
            case 5:
                return Native.SearchResult_GetAciForUsernameHash(address);
            case 6:
                return Native.SearchResult_GetAciIdentityKey(address);
            case 7:
                return Native.SearchResult_GetAciForE164(address);
            // Any kind outside 0 to 7, including negatives, lands here.
            default:
                return Native.MonitorDataUpdates_GetNext(address);
        }
    }
}
