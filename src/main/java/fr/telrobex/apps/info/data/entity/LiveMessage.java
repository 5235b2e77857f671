/*
 * Holds one live feed entry read from JSON and turns it into HTML for display. Annotated setters
 * normalize the input on the way in: the creation date becomes epoch seconds, the body is kept
 * either as text or as a structured Body, and username and via are cleaned. Getters then derive
 * display data. getBodyText rewrites images, hashtags and iframes, getType lazily maps the type
 * string and body template to an int code, and getInnerHtml renders the cell template with this
 * object and escapes the result. Equality and hashing use only the message id, and ordering is by
 * timestamp, newest first.
 */
package fr.telrobex.apps.info.data.entity;

import app.snackbar.DeviceUtils;
import app.snackbar.JsonHelper;

import com.samskivert.mustache.d_2;

import fr.telrobex.apps.info.R;
import fr.telrobex.apps.info.presentation.internal.Application;

import app.utils2.Logger;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.google.gson.JsonElement;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveMessage implements Comparable {
    private static final String TAG = "LiveMessage";
    private static final String TYPE_STR_BANNER = "banner";
    private static final String TYPE_STR_MESSAGE = "message";
    private static final String TYPE_STR_POLL = "poll";

    /**
     * Codes returned by getType. TYPE_SORT_LIST and TYPE_POLL are private but can still be
     * returned by it.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_LINK = 1;
    public static final int TYPE_SCORE = 2;
    private static final int TYPE_SORT_LIST = 3;
    private static final int TYPE_POLL = 4;
    private static final String REPLACEMENT_IMG_LIVE = "$1<a href=\"lightbox://$2\"><img src=\"$2\"></a>$3";
    private static final String REGEX_IMG_LIVE = "(.*)<img.*src=\"(.*)\">(.*)";
    /**
     * Matches only iframes with no other < between the opening tag and </iframe>, and wraps each
     * one, unchanged, in a defered-iframe div.
     */
    private static final String REPLACEMENT_IFRAME = "<div class=\"defered-iframe\">$1</div>";
    private static final String REGEX_IFRAME = "(<iframe[^<]*</iframe>)";

    private String mMessageId;
    private String mBodyText;
    private long mTimestamp;
    private String mTypeStr;
    // -1 until resolved from mTypeStr in getType()
    private int mType = -1;
    private String mUserName;
    private String mShareUrl;
    private Avatar mAvatar;
    private Body mBody;
    private String mVia;
    private String mRole;
    /**
     * privateMessage and userMessage have no JSON key; they stay false unless their setters are
     * called.
     */
    private boolean privateMessage;
    private boolean userMessage;
    private List<String> mTrendingTopics;

    private boolean adjustStyleForDarkMode;

    /**
     * Expects a date-time in the yyyy-MM-dd'T'HH:mm:ss pattern followed by a six-character offset.
     * It returns epoch seconds, or 0 for null or an unparsable date. For +02:30, hoursTZ is 2,
     * minutesTZ is 30 and the offset is 2*3600+30*60 = 9000 s. For -02:30, hoursTZ becomes -2 and
     * the offset is -7200-1800 = -9000 s. A string shorter than six characters makes substring
     * throw.
     */
    private long parseDate(String dateStr) {
        long ret = 0;
        if (dateStr != null) {
            String date = dateStr.substring(0, dateStr.length() - 6);
            boolean plusTZ = dateStr.charAt((dateStr.length() - 6)) == '+';
            int hoursTZ = DeviceUtils.parseIntOrDefault(dateStr.substring((dateStr.length() - 5), dateStr.length() - 3), 0);
            if (!plusTZ) {
                hoursTZ = -hoursTZ;
            }
            int minutesTZ = DeviceUtils.parseIntOrDefault(dateStr.substring(dateStr.length() - 2), 0);

            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            int offset = plusTZ ? ((hoursTZ * 3600 + minutesTZ * 60)) : ((hoursTZ * 3600 - minutesTZ * 60));
            simpleDateFormat.setTimeZone(new SimpleTimeZone(offset * 1000, "GMT"));
            try {
                ret = simpleDateFormat.parse(date).getTime() / 1000L;
            } catch (ParseException e) {
                Logger.INSTANCE.warn(TAG, e.getMessage());
            }
        }
        return ret;
    }

    /**
     * Generic method which will replace all occurrences of regular expressions (regex) in a String
     *
     * @param pInputString the String to execute a regex on
     * @param pChange      the replacement String
     * @param pReplace     the regex to apply to pInputString
     */
    public static String replaceAllString(String pInputString, String pChange, String pReplace) {
        // The arguments are not in String.replaceAll order: the replacement comes second and the
        // regex third, and callers pass them in that order.
        return pInputString.replaceAll(pReplace, pChange);
    }

    /**
     * Sorts newest first, because the result is the other timestamp minus this one. With this
     * message at 100 and the other at 160, it returns 60, so this message sorts after the other.
     * The argument must be a LiveMessage, or the cast throws.
     */
    @Override
    public int compareTo(Object pObj) {
        return (int) (((LiveMessage) pObj).getTimestamp() - getTimestamp());
    }

    /**
     * The match ignores case. The result is false when either the topics or the searched text is
     * null or empty.
     */
    public boolean containsTopic(String pSearched) {
        boolean res = false;
        if (mTrendingTopics != null && !mTrendingTopics.isEmpty() && pSearched != null && !pSearched.isEmpty()) {
            for (String topic : mTrendingTopics) {
                if (pSearched.equalsIgnoreCase(topic)) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Equal only for the exact same class and the same message id, or both ids null; body and
     * timestamp are not compared.
     */
    @Override
    public boolean equals(Object pObj) {
        boolean ret = false;
        if (this == pObj) {
            ret = true;
        } else if (pObj != null && getClass() == pObj.getClass()) {
            LiveMessage liveMessage = (LiveMessage) pObj;
            ret = (mMessageId != null ? mMessageId.equals(liveMessage.mMessageId) : liveMessage.mMessageId == null);
        }
        return ret;
    }

    /**
     * Throws when no "avatar" key set mAvatar.
     */
    public String getAvatarUrl() {
        return mAvatar.getUrl();
    }

    /**
     * @return Returns the mBody.
     */
    public Body getBody() {
        return mBody;
    }

    /**
     * @return Returns the mBodyText.
     */
    public String getBodyText() {
        // Requires mBodyText, which is set only when setBody received text or setBodyText was
        // called. The steps run in order: "html#" loses its '#', images become lightbox links,
        // hashtags become links, and iframes are wrapped. For example, "#goal now" becomes an
        // anchor that calls openHashtagJS('goal') around "#goal", followed by " now".
        String bodyText = mBodyText;
        // Dropping this '#' stops the hashtag rule below from matching right after "html".
        if (bodyText.contains("html#")) {
            bodyText = bodyText.replace("html#", "html");
        }
        bodyText = replaceAllString(bodyText, REPLACEMENT_IMG_LIVE, REGEX_IMG_LIVE);

        // Add URL to hash tags
        bodyText = bodyText.replaceAll("#([^\\s<'\"\\\\%&]*)", "<a href=\"javascript:window.LiveJSInterface.openHashtagJS('$1');\">$0</a>");
        bodyText = replaceAllString(bodyText, REPLACEMENT_IFRAME, REGEX_IFRAME);

        return bodyText;
    }

    /**
     * @return Returns the callback to be called for the end of the reply button
     */

    public String getEndReplyCallback() {
        // Closes the argument and call opened by getStartReplyCallback, so a value placed between
        // them gives javascript:window.LiveJSInterface.replyJS('value').
        return "')";
    }

    /**
     * @return Returns the callback to be called for the end of the share button
     */

    public String getEndShareCallback() {
        return "')";
    }

    /**
     * @return Returns the innerHtml generated for the specified LiveMessage
     */
    public String getInnerHtml() {
        // Renders the raw resource live_cell_template with this object as data. Any nested
        // template name is resolved by the lambda to the raw resource with that name in the app
        // package and read as text. Double and single quotes are then backslash-escaped and
        // newlines dropped, so the result can sit inside a quoted JavaScript string.
        return d_2.b()
                .i(template -> {
                    Logger.INSTANCE.debugRaw(TAG, "jMustache wants R.raw." + template);
                    return new StringReader(DeviceUtils.readRawResource(Application.Companion.getResources2().getIdentifier(template, "raw", Application.Companion.getApplication().getPackageName())));
                }).d(false)
                .b(DeviceUtils.readRawResource(R.raw.live_cell_template))
                .c(this)
                .replace("\"", "\\\"")
                .replace("\n", "")
                .replace("'", "\\'");
    }

    /**
     * @return Returns the mMessageId.
     */
    public String getMessageId() {
        return mMessageId;
    }

    /**
     * @return Returns the mRole.
     */
    public String getRole() {
        return mRole;
    }

    /**
     * @return Returns the mShareUrl.
     */
    public String getShareUrl() {
        return mShareUrl;
    }

    /**
     * @return Returns whether the via should be displayed or not
     */
    public boolean getShouldDisplayVia() {
        // Since setVia stores only "comment", "twitter" or an empty string, this is true only for
        // comment or twitter.
        return mVia != null && !mVia.equals("direct") && !mVia.equals("");
    }

    /**
     * @return Returns the callback to be called for the start of the reply button
     */

    public String getStartReplyCallback() {
        return "javascript:window.LiveJSInterface.replyJS('";
    }

    /**
     * @return Returns the callback to be called for the start of the share button
     */

    public String getStartShareCallback() {
        return "javascript:window.LiveJSInterface.shareJS('";
    }

    /**
     * @return Returns the mTimestamp.
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * @return Returns the mTrendingTopics.
     */
    public List<String> getTrendingTopics() {
        return mTrendingTopics;
    }

    /**
     * @return Returns the mType.
     */
    @JsonIgnore
    public int getType() {
        // Resolves the code once and caches it. A null mTypeStr makes the switch throw. An unknown
        // type string, or a banner without a parsed body or with another template, leaves mType at
        // -1, and the code is tried again on the next call.
        if (mType == -1) {
            switch (mTypeStr) {
                case TYPE_STR_POLL:
                    mType = TYPE_POLL;
                    break;
                case TYPE_STR_MESSAGE:
                    mType = TYPE_MESSAGE;
                    break;
                case TYPE_STR_BANNER:
                    if (mBody != null) {
                        if (mBody.getTemplate().equals(Body.TEMPLATE_LINK)) {
                            mType = TYPE_LINK;
                        } else if (mBody.getTemplate().equals(Body.TEMPLATE_SCORE)) {
                            mType = TYPE_SCORE;
                        } else if (mBody.getTemplate().equals(Body.TEMPLATE_SORTLIST)) {
                            mType = TYPE_SORT_LIST;
                        }
                    }
                    break;
            }
        }

        return mType;
    }

    /**
     * @return Returns the mTypeStr.
     */
    public String getTypeStr() {
        return mTypeStr;
    }

    /**
     * @return Returns the mUserName.
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * @return Returns the mVia.
     */
    public String getVia() {
        return mVia;
    }

    @Override
    public int hashCode() {
        return mMessageId != null ? mMessageId.hashCode() : 0;
    }

    public boolean isAdjustStyleForDarkMode() {
        return adjustStyleForDarkMode;
    }

    public boolean isPrivateMessage() {
        return privateMessage;
    }

    public boolean isUserMessage() {
        return userMessage;
    }

    public void setAdjustStyleForDarkMode(boolean pAdjustStyleForDarkMode) {
        adjustStyleForDarkMode = pAdjustStyleForDarkMode;
    }

    @JsonProperty("avatar")
    public void setAvatar(Avatar pAvatar) {
        mAvatar = pAvatar;
    }

    @JsonProperty("body")
    public void setBody(JsonElement pElement) {
        // Only one representation is filled per call: the element's text goes to mBodyText,
        // otherwise JsonHelper parses it into mBody, which getType needs for banners.
        if (pElement.l()) {
            mBodyText = pElement.m();
        } else {
            mBody = JsonHelper.parse(Body.class, pElement);
        }
    }

    /**
     * @param pBodyText The mBodyText to set.
     */
    public void setBodyText(String pBodyText) {
        mBodyText = pBodyText;
    }

    @JsonProperty("_id")
    public void setMessageId(String pId) {
        mMessageId = pId;
    }

    public void setPrivateMessage(boolean pPrivateMessage) {
        privateMessage = pPrivateMessage;
    }

    @JsonProperty("role")
    public void setRole(String pRole) {
        // A null role is stored as an empty string.
        mRole = pRole == null ? "" : pRole;
    }

    @JsonProperty("url")
    public void setShareUrl(String pShareUrl) {
        mShareUrl = pShareUrl;
    }

    @JsonProperty("created_at")
    public void setTimestamp(String pTimestamp) {
        // Stores epoch seconds from parseDate, or 0 when the date is missing or unparsable.
        mTimestamp = parseDate(pTimestamp);
    }

    public void setTimestampLong(long pTimestamp) {
        // Stored as given; compareTo subtracts it from values that parseDate produced in seconds.
        mTimestamp = pTimestamp;
    }

    @JsonProperty("trending_topics")
    public void setTrendingTopics(List<String> pTrendingTopics) {
        mTrendingTopics = pTrendingTopics;
    }

    /**
     * @param pType The mTypeStr to set.
     */
    @JsonProperty("type")
    public void setTypeStr(String pType) {
        mTypeStr = pType;
    }

    public void setUserMessage(boolean pUserMessage) {
        userMessage = pUserMessage;
    }

    /**
     * @param pUsername The mUserName to set.
     */
    @JsonProperty("username")
    public void setUserName(String pUsername) {
        // Removes line breaks and trims the name; a null name makes replaceAll throw.
        mUserName = pUsername.replaceAll("(\r\n|\n)", "").trim();
    }

    @JsonProperty("via")
    public void setVia(String pVia) {
        // Any value other than comment or twitter is stored as an empty string. A null value
        // leaves the previous value in place.
        if (pVia != null) {
            if (pVia.equals("comment") || pVia.equals("twitter")) {
                mVia = pVia;
            } else {
                mVia = "";
            }
        }
    }

    @Override
    public String toString() {
        // mType shows -1 here until getType has run.
        return "LiveMessage{mMessageId='" + mMessageId + '\'' + ", mBodyText='" + mBodyText + '\'' + ", mTimestamp=" + mTimestamp + ", mType=" + mType + ", mUserName='" + mUserName + '\'' + '}';
    }

    /**
     * Structured banner body. Every text getter except getTemplate and getUrl replaces null with
     * an empty string the first time it is read.
     */
    public static class Body {
        static final String TEMPLATE_LINK = "link";
        static final String TEMPLATE_SORTLIST = "sortlist";
        static final String TEMPLATE_SCORE = "score";
        private String mTemplate;
        private String mTitle;
        private String mUrl;
        private String mTeamA;
        private String mTeamB;
        private String mScoreA;
        private String mScoreB;
        private String mPeriod;

        public String getPeriod() {
            if (mPeriod == null) {
                mPeriod = "";
            }
            return mPeriod;
        }

        public String getScoreA() {
            if (mScoreA == null) {
                mScoreA = "";
            }
            return mScoreA;
        }

        public String getScoreB() {
            if (mScoreB == null) {
                mScoreB = "";
            }
            return mScoreB;
        }

        public String getTeamA() {
            if (mTeamA == null) {
                mTeamA = "";
            }
            return mTeamA;
        }

        public String getTeamB() {
            if (mTeamB == null) {
                mTeamB = "";
            }
            return mTeamB;
        }

        @JsonProperty("template")
        public String getTemplate() {
            return mTemplate;
        }

        public String getTitle() {
            if (mTitle == null) {
                mTitle = "";
            }
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }

        @JsonProperty("period")
        public void setPeriod(String pPeriod) {
            mPeriod = pPeriod;
        }

        @JsonProperty("score_a")
        public void setScoreA(String pScoreA) {
            mScoreA = pScoreA;
        }

        @JsonProperty("score_b")
        public void setScoreB(String pScoreB) {
            mScoreB = pScoreB;
        }

        @JsonProperty("team_a")
        public void setTeamA(String pTeamA) {
            mTeamA = pTeamA;
        }

        @JsonProperty("team_b")
        public void setTeamB(String pTeamB) {
            mTeamB = pTeamB;
        }

        public void setTemplate(String pTemplate) {
            mTemplate = pTemplate;
        }

        @JsonProperty("title")
        public void setTitle(String pTitle) {
            mTitle = pTitle;
        }

        @JsonProperty("url")
        public void setUrl(String pUrl) {
            mUrl = pUrl;
        }

    }
}
