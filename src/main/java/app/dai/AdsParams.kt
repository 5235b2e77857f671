package app.dai

import bm.c_2

/**
 * fwGdpr and support are required; all other parameters may be null.
 */
data class AdsParams(
    @c_2("_fw_vcid2") private val fwVcid2: String?,
    @c_2("_fw_extralookupid") private val extraLookUpId: String?,
    @c_2("_fw_did_google_advertising_id") private val fwDidGoogleAdvertisingId: String?,
    @c_2("_fw_gdpr") private val fwGdpr: String,
    @c_2("_fw_gdpr_consent") private val fwGdprConsent: String?,
    @c_2("support") private val support: String,
)
