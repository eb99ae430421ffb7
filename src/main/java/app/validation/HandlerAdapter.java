/*
 * Adapts a DispatchLambda to Handler2. Each call passes only the provider to the lambda, ignores
 * the message, and returns the given int boxed.
 */
package app.validation;

import app.painter.dispatch.DispatchLambda;

public final class HandlerAdapter implements Handler2 {
    public final DispatchLambda handler;

    public HandlerAdapter(DispatchLambda handler) {
        this.handler = handler;
    }

    @Override // app.validation.Handler2
    public Object handle(ValueProvider valueProvider, String message, int i) {
        this.handler.invoke(valueProvider);
        return Integer.valueOf(i);
    }
}
