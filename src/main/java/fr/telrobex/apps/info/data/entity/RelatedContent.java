/*
 * Holds one related-content item that Jackson builds from JSON and that Android passes between
 * components as a Parcelable. Annotated setters adapt the JSON: epoch-second timestamps become
 * Dates, the internal flag accepts a boolean or an integer, the id accepts two keys, and thumbnail
 * paths starting with a slash get a fixed host prefix. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order, with -1 marking a missing date.
 */
package fr.telrobex.apps.info.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedContent implements Parcelable {

    public RelatedContent() {
        super();
    }

    // fields
    private Date lastPublicationDate;
    private Date firstPublicationDate;
    private String title;
    private String titleHighlight;
    private String urlThumbnail;
    @JsonProperty
    private int id;
    private String url;
    private boolean internalLink;
    private String type;
    /**
     * Starts false on every new instance and changes only through setBookmarked.
     */
    private boolean bookmarked = false;


    @SuppressWarnings("unused")
    @JsonProperty("firstPublicationDate")
    public void setFirstPublicationDate(long timestamp) {
        // JSON gives seconds while Date takes milliseconds, so 1500000000 becomes 1500000000000; a
        // value of 0 counts as absent and leaves the field unchanged.
        if (timestamp != 0) firstPublicationDate = new Date(timestamp * 1000);
    }

    @SuppressWarnings("unused")
    @JsonProperty("lastPublicationDate")
    public void setLastPublicationDate(long timestamp) {
        if (timestamp != 0) lastPublicationDate = new Date(timestamp * 1000);
    }

    /**
     * Overload for code callers, where a null Date is ignored and does not clear the current
     * value.
     */
    public void setFirstPublicationDate(Date date) {
        if (date != null) firstPublicationDate = date;
    }

    public void setLastPublicationDate(Date date) {
        if (date != null) lastPublicationDate = date;
    }

    // parcel creator
    public static final Parcelable.Creator<RelatedContent> CREATOR = new Parcelable.Creator<RelatedContent>() {
        @Override
        public RelatedContent createFromParcel(Parcel parcel) {
            return new RelatedContent(parcel);
        }

        @Override
        public RelatedContent[] newArray(int i) {
            return new RelatedContent[i];
        }
    };

    // getter
    public Date getLastPublicationDate() {
        return lastPublicationDate;
    }

    public Date getFirstPublicationDate() {
        return firstPublicationDate;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitleHighlight() {
        return titleHighlight;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlThumbnail() {
        return urlThumbnail;
    }

    public boolean isInternalLink() {
        return internalLink;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    /**
     * Either "id" or "idContent" in the JSON fills this same field.
     */
    @JsonAlias({"id", "idContent"})
    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("internal")
    public void setInternalLink(Object value) {
        // An Integer counts as true only when it equals 1, so 2 gives false; any other type, such
        // as a string, leaves the flag unchanged.
        if (value instanceof Boolean) this.internalLink = (Boolean) value;
        else if (value instanceof Integer) this.internalLink = ((Integer) value) == 1;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("titleHighlight")
    public void setTitleHighlight(String titleHighlight) {
        this.titleHighlight = titleHighlight;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonProperty("urlThumbnail")
    public void setUrlThumbnail(String urlThumbnail) {
        // Null or empty input is ignored and keeps any earlier value; "/img/a.jpg" gets a fixed
        // scheme and host in front, and any other value is stored as received.
        if (urlThumbnail != null && urlThumbnail.length() > 0) {
            if (urlThumbnail.startsWith("/")) this.urlThumbnail = "https://static.example" + urlThumbnail;
            else this.urlThumbnail = urlThumbnail;
        }
    }

    public RelatedContent(Parcel parcel) {
        // Reads id, title, titleHighlight, url, flag byte, both dates, thumbnail and type in
        // writeToParcel's order; changing one side alone misaligns every later field.
        id = parcel.readInt();
        title = parcel.readString();
        titleHighlight = parcel.readString();
        url = parcel.readString();
        internalLink = parcel.readByte() != 0;
        long timestamp = parcel.readLong();
        // -1 is the marker writeToParcel uses for a null date, so it turns back into null here.
        firstPublicationDate = (timestamp != -1) ? new Date(timestamp) : null;
        timestamp = parcel.readLong();
        lastPublicationDate = (timestamp != -1) ? new Date(timestamp) : null;
        urlThumbnail = parcel.readString();
        type = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(titleHighlight);
        parcel.writeString(url);
        parcel.writeByte((byte) (internalLink ? 1 : 0));
        // Dates go into the parcel as milliseconds, not the JSON seconds, and a missing date as
        // -1.
        parcel.writeLong(firstPublicationDate != null ? firstPublicationDate.getTime() : -1);
        parcel.writeLong(lastPublicationDate != null ? lastPublicationDate.getTime() : -1);
        parcel.writeString(urlThumbnail);
        parcel.writeString(type);
    }

}
