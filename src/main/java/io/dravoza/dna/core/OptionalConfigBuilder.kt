package io.dravoza.dna.core

/**
 * The optional settings of a session, then start, which opens it on the stream's manifest.
 */
interface OptionalConfigBuilder {
    /** Seconds behind the live edge that the player keeps; 0 leaves the manifest's own. */
    fun latency(latency: Int): OptionalConfigBuilder

    /** Identifies the content among the peers; by default it is derived from the manifest URL. */
    fun contentId(contentId: String): OptionalConfigBuilder

    fun dravozaSiteId(dravozaSiteId: String): OptionalConfigBuilder

    /** The router that gives the session its backend zone. */
    fun routerUrl(routerUrl: String): OptionalConfigBuilder

    fun qosModule(qosModule: QosModule): OptionalConfigBuilder

    fun bandwidthListener(bandwidthListener: BandwidthListener): OptionalConfigBuilder

    /** Opens the session; the player then plays DnaClient.manifestUrl. */
    fun start(manifestUrl: String): DnaClient
}
