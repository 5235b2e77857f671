/*
 * Lists campaign and traffic-source property names, each mapped to the key string sent to
 * analytics. allParams returns every constant in declaration order.
 */
package tracking;

public enum CampaignParam {
    SRC_MEDIUM("src_medium"),
    SRC_CAMPAIGN("src_campaign"),
    SRC_PUSH("src_push"),
    SRC_ID_PUSH("src_id_push"),
    SRC_DATE_HEURE_OUVERTURE("src_date_heure_d_ouverture"),
    ONSITEAD_CAMPAIGN("onsitead_campaign"),
    SRC_OFFRE("src_offre"),
    SRC_PLATFORM("src_platform");

    public final String key;

    CampaignParam(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public static final CampaignParam[] allParams() {
        return CampaignParam.values();
    }
}
