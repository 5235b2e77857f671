/*
 * Holds one marketing alert read from JSON and exposes it through the Content overrides.
 * getSharedUrl answers with urlPage, isInternalLink reads the numeric internal flag, and setId
 * stores a fixed id whatever it is given, so every alert reports the same id.
 */
package fr.telrobex.apps.info.data.entity;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertMarketingInfo extends Content {

    /**
     * Id that setId always passes up in place of its argument.
     */
    private static final int ID = 12345;

    /**
     * Typed as Number so that a JSON integer or decimal both bind; only isInternalLink interprets
     * it.
     */
    private Number internal;
    private String url;
    private String urlPage;
    private String description;
    /**
     * Raw List, so the element type is whatever Jackson builds for the JSON array rather than a
     * fixed media class.
     */
    private List medias;
    private Number firstPublicationDate;
    private Number lastPublicationDate;
    private String type;
    private String threadDisqus;

    public String getDescription() {
        return description;
    }

    public Number getFirstPublicationDate() {
        return firstPublicationDate;
    }

    public Number getInternal() {
        return internal;
    }

    public Number getLastPublicationDate() {
        return lastPublicationDate;
    }

    @Override
    public List getMedias() {
        return medias;
    }

    /**
     * The shared URL is urlPage, not url; the two are independent fields with their own getters.
     */
    @Override
    public String getSharedUrl() {
        return urlPage;
    }

    public String getThreadDisqus() {
        return threadDisqus;
    }

    @Override
    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlPage() {
        return urlPage;
    }

    @Override
    public boolean isInternalLink() {
        // A missing (null) value reads as not internal. Any value other
        // than 1 (0, 2, 1.5 truncated to 1 excepted) reads as not internal.
        return internal != null && internal.intValue() == 1;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("firstPublicationDate")
    public void setFirstPublicationDate(Number firstPublicationDate) {
        this.firstPublicationDate = firstPublicationDate;
    }

    /**
     * The id argument is discarded and ID is stored instead, so the value read from JSON or passed
     * by a caller never survives.
     */
    @Override
    public void setId(int id) {
        super.setId(ID);
    }

    @JsonProperty("internal")
    public void setInternal(Number internal) {
        this.internal = internal;
    }

    @JsonProperty("lastPublicationDate")
    public void setLastPublicationDate(Number lastPublicationDate) {
        this.lastPublicationDate = lastPublicationDate;
    }

    @JsonProperty("medias")
    public void setMedias(List medias) {
        this.medias = medias;
    }

    @JsonProperty("threadDisqus")
    public void setThreadDisqus(String threadDisqus) {
        this.threadDisqus = threadDisqus;
    }

    @Override
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonProperty("urlPage")
    public void setUrlPage(String urlPage) {
        this.urlPage = urlPage;
    }

}
