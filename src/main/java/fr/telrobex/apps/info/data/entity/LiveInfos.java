package fr.telrobex.apps.info.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import md.p_2;
import md.u_2;

/**
 * Pojo of live body
 */
@p_2(ignoreUnknown = true)
public class LiveInfos implements Parcelable {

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

    public LiveInfos() {
    }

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

    @u_2("description")
    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    @u_2("id")
    public void setId(int pId) {
        mId = pId;
    }

    @u_2("idLive")
    public void setLiveId(String pLiveId) {
        mLiveId = pLiveId;
    }

    @u_2("sharedUrl")
    public void setSharedUrl(String pSharedUrl) {
        mSharedUrl = pSharedUrl;
    }

    @u_2("stateLive")
    public void setStatus(String pStatus) {
        mStatus = pStatus;
    }

    @u_2("title")
    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    @u_2("typeLive")
    public void setTypeLive(String pTypeLive) {
        mTypeLive = pTypeLive;
    }

    @u_2("url")
    public void setUrl(String pUrl) {
        mUrl = pUrl;
    }

    @u_2("urlLive")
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
