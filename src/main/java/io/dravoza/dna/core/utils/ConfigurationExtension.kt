package io.dravoza.dna.core.utils

import io.dravoza.dna.core.context.config.ArrayConfiguration
import io.dravoza.dna.core.context.config.Configuration

/**
 * The configured value under the configuration's name, else its default value.
 */
internal fun <T> getConfiguration(configurations: Map<String, T>, configuration: Configuration<out T>): T =
    configurations[configuration.name] ?: configuration.defaultValue

/**
 * The configured array, passed through the configuration's validator, else its default value.
 */
internal fun <T> getConfiguration(configurations: Map<String, Array<T>>, configuration: ArrayConfiguration<T>): Array<T> =
    configurations[configuration.name]?.let(configuration.validator) ?: configuration.defaultValue
