/*
 * Renders one live-feed post as a card. CardLive lays out a header, the post's content items, its
 * related posts and a row of action buttons. CardLiveItem picks a renderer for each
 * LiveContentItem variant. RelatedCardLive draws a related post beside a vertical rule and
 * recurses into that post's own related list. Spacing and button sizes change with the window size
 * class. For sticky posts, the measured height of the outer box is written back into saved state,
 * and the next composition uses it to decide whether to clip the card to 300 dp and show an expand
 * toggle.
 */
package cardlive

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import ui.animatedbutton.AnimatedButtonState
import ui.animatedbutton.GalaxyAnimatedButton
import app.iframe.ArticleLiveMessage
import live2.AuthorRelatedView
import live2.AuthorView
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.PlayMode
import badge.ShuffleSize
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes
import buttons.IconAlignment as ButtonAlignment
import design.R
import app.ui.extensions.conditional
import app.iframe.BlockquoteLiveMessage
import app.iframe.IFrameLiveMessage
import app.iframe.ImageLivePostMessage
import app.iframe.RichTextLiveMessage
import app.iframe.UnsupportedPostLive
import galaxy.live.videopost.VideoPost
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType.WindowSize
import app.ui.theme.rememberScreenInfo

/**
 * Every callback is optional and is called with ?.invoke, so passing null leaves that button or
 * link visible but doing nothing when tapped.
 */
