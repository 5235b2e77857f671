/*
 * Holds one page of a live's content as read from JSON: message, banner and poll entries, trending
 * topics, an etag, a page count and two URLs. Each setter maps one JSON key, and any other key is
 * ignored. Two instances are equal when their url values are equal or both null, and hashCode
 * follows the same field, so instances stay consistent as keys in hash sets and maps.
 */
package fr.telrobex.apps.info.data.entity;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveDetail {

    private List<LiveMessage> mListMessages;
    private List<LiveMessage> mListBanners;
    private List<LiveMessage> mListPolls;
    private List<String> mListTopics;
    private String mEtag;
    private String mUrl;
    private String mSharedUrl;
    /**
     * Number of pages, read from the "pages" key; it stays 0 when the key is absent.
     */
    private int mPages;

    /**
     * Only mUrl is compared, so details with the same url but different messages or etag count as
     * equal. Because instanceof is used, an instance of a subclass can also be equal.
     */
    @Override
    public boolean equals(Object pObj) {
        boolean ret = false;
        if (this == pObj) {
            ret = true;
        } else if (pObj instanceof LiveDetail) {
            LiveDetail liveDetail = (LiveDetail) pObj;
            ret = (mUrl != null ? mUrl.equals(liveDetail.mUrl) : liveDetail.mUrl == null);
        }
        return ret;
    }

    /**
     * @return Returns the mEtag.
     */
    public String getEtag() {
        return mEtag;
    }

    /**
     * @return Returns the mListBanners.
     */
    public List<LiveMessage> getListBanners() {
        return mListBanners;
    }

    /**
     * @return Returns the mListMessages.
     */
    public List<LiveMessage> getListMessages() {
        return mListMessages;
    }

    /**
     * @return Returns the mListPolls.
     */
    public List<LiveMessage> getListPolls() {
        return mListPolls;
    }

    /**
     * @return Returns the mListTopics.
     */
    public List<String> getListTopics() {
        return mListTopics;
    }

    /**
     * @return Returns the mPages.
     */
    public int getNbPages() {
        return mPages;
    }

    /**
     * @return Returns the mSharedUrl.
     */
    public String getSharedUrl() {
        return mSharedUrl;
    }

    /**
     * @return Returns the mUrl.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Uses the same field as equals, so equal instances get equal hashes; a null url hashes to 0.
     */
    @Override
    public int hashCode() {
        return (mUrl != null ? mUrl.hashCode() : 0);
    }

    @JsonProperty("etag")
    public void setEtag(String pEtag) {
        mEtag = pEtag;
    }

    @JsonProperty("banners")
    public void setListBanners(List<LiveMessage> pListBanners) {
        mListBanners = pListBanners;
    }

    @JsonProperty("messages")
    public void setListMessages(List<LiveMessage> pListMessages) {
        mListMessages = pListMessages;
    }

    @JsonProperty("polls")
    public void setListPolls(List<LiveMessage> pListPolls) {
        mListPolls = pListPolls;
    }

    @JsonProperty("trending_topics")
    public void setListTopics(List<String> pListTopics) {
        mListTopics = pListTopics;
    }

    @JsonProperty("pages")
    public void setNbPages(int pPages) {
        mPages = pPages;
    }

    @JsonProperty("shared_url")
    public void setSharedUrl(String pSharedUrl) {
        mSharedUrl = pSharedUrl;
    }

    @JsonProperty("url")
    public void setUrl(String pUrl) {
        mUrl = pUrl;
    }
}
