/*
 * Response wrapper whose "lives" key is read into a list of LiveInfos through the annotated field.
 * It extends AbstractEnvelope and ignores unknown keys.
 */
package fr.telrobex.apps.info.data.entity;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveListEnvelope extends AbstractEnvelope {

    private static final String TAG = "LiveListEnvelope";

    @JsonProperty("lives")
    private List<LiveInfos> mListLive;

    /**
     * @return Returns the mListLive.
     */
    public List<LiveInfos> getListLive() {
        return mListLive;
    }

    /**
     * @param pListLive The mListLive to set.
     */
    public void setListLive(List<LiveInfos> pListLive) {
        mListLive = pListLive;
    }
}
