package headline

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources5.R
import app.ui.theme.GalaxyTheme
import content2.ContentItemUiModel
import content2.PageItem
import content2.ProgramUiModel
import content2.ShortVideoUiModel
import content2.SubContentUiModel

/**
 * The feed of a headline page: one section a page item, each content opening on a tap.
 */
@Composable
fun HeadlineSections(
    state: HeadlineV2State,
    listState: LazyListState,
    openFullScreenShort: (List<ShortVideoUiModel>, Int) -> Unit,
    openContent: (Int) -> Unit,
    openFolderContent: (SubContentUiModel) -> Unit,
    openProgramSeeAll: (ProgramUiModel) -> Unit,
    openUrl: (String) -> Unit,
    shareArticle: (String, String) -> Unit,
    toggleBookmark: (ContentItemUiModel) -> Unit,
    redirectToNotificationSetting: (Boolean) -> Unit,
    enableNotificationTag: (Triple<String, String, String>) -> Unit,
    onTagClicked: (String) -> Unit,
    trackContent: (Int, String, Int) -> Unit,
    onCloseClicked: () -> Unit,
) {
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize().background(GalaxyTheme.colors.background),
    ) {
        itemsIndexed(state.publications, key = { index, item -> "$index-${item.id}" }) { position, item ->
            val onContent: (ContentItemUiModel) -> Unit = { content ->
                trackContent(content.id, item.id, position)
                openContent(content.id)
            }
            val contentRow: @Composable (ContentItemUiModel) -> Unit = { content ->
                ContentRow(content, { onContent(content) }, shareArticle, toggleBookmark)
            }
            when (item) {
                is PageItem.MajorContentItem -> {
                    contentRow(item.content)
                    item.relatedContents.forEach { contentRow(it) }
                }
                is PageItem.HighlightContentItem -> {
                    contentRow(item.content)
                    item.relatedContents.forEach { contentRow(it) }
                }
                is PageItem.ContentItem -> contentRow(item.content)
                is PageItem.CarrouselArticleItem -> Section(item.title) { item.contents.forEach { contentRow(it) } }
                is PageItem.CarrouselLiveItem -> Section(item.title) { item.contents.forEach { contentRow(it) } }
                is PageItem.EditorialChoice -> Section(item.title) { item.contents.forEach { contentRow(it) } }
                is PageItem.EventBar -> Section(null) { item.contents.forEach { contentRow(it) } }
                is PageItem.CarrouselProgramItem -> Section(item.title) {
                    item.contents.forEach { contentRow(it) }
                    item.programs.forEach { program -> LinkRow(program.label) { openProgramSeeAll(program) } }
                }
                is PageItem.CarrouselProgramShowItem -> Section(item.title) {
                    item.contents.forEach { contentRow(it) }
                    item.programs.forEach { program -> LinkRow(program.label) { openProgramSeeAll(program) } }
                }
                is PageItem.FolderListContentItem -> Section(item.title) {
                    item.contents.forEach { folder -> LinkRow(folder.label) { openFolderContent(folder) } }
                }
                is PageItem.ShuffleBlock -> Section(item.title) {
                    item.shorts.forEachIndexed { index, short ->
                        LinkRow(short.title) { openFullScreenShort(item.shorts, index) }
                    }
                }
                is PageItem.CountDownItem -> Section(item.title) {
                    Text(text = item.subTitle, color = GalaxyTheme.colors.textSecondary, style = GalaxyTheme.typography.body14Regular)
                    val tag = item.tag
                    if (item.isOptIn == true || tag == null) {
                        Text(text = item.actionTxtOptedIn, color = GalaxyTheme.colors.textSecondary, style = GalaxyTheme.typography.body14Regular)
                    } else {
                        LinkRow(item.actionTxtOptedOut) {
                            enableNotificationTag(Triple(tag, item.tagGroup ?: "", item.tagValidationMessage ?: ""))
                        }
                    }
                }
                is PageItem.IframeItem -> LinkRow(item.url) { openUrl(item.url) }
                else -> Unit
            }
        }
    }
}

@Composable
private fun Section(title: String?, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = GalaxyTheme.colors.textPrimary,
                style = GalaxyTheme.typography.cardTitle2,
            )
        }
        content()
    }
}

@Composable
private fun LinkRow(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        color = GalaxyTheme.colors.textPrimary,
        style = GalaxyTheme.typography.body16Regular,
    )
}

/**
 * A content's title and summary, with its share and bookmark actions.
 */
@Composable
fun ContentRow(
    content: ContentItemUiModel,
    onClick: () -> Unit,
    shareArticle: (String, String) -> Unit,
    toggleBookmark: (ContentItemUiModel) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(text = content.title, color = GalaxyTheme.colors.textPrimary, style = GalaxyTheme.typography.cardTitle2)
        if (content.description.isNotEmpty()) {
            Text(text = content.description, color = GalaxyTheme.colors.textSecondary, style = GalaxyTheme.typography.body14Regular)
        }
        Row(modifier = Modifier.padding(top = 8.dp)) {
            Text(
                text = stringResource(R.string.share_title),
                modifier = Modifier.clickable { shareArticle(content.sharedUrl ?: content.detailUrl, content.title) },
                color = GalaxyTheme.colors.textSecondary,
                style = GalaxyTheme.typography.body14Regular,
            )
            Spacer(modifier = Modifier.width(24.dp))
            Text(
                text = stringResource(if (content.isBookmarked) R.string.str_bookmark_remove else R.string.str_bookmark_add),
                modifier = Modifier.clickable { toggleBookmark(content) },
                color = GalaxyTheme.colors.textSecondary,
                style = GalaxyTheme.typography.body14Regular,
            )
        }
    }
    HorizontalDivider(modifier = Modifier.height(1.dp), color = GalaxyTheme.colors.divider)
}
