/*
 * One Function0 class shared by many call sites, told apart by kind. Cases 1 to 3 call the action,
 * cast its result to okhttp3.Call.Factory and return what OkHttpNetworkFetcher.asNetworkClient
 * makes of it. Cases 9 and 10 skip a null action. Every other kind invokes the action and returns
 * Unit.
 */
package view.component.button;

import coil3.network.okhttp.OkHttpNetworkFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shared Function0 body; kind picks whether the action is run or handed to the fetcher. */
public final class DispatchingAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public DispatchingAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                // If the action returns something that is not a Call.Factory, this cast throws
                // ClassCastException.
                return OkHttpNetworkFetcher.asNetworkClient((okhttp3.Call.Factory) this.action.invoke());
            case 2:
                return OkHttpNetworkFetcher.asNetworkClient((okhttp3.Call.Factory) this.action.invoke());
            case 3:
                return OkHttpNetworkFetcher.asNetworkClient((okhttp3.Call.Factory) this.action.invoke());
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                // Only kinds 9 and 10 allow a null action; the other kinds throw
                // NullPointerException when the action is null.
                if (this.action != null) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                if (this.action != null) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            // Any kind not listed, e.g. 18 or -1, behaves like kind 0.
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
