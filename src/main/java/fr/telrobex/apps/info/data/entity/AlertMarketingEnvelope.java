/*
 * Wrapper that Jackson fills from a JSON object: its marketingAlerts array becomes a list of
 * AlertMarketingInfo, unknown keys are ignored, and the class extends AbstractEnvelope.
 */
package fr.telrobex.apps.info.data.entity;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertMarketingEnvelope extends AbstractEnvelope {

    private List<AlertMarketingInfo> marketingAlerts;

    public List<AlertMarketingInfo> getMarketingAlerts() {
        return marketingAlerts;
    }

    @JsonProperty("marketingAlerts")
    public void setMarketingAlerts(List<AlertMarketingInfo> marketingAlerts) {
        this.marketingAlerts = marketingAlerts;
    }

}