@Composable
fun CardLive(
    uiModel: CardLiveUIModel,
    showShare: Boolean = false,
    onShareClick: (() -> Unit)? = null,
    showComment: Boolean = true,
    onCommentClick: (() -> Unit)? = null,
    onInstructiveClick: (() -> Unit)? = null,
    onTextClick: ((String) -> Unit)? = null,
    onLinkClick: ((String) -> Unit)? = null,
) {
    // Only the Compact size class counts as mobile; Medium and larger windows get the wider
    // padding, larger gaps and full-size buttons.
    val isMobile = rememberScreenInfo().sizeInfo is WindowSize.Compact
    val horizontalPadding = if (isMobile) GalaxyTheme.spacing.dimension3.dp else GalaxyTheme.spacing.dimension7.dp
    val fillWidth = Modifier.fillMaxWidth()
    // The collapsed height is the fixed value 300 dp. Its pixel value depends on screen density,
    // so at density 2.0 collapsedHeightPx is 600.
    val collapsedHeight by remember { derivedStateOf { 300.dp } }
    val collapsedHeightPx = with(LocalDensity.current) { collapsedHeight.toPx() }
    // These three states are keyed by uiModel.id and saved across recreation, so a different post
    // starts fresh. cardHeight starts at 0, which means a sticky card's first composition takes
    // the "shorter than collapsed" branch and is shown at full height until it has been measured.
    var cardHeight by rememberSaveable(uiModel.id) { mutableFloatStateOf(0f) }
    // Null means the card has not been judged yet. Every read compares with true, so null acts
    // like false and no toggle is shown.
    var isExpandable by rememberSaveable(uiModel.id) { mutableStateOf<Boolean?>(null) }
    var isExpanded by rememberSaveable(uiModel.id) { mutableStateOf(false) }
    val buttonRowHeight = if (isMobile) GalaxyTheme.spacing.dimension13.dp else GalaxyTheme.spacing.dimension11.dp

    // Sticky cards are collapsed to a fixed height, unless they are only slightly taller than it
    val heightModifier = if (uiModel.isSticky) {
        // An expanded sticky card drops the clip and sizes to its content, so all items and the
        // extra bottom spacer are visible.
        if (isExpanded) {
            fillWidth.height(IntrinsicSize.Min)
        } else if (cardHeight >= collapsedHeightPx) {
            val overflow = cardHeight - collapsedHeightPx
            // Only an overflow strictly between 5 and 100 px avoids clipping. An overflow of 5 px
            // or less, such as a measure of 603, still clips the card and shows a toggle.
            if (overflow < 100f && overflow > 5f) {
                // These assignments run during composition. Changing the value schedules another
                // recomposition with the new flag.
                isExpandable = false
                fillWidth.height(IntrinsicSize.Min)
            } else {
                isExpandable = true
                fillWidth.height(collapsedHeight)
            }
        } else {
            // A card shorter than the collapsed height never gets a toggle.
            isExpandable = false
            fillWidth.height(IntrinsicSize.Min)
        }
    } else {
        // Non-sticky cards always wrap their content. cardHeight is still recorded for them but
        // never read.
        fillWidth.wrapContentHeight()
    }

    // onSizeChanged stores the pixel height for the next composition, so each clipping decision
    // uses the previous measurement rather than the current one.
    Box(
        modifier = fillWidth.then(heightModifier)
            .background(GalaxyTheme.colors.background)
            .onSizeChanged { size ->
                cardHeight = size.height.toFloat()
            }
    ) {
        // Sticky posts get a 4 dp primary-colour strip at the left edge. zIndex 1 draws it above
        // the Card, and fillMaxHeight stretches it to the box's current height, clipped or not.
        if (uiModel.isSticky) {
            Spacer(
                modifier = Modifier
                    .zIndex(1f)
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(GalaxyTheme.colors.primary)
            )
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { },
            colors = CardDefaults.cardColors().copy(
                containerColor = GalaxyTheme.colors.background
            )
        ) {
            // Horizontal padding is the same on both sides; it is 3 steps of the spacing scale on
            // compact windows and 7 steps otherwise.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = horizontalPadding, end = horizontalPadding)
            ) {
                Column {
                    // The top gap reuses the horizontal padding value, so the vertical and side
                    // margins match.
                    Spacer(modifier = Modifier.height(horizontalPadding))
                    // Only sticky posts show this badge with its fixed label, followed by a 16 dp
                    // gap.
                    if (uiModel.isSticky) {
                        BadgeGalaxy(
                            viewData = BadgeGalaxyViewData(PlayMode.Direct, "à la une"),
                            badgeSize = ShuffleSize.MEDIUM
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    AuthorView(
                        authorUIModel = uiModel.authorUIModel,
                        publishedDate = uiModel.publishedDate,
                    )
                    if (isMobile) {
                        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension5.dp))
                    } else {
                        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension7.dp))
                    }
                    // Only the item at index 0 is flagged as first; CardLiveItem uses that flag to
                    // skip the top padding on a leading paragraph.
                    uiModel.items.forEachIndexed { index, item ->
                        CardLiveItem(
                            item = item,
                            isFirst = index == 0,
                            onTextClick = onTextClick,
                            onLinkClick = onLinkClick,
                        )
                    }

                    // The related block, with its leading gap, appears only when the post has
                    // related entries.
                    if (uiModel.related.isNotEmpty()) {
                        if (isMobile) {
                            Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                        } else {
                            Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension7.dp))
                        }
                        Column(
                            modifier = Modifier
                                .padding(top = GalaxyTheme.spacing.dimension3.dp)
                                .conditional(isMobile) {
                                    // On compact windows the related column is given an extra 8 dp
                                    // of side padding through conditional.
                                    Modifier.padding(horizontal = 8.dp)
                                },
                            verticalArrangement = Arrangement.spacedBy(GalaxyTheme.spacing.dimension3.dp)
                        ) {
                            uiModel.related.forEach { relatedItem ->
                                RelatedCardLive(
                                    related = relatedItem,
                                    onTextClick = onTextClick,
                                    onLinkClick = onLinkClick,
                                )
                            }
                        }
                    }

                    // Both branches add the same gap. The button row itself appears only when
                    // comment or share is shown, so the instructive button is also hidden whenever
                    // both of those flags are false.
                    if (!showComment && !showShare) {
                        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                    } else {
                        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                        // The row has a fixed height that depends on size class and right-aligns
                        // its buttons in the order comment, share, instructive.
                        Row(
                            modifier = Modifier
                                .height(buttonRowHeight)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (showComment) {
                                // Compact windows pass the small button size; other windows use
                                // the button's default sizes.
                                if (isMobile) {
                                    GalaxyButtons.Secondary(
                                        Modifier.wrapContentWidth(),
                                        stringResource(R.string.str_comment),
                                        painterResource(R.drawable.ic_chat_outlined),
                                        sizes = GalaxyButtonsSizes.small(),
                                        onClick = {
                                            onCommentClick?.invoke()
                                        }
                                    )
                                } else {
                                    GalaxyButtons.Secondary(
                                        Modifier.wrapContentWidth(),
                                        stringResource(R.string.str_comment),
                                        painterResource(R.drawable.ic_chat_outlined),
                                        onClick = {
                                            onCommentClick?.invoke()
                                        }
                                    )
                                }
                                Spacer(modifier = Modifier.width(GalaxyTheme.spacing.dimension3.dp))
                            }
                            if (showShare) {
                                if (isMobile) {
                                    GalaxyButtons.Secondary(
                                        Modifier.wrapContentWidth(),
                                        stringResource(R.string.str_share),
                                        painterResource(R.drawable.icn_partage),
                                        sizes = GalaxyButtonsSizes.small(),
                                        onClick = { onShareClick?.invoke() }
                                    )
                                } else {
                                    GalaxyButtons.Secondary(
                                        Modifier.wrapContentWidth(),
                                        stringResource(R.string.str_share),
                                        painterResource(R.drawable.icn_partage),
                                        onClick = { onShareClick?.invoke() }
                                    )
                                }
                                Spacer(modifier = Modifier.width(GalaxyTheme.spacing.dimension3.dp))
                            }

                            // A null isInstructive hides the button. Otherwise the boolean sets
                            // the button's initial state, with two icons passed for its two looks.
                            uiModel.isInstructive?.let { isInstructive ->
                                GalaxyAnimatedButton.defaultButton(
                                    Modifier.wrapContentWidth(),
                                    AnimatedButtonState(
                                        isInstructive,
                                        stringResource(R.string.str_instructive),
                                        R.drawable.ic_instructive,
                                        R.drawable.ic_check_success_circular
                                    )
                                ) {
                                    onInstructiveClick?.invoke()
                                }
                            }
                        }
                    }
                    // The bottom gap is always added. The next spacer is added only while an
                    // expandable card is expanded, leaving room for the toggle, which is drawn
                    // over the bottom of the content.
                    Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                    if (isExpandable == true && isExpanded) {
                        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension13.dp))
                    }
                }
                // This column is a second child of the same Box, so it overlays the content column
                // rather than following it. It appears only after a sticky card has been judged
                // expandable.
                if (isExpandable == true) {
                    Column(
                        modifier = Modifier.then(
                            if (isExpanded) Modifier.fillMaxHeight() else Modifier.height(collapsedHeight)
                        ),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // The weighted spacer pushes the 120 dp toggle area to the bottom of the
                        // column, which is 300 dp high when collapsed and full height when
                        // expanded.
                        Spacer(modifier = Modifier.weight(1f))
                        Box(
                            modifier = Modifier
                                .height(120.dp)
                                .fillMaxWidth()
                        ) {
                            // The gradient is drawn only while collapsed. It goes from transparent
                            // to the solid background colour, and its last three stops are solid,
                            // so the lower half of the 120 dp area fully covers the clipped
                            // content behind the button.
                            if (!isExpanded) {
                                // Fades the collapsed content out towards the button
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            Brush.verticalGradient(
                                                listOf(
                                                    Color.Transparent,
                                                    GalaxyTheme.colors.background.copy(alpha = 0.4f),
                                                    GalaxyTheme.colors.background.copy(alpha = 0.7f),
                                                    GalaxyTheme.colors.background,
                                                    GalaxyTheme.colors.background,
                                                    GalaxyTheme.colors.background
                                                )
                                            )
                                        )
                                )
                            }
                            // Tapping flips isExpanded. Because that state is saved per post id,
                            // the choice survives recreation, and the height modifier is
                            // recomputed on the next composition.
                            GalaxyButtons.Tertiary(
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = GalaxyTheme.spacing.dimension3.dp),
                                if (isExpanded) "afficher moins" else "afficher plus",
                                painterResource(if (isExpanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down),
                                ButtonAlignment.RIGHT,
                                onClick = { isExpanded = !isExpanded }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * isSmall is set only by RelatedCardLive and shrinks the top gap of a blockquote. isFirst affects
 * only paragraphs.
 */
@Composable
fun CardLiveItem(
    item: LiveContentItem,
    isFirst: Boolean = false,
    isSmall: Boolean = false,
    onTextClick: ((String) -> Unit)? = null,
    onLinkClick: ((String) -> Unit)? = null,
) {
    // isTablet is true only for the Medium size class, so expanded-width windows use the same
    // blockquote gap as phones.
    val isTablet = rememberScreenInfo().sizeInfo is WindowSize.Medium
    when (item) {
        is LiveContentItem.Paragraph -> {
            RichTextLiveMessage(
                if (isFirst) Modifier
                else Modifier.padding(top = GalaxyTheme.spacing.dimension2.dp),
                item.annotatedString,
                onLinkClick
            )
        }
        is LiveContentItem.Blockquote -> {
            // Blockquote top gap, in order of priority: the smallest spacing step inside related
            // posts, a literal 26 dp on Medium windows, and spacing step 7 otherwise.
            val topPadding = if (isSmall) {
                GalaxyTheme.spacing.dimension1.dp
            } else if (isTablet) {
                26.dp
            } else {
                GalaxyTheme.spacing.dimension7.dp
            }
            BlockquoteLiveMessage(
                Modifier.padding(top = topPadding),
                item.annotatedString,
            ) {
                onLinkClick?.invoke(it)
            }
        }
        is LiveContentItem.Image -> {
            // Tapping an image passes the string given by the image component to onLinkClick, the
            // same callback used for text links.
            ImageLivePostMessage(
                imageUrl = item.media,
                title = item.description,
                openImage = { onLinkClick?.invoke(it) }
            )
        }
        is LiveContentItem.Video -> {
            // A video tap sends its sourceId to onTextClick rather than onLinkClick. If sourceId
            // is null, the tap does nothing. A null placeholder becomes an empty image URL.
            VideoPost(
                title = item.title,
                imageUrl = item.placeHolder.orEmpty(),
                onClick = { item.sourceId?.let { onTextClick?.invoke(it) } }
            )
        }
        is LiveContentItem.Frame -> {
            // A frame with a null url renders nothing and takes up no space.
            item.url?.let {
                IFrameLiveMessage(it)
            }
        }
        is LiveContentItem.OrderedList -> {
            // Ordered and bullet lists use the default modifier, so unlike paragraphs they never
            // get the extra top padding.
            RichTextLiveMessage(
                text = item.annotatedString,
                onUrlClick = onLinkClick
            )
        }
        is LiveContentItem.BulletList -> {
            RichTextLiveMessage(
                text = item.annotatedString,
                onUrlClick = onLinkClick
            )
        }
        is LiveContentItem.Article -> {
            // An article tap reaches onLinkClick only when the article has a url; otherwise the
            // tap is dropped.
            ArticleLiveMessage(
                article = item
            ) {
                if (item.url != null) {
                    onLinkClick?.invoke(item.url)
                }
            }
        }
        is LiveContentItem.Unsupported -> {
            // Unsupported items show a placeholder component, while variants not matched above
            // render nothing through the else branch.
            UnsupportedPostLive()
        }
        else -> { }
    }
}

/**
 * A related post gets no card, badge or buttons, only an author line and its items beside a
 * divider. Nested related posts repeat this layout one level deeper, so indentation grows with the
 * nesting depth of the data.
 */
@Composable
fun RelatedCardLive(
    related: CardLiveUIModel,
    onTextClick: ((String) -> Unit)? = null,
    onLinkClick: ((String) -> Unit)? = null,
) {
    val isMobile = rememberScreenInfo().sizeInfo is WindowSize.Compact
    val isTablet = rememberScreenInfo().sizeInfo is WindowSize.Medium
    // The divider column and the gap after it are narrower on compact windows, which limits how
    // far each nesting level moves inward.
    val dividerColumnWidth = if (isMobile) GalaxyTheme.spacing.dimension9.dp else GalaxyTheme.spacing.dimension11.dp
    val dividerSpacing = if (isMobile) GalaxyTheme.spacing.dimension2.dp else GalaxyTheme.spacing.dimension7.dp
    val density = LocalDensity.current
    // contentHeight is a plain remember, not saved, so the divider has zero height on the first
    // frame and reaches its full height after the content column reports its size.
    var contentHeight by remember { mutableStateOf(0.dp) }
    Column {
        AuthorRelatedView(
            name = related.authorUIModel.name,
            image = related.authorUIModel.image
        )
        Row(
            modifier = Modifier.wrapContentHeight()
        ) {
            // The rule is centred in a fixed-width column and offset by the smallest spacing step
            // so it starts slightly below the content top.
            Column(
                modifier = Modifier
                    .padding(top = GalaxyTheme.spacing.dimension1.dp)
                    .fillMaxHeight()
                    .width(dividerColumnWidth),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The divider's height is set explicitly from the measured content, not from the
                // row, because the row wraps its height.
                VerticalDivider(
                    Modifier.height(contentHeight),
                    1.dp,
                    GalaxyTheme.colors.divider
                )
            }
            Spacer(modifier = Modifier.width(dividerSpacing))
            // onGloballyPositioned converts the column's pixel height to dp with the current
            // density and feeds it back to the divider height.
            Column(
                modifier = Modifier
                    .conditional(isTablet) {
                        Modifier.padding(top = 2.dp)
                    }
                    .onGloballyPositioned { coordinates ->
                        contentHeight = with(density) { coordinates.size.height.toDp() }
                    }
            ) {
                // isSmall is always true here, so blockquotes inside related posts use the tight
                // top gap.
                related.items.forEachIndexed { index, item ->
                    CardLiveItem(
                        item = item,
                        isFirst = index == 0,
                        isSmall = true,
                        onTextClick = onTextClick,
                        onLinkClick = onLinkClick,
                    )
                }
                // Nested related posts are drawn inside this measured column, so the divider at
                // this level spans them too.
                if (related.related.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                    Column {
                        related.related.forEach { relatedItem ->
                            RelatedCardLive(
                                related = relatedItem,
                                onTextClick = onTextClick,
                                onLinkClick = onLinkClick,
                            )
                        }
                    }
                }
                // This trailing gap is included in the measured height, so the divider runs
                // slightly past the last item.
                Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension1.dp))
            }
        }
    }
}

