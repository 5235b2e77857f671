/*
 * Common contract for content items that can be shown, shared and bookmarked, and passed between
 * Android components as Parcelable; unknown JSON keys are ignored. The nested ImageSize enum pairs
 * each screen class with an image-size key, returned by toString. SMART_PHONE_BIG and TABLET share
 * the same key.
 */
package fr.telrobex.apps.info.data.entity;

import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public interface GenericContent  extends Parcelable {

    String getType();

    int getId();

    String getTitle();

    String getContentDescription();

    String getDetailUrl();

    String getMainPictureUrl();

    String getSharedUrl();

    Date getDate();

    List<Program> getPrograms();

    String getHashtag();

    boolean isSecondScreen();

    boolean isBookmarked();

    void setBookmarked(boolean bookmarked);

    boolean isInternalLink();

    enum ImageSize {
        SMART_PHONE("asset_list_medium_mobile"),
        SMART_PHONE_BIG("home_first"),
        TABLET("home_first"),
        TABLET_BIG("top_big");

        private String size;

        ImageSize(String size) {
            this.size = size;
        }

        @Override
        public String toString() {
            return size;
        }
    }
}
