package fr.telrobex.apps.info.data.entity;

import java.util.List;

import w6.p_2;
import w6.u_2;

@p_2(ignoreUnknown = true)
public class AlertMarketingEnvelope extends AbstractEnvelope {

    private List<AlertMarketingInfo> marketingAlerts;

    /**
     * Null until setMarketingAlerts runs; the stored list itself is returned, not a copy.
     */
    public List<AlertMarketingInfo> getMarketingAlerts() {
        return marketingAlerts;
    }

    @u_2("marketingAlerts")
    public void setMarketingAlerts(List<AlertMarketingInfo> marketingAlerts) {
        this.marketingAlerts = marketingAlerts;
    }

}
