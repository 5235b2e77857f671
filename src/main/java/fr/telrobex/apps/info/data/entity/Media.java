/*
 * Holds one media item of an article: an image, video, audio, slideshow or live stream. Jackson
 * fills it from JSON through the annotated setters, which clean values on the way in: seconds
 * become calendars, relative thumbnail paths become full URLs and a stream list becomes playback
 * URLs. getMediasInPresentation picks a Mustache template from raw resources by media type and
 * renders it against this object into HTML, so the getters, including the derived ones, are what
 * the template can read. The object crosses component boundaries as a Parcelable, with a subset of
 * fields written and read back in one fixed order.
 */
package fr.telrobex.apps.info.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.snackbar.DeviceUtils;

import com.samskivert.mustache.Mustache;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.internal.Application;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.utils2.Logger;

/**
 * Built from JSON through the JsonProperty names on its setters; keys with no matching alias are skipped.
 * Only some fields are parcelled; see writeToParcel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Media implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this public static field, which the
     * Parcelable contract requires; createFromParcel hands off to the Parcel constructor.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    /**
     * Returned by the thumbnail getters in place of null, so callers and templates always get a
     * string.
     */
    public static final String ERROR_ID = "";
    /**
     * Values of the JSON type key; the mapping getters below compare mType against them with
     * equals, so a null type matches none.
     */
    public static final String TYPE_MEDIA_AUDIO = "mediaAudio";
    public static final String TYPE_MEDIA_IMAGE = "mediaImage";
    public static final String TYPE_MEDIA_LIVE = "mediaLive";
    public static final String TYPE_MEDIA_LIVE_TV = "mediaDirectTv";
    public static final String TYPE_MEDIA_VIDEO = "mediaVideo";
    public static final String TYPE_MEDIA_SLIDESHOW = "mediaSlideshow";
    /**
     * Link-type strings that getMediaType returns; the live one is private, yet getMediaType still
     * returns it.
     */
    public static final String MEDIA_LINK_TYPE_DIRECT = "direct";
    public static final String MEDIA_LINK_TYPE_IMAGE = "image";
    public static final String MEDIA_LINK_TYPE_VIDEO = "video";
    public static final String MEDIA_LINK_TYPE_SLIDESHOW = "slideshow";
    public static final String MEDIA_LINK_TYPE_AUDIO = "audio";
    private static final String GMT = "GMT";
    private static final String MEDIA_LINK_TYPE_LIVE = "live";
    /**
     * Local asset images used as play overlays; getOverlayIcon picks one by type, and a non-null
     * pick is what makes the media clickable.
     */
    private static final String MEDIA_OVERLAY_AUDIO = "file:///android_asset/article_audio_play.png";
    private static final String MEDIA_OVERLAY_VIDEO = "file:///android_asset/player.png";
    private static final String MEDIA_OVERLAY_SLIDESHOW = "file:///android_asset/picto_diapo.png";

    /**
     * Selects the large detail template in getTemplateId; only setLargeMedia sets it, and it is
     * not parcelled.
     */
    private boolean isLargeMedia = false;

    private int mElementId;

    private int mTarget;

    /**
     * Raw value of the embedded key; isEmbedded treats only 1 as true.
     */
    private int embedded;

    /**
     * Width and height stay 0 when the JSON has no size, which getHasSize and getSizeHTMLString
     * read as unknown.
     */
    private int mHeight;

    private int mTimecodeIn;

    private int mTimecodeOut;

    private int mWidth;

    private boolean mIsMainMedia;

    private String mAuthor;

    private String mCaption;

    private String mContentDescription;

    private String mCredits;

    private String mHashtag;

    private String mLegend;

    private String mTitle;

    private String mType;

    private String mUrl;

    private String mUrlThumbnail;

    /**
     * Raw parameters string from JSON; it is not parcelled.
     */
    private String mParameters;

    private Calendar mEndDate;

    private Calendar mStartDate;

    /**
     * Set only from the streams list, by the tablet HLS entry that setStreams reaches before its
     * loop stops.
     */
    private String mTabletUrl;

    private String mEmbedHtml;

    /**
     * Starts as an empty list so the Parcel constructor has a list to read into; setMedia replaces
     * it with whatever list the JSON gives.
     */
    private List<MediaImage> mMediaImages = new ArrayList<>();

    private String mCatchupId;

    private String mCatchupUrl;

    private String idProvider;

    private String idSource;

    private String mLiveId;

    private String mLiveUrl;

    public Media() {
    }

    /**
     * The reads must stay in exactly the order writeToParcel writes. A date written as 0 comes
     * back as null. Fields that are never written keep their
     * defaults here, for example width, height, timecodes, embed HTML and the large-media flag.
     */
    public Media(Parcel in) {
        mIsMainMedia = in.readInt() == 1;
        mUrlThumbnail = in.readString();
        mCaption = in.readString();
        mContentDescription = in.readString();
        mUrl = in.readString();
        mElementId = in.readInt();
        mLegend = in.readString();
        mCredits = in.readString();
        mTitle = in.readString();
        mAuthor = in.readString();
        mType = in.readString();
        mStartDate = readDate(in);
        mEndDate = readDate(in);
        mCatchupId = in.readString();
        mCatchupUrl = in.readString();
        idProvider = in.readString();
        idSource = in.readString();
        mTarget = in.readInt();
        embedded = in.readInt();
        in.readTypedList(mMediaImages, MediaImage.CREATOR);
    }

    /**
     * Rebuilds a Calendar in the default time zone from the written milliseconds; the instant
     * matches the one written, and only the zone differs from the GMT the setters use.
     */
    private static Calendar readDate(Parcel in) {
        long millis = in.readLong();
        if (millis == 0) {
            return null;
        }
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(millis);
        return date;
    }

    @JsonProperty("main")
    public void setIsMainMedia(int isMainMedia) {
        // Only exactly 1 counts as main; 0, 2 or -1 all give false.
        mIsMainMedia = isMainMedia == 1;
    }

    public void setIsMainMedia(boolean isMainMedia) {
        mIsMainMedia = isMainMedia;
    }

    /**
     * Gives an overlay for live TV, for video without embed HTML, for slideshow and for audio;
     * images, the plain live type, unknown types and embedded-HTML videos get null.
     */
    private String getOverlayIcon() {
        String overlayPath = null;

        if (TYPE_MEDIA_LIVE_TV.equals(mType) || (TYPE_MEDIA_VIDEO.equals(mType) && !isIframe())) {
            overlayPath = MEDIA_OVERLAY_VIDEO;
        } else if (TYPE_MEDIA_SLIDESHOW.equals(mType)) {
            overlayPath = MEDIA_OVERLAY_SLIDESHOW;
        } else if (TYPE_MEDIA_AUDIO.equals(mType)) {
            overlayPath = MEDIA_OVERLAY_AUDIO;
        }

        return overlayPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getCatchupId() {
        return mCatchupId;
    }

    public String getCatchupUrl() {
        return mCatchupUrl;
    }

    /**
     * Maps two known caption values to their own channel keys; any other caption, including null,
     * gives the default key.
     */
    public String getChannel() {
        if ("France 2".equals(mCaption)) {
            return "france2";
        } else if ("France 3".equals(mCaption)) {
            return "france3";
        } else {
            return "telrobex";
        }
    }

    public String getContentDescription() {
        return mContentDescription;
    }

    @JsonProperty("credit")
    public String getCredits() {
        return mCredits;
    }

    public int getElementId() {
        return mElementId;
    }

    public String getEmbedHtml() {
        return mEmbedHtml;
    }

    public Calendar getEndDate() {
        return mEndDate;
    }

    /**
     * Both sides must be nonzero; a width of 640 with height 0 counts as no size.
     */
    public boolean getHasSize() {
        return mWidth != 0 && mHeight != 0;
    }

    public String getHashtag() {
        // Removes every #, so "#news" becomes "news"; null stays null.
        return mHashtag != null ? mHashtag.replace("#", "") : null;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getIdProvider() {
        return idProvider;
    }

    public String getIdProviderWithoutCatalog() {
        return idProvider;
    }

    public String getIdSource() {
        return idSource;
    }

    public String getImageRatio() {
        // Height over width as a percentage with float division: height 450 and width 800 give
        // 56.25, returned as "56.25%".
        float ratio = (((float) mHeight) / ((float) mWidth)) * 100;
        return String.valueOf(ratio).concat("%");
    }

    public boolean getIsClickable() {
        // True exactly when getOverlayIcon finds an overlay, so clickability follows the same type
        // rules.
        return getOverlayIcon() != null;
    }

    public String getLegend() {
        return mLegend;
    }

    public String getLiveId() {
        return mLiveId;
    }

    public String getLiveUrl() {
        return mLiveUrl;
    }

    public List<MediaImage> getMediaImages() {
        return mMediaImages;
    }

    /**
     * Translates the JSON type into a link-type string; an unknown or null type gives null.
     */
    public String getMediaType() {
        if (TYPE_MEDIA_LIVE_TV.equals(mType)) {
            return MEDIA_LINK_TYPE_DIRECT;
        } else if (TYPE_MEDIA_IMAGE.equals(mType)) {
            return MEDIA_LINK_TYPE_IMAGE;
        } else if (TYPE_MEDIA_VIDEO.equals(mType)) {
            return MEDIA_LINK_TYPE_VIDEO;
        } else if (TYPE_MEDIA_AUDIO.equals(mType)) {
            return MEDIA_LINK_TYPE_AUDIO;
        } else if (TYPE_MEDIA_SLIDESHOW.equals(mType)) {
            return MEDIA_LINK_TYPE_SLIDESHOW;
        } else if (TYPE_MEDIA_LIVE.equals(mType)) {
            return MEDIA_LINK_TYPE_LIVE;
        }

        return null;
    }

    public String getMediasInPresentation() {
        String mediaHtmlString = "";
        // 0 means no template exists for this type, as for the plain live type or a null type.
        final int templateId = getTemplateId();

        // The chosen template is compiled with HTML escaping off, so field values go into the
        // output unchanged, and it is executed against this object, whose getters supply its
        // values.
        if (templateId != 0) {
            // Partial templates are resolved by name from the raw resources
            mediaHtmlString = Mustache.compiler()
                .withLoader(name -> new StringReader(DeviceUtils.readRawResource(Application.getInstance().getResources().getIdentifier(name, "raw", Application.getInstance().getPackageName()))))
                .escapeHTML(false)
                .compile(DeviceUtils.readRawResource(templateId))
                .execute(this);
        } else {
            Logger.INSTANCE.warn("Article", "Missing media template!");
        }

        Logger.INSTANCE.info("media", "mediaHtmlString = " + mediaHtmlString);

        return mediaHtmlString;
    }

    public String getParameters() {
        return mParameters;
    }

    public String getSizeHTMLString() {
        String size = "";
        // Builds width and height HTML attributes only when both sides are positive; otherwise the
        // initial value is returned.
        if (getWidth() > 0 && getHeight() > 0) {
            size = "width = \"" + getWidth() + "\" height = \"" + getHeight() + " \"";
        }
        return size;
    }

    public int getTemplateId() {
        // Live TV, image, video and slideshow share the detail template, in its large form once
        // setLargeMedia was called; audio has its own template; every other type, including the
        // plain live type, gives 0.
        return TYPE_MEDIA_LIVE_TV.equals(mType) || TYPE_MEDIA_IMAGE.equals(mType) || TYPE_MEDIA_VIDEO.equals(mType) || TYPE_MEDIA_SLIDESHOW.equals(mType)
                ? isLargeMedia
                ? R.raw.large_media_detail
                : R.raw.media_detail
                : TYPE_MEDIA_AUDIO.equals(mType) ? R.raw.media_audio_detail : 0;
    }

    public Calendar getStartDate() {
        return mStartDate;
    }

    public String getTabletUrl() {
        return mTabletUrl;
    }

    public int getTarget() {
        return mTarget;
    }

    public String getThumbnailCredits() {
        String thumbnailCredits = null;

        // Credits appear under the thumbnail only for images that are not the main media; every
        // other case gives null.
        if (TYPE_MEDIA_IMAGE.equals(mType) && !isMainMedia()) {
            thumbnailCredits = getCredits();
        }

        return thumbnailCredits;
    }

    public String getThumbnailLegend() {
        String thumbnailLegend = null;

        // Live TV and slideshow use the title and images use the legend; every other type gives
        // null.
        if (TYPE_MEDIA_LIVE_TV.equals(mType) || TYPE_MEDIA_SLIDESHOW.equals(mType)) {
            thumbnailLegend = mTitle;
        } else if (TYPE_MEDIA_IMAGE.equals(mType)) {
            thumbnailLegend = mLegend;
        }

        return thumbnailLegend;
    }

    public int getTimecodeIn() {
        return mTimecodeIn;
    }

    public int getTimecodeOut() {
        return mTimecodeOut;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUrlThumbnail() {
        // Falls back to ERROR_ID so a missing thumbnail never comes back as null.
        return mUrlThumbnail != null ? mUrlThumbnail : ERROR_ID;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * These has checks treat null and empty strings alike as absent.
     */
    public boolean hasCatchupId() {
        return mCatchupId != null && !mCatchupId.isEmpty();
    }

    public boolean hasCatchupUrl() {
        return mCatchupUrl != null && !mCatchupUrl.isEmpty();
    }

    public boolean hasIdProvider() {
        return idProvider != null && !idProvider.isEmpty();
    }

    public boolean hasIdSource() {
        return idSource != null && !idSource.isEmpty();
    }

    public boolean hasUrl() {
        return mUrl != null && !mUrl.isEmpty();
    }

    /**
     * True once the current time is past the end date; with no end date it stays false.
     */
    public boolean isAfterLive() {
        boolean isLive = false;

        if (mEndDate != null) {
            Date today = new Date();
            Calendar current = Calendar.getInstance();
            current.setTime(today);

            if (current.after(mEndDate)) {
                isLive = true;
            }
        }

        return isLive;
    }

    /**
     * True while the current time is before the start date; with no start date it is false.
     */
    public boolean isBeforeLive() {
        boolean isLive = false;

        if (mStartDate != null) {
            Date today = new Date();
            Calendar current = Calendar.getInstance();
            current.setTime(today);

            if (current.before(mStartDate)) {
                isLive = true;
            }
        }

        return isLive;
    }

    public boolean isEmbedded() {
        return embedded == 1;
    }

    public boolean isIframe() {
        return mEmbedHtml != null && mEmbedHtml.length() > 0;
    }

    /**
     * With both dates set, true only strictly between them. With neither set, true, as for a live
     * with no time limits. With only one of the two set, false. Calendar comparisons use instants,
     * so the GMT zone set on the dates plays no part.
     */
    public boolean isLive() {
        boolean isLive = false;

        if (mStartDate != null && mEndDate != null) {
            Date today = new Date();
            Calendar current = Calendar.getInstance();
            current.setTime(today);

            if (current.after(mStartDate) && current.before(mEndDate)) {
                isLive = true;
            }
        } else if (mStartDate == null && mEndDate == null) {
            isLive = true;
        }

        return isLive;
    }

    public boolean isMainMedia() {
        return mIsMainMedia;
    }

    /**
     * Reads the endDate key in seconds, so 90 becomes 90000 ms. A value of 0 leaves the end date
     * untouched, unlike setEndDate, which accepts 0 as the epoch.
     */
    @JsonProperty("endDate")
    public void setAudioEndDate(long endDate) {
        if (endDate != 0) {
            mEndDate = Calendar.getInstance();
            mEndDate.setTimeInMillis(endDate * 1000);
            // Setting the zone changes how the calendar fields read, not the stored instant.
            mEndDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
    }

    @JsonProperty("beginDate")
    public void setAudioStartDate(long startDate) {
        if (startDate != 0) {
            mStartDate = Calendar.getInstance();
            mStartDate.setTimeInMillis(startDate * 1000);
            mStartDate.setTimeZone(TimeZone.getTimeZone(GMT));
        }
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    @JsonProperty("caption")
    public void setCaption(String caption) {
        mCaption = caption;
    }

    @JsonProperty("catchupId")
    public void setCatchupId(String catchupId) {
        mCatchupId = catchupId;
    }

    public void setCatchupUrl(String catchupUrl) {
        mCatchupUrl = catchupUrl;
    }

    /**
     * Drops only the first CRLF, so "\r\nA\r\nB" becomes "A\r\nB"; null or empty input stores an
     * empty description.
     */
    @JsonProperty("description")
    public void setContentDescription(String description) {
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

    @JsonProperty("id")
    public void setElementId(int id) {
        mElementId = id;
    }

    @JsonProperty("embed")
    public void setEmbedHtml(String embedHtml) {
        mEmbedHtml = embedHtml;
    }

    @JsonProperty("embedded")
    public void setEmbedded(int embedded) {
        this.embedded = embedded;
    }

    /**
     * Reads the dateFin key in seconds and multiplies by 1000. Any value from 0 up is stored, so 0
     * gives the epoch, and a negative value keeps the previous end date.
     */
    @JsonProperty("dateFin")
    public void setEndDate(long endDate) {
        if (endDate >= 0) {
            mEndDate = Calendar.getInstance();
            mEndDate.setTimeInMillis(endDate * 1000);
            mEndDate.setTimeZone(TimeZone.getTimeZone(GMT));
        }
    }

    @JsonProperty("hashtag")
    public void setHashtag(String hashtag) {
        mHashtag = hashtag;
    }

    @JsonProperty("height")
    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * The html key writes the same field as description but skips the CRLF cleanup, so whichever
     * of the two keys the parser reaches last wins.
     */
    @JsonProperty("html")
    public void setHtml(String html) {
        mContentDescription = html;
    }

    @JsonProperty("idProvider")
    public void setIdProvider(String idProvider) {
        this.idProvider = idProvider;
    }

    @JsonProperty("idSource")
    public void setIdSource(String idSource) {
        this.idSource = idSource;
    }

    /**
     * Must be called before getMediasInPresentation for the large template to be picked; no method
     * clears it.
     */
    public void setLargeMedia() {
        isLargeMedia = true;
    }
    @JsonProperty("legend")
    public void setLegend(String legend) {
        mLegend = legend;
    }

    @JsonProperty("idLive")
    public void setLiveId(String liveId) {
        mLiveId = liveId;
    }

    @JsonProperty("urlLive")
    public void setLiveUrl(String liveUrl) {
        mLiveUrl = liveUrl;
    }

    /**
     * The first image becomes the thumbnail only when none is set yet, so key order matters: a
     * non-empty urlThumbnail parsed later still overrides it, while one parsed earlier is kept.
     */
    @JsonProperty("mediaImages")
    public void setMedia(List<MediaImage> media) {
        mMediaImages = media;

        if ((this.mUrlThumbnail == null || this.mUrlThumbnail.length() == 0) && media != null && media.size() > 0) {
            MediaImage imageToDisplay = media.get(0);
            this.mUrlThumbnail = imageToDisplay.getUrlThumbnail();
        }
    }

    @JsonProperty("parameters")
    public void setParameters(String parameters) {
        mParameters = parameters;
    }

    @JsonProperty("sourceUrl")
    public void setSourceUrl(String url) {
        // sourceUrl, setUrl and setStreams all write mUrl, and the last call wins.
        mUrl = url;
    }

    @JsonProperty("dateDebut")
    public void setStartDate(long startDate) {
        if (startDate >= 0) {
            mStartDate = Calendar.getInstance();
            mStartDate.setTimeInMillis(startDate * 1000);
            mStartDate.setTimeZone(TimeZone.getTimeZone(GMT));
        }
    }

    /**
     * Walks the streams in order. A tablet HLS entry sets the tablet URL and the loop goes on,
     * while the first phone HLS, mp4 or source entry sets the main URL and ends the loop. With
     * [tablet, phone] both URLs are set; with [source, tablet] only the main URL is, since the
     * loop stops first.
     */
    @JsonProperty("streams")
    public void setStreams(List<Stream> streams) {
        if (streams != null) {
            for (Stream stream : streams) {
                String format = stream.getFormat();
                if ("HLS_iPad".equals(format) || "HLS iPad".equals(format)) {
                    mTabletUrl = stream.getURL();
                }

                if ("HLS_iPhone".equals(format) || "HLS iPhone".equals(format)) {
                    mUrl = stream.getURL();
                    break;
                } else if ("mp4_h264_aac".equals(format) || "source".equals(format)) {
                    mUrl = stream.getURL();
                    break;
                }
            }
        }
    }

    @JsonProperty("target")
    public void setTarget(int target) {
        this.mTarget = target;
    }

    @JsonProperty("tcIn")
    public void setTimecodeIn(int timecodeIn) {
        mTimecodeIn = timecodeIn;
    }

    @JsonProperty("tcOut")
    public void setTimecodeOut(int timecodeOut) {
        mTimecodeOut = timecodeOut;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        mTitle = title;
    }

    @JsonProperty("type")
    public void setType(String type) {
        mType = type;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @JsonProperty("urlThumbnail")
    public void setUrlThumbnail(String urlThumbnail) {
        // Null or empty input keeps the current thumbnail; a value starting with / gets a fixed
        // host prefix, and any other value is stored as given.
        if (urlThumbnail != null && urlThumbnail.length() > 0) {
            if (urlThumbnail.startsWith("/")) {
                this.mUrlThumbnail = "https://stream.newsportal.example" + urlThumbnail;
            } else {
                this.mUrlThumbnail = urlThumbnail;
            }
        }
    }

    @JsonProperty("width")
    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * Dates go out as epoch milliseconds, with null written as 0. Size and embed HTML are not
     * written, so an unparcelled copy has getHasSize and isIframe false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsMainMedia ? 1 : 0);
        dest.writeString(mUrlThumbnail);
        dest.writeString(mCaption);
        dest.writeString(mContentDescription);
        dest.writeString(mUrl);
        dest.writeInt(mElementId);
        dest.writeString(mLegend);
        dest.writeString(mCredits);
        dest.writeString(mTitle);
        dest.writeString(mAuthor);
        dest.writeString(mType);
        dest.writeLong(mStartDate != null ? mStartDate.getTime().getTime() : 0);
        dest.writeLong(mEndDate != null ? mEndDate.getTime().getTime() : 0);
        dest.writeString(mCatchupId);
        dest.writeString(mCatchupUrl);
        dest.writeString(idProvider);
        dest.writeString(idSource);
        dest.writeInt(mTarget);
        dest.writeInt(embedded);
        // The image list goes last, each element through its own writeToParcel.
        dest.writeTypedList(mMediaImages);
    }
}
