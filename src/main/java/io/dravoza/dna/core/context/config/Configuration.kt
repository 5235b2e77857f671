package io.dravoza.dna.core.context.config

/**
 * Simple configuration
 *
 * @property name configuration name
 * @property defaultValue default value if no configured value found
 *
 */
internal data class Configuration<T>(val name: String, val defaultValue: T)
