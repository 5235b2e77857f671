/*
 * Holds ad parameters that Gson reads and writes under the given JSON keys; fields with a nullable
 * type may be absent, and fwGdpr and support are declared non-null.
 */
package app.dai

import com.google.gson.annotations.SerializedName

data class AdsParams(
    @SerializedName("_fw_vcid2") private val fwVcid2: String?,
    @SerializedName("_fw_extralookupid") private val extraLookUpId: String?,
    @SerializedName("_fw_did_google_advertising_id") private val fwDidGoogleAdvertisingId: String?,
    @SerializedName("_fw_gdpr") private val fwGdpr: String,
    @SerializedName("_fw_gdpr_consent") private val fwGdprConsent: String?,
    @SerializedName("support") private val support: String,
)
