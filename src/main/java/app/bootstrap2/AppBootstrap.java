/*
 * When the class loads, its static block registers a direct executor together with a
 * DownloadEffect built over a WorkerPool(3) in the registry of FileMessageContentLambda.instance.
 * bootstrapRegistry starts as null and nothing here sets it.
 */
package app.bootstrap2;

import app.tasks.CatchUpBatch;
import app.tasks.DownloadEffect;
import app.tasks.FileMessageContentLambda;
import app.threading.SimpleExecutor;
import worker.WorkerPool;

public abstract class AppBootstrap {
    public static volatile CatchUpBatch bootstrapRegistry = null;

    static {
        FileMessageContentLambda lambda = FileMessageContentLambda.instance;
        SimpleExecutor executor = SimpleExecutor.directExecutor();
        WorkerPool workerPool = new WorkerPool(3);
        DownloadEffect effect = new DownloadEffect(workerPool, 0);
        lambda.registry.register(executor, effect);
    }
}
