/*
 * Tracks one ad slot by name, with a replaceable result callback and a loading flag. The flag is
 * an AtomicBoolean so the same instance can be shared and flipped.
 */
package app.ads

import java.util.concurrent.atomic.AtomicBoolean

class AdState(
    val adName: String,
    callback: ((Boolean) -> Unit)?,
    val isLoading: AtomicBoolean
) {
    /**
     * Mutable so a caller can swap in or clear the callback after construction.
     */
    var callback: ((Boolean) -> Unit)? = callback

    /**
     * AtomicBoolean does not override equals, so two states match only if they share the same flag
     * instance, not just the same flag value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdState) return false
        if (adName != other.adName) return false
        if (callback != other.callback) return false
        if (isLoading != other.isLoading) return false
        return true
    }

    /**
     * Mirrors equals: a null callback contributes 0, and the flag hashes by identity.
     */
    override fun hashCode(): Int {
        var result = adName.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + isLoading.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdState(adName=$adName, callback=$callback, isLoading=$isLoading)"
    }
}
