package fr.telrobex.apps.info.data.entity;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Chapter {

    private static final String DIV = "</div>";

    private Media mMedia;
    private String mMediaLegend;
    private String mTitle;
    private List<ChapterElement> mChapterElements;

    private int mOrder;

    /**
     * Get the html content of chapter
     *
     * @return The html content of chapter
     */
    public String getHtmlContent() {
        // Requires media and the element list to be set, and setMedia never leaves media null. A
        // null title or legend is concatenated as the text "null".
        final String titleHtml = "<div class = 'titleChapitre'>" + mTitle + DIV;
        StringBuilder htmlContent = new StringBuilder(titleHtml);
        // The title is built first and the media block is then inserted at index 0, so the output
        // order is media, legend, credits, title, then each element in list order.
        htmlContent .insert(0, "<div class='full_media'>" +
                mMedia.getMediasInPresentation() + DIV +
                "<div class='subInfos illustrationLegende illustrationLegendeMedia'>" +  mMediaLegend + DIV +
                "<div class='subInfos illustrationCredits illustrationCreditsMedia'>" + mMedia.getCredits() + DIV);
        for (ChapterElement element: mChapterElements) {
            htmlContent.append(element.getHtmlContent());
        }

        return htmlContent.toString();
    }

    public List<ChapterElement> getmChapterElements() {
        return mChapterElements;
    }

    public Media getmMedia() {
        return mMedia;
    }

    public String getmMediaLegend() {
        return mMediaLegend;
    }

    public int getmOrder() {
        return mOrder;
    }

    public String getmTitle() {
        return mTitle;
    }

    /**
     * Build the chapter elements
     *
     * @param chapterElements The chapter elements
     */
    @JsonProperty("chapterElements")
    public void setChapterElements(List<ChapterElement> chapterElements) {
        mChapterElements = chapterElements;
    }

    /**
     * Build the media
     *
     * @param media The media of chapter
     */
    @JsonProperty("media")
    public void setMedia(Media media) {
        mMedia = media;

        // A missing media is replaced by an empty Media so getHtmlContent always has an object to
        // render; only a received media is switched to large.
        if (mMedia != null) {
            mMedia.setLargeMedia();
        } else {
            mMedia = new Media();
        }
    }

    /**
     * Build the media legend
     *
     * @param mediaLegend The media legend of chapter
     */
    @JsonProperty("mediaLegend")
    public void setMediaLegend(String mediaLegend) {
        mMediaLegend = mediaLegend;
    }

    /**
     * Build the order of chapter
     *
     * @param order The order chapter
     */
    @JsonProperty("order")
    public void setOrder(int order) {
        mOrder = order;
    }

    /**
     * Build the title
     *
     * @param title The title of chapter
     */
    @JsonProperty("title")
    public void setTitle(String title) {
        mTitle = title;
    }
}
