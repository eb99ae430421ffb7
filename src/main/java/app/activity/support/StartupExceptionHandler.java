/*
 * Handles uncaught coroutine exceptions by reporting each throwable through the app's
 * defaultSettings. Each report is tagged with a MonitorContext naming startup and
 * application.coroutine.
 */
package app.activity.support;

import app.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import app.telemetry.MonitorContext;

import com.sky.app.AndroidApp;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class StartupExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final AndroidApp $app;

    /**
     * The caller supplies the context key this element is stored under.
     */
    public StartupExceptionHandler(CoroutineExceptionHandler.Key key, AndroidApp androidApp) {
        super(key);
        this.$app = androidApp;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        this.$app.defaultSettings.report(throwable, new MonitorContext("startup", null, "application.coroutine", 5));
    }
}
