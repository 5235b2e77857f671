/*
 * Describes one image in a media's image list. Jackson fills it from JSON with the same
 * description cleanup and thumbnail URL rule that Media uses. It is parcelled as four strings in a
 * fixed order, which its Parcel constructor reads back, and Media takes the first image's
 * thumbnail when it has none of its own.
 */
package fr.telrobex.apps.info.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Built from JSON through JsonProperty names; unknown keys are skipped. Parcelled inside Media's image
 * list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaImage implements Parcelable {

    /**
     * Required by Parcelable; Media's readTypedList uses it to rebuild each image.
     */
    public static final Creator<MediaImage> CREATOR = new Creator<MediaImage>() {
        @Override
        public MediaImage createFromParcel(Parcel in) {
            return new MediaImage(in);
        }

        @Override
        public MediaImage[] newArray(int size) {
            return new MediaImage[size];
        }
    };

    private String mContentDescription;

    private String mCredits;

    private String mTitle;

    private String mUrlThumbnail;

    public MediaImage() {

    }

    /**
     * Reads the four strings in the order writeToParcel writes them; changing one side without the
     * other shifts every field.
     */
    public MediaImage(Parcel in) {
        mUrlThumbnail = in.readString();
        mContentDescription = in.readString();
        mCredits = in.readString();
        mTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContentDescription() {
        return mContentDescription;
    }

    @JsonProperty("credit")
    public String getCredits() {
        return mCredits;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrlThumbnail() {
        // Falls back to Media.ERROR_ID, the same marker Media uses, instead of null.
        return mUrlThumbnail != null ? mUrlThumbnail : Media.ERROR_ID;
    }

    @JsonProperty("description")
    public void setContentDescription(String description) {
        // Removes only the first CRLF; null or empty input stores an empty description.
        if (description != null && !description.isEmpty()) {
            mContentDescription = description.replaceFirst("\r\n", "");
        } else {
            mContentDescription = "";
        }
    }

    @JsonProperty("credit")
    public void setCredits(String credits) {
        mCredits = credits;
    }

    @JsonProperty("title")
    public void setTitle(String credits) {
        mTitle = credits;
    }

    @JsonProperty("urlThumbnail")
    public void setUrlThumbnail(String urlThumbnail) {
        // Null or empty input keeps the old value; a leading / gets the same host prefix that
        // Media adds.
        if (urlThumbnail != null && urlThumbnail.length() > 0) {
            if (urlThumbnail.startsWith("/")) {
                this.mUrlThumbnail = "https://stream.newsportal.example" + urlThumbnail;
            } else {
                this.mUrlThumbnail = urlThumbnail;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrlThumbnail);
        dest.writeString(mContentDescription);
        dest.writeString(mCredits);
        dest.writeString(mTitle);
    }
}
