/*
 * Converts the live-feed DTOs returned by the server into the app's live models. A messages
 * response maps its channel, its sticky post and its publications. Each publication maps its
 * rich-text content tree, its related messages and its author. Content nodes are mapped
 * recursively by their type string, and child results are flattened into one list of PostContent.
 * Reactions stored on the device are passed from the response down to each post, so a local
 * "instructive" choice can replace the server flag. Comment and upload responses are reduced to
 * simple status results.
 */
package fr.telrobex.info.data.model.live

import fr.telrobex.info.data.model.live.comment.SendCommentResponseDto
import app.live.AnnotatedString
import app.live.Channel
import app.live.LiveAuthor
import app.live.LiveChannelConfig
import app.live.LiveLink
import app.live.LiveMarkType
import app.live.LiveOperation
import app.live.LivePostMessage
import app.live.LivePostMessages
import app.live.LiveStream
import app.live.LiveTextMark
import app.live.MediaUploadResult
import app.live.PostContent
import app.live.RelatedMessage
import app.live.SendCommentStatus

import java.util.Locale
import java.util.UUID

/**
 * The local reactions are passed to the sticky post and to every publication. A null publications
 * list stays null instead of becoming empty.
 */
internal fun LiveMessagesResponseDto.toModel(localLiveReactions: List<ReactionRequestDto>): LivePostMessages {
    return LivePostMessages(
        channel = this.channel.toModel(),
        sticky = this.sticky?.toModel(localLiveReactions),
        topics = this.topics,
        publications = this.publications?.map { it.toModel(localLiveReactions) },
        nextToken = this.nextToken,
        lastEventId = this.lastEventId
    )
}

fun LivePostDto.toModel(localLiveReactions: List<ReactionRequestDto>): LivePostMessage {
    return LivePostMessage(
        id = this.id ?: UUID.randomUUID().toString(),
        channelId = this.channelId,
        isSticky = this.isSticky,
        topics = this.topics,
        creationDate = this.creationDate,
        updateDate = this.updateDate,
        publicationDate = this.publicationDate,
        items = this.message.content?.map { it.toModel() }?.flatten() ?: emptyList(),
        relatedMessages = this.relatedMessages?.map { it.toModel() } ?: emptyList(),
        publisherId = this.publisherId,
        author = this.author.toModel(),
        // A locally stored reaction for this publication takes precedence over the server value
        isInstructive = localLiveReactions.find { it.publicationId == this.id }?.isInstructive
            ?: this.isInstructive ?: false,
    )
}

/**
 * Unlike a publication, a related message keeps null items when its message has no content.
 */
internal fun RelatedMessageDto.toModel(): RelatedMessage {
    return RelatedMessage(
        publicationDate = this.publicationDate,
        author = this.author.toModel(),
        items = this.message.content?.flatMap { it.toModel() }
    )
}

/**
 * Maps one node of the content tree. Container types map their children recursively and flatten
 * them, so one node can yield zero, one or several PostContent items. Unknown types become
 * Unsupported wrapping their mapped children, so nested text still comes through.
 */
