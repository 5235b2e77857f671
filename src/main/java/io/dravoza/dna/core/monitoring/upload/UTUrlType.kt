package io.dravoza.dna.core.monitoring.upload

/**
 * The upload-throttling URLs, in the order the configuration lists them.
 */
enum class UTUrlType { CONFIG, STATS }
