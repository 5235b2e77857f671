/*
 * Represents one content item read from JSON and passed between Android components in a Parcel.
 * Jackson fills it through annotated setters, several of which normalise their input: descriptions
 * lose their first CRLF, an empty presenter becomes null, epoch-second timestamps become Date or
 * GMT Calendar values, and the internal flag may arrive as a boolean or as the number 1. Getters
 * add fallbacks: the shared URL falls back to the detail URL, and the thumbnail prefers the main
 * media's picture. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order. Identity rests on type, id and list name.
 */
package fr.telrobex.apps.info.data.entity;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import app.links.LinkParser;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys with no matching setter are skipped rather than failing the parse of the whole item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Content implements GenericContent {

    private int mId ;
    /**
     * The annotation gives no name, so Jackson binds this field under its own Java name. That is a
     * separate key from "type", which setType handles.
     */
    @JsonProperty
    String mType;
    private String mTitle;
    private String mTitleHighlight;

    private String mContentDescription;

    private boolean mInternalLink;
    private boolean mSecondScreen;
    /**
     * Not written to the Parcel, so a copy rebuilt from a Parcel always starts unbookmarked.
     */
    private boolean bookmarked = false;
    /**
     * Boxed, so setAdjustStyleForDarkMode can store null, and any caller that unboxes the value
     * has to allow for that.
     */
    private Boolean adjustStyleForDarkMode = false;

    /**
     * Starts as an empty list in both constructors; the Parcel constructor fills it in place with
     * readTypedList.
     */
    List<Media> mMedias;
    private List<RelatedContent>  relatedContents;


    private String mDetailUrl;

    private String mUrlThumbnail;
    private String mCaption;
    private String mSharedUrl;
    String mPresentation;
    private String mSource;

    private String mPresenter;

    /**
     * A second copy of the detail URL, set at the same time as mDetailUrl and carried through the
     * Parcel.
     */
    private String mFromWSDetailUrl;

    private String mPollType;
    private String mContentBlockType;

    private String msourceOrigin;

    private String streamID;

    private String target;


    private int mSharedNumber;
    private int mTopType;
    private int mNumberOfComments ;
    private int mSocialShares;

    private Media mMainMedia;
    private Date mCreationDate;
    private Date mDate;
    private Calendar mEndDate;
    private Calendar mStartDate;
    private Taxonomy mTopic;
    private List<Program> mPrograms;

    /**
     * Creating both lists here means getMedias and getRelatedContents return empty lists, not
     * null, before any JSON is applied.
     */
    public Content() {
        mMedias = new ArrayList<>();
        relatedContents = new ArrayList<>();
    }

    @Override
    public String getType() {
        return mType;
    }

    @JsonProperty("type")
    public void setType(String type) {
        mType = type;
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * Accepts the key "id" or "idContent"; both reach this same setter.
     */
    @JsonAlias({"id", "idContent"})
    @JsonProperty("id")
    public void setId(int id) {
        mId = id;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitleHighlight() {
        return mTitleHighlight;
    }

    @JsonProperty("titleHighlight")
    public void setTitleHighlight(String titleHighlight) {
        mTitleHighlight = titleHighlight;
    }

    @Override
    public String getContentDescription() {
        return mContentDescription;
    }

    @JsonProperty("description")
    public void setContentDescription(String description) {
        // After this runs the stored value is never null: null or "" becomes "". Otherwise only
        // the first CRLF is removed, so "\r\nA\r\nB" becomes "A\r\nB".
        if (description != null && !description.isEmpty()) {
            mContentDescription = description.replaceFirst("\r\n", "");
        } else {
            mContentDescription = "";
        }
    }

    @Override
    public String getDetailUrl() {
        return mDetailUrl;
    }

    @JsonProperty("url")
    public void setDetailUrl(String detailUrl) {
        mDetailUrl = detailUrl;
        // Both fields receive the same URL. Only mDetailUrl feeds getDetailUrl, getSharedUrl and
        // isInternalLink.
        mFromWSDetailUrl = detailUrl;
    }

    @JsonProperty("presenter")
    public void setPresenter(String presenter) {
        // Maps "" to null, so an empty presenter and a missing one look the same to getPresenter.
        mPresenter = "".equals(presenter)?null:presenter;
    }

    public String getPresenter() {
        return mPresenter;
    }

    public String getUrlThumbnail() {
        // Uses the main media's thumbnail when getMainPictureUrl is non-null. Otherwise it falls
        // back to the urlThumbnail JSON value, which happens when there is no main media or its
        // thumbnail is null.
        return getMainPictureUrl() != null ? getMainPictureUrl() : mUrlThumbnail;
    }

    @JsonProperty("urlThumbnail")
    public void setUrlThumbnail(String urlThumbnail) {
        mUrlThumbnail = urlThumbnail;
    }

    public String getCaption() {
        return mCaption;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }

    @Override
    public String getSharedUrl() {
        // Falls back to the detail URL only when no shared URL was set; an empty shared URL is
        // still returned as it is.
        return mSharedUrl == null ? mDetailUrl : mSharedUrl;
    }

    @JsonProperty("sharedUrl")
    public void setSharedUrl(String url) {
        mSharedUrl = url;
    }

    public String getSource() {
        return mSource;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        mSource = source;
    }

    public List<Media> getMedias() {
        return mMedias;
    }

    public String getPresentation() {
        return mPresentation;
    }

    @JsonProperty("internal")
    public void setInternalLink(Object internalLink) {
        // Accepts a JSON boolean or number. The Integer 1 gives true and any other Integer gives
        // false. Other types, such as a string, a long or null, leave the flag unchanged.
        if (internalLink instanceof Boolean) {
            this.mInternalLink = (Boolean) internalLink;
        } else if (internalLink instanceof Integer) {
            this.mInternalLink = ((Integer) internalLink) == 1 ;
        }
    }

    @JsonProperty("isSecondScreen")
    public void setSecondScreen(boolean secondScreen) {
        mSecondScreen = secondScreen;
    }

    @Override
    public boolean isSecondScreen() {
        return mSecondScreen;
    }

    @Override
    public boolean isInternalLink() {
        // Yields true only when the internal flag is set and something can be opened in the app.
        // That means a non-zero id, or a non-empty URL that LinkParser sees as a page of the two
        // given hosts or as a JSON URI. For example, flag true, id 0 and a null URL give false.
        boolean isUrlHTTP = mDetailUrl != null && !mDetailUrl.isEmpty();
        boolean isUrlComeFromApp = isUrlHTTP && LinkParser.INSTANCE.isPageUrl(mDetailUrl, "news-site.example", "news-portal.example");
        boolean isUrlAsJSON = isUrlHTTP && LinkParser.INSTANCE.isJsonUri(mDetailUrl);

        return mInternalLink && ((mId != 0) || isUrlComeFromApp || isUrlAsJSON);
    }

    /**
     * Get Date
     *
     * @return Date
     */
    @Override
    public Date getDate() {
        return mDate;
    }

    @JsonProperty("lastPublicationDate")
    public void setDate(long date) {
        // The input is in seconds, so 60 becomes Date(60000). A value of 0 counts as absent and
        // keeps any earlier date.
        if (date!=0) {
            mDate = new Date(date * 1000L);
        }
    }

    public void setDate(Date date) {
        // A null argument is ignored, keeping any earlier value.
        if (date != null) {
            mDate = date;
        }
    }

    /**
     * Get Creation Date
     *
     * @return Date
     */
    public Date getCreationDate() {
        return mCreationDate;
    }

    @JsonProperty("firstPublicationDate")
    public void setCreationDate(long firstPublicationDate) {
        // Same rule as setDate(long): seconds are multiplied by 1000, and 0 leaves the creation
        // date unchanged.
        if (firstPublicationDate!=0) {
            mCreationDate = new Date(firstPublicationDate * 1000L);
        }
    }

    public void setCreationDate(Date creationDate) {
        // A null argument is ignored, keeping any earlier creation date.
        if (creationDate != null) {
            mCreationDate = creationDate;
        }
    }

    public Calendar getEndDate() {
        return mEndDate;
    }

    @JsonProperty("dateFin")
    public void setEndDate(long endDate) {
        // Unlike setDate, 0 is not skipped; it gives a Calendar at the epoch. The instant comes
        // from seconds × 1000. Setting the GMT zone afterwards changes only how calendar fields
        // are read, not the instant itself.
        mEndDate = Calendar.getInstance();
        mEndDate.setTimeInMillis(endDate * 1000L);
        mEndDate.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public Calendar getStartDate() {
        return mStartDate;
    }

    @JsonProperty("dateDebut")
    public void setStartDate(long startDate) {
        // Built the same way as setEndDate: seconds × 1000, then the GMT zone.
        this.mStartDate = Calendar.getInstance();
        this.mStartDate.setTimeInMillis(startDate * 1000L);
        this.mStartDate.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public List<Program> getPrograms() {
        return mPrograms;
    }

    @JsonProperty("programs")
    public void setPrograms(List<Program> programs) {
        mPrograms = programs;
    }

    public Taxonomy getTopic() {
        return mTopic;
    }

    @JsonProperty("taxonomy")
    public void setTopic(Taxonomy mTopic) {
        this.mTopic = mTopic;
    }

    @JsonProperty("streamID")
    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setMainMedia(Media mainMedia) {
        this.mMainMedia = mainMedia;
    }

    public Media getMainMedia() {
        return mMainMedia;
    }

    @JsonProperty("related")
    @JsonAlias("bullets")
    public void setRelatedContents(List<RelatedContent> relatedContents) {
        this.relatedContents = relatedContents;
    }

    public List<RelatedContent> getRelatedContents() {
        return relatedContents;
    }

    public boolean isJt() {
        try {
            // Only the first program decides the result: its call type is uppercased and compared
            // with the string form of JT. An empty list gives false. A null list, null first
            // program or null call type throws NullPointerException, which is caught and turned
            // into false.
            if (!mPrograms.isEmpty()) {
                return mPrograms.get(0).getCallType().toUpperCase(Locale.getDefault()).equals(ProgramTv.JT.toString());
            }
        } catch (NullPointerException e) {
            return false;
        }

        return false;
    }

    public boolean isMagazine() {
        try {
            if (!mPrograms.isEmpty()) {
                // Same first-program check as isJt, but against MAGAZINE.
                return mPrograms.get(0).getCallType().toUpperCase(Locale.ROOT).equals(ProgramTv.MAGAZINE.toString());
            }
        } catch (NullPointerException e) {
            return false;
        }

        return false;
    }

    @JsonProperty("listName")
    public void setContentBlockType(String contentBlockType) {
        mContentBlockType = contentBlockType;
    }

    public String getContentBlockType() { return mContentBlockType; }

    @JsonProperty("target")
    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public String getHashtag() {
        // Always null for this type.
        return null;
    }

    public Boolean getAdjustStyleForDarkMode() {
        return adjustStyleForDarkMode;
    }

    public void setAdjustStyleForDarkMode(Boolean adjustStyleForDarkMode) {
        this.adjustStyleForDarkMode = adjustStyleForDarkMode;
    }

    @Override
    public String getMainPictureUrl() {
        // Null when there is no main media; otherwise the media's thumbnail URL, which may itself
        // be null.
        return getMainMedia() != null ? getMainMedia().getUrlThumbnail() : null;
    }

    @Override
    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    @Override
    public boolean isBookmarked() {
        return bookmarked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain Content.
        if (o == null || getClass() != o.getClass()) return false;
        Content content = (Content) o;
        // Equality uses only id, type and list name. The same id with a different type or list
        // name therefore counts as a different item.
        if (mId != content.mId) return false;
        if (!Objects.equals(mType, content.mType)) return false;
        return Objects.equals(mContentBlockType, content.mContentBlockType);
    }

    @Override
    public int hashCode() {
        // Built from exactly the three fields equals compares. For example, a null type, id 5 and
        // a null list name give 31 × (31 × 0 + 5) + 0 = 155.
        int result = mType != null ? mType.hashCode() : 0;
        result = 31 * result + mId;
        result = 31 * result + (mContentBlockType != null ? mContentBlockType.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the Parcel format, and the Parcel constructor reads it back in
        // the same order, so adding, removing or moving a field here needs the same change there.
        dest.writeString(this.mType);
        dest.writeInt(this.mId);
        dest.writeInt(this.mTopType);
        dest.writeString(this.mTitle);
        dest.writeString(this.mTitleHighlight);
        dest.writeInt(this.mNumberOfComments);
        dest.writeString(this.mContentDescription);
        dest.writeByte((byte) (this.mInternalLink ? 1 : 0));
        dest.writeString(this.mDetailUrl);
        dest.writeString(this.mCaption);
        // A null date is written as -1 and read back as null.
        dest.writeLong(mDate != null ? mDate.getTime() : -1);
        dest.writeLong(mCreationDate != null ? mCreationDate.getTime() : -1);
        dest.writeString(this.mSharedUrl);
        dest.writeString(this.mSource);
        dest.writeString(this.mPresentation);
        dest.writeInt(this.mSharedNumber);
        dest.writeInt(this.mSocialShares);
        dest.writeString(this.mPresenter);
        dest.writeString(this.mFromWSDetailUrl);
        dest.writeTypedList(this.mMedias);
        dest.writeParcelable(this.mMainMedia, 0);
        dest.writeString(this.mPollType);
        dest.writeString(this.mContentBlockType);
        dest.writeString(this.msourceOrigin);
        dest.writeString(this.target);
    }

    /**
     * The no-arg constructor does not run here, so mMedias and relatedContents start null and the
     * checks below create them. Fields outside the Parcel come back null or empty: topic,
     * programs, related contents, start and end dates, stream id and the bookmark flag.
     */
    public Content(Parcel in) {
        this.mType = in.readString();
        this.mId = in.readInt();
        this.mTopType = in.readInt();
        this.mTitle = in.readString();
        this.mTitleHighlight = in.readString();
        this.mNumberOfComments = in.readInt();
        this.mContentDescription = in.readString();
        this.mInternalLink = in.readByte() != 0;
        this.mDetailUrl = in.readString();
        this.mCaption = in.readString();

        long dateMillis = in.readLong();
        this.mDate = dateMillis != -1 ? new Date(dateMillis) : null;
        dateMillis = in.readLong();
        this.mCreationDate = dateMillis != -1 ? new Date(dateMillis) : null;

        this.mSharedUrl = in.readString();
        this.mSource = in.readString();
        this.mPresentation = in.readString();
        this.mSharedNumber = in.readInt();
        this.mSocialShares = in.readInt();
        this.mPresenter = in.readString();
        this.mFromWSDetailUrl = in.readString();
        if (this.mMedias == null) {
            this.mMedias = new ArrayList<Media>();
        }
        if (this.relatedContents == null) {
            this.relatedContents = new ArrayList<RelatedContent>();
        }
        // Fills the list created above in place, building each Media through Media.CREATOR.
        in.readTypedList(this.mMedias, Media.CREATOR);
        // Uses Media's class loader so the stored Parcelable can be resolved to Media.
        this.mMainMedia = (Media) in.readParcelable(Media.class.getClassLoader());
        this.mPollType = in.readString();
        this.mContentBlockType = in.readString();
        this.msourceOrigin = in.readString();
        this.target = in.readString();
    }

    /**
     * Android uses this to rebuild Content from a Parcel and to size arrays of it.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {return new Content(source);}

        @Override
        public Content[] newArray(int size) {return new Content[size];}
    };
}
