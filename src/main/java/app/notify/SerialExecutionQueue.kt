/*
 * A lock guards a flag and a deque. The first submission runs at once and later ones wait. When a
 * task finishes or is rejected, runNextQueued starts the next task, or clears the flag when the
 * deque is empty.
 */
package app.notify

import app.concurrent.QueuedTask
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference

// Runs submitted tasks one at a time, in submission order.
class SerialExecutionQueue {

    private val lock = Any()
    private val queue = ArrayDeque<QueuedTask>()
    val state = AtomicReference<Any?>()
    private var active = false

    fun executeOrQueue(runnable: Runnable, executor: Executor) {
        synchronized(lock) {
            if (active) {
                queue.add(QueuedTask(runnable, executor))
                return
            }
            active = true
        }
        // The task is handed to the executor outside the lock, so the executor never runs while
        // the lock is held.
        executeNow(runnable, executor)
    }

    fun runNextQueued() {
        val next = synchronized(lock) {
            if (queue.isEmpty()) {
                active = false
                return
            }
            queue.remove()
        }
        executeNow(next.runnable, next.executor)
    }

    fun executeNow(runnable: Runnable, executor: Executor) {
        try {
            executor.execute {
                try {
                    runnable.run()
                } finally {
                    runNextQueued()
                }
            }
        } catch (e: RejectedExecutionException) {
            // A rejected task still moves the queue on, so the flag is not left set with nothing
            // running.
            runNextQueued()
        }
    }
}
