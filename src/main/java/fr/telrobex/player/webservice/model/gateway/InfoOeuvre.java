package fr.telrobex.player.webservice.model.gateway;

import android.os.Parcelable;

/**
 * Being Parcelable, every implementation must also honour the Parcelable write and create
 * contract.
 */
public interface InfoOeuvre extends Parcelable {
    String getTitle();
    String getAdditionalTitle();
    String getId();
    String getImageUrl();
    Npaw getNpaw();
    Markers getMarkers();
}
