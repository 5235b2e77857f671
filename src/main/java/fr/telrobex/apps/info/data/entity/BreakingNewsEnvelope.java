/*
 * Holds a breaking-news response: Jackson fills the article list from the JSON "breaking-news"
 * array, skipping unknown fields, and the getter returns that list as given.
 */
package fr.telrobex.apps.info.data.entity;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakingNewsEnvelope extends AbstractEnvelope {

    private List<Article> breakingNewsArticle;

    public List<Article> getBreakingNewsArticle() {
        return breakingNewsArticle;
    }

    /**
     * Jackson binds this setter by the annotated key, not by its method name, so this is what
     * fills the breaking-news list.
     */
    @JsonProperty("breaking-news")
    public void setMarketingAlerts(List<Article> marketingAlerts) {
        this.breakingNewsArticle = marketingAlerts;
    }

    @Override
    public String toString() {
        return "BreakingNewsEnvelope{" +
                "breakingNewsArticle=" + breakingNewsArticle +
                '}';
    }
}
