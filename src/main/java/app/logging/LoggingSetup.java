/*
 * Holds a volatile shared CatchUpBatch field and, when the class loads, registers a
 * FileMessageContentLambda wrapping a CallbackLambda on the registry of the shared DownloadEffect
 * instance, using a direct executor.
 */
package app.logging;

import app.callbacks.CallbackLambda;
import app.tasks.CatchUpBatch;
import app.tasks.DownloadEffect;
import app.tasks.FileMessageContentLambda;
import app.threading.SimpleExecutor;


public abstract class LoggingSetup {

    public static volatile CatchUpBatch loggerConfig;

    // Registers a listener on the shared instance when the class is loaded.
    static {
        DownloadEffect effect = DownloadEffect.instance;
        SimpleExecutor executor = SimpleExecutor.directExecutor();
        CallbackLambda callback = new CallbackLambda(2);
        FileMessageContentLambda listener = new FileMessageContentLambda(callback, 0);
        effect.registry.register(executor, listener);
    }

}