/**
 * Builds a fixed annotated string from literal text in three span styles: bold for the leading
 * tag, normal weight for plain text, and underlined for the middle phrase. All three styles share
 * one colour and font size.
 */
@Composable
fun richText(): AnnotatedString {
    // The font size is 18 sp when the is_tablet boolean resource is true and 16 sp otherwise.
    val textSize = (if (booleanResource(R.bool.is_tablet)) 18 else 16).sp
    val tagStyle = SpanStyle(
        color = GalaxyTheme.colors.onBackground,
        fontSize = textSize,
        fontWeight = FontWeight.Bold
    )
    val underlinedStyle = SpanStyle(
        color = GalaxyTheme.colors.onBackground,
        fontSize = textSize,
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline
    )
    val textStyle = SpanStyle(
        color = GalaxyTheme.colors.onBackground,
        fontSize = textSize,
        fontWeight = FontWeight.Normal
    )
    return buildAnnotatedString {
        // One paragraph style with a 26 sp line height wraps every span, so the line break in the
        // last segment stays inside the same paragraph.
        withStyle(style = ParagraphStyle(lineHeight = 26.sp)) {
            withStyle(style = tagStyle) {
                append("#UKRAINE ")
            }
            // Separating spaces are added outside the styled spans, so they take the paragraph's
            // default style rather than a span style.
            append(" ")
            withStyle(style = textStyle) {
                append("Nouvelle visite hors de Kiev pour le président ukrainien.")
            }
            append(" ")
            withStyle(style = underlinedStyle) {
                append("l'Agence internationale de l'énergie atomique")
            }
            append(" ")
            withStyle(style = textStyle) {
                append("\r\nVolodymyr Zelensky et le chef .")
            }
        }
    }
}
