package com.mineto.digital.msco.util.resource

/**
 * A generic class that represents the state of a resource, which can be loading, successful, undetermined or erroneous.
 * The value of any successfully loaded resource is represented by the class' value property.
 *
 * @param <T> type of the resource's data
 */
data class Resource<T>(val status: ResourceStatus,
                       val value: T?,
                       val error: ResourceError?) {

    /**
     * Factories for each state; only error() sets an error, so a non-null error implies status
     * ERROR when built through these.
     */
    companion object {

        @JvmStatic
        fun <T> loading(value: T? = null): Resource<T> {
            return Resource(status = ResourceStatus.LOADING, value = value, error = null)
        }

        @JvmStatic
        fun <T> success(value: T?): Resource<T> {
            return Resource(status = ResourceStatus.SUCCESS, value = value, error = null)
        }

        @JvmStatic
        fun <T> undetermined(value: T? = null): Resource<T> {
            return Resource(status = ResourceStatus.UNDETERMINED, value = value, error = null)
        }

        /**
         * A value may accompany the error, so callers can keep showing stale data while reporting
         * the failure.
         */
        @JvmStatic
        fun <T> error(error: ResourceError, value: T? = null): Resource<T> {
            return Resource(status = ResourceStatus.ERROR, value = value, error = error)
        }

    }

}
