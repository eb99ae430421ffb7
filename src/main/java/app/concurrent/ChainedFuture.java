/*
 * Chains an asynchronous step onto an input future: run reads the input's value, passes it to the
 * AsyncFunction and mirrors the returned future into this one through the completer set up by
 * DelegatingFuture's no-argument constructor. A one-slot queue carries cancel's interrupt flag to
 * run, and a latch opened when run ends lets get wait until the result future is known. function
 * and inputFuture are cleared once run finishes.
 */
package app.concurrent;

import app.threading.SimpleExecutor;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainedFuture extends DelegatingFuture implements Runnable {
    /**
     * Holds one element: cancel puts the mayInterrupt flag here, and run takes it only when it
     * finds this future already cancelled after creating the result future.
     */
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue(1);
    /**
     * Counted down in run's finally block, so once it is open the input stage has finished and
     * resultFuture has been set or left null.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public AsyncFunction function;
    public ListenableFuture inputFuture;
    /**
     * Volatile because run writes it while get and cancel read it on other threads; it is reset to
     * null once the result has been copied or cancelled.
     */
    public volatile ListenableFuture resultFuture;

    public ChainedFuture(AsyncFunction asyncFunction, ListenableFuture futureResult) {
        this.function = asyncFunction;
        // getClass throws NullPointerException on a null input future before any field is stored.
        futureResult.getClass();
        this.inputFuture = futureResult;
    }

    /**
     * Waits until an element is available, retrying through interrupts and restoring the thread's
     * interrupt status before it returns or rethrows.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue linkedBlockingQueue) {
        boolean interrupted = false;
        while (true) {
            try {
                Object take = linkedBlockingQueue.take();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return take;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    @Override // app.concurrent.DelegatingFuture
    public final boolean cancel(boolean mayInterrupt) {
        // Nothing further happens unless the delegate's own cancel succeeds; a delegate that is
        // already done leaves the queue and both stages untouched.
        if (!this.delegate.cancel(mayInterrupt)) {
            return false;
        }
        Boolean valueOf = Boolean.valueOf(mayInterrupt);
        LinkedBlockingQueue linkedBlockingQueue = this.queue;
        boolean interrupted = false;
        while (true) {
            try {
                linkedBlockingQueue.put(valueOf);
                break;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        // Both stages are cancelled so that pending work upstream and downstream stops; either may
        // already be null once run has finished or the result was copied.
        ListenableFuture futureResult = this.inputFuture;
        if (futureResult != null) {
            futureResult.cancel(mayInterrupt);
        }
        ListenableFuture futureResult2 = this.resultFuture;
        if (futureResult2 != null) {
            futureResult2.cancel(mayInterrupt);
        }
        return true;
    }

    /** Sets this future from the chained result once that is done; a cancelled result cancels this. */
    private void completeFrom(ListenableFuture result) {
        try {
            this.completer.set(FutureUtils.getResult(result));
        } catch (CancellationException unused) {
            cancel(false);
        } catch (ExecutionException e) {
            this.completer.setException(e.getCause());
        } finally {
            this.resultFuture = null;
        }
    }

    @Override // app.concurrent.DelegatingFuture
    public final Object get() throws InterruptedException, ExecutionException {
        // Waits in stage order (input future, latch, result future), so a failure in an earlier
        // stage surfaces as this call's ExecutionException before the delegate is read.
        if (!this.delegate.isDone()) {
            ListenableFuture futureResult = this.inputFuture;
            if (futureResult != null) {
                futureResult.get();
            }
            this.latch.await();
            ListenableFuture futureResult2 = this.resultFuture;
            if (futureResult2 != null) {
                futureResult2.get();
            }
        }
        return this.delegate.get();
    }

    // Applies the function to the input future's value and chains the future it returns.
    @Override // java.lang.Runnable
    public final void run() {
        try {
            Object input;
            try {
                input = FutureUtils.getResult(this.inputFuture);
            } catch (CancellationException unused) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = this.completer;
                if (completer != null) {
                    completer.setException(cause);
                }
                return;
            }
            ListenableFuture result = this.function.apply(input);
            this.resultFuture = result;
            // If cancel ran before this result existed, it could not reach the result, so the
            // result is cancelled here with the flag that cancel queued.
            if (this.delegate.isCancelled()) {
                result.cancel((Boolean) takeUninterruptibly(this.queue));
                this.resultFuture = null;
            } else {
                // The listener uses the direct executor, so completeFrom runs on whichever thread
                // completes the result.
                result.addListener(() -> completeFrom(result), SimpleExecutor.directExecutor());
            }
        } catch (UndeclaredThrowableException e2) {
            Throwable cause2 = e2.getCause();
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer2 = this.completer;
            if (completer2 != null) {
                completer2.setException(cause2);
            }
            return;
        } catch (Exception e3) {
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer3 = this.completer;
            if (completer3 != null) {
                completer3.setException(e3);
            }
            return;
        } catch (Error e4) {
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer4 = this.completer;
            if (completer4 != null) {
                completer4.setException(e4);
            }
            return;
        } finally {
            // Releases the function and the input, and always opens the latch, even after an early
            // return or a failure.
            this.function = null;
            this.inputFuture = null;
            this.latch.countDown();
        }
    }

    @Override // app.concurrent.DelegatingFuture
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!this.delegate.isDone()) {
            // Converts the budget to nanoseconds so that elapsed System.nanoTime spans can be
            // subtracted after each stage; for example, 2 seconds becomes 2,000,000,000 ns, and
            // 500 ms spent on the input leaves 1,500,000,000 ns.
            TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
            if (timeUnit != timeUnit2) {
                timeout = timeUnit2.convert(timeout, timeUnit);
                timeUnit = timeUnit2;
            }
            ListenableFuture futureResult = this.inputFuture;
            if (futureResult != null) {
                long nanoTime = System.nanoTime();
                futureResult.get(timeout, timeUnit);
                timeout -= Math.max(0L, System.nanoTime() - nanoTime);
            }
            long nanoTime2 = System.nanoTime();
            if (!this.latch.await(timeout, timeUnit)) {
                // If the latch does not open within the remaining budget, run has not finished,
                // and this is reported as a TimeoutException.
                throw new TimeoutException();
            }
            timeout -= Math.max(0L, System.nanoTime() - nanoTime2);
            ListenableFuture futureResult2 = this.resultFuture;
            if (futureResult2 != null) {
                futureResult2.get(timeout, timeUnit);
            }
        }
        return this.delegate.get(timeout, timeUnit);
    }
}
