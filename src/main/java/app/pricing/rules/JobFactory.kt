/*
 * A shared factory that produces a fresh Job on each invocation.
 */
package app.pricing.rules

internal class JobFactory : () -> Job {

    override operator fun invoke(): Job {
        return Job()
    }

    companion object {
        val factory: JobFactory = JobFactory()
    }
}
