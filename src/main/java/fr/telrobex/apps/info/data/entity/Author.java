/*
 * Data holder for an author record read from JSON. Jackson fills each field through a setter
 * annotated with its key. Getters return the stored values as they are, except getAvatar, which
 * turns an empty avatar into null so callers test a single absent case. Unset strings stay null,
 * the id stays 0 and the internal flag stays false.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys with no matching setter are skipped instead of raising an error, so extra fields in
 * the payload do not stop the author being read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Author {
    private static final String TAG = Author.class.getSimpleName();

    private String mAvatar;
    /**
     * Stays 0 when the JSON has no id, because an int cannot hold null.
     */
    private int mId;
    private String mTitle;
    private String mName;
    private String mSeo;
    private String mDescription;
    private String mUrl;
    private String mTagLive;
    private String mType;
    private String mFacebook;
    private String mTwitter;
    private String mEmail;
    private String mLabel;
    /**
     * False unless the JSON sets internal to true.
     */
    private boolean mInternal;
    private String mGoogle;
    private String mFirstname;
    private String mLastname;

    /**
     * These two fields have no m prefix, unlike the rest, but they are bound the same way: through
     * the annotated setters below.
     */
    private String group;
    private String groupDisplayName;

    public String getAvatar() {
        // Null and "" both come back as null, so a caller only needs a null check. For example, ""
        // gives null while "a.png" is returned as it is.
        return mAvatar == null || mAvatar.isEmpty() ? null : mAvatar;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFacebook() {
        return mFacebook;
    }

    public String getFirstname() {
        return mFirstname;
    }

    public String getGoogle() {
        return mGoogle;
    }

    public String getGroup() {
        return group;
    }

    public String getGroupDisplayName() {
        return groupDisplayName;
    }

    public int getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getLastname() {
        return mLastname;
    }

    public String getName() {
        return mName;
    }

    public String getSeo() {
        return mSeo;
    }

    public String getTagLive() {
        return mTagLive;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTwitter() {
        return mTwitter;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isInternal() {
        return mInternal;
    }

    @JsonProperty("avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        mDescription = description;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        mEmail = email;
    }

    @JsonProperty("facebook")
    public void setFacebook(String facebook) {
        mFacebook = facebook;
    }

    @JsonProperty("firstname")
    public void setFirstname(String firstname) {
        mFirstname = firstname;
    }

    @JsonProperty("google")
    public void setGoogle(String google) {
        mGoogle = google;
    }

    @JsonProperty("group")
    public void setGroup(String group) {
        this.group = group;
    }

    @JsonProperty("groupDisplayName")
    public void setGroupDisplayName(String groupDisplayName) {
        this.groupDisplayName = groupDisplayName;
    }

    @JsonProperty("id")
    public void setId(int id) {
        mId = id;
    }

    @JsonProperty("internal")
    public void setInternal(boolean internal) {
        mInternal = internal;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        mLabel = label;
    }

    @JsonProperty("lastname")
    public void setLastname(String lastname) {
        mLastname = lastname;
    }

    @JsonProperty("name")
    public void setName(String name) {
        mName = name;
    }

    @JsonProperty("seo")
    public void setSeo(String seo) {
        mSeo = seo;
    }

    @JsonProperty("tagLive")
    public void setTagLive(String tagLive) {
        mTagLive = tagLive;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        mTitle = title;
    }

    @JsonProperty("twitter")
    public void setTwitter(String twitter) {
        mTwitter = twitter;
    }

    @JsonProperty("type")
    public void setType(String type) {
        mType = type;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        mUrl = url;
    }
}
