/*
 * Models a content item read from JSON that rewrites its own body after binding: inline "[mediaN]"
 * tags in the text and presentation are replaced by templates rendered through the
 * com.samskivert.mustache library with the matching media as data, and "[linkN]...[/link]" tags
 * become anchors. The rewriting is driven by transformText, which the text, presentation, medias
 * and links setters all call, so it runs once its inputs are present whatever order they arrive
 * in, and two flags stop it from running twice. getMainMedia lazily swaps the inherited main media
 * for one typed from mType. getHtmlContent picks which body to return for that type, and long
 * reads assemble theirs from chapters.
 */
package fr.telrobex.apps.info.data.entity;

import android.os.Parcelable;

import com.google.firebase.crashlytics.a_2;

import fp.d0_2;
import fp.k_2;
import fp.o_2;

import fr.telrobex.apps.info.presentation.internal.Application;

import java.io.StringReader;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import vl.d_2;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Article extends Content implements Parcelable {

    public static final int FIRST_ELEMENT = 0;
    /**
     * Resource type name passed to getIdentifier when a template partial is looked up by name.
     */
    private static final String RAW = "raw";
    /**
     * Opening marker of an inline media tag; the id runs from here up to the next BRACKET, as in
     * "[media12]".
     */
    private static final String MEDIA = "[media";
    private static final String BRACKET = "]";
    private static final String MEDIA_IMAGE_PLACEHOLDER = "file:///android_asset/placeholder.jpg";
    private static final String MISSING_MEDIA_TEMPLATE = "Missing media template!";
    private static final String NO_MEDIA_FOUND_FOR_ID_D = "No media found for id %d";
    private static final String TAG = "Article";
    /**
     * Filled by toString; the mTags and mRelatedTags slots both receive relatedTaxonomies.
     */
    private static final String STRING_FORMAT = "Article{mAuthors=%s, mAuthor='%s', mTopics=%s, mTags=%s, mRelatedTags=%s, mXitiTag=%s, mAlreadyFakeMainMedia=%s, mAlreadyTransformText=%s, mAlreadyTransformPresentation=%s, secondScreen=%s, subject=%s}";

    private String mAuthor;
    private String mText;
    private List<Chapter> mChapters;
    private List<Taxonomy> mTopics;
    private List<RelatedContent> mSameSubjectArticles;
    private XitiTag mXitiTag;
    private List<Author> mAuthors;
    private List<RelatedTaxonomy> relatedTaxonomies;

    /**
     * Set once getMainMedia has replaced the inherited main media, so later calls return the
     * stored replacement instead of building another.
     */
    private boolean mAlreadyFakeMainMedia = false;
    /**
     * Set once media and link tags in mText have been rewritten; transformText checks it so tags
     * are never expanded twice.
     */
    private boolean mAlreadyTransformText = false;
    /**
     * Same guard as above, for mPresentation.
     */
    private boolean mAlreadyTransformPresentation = false;
    private boolean secondScreen;
    private boolean subject;

    /**
     * Builds a Media whose type string follows mType: VIDEO_TV gives mediaDirectTv, SLIDESHOW
     * gives mediaSlideshow, AUDIO gives mediaAudio, VIDEO gives mediaVideo, and any other type,
     * null included, gives mediaImage. It returns null only when something in the try block
     * throws; the exception is handed to a_2.a().c(e).
     */
    private Media generateMedia() {

        try {
            Media media = Media.class.newInstance();
            if (d_2.VIDEO_TV.getType().equals(mType)) {
                media.setType("mediaDirectTv");
                return media;
            } else if (d_2.SLIDESHOW.getType().equals(mType)) {
                media.setType("mediaSlideshow");
                return media;
            } else if (d_2.VIDEO.getType().equals(mType)) {
                // For a video, an existing mediaVideo entry marked as iframe is returned as is, so
                // getMainMedia then edits that same object from mMedias rather than a fresh one.
                Media videoMedia = getVideoMedia();
                if (videoMedia != null && videoMedia.isIframe()) {
                    return videoMedia;
                }
                media.setType("mediaVideo");
                return media;
            } else if (d_2.AUDIO.getType().equals(mType)) {
                media.setType("mediaAudio");
                return media;
            } else {
                media.setType("mediaImage");
                return media;
            }

        } catch (InstantiationException e) {
            a_2.a().c(e);
        } catch (Exception e) {
            a_2.a().c(e);
        }
        return null;
    }

    /**
     * First media typed mediaAudio, or null when there is none or mMedias is null.
     */
    private Media getAudioMedia() {

        if (mMedias != null) {
            for (Media media : mMedias) {
                if ("mediaAudio".equals(media.getType())) {
                    return media;
                }
            }
        }
        return null;
    }

    /**
     * Joins author labels with commas and ends with a period, e.g. labels A and B give "A,B." and
     * an empty list gives "."; mAuthors must be non-null.
     */
    private String getAuthorsLabel() {
        StringBuilder mAuthorsCat = new StringBuilder();

        for (ListIterator<Author> iter = mAuthors.listIterator(); iter.hasNext(); ) {
            Author aut = iter.next();
            mAuthorsCat.append(aut.getLabel());
            if (iter.hasNext()) {
                mAuthorsCat.append(',');
            }
        }

        return mAuthorsCat.append('.').toString();
    }

    /**
     * Cover image of a long read: the thumbnail of the first media whose target is 1, or "" when
     * none matches or mMedias is null.
     */
    private String getCouvertureLongRead() {
        if (mMedias != null) {
            for (Media media : mMedias) {
                if (media.getTarget() == 1) {
                    return media.getUrlThumbnail();
                }
            }
        }
        return "";
    }

    /**
     * Caption for the cover: the content description of the first media not flagged as main, which
     * need not be the media chosen by getCouvertureLongRead.
     */
    private String getCouvertureLongReadDescription() {
        if (mMedias != null) {
            for (Media media : mMedias) {
                if (!media.isMainMedia()) {
                    return media.getContentDescription();
                }
            }
        }
        return "";
    }

    private Media getDirectTVMedia() {

        if (mMedias != null) {
            for (Media media : mMedias) {
                if ("mediaDirectTv".equals(media.getType())) {
                    return media;
                }
            }
        }
        return null;
    }

    /**
     * Assembles the long-read page: cover image with a hidden caption, title, intro text, then
     * each chapter's HTML behind an empty image div, and closing markers. A null mText is appended
     * as the word "null" by string concatenation.
     */
    private String getLongReadPresentation() {

        StringBuilder html = new StringBuilder();

        html.append(
                "<div class='full_media' id='cover' onClick='showImageInfoCover()'><img src ="
                        + getCouvertureLongRead()
                        + " width='100%' /><div style='display:none' id='parentContentDescription'><p id='contentDescription'>"
                        + getCouvertureLongReadDescription()
                        + "</p></div></div><div class ='titleChapitre'>" + getTitle()
                        + "</div><div class='textChapitre'>" + mText + "</div>");

        // mChapters must be non-null here; the loop dereferences it without a check.
        for (Chapter chapter : mChapters) {
            html.append(" <div class='image'></div> ").append(chapter.getHtmlContent());
        }

        html.append(
                "<a class='end' href='[goTopPage]' ></a>")
                .append("<div class='end_bar'></div>");

        // Resolves media tags anywhere in the assembled page, chapter HTML included, which
        // transformText never visits.
        html = new StringBuilder(replaceMediasInPresentation(html.toString()));

        return html.toString();
    }

    /**
     * Element id of the first media matching the type: direct TV, video or audio. It returns 0 for
     * any other type or when no such media exists, and getMainMedia reads 0 as keeping the default
     * id.
     */
    private int getMainMediaElementId() {

        Media media = null;
        if (d_2.VIDEO_TV.getType().equals(mType)) {
            media = getDirectTVMedia();
        } else if (d_2.VIDEO.getType().equals(mType)) {
            media = getVideoMedia();
        } else if (d_2.AUDIO.getType().equals(mType)) {
            media = getAudioMedia();
        }
        if (media != null) {
            return media.getElementId();
        }
        return 0;
    }

    private String getText() {
        return mText;
    }

    private Media getVideoMedia() {

        if (mMedias != null) {
            for (Media media : mMedias) {
                if ("mediaVideo".equals(media.getType())) {
                    return media;
                }
            }
        }
        return null;
    }

    /**
     * Turns each "[linkN]text[/link]" span into an anchor whose href starts with "[InternalLink=".
     * For example, "[link42]Paris[/link]" becomes <a href="[InternalLink=42">Paris</a>, with the
     * id text copied verbatim.
     */
    private String replaceLinksInText(String textTochange) {

        int startLink = 0;

        while (startLink != -1) {
            String LINK = "[link";
            String LINK_END = "[/link";
            // The search resumes at the old tag's position; the injected anchor contains no
            // "[link", so it is not matched again.
            startLink = textTochange.indexOf(LINK, startLink);

            if (startLink != -1) {
                int endLink = textTochange.indexOf(BRACKET, startLink);
                String idLinkString = textTochange.substring(startLink + LINK.length(), endLink);
                // Integer.decode accepts a sign, 0x or # hex and leading-zero octal, so
                // "[link010]" logs 8 while the href keeps "010"; a non-numeric id throws
                // NumberFormatException.
                int idLink = Integer.decode(idLinkString);
                o_2.a.a(TAG, String.format(Locale.getDefault(), "mediaAdder id du link %d", idLink));

                // Each ']' that the span needs must be present; a missing one leaves an index at
                // -1 or ahead of its start, and substring then throws.
                int endLinkTag = textTochange.indexOf(LINK_END, endLink);
                int endLinkSize = textTochange.indexOf(BRACKET, endLinkTag);
                String textLink = textTochange.substring(endLink + 1, endLinkTag);
                String textToRemove = textTochange.substring(startLink, endLinkSize + 1);

                o_2.a.a(TAG, String.format(Locale.getDefault(), "mediaAdder id du link %dremove %s keep %s", idLink, textToRemove, textLink));
                String textToInject = "<a href=\"[InternalLink=" + idLinkString + "\">" + textLink + "</a>";
                // String.replace swaps every identical occurrence, so repeated links with the same
                // id and text are all converted in one pass.
                textTochange = textTochange.replace(textToRemove, textToInject);
            }
        }
        return textTochange;
    }

    /**
     * Rewrites mPresentation in place with the same scheme as replaceMediasInText. Each "[mediaN]"
     * becomes its media's rendered template, or "" when the media's template id is 0 or no media
     * in mMedias has element id N, a null mMedias included.
     */
    private void replaceMediasInPresentation() {

        int startMedia = 0;
        while (startMedia != -1) {
            startMedia = mPresentation.indexOf(MEDIA, startMedia);
            if (startMedia != -1) {
                int endMedia = mPresentation.indexOf(BRACKET, startMedia);
                // For "[media7]" textToRemove is the whole tag and idMedia is "7"; without a
                // closing ']' endMedia is -1 and substring throws.
                String textToRemove = mPresentation.substring(startMedia, endMedia + 1);
                String idMedia = mPresentation.substring(startMedia + MEDIA.length(), endMedia);

                Media mediaToIntegrate = null;
                int intId = Integer.decode(idMedia);
                if (mMedias != null) {
                    for (Media media : mMedias) {
                        // The first media with a matching element id wins; later duplicates are
                        // ignored.
                        if (media.getElementId() == intId) {
                            mediaToIntegrate = media;
                            break;
                        }
                    }
                }

                String mediaString = "";
                if (mediaToIntegrate != null) {
                    int templateId = mediaToIntegrate.getTemplateId();

                    if (templateId != 0) {
                        // The template text comes from d0_2.e with the template id. The lambda
                        // resolves each partial the template names by looking that name up as a
                        // raw resource of the application's package and passing the identifier to
                        // d0_2.e. The media object is the data context.
                        String templateContent = d0_2.e(templateId);

                        mediaString = com.samskivert.mustache.d_2.b().h(name -> {
                            Application.a_2 applicationComponent = Application.m;
                            int id = applicationComponent.b().getIdentifier(name, RAW, applicationComponent.a().getPackageName());
                            return new StringReader(d0_2.e(id));
                        }).d(false).b(templateContent).c(mediaToIntegrate);
                    } else {
                        o_2.a.b(TAG, MISSING_MEDIA_TEMPLATE);
                    }

                    // Every identical occurrence is replaced, and the search resumes at
                    // startMedia, where the rendered HTML now sits, so a template whose output
                    // itself contains "[media" would be expanded in turn.
                    mPresentation = mPresentation.replace(textToRemove, mediaString);

                } else {
                    o_2.a.g(TAG, String.format(Locale.getDefault(), NO_MEDIA_FOUND_FOR_ID_D, intId));
                    // With no matching media the tag is dropped, because mediaString is still
                    // empty.
                    mPresentation = mPresentation.replace(textToRemove, mediaString);

                }

            }
        }
    }

    /**
     * Same algorithm as the presentation variant, applied to mText; transformText calls it only
     * when mMedias is non-empty.
     */
    private void replaceMediasInText() {

        int startMedia = 0;
        while (startMedia != -1) {
            startMedia = mText.indexOf(MEDIA, startMedia);

            if (startMedia != -1) {
                int endMedia = mText.indexOf(BRACKET, startMedia);
                String textToRemove = mText.substring(startMedia, endMedia + 1);
                String idMedia = mText.substring(startMedia + MEDIA.length(), endMedia);

                Media mediaToIntegrate = null;
                int intId = Integer.decode(idMedia);
                if (mMedias != null) {
                    for (Media media : mMedias) {
                        if (media.getElementId() == intId) {
                            mediaToIntegrate = media;
                            break;
                        }
                    }
                }

                String mediaString = "";
                if (mediaToIntegrate != null) {
                    int templateId = mediaToIntegrate.getTemplateId();

                    if (templateId != 0) {
                        String templateContent = d0_2.e(templateId);

                        mediaString = com.samskivert.mustache.d_2.b().h(name -> {
                            Application.a_2 applicationComponent = Application.m;
                            int id = applicationComponent.b().getIdentifier(name, RAW, applicationComponent.a().getPackageName());
                            return new StringReader(d0_2.e(id));
                        }).d(false).b(templateContent).c(mediaToIntegrate);
                    } else {
                        o_2.a.b(TAG, MISSING_MEDIA_TEMPLATE);
                    }

                    mText = mText.replace(textToRemove, mediaString);

                } else {

                    o_2.a.g(TAG, String.format(Locale.getDefault(), NO_MEDIA_FOUND_FOR_ID_D, intId));
                    mText = mText.replace(textToRemove, mediaString);

                }
            }
        }
    }

    /**
     * String-returning variant used by getLongReadPresentation; it leaves the fields untouched and
     * returns the rewritten copy.
     */
    private String replaceMediasInPresentation(String presentationTochange) {

        int startMedia = 0;
        while (startMedia != -1) {
            startMedia = presentationTochange.indexOf(MEDIA, startMedia);
            if (startMedia != -1) {
                int endMedia = presentationTochange.indexOf(BRACKET, startMedia);
                String textToRemove = presentationTochange.substring(startMedia, endMedia + 1);
                String idMedia = presentationTochange.substring(startMedia + MEDIA.length(), endMedia);

                Media mediaToIntegrate = null;
                int intId = Integer.decode(idMedia);
                if (mMedias != null) {
                    for (Media media : mMedias) {
                        if (media.getElementId() == intId) {
                            mediaToIntegrate = media;
                            break;
                        }
                    }
                }

                String mediaString = "";
                if (mediaToIntegrate != null) {
                    int templateId = mediaToIntegrate.getTemplateId();

                    if (templateId != 0) {
                        String templateContent = d0_2.e(templateId);

                        mediaString = com.samskivert.mustache.d_2.b().h(name -> {
                            Application.a_2 applicationComponent = Application.m;
                            int id = applicationComponent.b().getIdentifier(name, RAW, applicationComponent.a().getPackageName());
                            return new StringReader(d0_2.e(id));
                        }).d(false).b(templateContent).c(mediaToIntegrate);
                    } else {
                        o_2.a.b(TAG, MISSING_MEDIA_TEMPLATE);
                    }

                    presentationTochange = presentationTochange.replace(textToRemove, mediaString);

                } else {
                    o_2.a.g(TAG, String.format(Locale.getDefault(), NO_MEDIA_FOUND_FOR_ID_D, intId));
                    presentationTochange = presentationTochange.replace(textToRemove, mediaString);
                }
            }
        }

        return presentationTochange;
    }

    /**
     * Entry point for all tag rewriting, called from each setter that supplies an input. Whichever
     * call finds the inputs present does the work, and the flags make it happen at most once per
     * field.
     */
    private void transformText() {
        if (mText != null && !mAlreadyTransformText) {

            // Text waits for medias: until mMedias is non-empty neither media nor link tags in
            // mText are touched and the flag stays false, so a later setter call retries.
            if (mMedias != null && !mMedias.isEmpty()) {
                replaceMediasInText();
                mText = replaceLinksInText(mText);
                mAlreadyTransformText = true;
            }
        }
        if (mPresentation != null && !mAlreadyTransformPresentation) {

            // The presentation is gated on mLinks rather than mMedias; if medias have not arrived
            // yet, every media tag in it is removed, since no element id can match.
            if (mLinks != null && !mLinks.isEmpty()) {
                replaceMediasInPresentation();
                mPresentation = replaceLinksInText(mPresentation);
                mAlreadyTransformPresentation = true;
            }
        }
    }

    public String getChannelAssetUrl() {
        return "";
    }

    public String getAuthor() {
        // Null and empty both come back as "", so callers never get null.
        if (this.mAuthor != null && !this.mAuthor.isEmpty()) {
            return this.mAuthor;
        }
        return "";
    }

    public String getAuthorAvatar() {
        return ArticleExtensionKt.authorAvatar(this);
    }

    public String getAuthorFontSize() {
        return k_2.a.c(k_2.b_2.AUTHOR);
    }

    public List<Author> getAuthors() {
        return mAuthors;
    }

    public String getAuthorsNames() {
        return ArticleExtensionKt.authorsNames(this);
    }

    public String getBodyFontSize() {
        return k_2.a.c(k_2.b_2.BASE);
    }

    /**
     * mMedias and every media's type must be non-null, as both are dereferenced; returns null when
     * no type matches.
     */
    public Media getFirstMediaOfType(String mediaType) {

        for (Media media : mMedias) {
            if (media.getType().equals(mediaType)) {
                return media;
            }
        }
        return null;
    }

    public String getGroupsNames() {
        return ArticleExtensionKt.groupNames(this);
    }

    public boolean getHasManyAuthors() {
        return ArticleExtensionKt.hasManyAuthors(this);
    }

    @Override
    public String getHashtag() {
        // Uses only the first related taxonomy: its tagLive when non-empty, otherwise null, as is
        // the case with no taxonomies.
        String hashtag = null;
        if (relatedTaxonomies != null && !relatedTaxonomies.isEmpty()) {
            RelatedTaxonomy relatedTaxonomy = getRelatedTaxonomies().get(0);
            String tagLive = relatedTaxonomy.getTagLive();
            if (tagLive != null && tagLive.length() > 0) {
                hashtag = tagLive;
            }

        }

        return hashtag;
    }

    public String getHeaderFontSize() {
        return k_2.a.c(k_2.b_2.HEADER);
    }

    /**
     * Chooses the body by type: video, TV video and poll return the presentation; a slideshow
     * prefixes it with the content description; a long read builds its page; anything else returns
     * mText, already rewritten if transformText ran, or the content description when mText is
     * null.
     */
    public String getHtmlContent() {

        if (d_2.VIDEO.getType().equals(mType) || d_2.VIDEO_TV.getType().equals(mType)) {
            return getPresentation();
        } else if (d_2.SLIDESHOW.getType().equals(mType)) {
            return getContentDescription() + getPresentation();
        } else if (d_2.POLL.getType().equals(mType)) {
            return getPresentation();
        } else if (d_2.LONGREAD.getType().equals(mType)) {
            return getLongReadPresentation();
        } else {
            String text = getText();
            return text == null ? getContentDescription() : text;
        }
    }

    public Boolean getIsAudio() {
        return d_2.AUDIO.getType().equals(mType);
    }

    public boolean getIsLongRead() {
        // Calls equals on the result of getType(), so unlike the constant-first checks elsewhere
        // it needs a non-null type.
        return this.getType().equals(d_2.LONGREAD.getType());
    }

    public boolean getIsTextArticle() {
        // True for every type other than VIDEO_TV, SLIDESHOW and VIDEO, so audio, poll, long read
        // and a null type all count as text.
        return !d_2.VIDEO_TV.getType().equals(mType) && !d_2.SLIDESHOW.getType().equals(mType) &&
                !d_2.VIDEO.getType().equals(mType);
    }

    public String getLastUpdateDate() {
        return ArticleExtensionKt.lastUpdateDate(this);
    }

    public String getLastUpdateFontSize() {
        return k_2.a.c(k_2.b_2.LAST_UPDATE);
    }

    public List<Content> getLinks() {
        return this.mLinks;
    }

    @Override
    public Media getMainMedia() {
        Media media = super.getMainMedia();
        if (media != null && !mAlreadyFakeMainMedia) {
            Media fakeMainMedia = generateMedia();
            // No replacement could be built: the original is flagged and stored, but the guard
            // flag stays false, so this branch runs again on each call.
            if (fakeMainMedia == null) {
                media.setIsMainMedia(true);
                setMainMedia(media);
            } else {
                fakeMainMedia.setIsMainMedia(true);
                fakeMainMedia.setUrlThumbnail(media.getUrlThumbnail());
                fakeMainMedia.setWidth(media.getWidth());
                fakeMainMedia.setHeight(media.getHeight());
                // Credits are copied only for non-iframe results; in the iframe case the object is
                // the existing mediaVideo entry, which keeps its own credits.
                if (!fakeMainMedia.isIframe()) {
                    fakeMainMedia.setCredits(media.getCredits());
                }
                fakeMainMedia.setContentDescription(media.getContentDescription());
                int mainElementId = getMainMediaElementId();
                // A result of 0 means no typed media was found, so the replacement keeps its
                // default element id.
                if (mainElementId > 0) {
                    fakeMainMedia.setElementId(mainElementId);
                }
                setMainMedia(fakeMainMedia);
                media = fakeMainMedia;
                mAlreadyFakeMainMedia = true;
            }
        }
        return media;
    }

    public String getMediaType() {
        // Audio, poll, long read, null and any other type fall through to "image".
        if (d_2.VIDEO_TV.getType().equals(mType)) {
            return "direct";

        } else if (d_2.SLIDESHOW.getType().equals(mType)) {
            return "slideshow";

        } else if (d_2.VIDEO.getType().equals(mType)) {
            return "video";
        }
        return "image";
    }

    public String getPlaceholderUrl() {
        return MEDIA_IMAGE_PLACEHOLDER;
    }

    @Override
    public String getPresentation() {
        return this.mPresentation;
    }

    public List<RelatedTaxonomy> getRelatedTaxonomies() {
        return relatedTaxonomies;
    }

    public List<RelatedContent> getSameSubjectArticles() {
        return mSameSubjectArticles;
    }

    public boolean getShowMainThumbnail() {
        // False for live text, second-screen articles and TV video; the explicit null check covers
        // only the LIVE_TEXT test, while the VIDEO_TV test tolerates null by being written
        // constant-first.
        return !(getType() != null && getType().equals(d_2.LIVE_TEXT.getType())) && !isSecondScreen() && !d_2.VIDEO_TV.getType().equals(getType());
    }

    public Media getSlideshowMedia() {
        if (mMedias != null) {
            for (Media media : mMedias) {
                if ("mediaSlideshow".equals(media.getType())) {
                    return media;
                }
            }
        }
        return null;
    }

    public String getSubtitleFontSize() {
        return k_2.a.c(k_2.b_2.SUBTITLE);
    }

    @Override
    public String getTagKey() {
        return null;
    }

    public String getTitleFontSize() {
        return k_2.a.c(k_2.b_2.TITLE);
    }

    public List<Taxonomy> getTopics() {
        return mTopics;
    }

    @Override
    public XitiTag getXitiTag() {
        return mXitiTag;
    }

    public List<Chapter> getmChapters() {
        return mChapters;
    }

    public boolean hasChapter() {
        // True for an empty list too; only null counts as having no chapters.
        return this.mChapters != null;
    }

    public boolean isAuthorEmpty() {
        return this.mAuthor == null || this.mAuthor.equals("");
    }

    public boolean isGroupEmpty() {
        // Only the first author's group is checked, and its getGroup() must be non-null.
        return (this.getAuthors() == null) || (this.getAuthors().size() == 0) || (this.getAuthors().get(0).getGroup().isEmpty());
    }

    @Override
    public boolean isSecondScreen() {
        return secondScreen;
    }

    public boolean isSubject() {
        return subject;
    }

    @JsonProperty("author")
    public void setAuthor(String author) {
        this.mAuthor = author;
    }

    @JsonProperty("authors")
    public void setAuthors(List<Author> authors) {
        this.mAuthors = authors;
    }

    @JsonProperty("chapters")
    public void setChapters(List<Chapter> chapters) {
        this.mChapters = chapters;
    }

    @JsonProperty("links")
    public void setLinks(List<Content> links) {
        // Links gate the presentation rewrite, so transformText runs after every assignment here
        // and in the media, presentation and text setters.
        this.mLinks = links;
        transformText();
    }

    @Override
    @JsonProperty("medias")
    public void setMedias(List<Media> medias) {
        super.setMedias(medias);
        transformText();
    }

    @Override
    @JsonProperty("presentation")
    public void setPresentation(String mPresentation) {
        super.setPresentation(mPresentation);
        transformText();
    }

    @JsonProperty("onSameSubject")
    public void setSameSubjectArticles(List<RelatedContent> sameSuject) {
        // The LONGREAD check reads mType at call time, so the list is dropped only when the type
        // was set before this setter ran.
        if (!d_2.LONGREAD.getType().equals(mType)) {
            mSameSubjectArticles = sameSuject;
        }
    }

    @Override
    @JsonProperty("isSecondScreen")
    public void setSecondScreen(boolean secondScreen) {
        this.secondScreen = secondScreen;
    }

    @JsonProperty("isSubject")
    public void setSubject(boolean subject) {
        this.subject = subject;
    }

    @JsonProperty("tag")
    public void setTags(List<RelatedTaxonomy> relatedTaxonomies) {
        // Same type-order dependency as setSameSubjectArticles: long reads drop the tags only if
        // mType is already set.
        if (!d_2.LONGREAD.getType().equals(mType)) {
            this.relatedTaxonomies = relatedTaxonomies;
        }
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.mText = text;
        transformText();
    }

    @JsonProperty("topics")
    public void setTopics(List<Taxonomy> topics) {
        // Same type-order dependency: topics are kept unless mType is already the long-read type.
        if (!d_2.LONGREAD.getType().equals(mType)) {
            this.mTopics = topics;
        }
    }

    public void setXitiTagTAGS(XitiTag xitiTag) {
        this.mXitiTag = xitiTag;
    }

    @Override
    public String toString() {
        return String.format(STRING_FORMAT, mAuthors, mAuthor, mTopics, relatedTaxonomies, relatedTaxonomies, mXitiTag, mAlreadyFakeMainMedia, mAlreadyTransformText, mAlreadyTransformPresentation, secondScreen, subject);
    }
}
