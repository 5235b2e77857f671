package consent.model

/** The consent purposes that the preferences screen reports, with their keys in the CMP. */
enum class PurposeId(private val purposeKey: String) {
    AUDIENCE_MEASUREMENT("audience_measurement"),
    TARGETED_ADVERTISING("targeted_advertising"),
    CUSTOM_CONTENT("custom_content");

    fun getPurposeKey(): String = purposeKey
}
