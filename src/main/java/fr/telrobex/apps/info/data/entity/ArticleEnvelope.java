package fr.telrobex.apps.info.data.entity;

import w6.p_2;
import w6.u_2;

@p_2(ignoreUnknown = true)
public class ArticleEnvelope extends AbstractEnvelope {

    private static final String TAG = "ArticleEnvelope";
    private XitiTag mXitiTag;
    private Article mArticle;

    /**
     * Null until setArticle runs, so callers must handle a missing article.
     */
    public Article getArticle() {
        return mArticle;
    }

    @Override
    public XitiTag getXitiTag() {
        return mXitiTag;
    }

    @u_2("content")
    public void setArticle(Article article) {
        this.mArticle = article;
    }

    @u_2("tags")
    public void setXitiTagTAGS(XitiTag tags) {
        this.mXitiTag = tags;
    }
}
