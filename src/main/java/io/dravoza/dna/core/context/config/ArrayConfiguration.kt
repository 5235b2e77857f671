package io.dravoza.dna.core.context.config

/**
 * Array configuration
 *
 * @property name configuration name
 * @property defaultValue default value if no configured value found
 * @property validator lambda to validate the configured value
 *
 */
internal data class ArrayConfiguration<T>(
    val name: String,
    val defaultValue: Array<T>,
    val validator: (Array<T>) -> Array<T> = { it }
)
