/*
 * Mutable holder for a recommended item's display texts, image URLs, csa value, playable session
 * and origin. Hand-written equals, hashCode and toString cover all eleven properties. Equality
 * compares each property by value, so two separately built recommendations with the same values
 * are equal.
 */
package core.content

class Recommendation {

    var label: String? = null

    var title: String? = null

    var subTitle: String? = null

    var description: String? = null
    var footer: String? = null
    var programTitle: String? = null
    var imageUrl: String? = null
    var backgroundImageUrl: String? = null

    val csa: Csa? = null

    /**
     * Equality on this property relies on FtvPlayerSession being a data class, so media, consent
     * and both flags are compared by value.
     */
    var playerSession: FtvPlayerSession? = null

    var origin: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Recommendation) return false

        if (label != other.label) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (description != other.description) return false
        if (footer != other.footer) return false
        if (programTitle != other.programTitle) return false
        if (imageUrl != other.imageUrl) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (csa != other.csa) return false
        if (playerSession != other.playerSession) return false
        if (origin != other.origin) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the property hashes with the 31 multiplier and counts null as 0, over the same
        // properties that equals checks, so equal objects hash alike. Adding a property means
        // updating equals, hashCode and toString together. Because most properties are var,
        // changing an instance used as a hash key changes its hash.
        var result = label?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        result = 31 * result + (programTitle?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        result = 31 * result + (csa?.hashCode() ?: 0)
        result = 31 * result + (playerSession?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every property in declaration order.
        return "Recommendation(label=$label, title=$title, subTitle=$subTitle, description=$description, footer=$footer, programTitle=$programTitle, imageUrl=$imageUrl, backgroundImageUrl=$backgroundImageUrl, csa=$csa, playerSession=$playerSession, origin=$origin)"
    }
}