fun ContentLivePostDto.toModel(): List<PostContent> {
    return when (this.type) {
        "paragraph" -> listOf(
            PostContent.Paragraph(
                content = this.content?.map { it.toModel() }?.flatten() ?: emptyList()
            )
        )

        "blockquote" -> listOf(
            PostContent.Blockquote(
                content = this.content?.map { it.toModel() }?.flatten() ?: emptyList()
            )
        )

        "text" -> {
            // Marks are collected in the order they appear, and repeated marks are all kept.
            val textMarks = mutableListOf<LiveTextMark>()
            this.marks?.forEach {
                // A mark name not in LiveMarkType maps to null and adds no mark;
                // Locale.ROOT keeps the uppercasing independent of the device language.
                when (runCatching { LiveMarkType.valueOf(it.type.uppercase(Locale.ROOT)) }.getOrNull()) {
                    LiveMarkType.BOLD -> textMarks.add(LiveTextMark(LiveMarkType.BOLD))
                    LiveMarkType.ITALIC -> textMarks.add(LiveTextMark(LiveMarkType.ITALIC))
                    LiveMarkType.LINK -> textMarks.add(it.toLinkTransformation())
                    LiveMarkType.TEXTSTYLE -> it.toTextStyle()?.let {
                        textMarks.add(it)
                    }

                    else -> {}
                }
            }
            // A text node without text yields no item, even when it carries marks.
            this.text?.let {
                listOf(
                    PostContent.Text(
                        annotatedString = AnnotatedString(
                            text = it,
                            textMarks = textMarks
                        )
                    )
                )
            } ?: emptyList()
        }

        "image" -> this.attrs?.let {
            // A missing src becomes an empty media string rather than dropping the image.
            listOf(
                PostContent.Image(
                    media = it.src ?: "",
                    title = it.title,
                )
            )
        } ?: emptyList()

        "pic-video" -> this.attrs?.let {
            listOf(
                PostContent.VideoPic(
                    placeHolderImg = it.posterUrl,
                    title = it.title,
                    sourceId = it.idSource,
                )
            )
        } ?: emptyList()

        "iframe" -> this.attrs?.let {
            listOf(PostContent.Frame(it.src))
        } ?: emptyList()

        "tiktok-embed" -> {
            this.attrs?.let {
                listOf(
                    PostContent.Frame(it.tiktokLink)
                )
            } ?: emptyList()

        }

        "insta-embed" -> {
            this.attrs?.let {
                listOf(
                    PostContent.Frame(it.instagramLink)
                )
            } ?: emptyList()
        }

        "pic-article" -> {
            // The article card comes first, followed by any mapped child content. For example,
            // attrs plus two text children give three items. With neither attrs nor content the
            // list is empty.
            val article = this.attrs?.let {
                PostContent.Article(
                    title = it.title,
                    media = it.imageUrl,
                    url = it.articleUrl,
                    taxonomy = null,
                )
            }
            val data = this.content?.map { it.toModel() }?.flatten()
            val result = mutableListOf<PostContent>()
            if (article != null) {
                result.add(article)
            }
            if (data != null) {
                result.addAll(data)
            }
            result
        }

        "orderedList" -> {
            // The start number falls back to 0 when attrs or start is missing.
            listOf(
                PostContent.OrderedList(
                    start = this.attrs?.start ?: 0,
                    content = this.content?.map { it.toModel() }?.flatten() ?: emptyList()
                )
            )
        }

        "listItem" -> {
            // No wrapper is added, so each item's children are spliced straight into the enclosing
            // list's content.
            this.content?.map { it.toModel() }?.flatten() ?: emptyList()
        }

        "bulletList" -> {
            listOf(
                PostContent.BulletList(
                    content = this.content?.map { it.toModel() }?.flatten() ?: emptyList()
                )
            )
        }

        else -> {
            listOf(
                PostContent.Unsupported(
                    content = this.content?.map { it.toModel() }?.flatten() ?: emptyList()
                )
            )
        }
    }
}

/**
 * Missing attribute values become empty strings, so a link mark always carries a LiveLink even
 * without an href.
 */
fun MarksLivePostDto.toLinkTransformation(): LiveTextMark {
    val url = LiveLink(
        href = this.attrs?.href ?: "",
        target = this.attrs?.target ?: "",
        type = this.attrs?.classType ?: ""
    )
    return LiveTextMark(type = LiveMarkType.LINK, url = url)
}

/**
 * Only the exact values "uppercase" and "lowercase" produce a mark. Any other value, including
 * null, returns null, and the caller then adds nothing.
 */
fun MarksLivePostDto.toTextStyle(): LiveTextMark? {
    val textTransformation = this.attrs?.textTransform

    return if (textTransformation == "uppercase") {
        LiveTextMark(type = LiveMarkType.UPPERCASE)
    } else if (textTransformation == "lowercase") {
        LiveTextMark(type = LiveMarkType.LOWERCASE)
    } else {
        null
    }
}

fun ChannelDto.toModel(): Channel {
    return Channel(
        id = this.id,
        teamId = this.teamId,
        name = this.name,
        type = this.type,
        config = this.config?.toModel(),
        description = this.description,
        creationDate = this.creationDate,
        isActive = this.isActive,
        offerId = this.offerId,
        updateDate = this.updateDate,
    )
}

fun ChannelConfigDto.toModel(): LiveChannelConfig {
    return LiveChannelConfig(
        allowComments = this.allowComments
    )
}

/**
 * A null role or avatar becomes an empty string, while the name is passed through unchanged.
 */
fun AuthorDto.toModel(): LiveAuthor {
    return LiveAuthor(
        name = this.name,
        role = this.role.orEmpty(),
        avatar = this.avatar.orEmpty()
    )
}

/**
 * valueOf throws IllegalArgumentException unless operation exactly matches a LiveOperation
 * constant name. The embedded state is mapped with no local reactions, so its isInstructive comes
 * from the server or defaults to false.
 */
internal fun LiveStreamDto.toModel(): LiveStream {
    return LiveStream(
        type = this.type,
        operation = LiveOperation.valueOf(this.operation),
        channelId = this.channelId,
        state = this.state.toModel(localLiveReactions = emptyList())
    )
}

/**
 * A returned comment with status FORBIDDEN gives isSuccess and isUserBanned both true.
 */
internal fun SendCommentResponseDto.toModel(): SendCommentStatus {
    // Every field is derived from the returned comment. With no comment, isSuccess is false and
    // the other values are false or null.
    return SendCommentStatus(
        isSuccess = this.comment != null,
        isUserBanned = this.comment?.status == "FORBIDDEN",
        commentId = this.comment?._id,
        comment = this.comment?.content
    )
}

/**
 * Success is inferred only from the response carrying a name.
 */
internal fun UploadMediaResponseDto.toModel(): MediaUploadResult {
    return MediaUploadResult(
        success = this.name != null
    )
}
