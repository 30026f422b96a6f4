package app.common

/**
 * The contract shared by callbacks that deliver a result of type R.
 */
interface BaseCallback<R>
