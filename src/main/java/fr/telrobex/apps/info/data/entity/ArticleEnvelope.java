/*
 * Holds one deserialized article response: Jackson maps the JSON "content" object to an Article
 * and "tags" to a XitiTag, skipping any other field, and the getters return these as set, or null
 * when the key was absent.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleEnvelope extends AbstractEnvelope {

    private static final String TAG = "ArticleEnvelope";
    private XitiTag mXitiTag;
    private Article mArticle;

    public Article getArticle() {
        return mArticle;
    }

    @Override
    public XitiTag getXitiTag() {
        return mXitiTag;
    }

    @JsonProperty("content")
    public void setArticle(Article article) {
        this.mArticle = article;
    }

    @JsonProperty("tags")
    public void setXitiTagTAGS(XitiTag tags) {
        this.mXitiTag = tags;
    }
}
