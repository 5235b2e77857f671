/*
 * Holds per-stream user and playback details as mutable properties, with value-based equality and
 * a clone whose labels map and tags list are its own copies. The lateinit properties must be set
 * before equals or hashCode runs, or an UninitializedPropertyAccessException is thrown. The
 * function-typed properties are compared and hashed as function objects.
 */
package app.streamtag

import measurement.ConsentMode
import app.playback.PlaybackMode
import app.playback.StreamingType
import measurement.PlaybackState
import hit.HitParameter
import java.util.AbstractMap
import java.util.EnumMap

abstract class UserInfoProvider : Cloneable {
    lateinit var serial: String
    lateinit var consentType: ConsentMode
    lateinit var streamingType: StreamingType
    var adContext: (() -> PlaybackState?)? = null
    var segmentIndex: (() -> Int)? = null
    var segmentCount: (() -> Int)? = null
    lateinit var implementation: PlaybackMode
    lateinit var streamName: String
    var priority = 0
    var userId: String? = null
    var userAgent: String? = null
    /**
     * Any AbstractMap can be assigned here, but clone always gives the copy an EnumMap.
     */
    var labels: AbstractMap<HitParameter, String> = EnumMap(HitParameter::class.java)
    var tags: MutableList<String> = mutableListOf()

    public override fun clone(): UserInfoProvider {
        // super.clone copies fields shallowly, so strings, enums and lambdas stay shared and only
        // the two collections below are replaced.
        val clone = super.clone() as UserInfoProvider
        with(clone) {
            // A fresh EnumMap keeps later edits to the clone's labels out of the original.
            labels = EnumMap<HitParameter, String>(HitParameter::class.java).apply {
                putAll(this@UserInfoProvider.labels)
            }
            // Here tags resolves to clone.tags, which still points at the original's list, so the
            // new list starts with the same entries.
            tags = mutableListOf<String>().apply { addAll(tags) }
        }
        return clone
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means instances of different subclasses are never equal, even
        // with matching fields.
        if (javaClass != other?.javaClass) return false

        other as UserInfoProvider

        if (serial != other.serial) return false
        if (consentType != other.consentType) return false
        if (streamingType != other.streamingType) return false
        // Lambdas normally compare by identity, so two separately created but identical lambdas
        // make providers unequal.
        if (adContext != other.adContext) return false
        if (segmentIndex != other.segmentIndex) return false
        if (segmentCount != other.segmentCount) return false
        if (implementation != other.implementation) return false
        if (streamName != other.streamName) return false
        if (priority != other.priority) return false
        if (labels != other.labels) return false
        if (userId != other.userId) return false
        if (userAgent != other.userAgent) return false
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields equals compares, with multiplier 31, so equal objects hash
        // equally; a null field adds 0.
        var result = serial.hashCode()
        result = 31 * result + consentType.hashCode()
        result = 31 * result + streamingType.hashCode()
        result = 31 * result + (adContext?.hashCode() ?: 0)
        result = 31 * result + (segmentIndex?.hashCode() ?: 0)
        result = 31 * result + (segmentCount?.hashCode() ?: 0)
        result = 31 * result + implementation.hashCode()
        result = 31 * result + streamName.hashCode()
        result = 31 * result + priority
        result = 31 * result + labels.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userAgent?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        return result
    }
}
