package io.dravoza.dna.core.system

/**
 * The network the device uses; panamaValue is the name the peer agent knows it by.
 */
enum class NetworkType(val panamaValue: String) {
    NONE("'none'"), CELLULAR("'cellular'"), WIFI("'wifi'"), ETHERNET("'ethernet'")
}
