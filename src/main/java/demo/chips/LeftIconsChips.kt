package demo.chips

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lists the plain, outlined and live sections in that order. The caller's modifier goes only to
 * the LazyColumn; each section function gets its own padded modifier for the rows.
 */
@Composable
fun LeftIconsChipsScreen(
    modifier: Modifier
) {
    // Items narrower than the column are centred horizontally instead of hugging the start edge.
    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = LazyColumnContent
    )
}

/**
 * The live section has one lead item from getChipLambda35, then four items of four rows (36–51),
 * making 17 lambdas like the other two sections.
 */
internal fun addLiveChips(modifier: Modifier, lazyListScope: LazyListScope)  {
    // The lead item takes the lambda directly as its content, with no spacer above it.
    lazyListScope.item(content = LeftIconsChipLambdas.`getChipLambda35$chips` ())

    // The spacer and the four rows form a single lazy item, so they enter and leave composition
    // together. The spacer puts 14 dp above each group.
    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda36$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda37$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda38$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda39$chips`())
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda40$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda41$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda42$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda43$chips`())
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda44$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda45$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda46$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda47$chips`() )
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda48$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda49$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda50$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda51$chips`() )
    }

}

/**
 * The outlined section uses lambdas 18–34, with getSelectedChipLambda sitting between 32 and 34.
 */
internal fun addOutlinedChips(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item(content = LeftIconsChipLambdas.`getChipLambda18$chips`())

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda19$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda20$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda21$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda22$chips`())
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda23$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda24$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda25$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda26$chips`())
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda27$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda28$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda29$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda30$chips`() )
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda31$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda32$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getSelectedChipLambda$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda34$chips`() )
    }
}

/**
 * The plain section takes the first 17 slots: getPlainChipLambda, then 02–09, getDefaultChipLambda
 * between 09 and 11, then 11–17.
 */
internal fun addPlainChips(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item(content = LeftIconsChipLambdas.`getPlainChipLambda$chips`())

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda02$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda03$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda04$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda05$chips`())
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda06$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda07$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda08$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda09$chips`())
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getDefaultChipLambda$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda11$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda12$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda13$chips`() )
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda14$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda15$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda16$chips`())
        RowCustom(modifier, LeftIconsChipLambdas.`getChipLambda17$chips`() )
    }
}
