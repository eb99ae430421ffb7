/*
 * Wraps one background job: the constructor builds a DownloadError callable around this runner and
 * places it in an AsyncTaskFuture, which calls postResult when it finishes. postResult queues a
 * ChatEvent2 with the result on the main looper's Handler. run clears pending and then calls the
 * task's executePendingTask. taskFinished is read by the future's done() from whichever thread
 * completes it, hence the atomic flags.
 */
package app.async;

import concurrent.ChatEvent2;

import threading.DownloadError;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskRunner implements Runnable {
  public static Handler handler;

  public final AsyncTaskFuture future;

  public boolean pending;

  public final PendingTaskExecutor task;

  public final AtomicBoolean taskCancelled;

  public final AtomicBoolean taskFinished;

  public volatile int state;

  public AsyncTaskRunner(PendingTaskExecutor paramPendingTaskExecutor) {
    this.state = 1;
    this.taskCancelled = new AtomicBoolean();
    this.taskFinished = new AtomicBoolean();
    this.task = paramPendingTaskExecutor;
    // The callable receives this runner and the value 1, and the final future owns it, so each
    // runner is tied to exactly one future.
    DownloadError callable = new DownloadError(this, 1);
    this.future = new AsyncTaskFuture(this, callable);
  }

  public final void postResult(Object paramObject) {
    Handler handler;
    // The main-thread handler is created lazily and shared by all runners.
    synchronized (AsyncTaskRunner.class) {
      if (AsyncTaskRunner.handler == null)
        AsyncTaskRunner.handler = new Handler(Looper.getMainLooper());
      handler = AsyncTaskRunner.handler;
    }
    // post only queues the event, so postResult returns at once even when called from the thread
    // that completed the future.
    handler.post(new ChatEvent2(9, this, false, paramObject));
  }

  @Override
  public final void run() {
    this.pending = false;
    this.task.executePendingTask();
  }
}
