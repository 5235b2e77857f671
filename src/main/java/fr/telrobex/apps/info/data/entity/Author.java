package fr.telrobex.apps.info.data.entity;

import md.p_2;
import md.u_2;

@p_2(ignoreUnknown = true)
public class Author {
    private static final String TAG = Author.class.getSimpleName();

    private String mAvatar;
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
    private boolean mInternal;
    private String mGoogle;
    private String mFirstname;
    private String mLastname;

    private String group;
    private String groupDisplayName;

    /**
     * An empty avatar string is reported as null, so callers need only a null check to know
     * whether an avatar exists.
     */
    public String getAvatar() {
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

    /**
     * False until setInternal is called, since the field is a primitive boolean.
     */
    public boolean isInternal() {
        return mInternal;
    }

    @u_2("avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    @u_2("description")
    public void setDescription(String description) {
        mDescription = description;
    }

    @u_2("email")
    public void setEmail(String email) {
        mEmail = email;
    }

    @u_2("facebook")
    public void setFacebook(String facebook) {
        mFacebook = facebook;
    }

    @u_2("firstname")
    public void setFirstname(String firstname) {
        mFirstname = firstname;
    }

    @u_2("google")
    public void setGoogle(String google) {
        mGoogle = google;
    }

    @u_2("group")
    public void setGroup(String group) {
        this.group = group;
    }

    @u_2("groupDisplayName")
    public void setGroupDisplayName(String groupDisplayName) {
        this.groupDisplayName = groupDisplayName;
    }

    @u_2("id")
    public void setId(int id) {
        mId = id;
    }

    @u_2("internal")
    public void setInternal(boolean internal) {
        mInternal = internal;
    }

    @u_2("label")
    public void setLabel(String label) {
        mLabel = label;
    }

    @u_2("lastname")
    public void setLastname(String lastname) {
        mLastname = lastname;
    }

    @u_2("name")
    public void setName(String name) {
        mName = name;
    }

    @u_2("seo")
    public void setSeo(String seo) {
        mSeo = seo;
    }

    @u_2("tagLive")
    public void setTagLive(String tagLive) {
        mTagLive = tagLive;
    }

    @u_2("title")
    public void setTitle(String title) {
        mTitle = title;
    }

    @u_2("twitter")
    public void setTwitter(String twitter) {
        mTwitter = twitter;
    }

    @u_2("type")
    public void setType(String type) {
        mType = type;
    }

    @u_2("url")
    public void setUrl(String url) {
        mUrl = url;
    }
}
