package fr.telrobex.login.core.data.model.displayable.dummy;

public interface TrackingPage {
    /**
     * Page indicators come back as a single String, not a list.
     */
    String getPageIndicators();
}
