package com.app.utils.async.executor

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Thread pools whose threads carry the pool's name, so they can be told apart in traces. */
object ExecutorFactory {
    private fun named(name: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { runnable -> Thread(runnable, "$name-${count.incrementAndGet()}") }
    }

    @JvmStatic
    fun newScheduledExecutor(threadFactory: ThreadFactory): ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor(threadFactory)

    /** One thread that runs the tasks in turn. */
    @JvmStatic
    fun newExecutor(name: String): ExecutorService = Executors.newSingleThreadExecutor(named(name))

    /** A pool of core to max threads; idle threads above core (all, with coreTimeout) end after keepAliveSeconds. */
    @JvmStatic
    fun newExecutor(
        core: Int, max: Int, queue: BlockingQueue<Runnable>, keepAliveSeconds: Long, name: String, coreTimeout: Boolean
    ): ExecutorService {
        val pool = ThreadPoolExecutor(core, max, keepAliveSeconds, TimeUnit.SECONDS, queue, named(name))
        if (coreTimeout && keepAliveSeconds > 0) pool.allowCoreThreadTimeOut(true)
        return pool
    }
}
