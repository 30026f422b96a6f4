/*
 * Only the nested Callback is usable; the private constructor allows no instances.
 */
package app.network

/**
 * A request to the app's server; its answer reaches a [Callback].
 */
class ApiRequest private constructor() {
    interface Callback {
        fun onResponse(response: ApiResponse)
    }
}
