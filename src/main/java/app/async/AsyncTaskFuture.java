/*
 * Runs the background callable as a FutureTask and, once it completes, hands the outcome to the
 * owning AsyncTaskRunner's postResult. A result is posted only while the runner's taskFinished
 * flag is still false. A cancelled future posts null under the same check. A failure inside the
 * callable is rethrown as a RuntimeException carrying its cause.
 */
package app.async;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import threading.DownloadError;

public final class AsyncTaskFuture extends FutureTask {
  public final AsyncTaskRunner owner;
  
  public AsyncTaskFuture(AsyncTaskRunner paramAsyncTaskRunner, DownloadError paramDownloadError) {
    super(paramDownloadError);
    this.owner = paramAsyncTaskRunner;
  }
  
  /**
   * FutureTask calls done() after completion on every path, so get() here returns or throws at
   * once instead of blocking.
   */
  @Override
  public final void done() {
    AsyncTaskRunner asyncTaskRunner = this.owner;
    try {
      Object object = get();
      if (!asyncTaskRunner.taskFinished.get()) {
        asyncTaskRunner.postResult(object);
        return;
      } 
    } catch (InterruptedException interruptedException) {
      Log.w("AsyncTask", interruptedException);
      return;
    } catch (ExecutionException executionException) {
      // ExecutionException is unwrapped so the rethrown exception carries the callable's own
      // failure as its cause.
      throw new RuntimeException("An error occurred while executing doInBackground()", executionException.getCause());
    } catch (CancellationException cancellationException) {
      if (!asyncTaskRunner.taskFinished.get())
        asyncTaskRunner.postResult(null); 
      return;
    } catch (Throwable throwable) {
      throw new RuntimeException("An error occurred while executing doInBackground()", throwable);
    } 
  }
}
