/*
 * A list of LiveMessage entries that also carries the trending topics read from the
 * "trending_topics" key. Unknown JSON keys are ignored, and the topics stay null until that setter
 * runs.
 */
package fr.telrobex.apps.info.data.entity;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ListLiveMessage extends ArrayList<LiveMessage> {

    private static final String TAG = "ListLiveMessage";
    private static final long serialVersionUID = -7862781965000227242L;

    private List<String> mTrendingTopics;

    public List<String> getTrendingTopics() {
        return mTrendingTopics;
    }

    @JsonProperty("trending_topics")
    public void setTrendingTopics(List<String> pTrendingTopics) {
        mTrendingTopics = pTrendingTopics;
    }
}
