/*
 * Stores native configuration in separate typed maps, plus a raw JSON object for the peer agent.
 * The typed getters pass the matching map and a Configuration descriptor to getConfiguration,
 * which resolves the value. One string getter instead reads the map directly by key.
 */
package io.dravoza.dna.core.context.loader

import io.dravoza.dna.core.context.config.ArrayConfiguration
import io.dravoza.dna.core.context.config.Configuration
import io.dravoza.dna.core.utils.getConfiguration

import org.json.JSONObject

/**
 * The maps are mutable, and each instance built with defaults gets its own new empty maps.
 */
internal class NativeConf(
    val peerAgentConfiguration: JSONObject = JSONObject(),
    val booleanConfigurations: MutableMap<String, Boolean> = hashMapOf(),
    val stringConfigurations: MutableMap<String, String> = hashMapOf(),
    val numberConfigurations: MutableMap<String, Number> = hashMapOf(),
    val arrayStringConfigurations: MutableMap<String, Array<String>> = hashMapOf()
) {
    fun getBooleanConfiguration(config: Configuration<Boolean>): Boolean {
        return getConfiguration(booleanConfigurations, config)
    }

    fun getNumericConfiguration(config: Configuration<out Number>): Number{
        return getConfiguration(numberConfigurations, config)
    }

    fun getStringConfiguration(config: Configuration<String>): String {
        return getConfiguration(stringConfigurations, config)
    }

    /**
     * Unlike the descriptor overload, this lookup returns null when the key is absent.
     */
    fun getStringConfiguration(configName: String): String? {
        return stringConfigurations[configName]
    }

    fun getArrayStringConfiguration(config: ArrayConfiguration<String>): Array<String> {
        return getConfiguration(arrayStringConfigurations, config)
    }
}
