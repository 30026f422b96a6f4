/*
 * Describes one configured ad slot: its name, daily limits, unit id, format, network and priority.
 * Equality and hashing cover all seven fields, so it can serve as a value key.
 */
package app.ads

class AdConfig(
    val adName: String,
    val showLimit: Int,
    val clickLimit: Int,
    val id: String,
    val type: String,
    val mediation: String,
    val priority: Int
) {
    /**
     * Every field must match; two configs differing only in priority are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdConfig) return false
        if (adName != other.adName) return false
        if (showLimit != other.showLimit) return false
        if (clickLimit != other.clickLimit) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (mediation != other.mediation) return false
        if (priority != other.priority) return false
        return true
    }

    /**
     * Folds the fields in declaration order with the factor 31, so configs that are equal here
     * also hash equally.
     */
    override fun hashCode(): Int {
        var result = adName.hashCode()
        result = 31 * result + showLimit
        result = 31 * result + clickLimit
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + mediation.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        // This text is what the load callbacks print in their adLog lines.
        return "IdConfig(adName=$adName, showLimit=$showLimit, clickLimit=$clickLimit, id=$id, type=$type, mediation=$mediation, priority=$priority)"
    }
}
