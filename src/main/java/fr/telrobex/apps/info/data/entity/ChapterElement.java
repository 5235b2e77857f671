package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChapterElement {

    private static final String TEXT_TYPE = "text";
    private static final String MEDIA_TYPE = "media";
    private static final String CITATION_TYPE = "citation";

    private Media mMedia;

    private String mLegend;
    private String mText;
    private String mType;
    private String mMediaId;
    private String mAuthor;

    private int mOrder;

    /**
     * Get the html content of chapter element
     *
     * @return The html content of chapter element
     */
    public String getHtmlContent() {
        String html;
        // Switching on a String throws NullPointerException when the type is null, so the type
        // must be set before rendering.
        switch (mType) {
            case TEXT_TYPE:
                html = "<div class='textChapitre' style='clear:both;'>" + mText + "</div>";
                break;

            case MEDIA_TYPE:
                // The break sits inside the if, so an element without media falls through to the
                // citation case.
                if (mMedia != null) {
                    final StringBuilder stringBuilder = new StringBuilder("<div class='fullscreen'>");
                    stringBuilder.append(mMedia.getMediasInPresentation());
                    stringBuilder.append("<div class='subInfos illustrationLegende illustrationLegendeMedia'>")
                            .append(mMedia.getLegend()).append("</div>");
                    stringBuilder.append("<div class='subInfos illustrationCredits illustrationCreditsMedia'>")
                            .append(mMedia.getCredits()).append("</div>");
                    // Closes the outer fullscreen div opened in the builder's constructor.
                    stringBuilder.append(" </div>");
                    html = stringBuilder.toString();
                    break;
                }
                // without a media, the element is rendered as a citation

            case CITATION_TYPE:
                // A null text or author is concatenated as the text "null".
                html = "<blockquote><p>" + mText + "</p></blockquote><p class='author' style='clear:both;'>"
                        + mAuthor + "</p>";
                break;

            default:
                // Unknown types return the raw text unwrapped, which is null if no text was set.
                html = mText;
                break;
        }

        return html;
    }

    public String getLegend() {
        return mLegend;
    }

    public Media getMedia() {
        return mMedia;
    }

    public String getMediaId() {
        return mMediaId;
    }

    @JsonProperty("author")
    public String getAuthor() {
        return mAuthor;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getText() {
        return mText;
    }

    public String getType() {
        return mType;
    }

    /**
     * Set the author
     * @param author author
     */
    public void setAuthor(String author) {
        mAuthor = author;
    }

    /**
     * Set the legend
     *
     * @param legend The legend of chapter
     */
    @JsonProperty("legend")
    public void setLegend(String legend) {
        mLegend = legend;
    }

    /**
     * Set the media
     *
     * @param media The media of chapter
     */
    @JsonProperty("media")
    public void setMedia(Media media) {
        mMedia = media;
    }

    /**
     * Set the mediaId
     *
     * @param mediaId mediaId of chapter
     */
    @JsonProperty("mediaId")
    public void setMediaId(String mediaId) {
        mMediaId = mediaId;
    }

    /**
     * Set the order
     *
     * @param order order of chapter
     */
    @JsonProperty("order")
    public void setOrder(int order) {
        mOrder = order;
    }

    /**
     * Set the text
     *
     * @param text text of chapter
     */
    @JsonProperty("text")
    public void setText(String text) {
        mText = text;
    }

    /**
     * Set the type
     *
     * @param type type of chapter
     */
    @JsonProperty("type")
    public void setType(String type) {
        mType = type;
    }
}
