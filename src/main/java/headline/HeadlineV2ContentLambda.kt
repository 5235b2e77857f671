/*
 * Gathers the headline state, a scroll state and many callbacks, and passes them to
 * TemplateListContent.showContent when rendered. The list shown comes from state.publications.
 * Three callbacks (URL title, content item, triple) are wrapped in delegate objects, and the pair
 * and mode slots get shared empty sinks. The remaining options are fixed: no back button,
 * otherwise and loud false, and the once, then, onStory and then_19 slots null.
 */
package headline

import androidx.compose.runtime.Composable
import app.template.TemplateListContent
import content2.ContentItemUiModel
import content2.ShortVideoUiModel
import content2.SubContentUiModel
import i0.a0_2
import subcontent.KeyAction

/**
 * Encapsulates the large number of lambda parameters required by TemplateListContent.
 */
class HeadlineV2ContentLambda(
    private val state: HeadlineV2State,
    private val scrollState: a0_2,
    private val onShortVideos: (List<ShortVideoUiModel>, Int) -> Unit,
    private val onIndexChange: (Int) -> Unit,
    private val onSubContent: (SubContentUiModel) -> Unit,
    private val onKey: (KeyAction) -> Unit,
    private val onTextClick: (String) -> Unit,
    private val onUrlTitle: (String, String) -> Unit,
    private val index: Int,
    private val onContentItem: (ContentItemUiModel) -> Unit,
    private val onBoolean: (Boolean) -> Unit,
    private val onTriple: (Triple<String, String, String>) -> Unit,
    private val onText: (String) -> Unit,
    private val content: (Int, String, Int) -> Unit,
    private val onAction: () -> Unit,
    private val changed: Int
) {
    @Composable
    fun renderContent() {
        // Names differ across this call: onTextClick feeds onCategory, onAction feeds onUrl, and
        // onSubContent feeds onSubcontent.
        TemplateListContent.showContent(
            assetList = state.publications,
            scrollState = scrollState,
            onShowBackButton = false,
            onShortVideos = onShortVideos,
            onIndexChange = onIndexChange,
            onSubcontent = onSubContent,
            onKey = onKey,
            onPairChange = EmptyPairConsumer,
            onModeChanged = EmptyStringSink,
            onCategory = onTextClick,
            onUrlTitle = UrlTitleDelegate(onUrlTitle),
            onItem = ItemDelegate(onContentItem),
            onBoolean = onBoolean,
            onTriple = TripleDelegate(onTriple),
            once = null,
            then = null,
            otherwise = false,
            loud = false,
            onStory = null,
            onText = onText,
            content = content,
            onUrl = onAction,
            then_19 = null
        )
    }
}
