package io.dravoza.dna.core.context.config

import io.dravoza.dna.core.context.loader.CustomerProperties
import io.dravoza.dna.core.context.loader.NativeConf

/**
 * Configuration of the SDK
 *
 * @property isQosTester tell if the dna object is a qos tester
 * @property isStatsSender tell if the dna object is used to report stats
 * @property isControlSender tell if the dna object is used to report control
 * @property isConnectionSender tell if the dna object is used to report connections
 * @property sessionInformation object containing all informations of the session
 * @property customerProperties properties set at the initialization
 * @property infrastructure contains all information about the infrastructure
 * @property nativeConf provider of the configured values
 */
internal class DnaConfiguration(
    val isQosTester: Boolean,
    val isStatsSender: Boolean,
    val isControlSender: Boolean,
    val isConnectionSender: Boolean,
    val sessionInformation: SessionInformation,
    val customerProperties: CustomerProperties,
    var infrastructure: Infrastructure,
    val nativeConf: NativeConf
) {

    /**
     * The whole ArrayConfiguration is passed, so nativeConf receives the default value and
     * validator along with the name.
     */
    fun getArrayStringConfiguration(config: ArrayConfiguration<String>): Array<String> =
        nativeConf.getArrayStringConfiguration(config)

    /**
     * The whole Configuration is passed, so nativeConf has the default value and can return a
     * non-null Boolean. The name-only string lookup can return null instead.
     */
    fun getBooleanConfiguration(config: Configuration<Boolean>): Boolean =
        nativeConf.getBooleanConfiguration(config)

    /**
     * Retrieve the value of an enum configuration
     *
     * @param T enum configuration type
     * @param config the configuration
     * @return the value configured or the default value if no value configured
     */
    inline fun <reified T : Enum<T>> getEnumConfiguration(config: Configuration<out T>): T =
        getStringConfiguration(config.name)?.let { enumValueOf<T>(it) } ?: config.defaultValue

    /**
     * Retrieve the value of a numeric configuration
     *
     * @param config the configuration
     * @return the numeric value configured
     */
    fun getNumericConfiguration(config: Configuration<out Number>): Number =
        nativeConf.getNumericConfiguration(config)

    /**
     * Retrieve the value of a string configuration
     *
     * @param configName the configuration name
     * @return the string configured or the null if no value configured
     */
    fun getStringConfiguration(configName: String): String? =
        nativeConf.getStringConfiguration(configName)

    /**
     * Retrieve the value of a string configuration
     *
     * @param config the configuration
     * @return the string configured
     */
    fun getStringConfiguration(config: Configuration<String>): String? =
        nativeConf.getStringConfiguration(config)
}
