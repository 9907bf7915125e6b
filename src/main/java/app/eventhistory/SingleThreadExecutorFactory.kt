/*
 * Each call builds a new single-thread executor, whose tasks run one at a time in submission
 * order. The instance field shares only the factory.
 */
package app.eventhistory

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SingleThreadExecutorFactory() : () -> ExecutorService {
    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }

    companion object {
        val instance: SingleThreadExecutorFactory = SingleThreadExecutorFactory()
    }
}
