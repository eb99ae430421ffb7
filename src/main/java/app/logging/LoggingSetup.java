package app.logging;

import app.callbacks.CallbackLambda;
import app.tasks.CatchUpBatch;
import app.tasks.DownloadEffect;
import app.tasks.FileMessageContentLambda;
import app.threading.SimpleExecutor;

import io.sentry.config.a_2;

public abstract class LoggingSetup {

    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    public static volatile CatchUpBatch loggerConfig;

    // Registers a listener on the shared instance when the class is loaded.
    static {
        DownloadEffect effect = DownloadEffect.instance;
        SimpleExecutor executor = a_2.m();
        CallbackLambda callback = new CallbackLambda(2);
        FileMessageContentLambda listener = new FileMessageContentLambda(callback, 0);
        effect.registry.register(executor, listener);
    }

}
