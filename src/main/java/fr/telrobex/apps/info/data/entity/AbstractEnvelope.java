/*
 * Abstract base that holds a label, page, mockup, duration and an XitiTag for its subclasses.
 * Jackson fills the first four through setters annotated with the matching JSON key. The getters
 * return the stored values unchanged, so a key missing from the JSON leaves null, or 0 for the
 * duration.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class AbstractEnvelope {

    private String mLabel;
    private String mPage;
    private String mMockup;
    /**
     * Being a primitive int, this stays 0 rather than null when no duration is set.
     */
    private int mDuration;
    private XitiTag mXitiTag;

    public int getDuration() {
        return mDuration;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getMockup() {
        return mMockup;
    }

    public String getPage() {
        return mPage;
    }

    public XitiTag getXitiTag() {
        return mXitiTag;
    }

    @JsonProperty("duration")
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        mLabel = label;
    }

    @JsonProperty("mockup")
    public void setMockup(String mockup) {
        mMockup = mockup;
    }

    @JsonProperty("page")
    public void setPage(String page) {
        mPage = page;
    }

    public void setXitiTag(XitiTag xitiTag) {
        mXitiTag = xitiTag;
    }

}
