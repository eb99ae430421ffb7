/*
 * A Function0 that reads the holder's text when invoked, passes it to an optional callback, then
 * always calls the next Function0 and returns kotlin.Unit. Because the text is read inside invoke,
 * changes made to the holder after construction are seen. The variant field does not change the
 * result.
 */
package app.callbacks;

import kotlin.Unit;
import app.banner.BannerData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Каскад из 2 коллбэков. Передаёт значение в callback и переходит к следующему.
 */
public final class CallbackChain implements Function0 {
    public final int variant;
    public final BannerData holder;
    public final Function0 next;
    public final Function1 callback;

    @Override
    public final Object invoke() {
        // Обе ветви выполняют одно и то же
        switch (this.variant) {
            case 0: {
                String text = this.holder.text;
                // A null text skips the callback but still moves on to next.
                if (text != null) {
                    Function1 cb = this.callback;
                    if (cb != null) {
                        cb.invoke(text);
                    }
                }
                // next has no null check, so it must be non-null. An exception thrown by the
                // callback stops it from running.
                this.next.invoke();
                return Unit.INSTANCE;
            }
            default: {
                String text = this.holder.text;
                if (text != null) {
                    Function1 cb = this.callback;
                    if (cb != null) {
                        cb.invoke(text);
                    }
                }
                this.next.invoke();
                return Unit.INSTANCE;
            }
        }
    }

    public CallbackChain(BannerData holder, Function0 next, Function1 callback, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.next = next;
        this.callback = callback;
    }
}
