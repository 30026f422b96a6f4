/*
 * Merges BaseCallback<R> with Kotlin's Function<R> marker interface, declaring no members of its
 * own.
 */
package app.common

interface LoadCallback<R> : BaseCallback<R>, Function<R>
