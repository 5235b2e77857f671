/*
 * Builds a tracking marker from a tracking detail response plus origin, title, diffusion date,
 * content type and source, putting empty strings or 0 in place of anything missing. Four marker
 * fields come from the response's custom block: provEdito, majContent, contentId and tag. Each has
 * its own null-checked lookup, so a missing detail or custom block leaves all four empty.
 */
package fr.telrobex.apps.info.data.content;

import tracking.MarkerTrack;

import fr.telrobex.apps.info.data.entity.contentdetail.response.TrackingCustomDetail;
import fr.telrobex.apps.info.data.entity.contentdetail.response.TrackingDetailResponse;

public final class TrackingInfoMapperKt {

    public static final MarkerTrack toMarkTracking(TrackingDetailResponse trackingDetail, String origin, String title, Long diffusionDate, String contentType, String contentSource) {
        String originTracking = origin == null ? "" : origin;
        String regieTracking = "";
        if (trackingDetail != null) {
            TrackingCustomDetail custom = trackingDetail.getCustom();
            if (custom != null) {
                String regieString = custom.getProvEdito();
                if (regieString != null) {
                    regieTracking = regieString;
                }
            }
        }
        String titleTracking = title == null ? "" : title;
        String typeTracking = "";
        if (trackingDetail != null) {
            TrackingCustomDetail custom = trackingDetail.getCustom();
            if (custom != null) {
                String typeString = custom.getMajContent();
                if (typeString != null) {
                    typeTracking = typeString;
                }
            }
        }
        // A null diffusion date becomes 0L, so the marker always receives a primitive long.
        long dateTracking = diffusionDate != null ? diffusionDate : 0L;
        String indexTracking = "";
        if (trackingDetail != null) {
            TrackingCustomDetail custom = trackingDetail.getCustom();
            if (custom != null) {
                String indexString = custom.getContentId();
                if (indexString != null) {
                    indexTracking = indexString;
                }
            }
        }
        String lvTracking = "";
        if (trackingDetail != null) {
            TrackingCustomDetail custom = trackingDetail.getCustom();
            if (custom != null) {
                String lvString = custom.getTag();
                if (lvString != null) {
                    lvTracking = lvString;
                }
            }
        }
        String contentTypeTracking = contentType == null ? "" : contentType;
        String contentSourceTracking = contentSource == null ? "" : contentSource;

        // Constructor order is origin, regie, title, type, date, index, lv, content type, content
        // source; for example, a detail whose custom block sets only tag, with every other
        // argument null, gives empty strings everywhere except lv, and a date of 0.
        return new MarkerTrack(originTracking, regieTracking, titleTracking, typeTracking, dateTracking, indexTracking, lvTracking, contentTypeTracking, contentSourceTracking);
    }
}
