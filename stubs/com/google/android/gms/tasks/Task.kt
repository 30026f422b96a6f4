// Stand-in for Play services' Task (the result of an asynchronous call) as far as the remote config
// fetch chain uses it: a result or an error, and continuations run on a given executor when done.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

fun interface Continuation<T, R> {
    fun then(task: Task<T>): R
}

fun interface SuccessContinuation<in T, R> {
    fun then(result: T?): Task<R>
}

class Task<T> {
    private var complete = false
    private var value: T? = null
    var exception: Exception? = null
        private set
    private val waiting = mutableListOf<() -> Unit>()

    val isComplete: Boolean @Synchronized get() = complete
    val isSuccessful: Boolean @Synchronized get() = complete && exception == null
    val result: T?
        @Synchronized get() {
            check(complete) { "Task is not yet complete" }
            exception?.let { throw IllegalStateException(it) }
            return value
        }

    fun setResult(result: T?) = finish(result, null)
    fun setException(e: Exception) = finish(null, e)

    private fun finish(result: T?, e: Exception?) {
        val run = synchronized(this) {
            check(!complete) { "Task is already complete" }
            complete = true
            value = result
            exception = e
            waiting.toList().also { waiting.clear() }
        }
        run.forEach { it() }
    }

    private fun whenDone(action: () -> Unit) {
        val now = synchronized(this) { if (!complete) waiting.add(action); complete }
        if (now) action()
    }

    /** continueWithTask: [continuation] gets this task, done or failed, and the task it returns becomes the result. */
    fun <R> i(executor: Executor, continuation: Continuation<T, Task<R>>): Task<R> {
        val next = Task<R>()
        whenDone {
            executor.execute {
                try {
                    continuation.then(this).forward(next)
                } catch (e: Exception) {
                    next.setException(e)
                }
            }
        }
        return next
    }

    /** onSuccessTask on the calling thread. */
    fun <R> p(continuation: SuccessContinuation<T, R>): Task<R> = q(Executor { it.run() }, continuation)

    /** onSuccessTask: runs [continuation] only when this task succeeded; a failure passes through. */
    fun <R> q(executor: Executor, continuation: SuccessContinuation<T, R>): Task<R> {
        val next = Task<R>()
        whenDone {
            val e = exception
            if (e != null) {
                next.setException(e)
            } else {
                executor.execute {
                    try {
                        continuation.then(value).forward(next)
                    } catch (ex: Exception) {
                        next.setException(ex)
                    }
                }
            }
        }
        return next
    }

    private fun forward(to: Task<T>) {
        whenDone { val e = exception; if (e != null) to.setException(e) else to.setResult(value) }
    }

    companion object {
        @JvmStatic
        fun <T> forResult(result: T?) = Task<T>().also { it.setResult(result) }
    }
}
