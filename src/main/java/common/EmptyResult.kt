package common

/**
 * The no-result value: a task step with nothing to produce yields it.
 */
object EmptyResult
