/*
 * Describes one live as read from JSON and lets it be passed between Android components as a
 * Parcelable. Jackson fills the fields through annotated setters, several of which use JSON keys
 * that differ from the field names (idLive, stateLive, sharedUrl). writeToParcel and the private
 * Parcel constructor move the same nine fields in the same order. CREATOR is the static entry
 * Android uses to rebuild instances from a Parcel.
 */
package fr.telrobex.apps.info.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Pojo of live body
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveInfos implements Parcelable {

    /**
     * Known values of the status read from the "stateLive" key; getStatus returns the raw string,
     * so it is compared against these constants.
     */
    public static final String STATUS_RUNNING = "running";
    public static final String STATUS_PAUSED = "paused";
    public static final String STATUS_WAITING = "waiting";
    private int mId;
    private String mLiveId;
    private String mStatus;
    private String mTypeLive;
    private String mUrlLive;
    private String mTitle;
    private String mDescription;
    private String mUrl;
    private String mSharedUrl;

    /**
     * Needed for JSON deserialization, which creates the instance first and then calls the
     * setters.
     */
    public LiveInfos() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one int, then eight
     * strings. Adding or moving a field in only one of the two methods shifts every later value.
     */
    private LiveInfos(Parcel pParcel) {
        mId = pParcel.readInt();
        mLiveId = pParcel.readString();
        mStatus = pParcel.readString();
        mTypeLive = pParcel.readString();
        mUrlLive = pParcel.readString();
        mTitle = pParcel.readString();
        mDescription = pParcel.readString();
        mUrl = pParcel.readString();
        mSharedUrl = pParcel.readString();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return Returns the mDescription.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return Returns the mId.
     */
    public int getId() {
        return mId;
    }

    /**
     * @return Returns the mLiveId.
     */
    public String getLiveId() {
        return mLiveId;
    }

    /**
     * @return Returns the mSharedUrl.
     */
    public String getSharedUrl() {
        return mSharedUrl;
    }

    /**
     * @return Returns the mStatus.
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * @return Returns the mTitle.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @return Returns the mTypeLive.
     */
    public String getTypeLive() {
        return mTypeLive;
    }

    /**
     * @return Returns the mUrl.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * @return Returns the mUrlLive.
     */
    public String getUrlLive() {
        return mUrlLive;
    }

    @JsonProperty("description")
    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    @JsonProperty("id")
    public void setId(int pId) {
        mId = pId;
    }

    /**
     * Reads the JSON key idLive, which is distinct from id, the key that fills mId.
     */
    @JsonProperty("idLive")
    public void setLiveId(String pLiveId) {
        mLiveId = pLiveId;
    }

    @JsonProperty("sharedUrl")
    public void setSharedUrl(String pSharedUrl) {
        mSharedUrl = pSharedUrl;
    }

    @JsonProperty("stateLive")
    public void setStatus(String pStatus) {
        mStatus = pStatus;
    }

    @JsonProperty("title")
    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    @JsonProperty("typeLive")
    public void setTypeLive(String pTypeLive) {
        mTypeLive = pTypeLive;
    }

    @JsonProperty("url")
    public void setUrl(String pUrl) {
        mUrl = pUrl;
    }

    @JsonProperty("urlLive")
    public void setUrlLive(String pUrlLive) {
        mUrlLive = pUrlLive;
    }

    @Override
    public String toString() {
        return "LiveInfos{mId=" + mId + ", mLiveId='" + mLiveId + '\'' + ", mStatus='" + mStatus + '\'' +
                ", mTypeLive='" + mTypeLive + '\'' + ", mUrlLive='" + mUrlLive + '\'' + ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' + ", mUrl='" + mUrl + '\'' +
                ", mSharedUrl='" + mSharedUrl + '\'' + '}';
    }

    /**
     * The flags argument is ignored. Each field is written once, the int first, in the order the
     * Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel pParcel, int i) {
        pParcel.writeInt(mId);
        pParcel.writeString(mLiveId);
        pParcel.writeString(mStatus);
        pParcel.writeString(mTypeLive);
        pParcel.writeString(mUrlLive);
        pParcel.writeString(mTitle);
        pParcel.writeString(mDescription);
        pParcel.writeString(mUrl);
        pParcel.writeString(mSharedUrl);
    }

    /**
     * Android looks up this static field by name to recreate LiveInfos from a Parcel; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<LiveInfos> CREATOR = new Creator<LiveInfos>() {
        @Override
        public LiveInfos createFromParcel(Parcel in) {
            return new LiveInfos(in);
        }

        @Override
        public LiveInfos[] newArray(int size) {
            return new LiveInfos[size];
        }
    };
}
