/*
 * Builds a scrolling, horizontally centered column of chips in three sections, added in this
 * order: plain, outlined, then live. The column's content is one file-level lambda that calls a
 * private helper for each section, and each helper appends items to the LazyListScope it receives.
 * Each helper adds one item whose content is a lambda from LeftIconsChipLambdas, then four items.
 * Each of those four opens with a 14 dp spacer and passes four lambdas to RowCustom with a shared
 * padding modifier.
 */
package demo.chips

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier is applied only to the LazyColumn. The rows get their own padding modifier
 * from LazyColumnContent, so changing this argument does not affect the rows.
 */
@Composable
fun LeftIconsChipsScreen(
    modifier: Modifier
) {
    // The content is a stored top-level value rather than a trailing lambda, so it is created once
    // when the file is initialized and shared by every call.
    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = LazyColumnContent
    )
}

/**
 * Adds the live section from lambdas 35 through 51. The call order here sets the on-screen order,
 * and it yields five lazy items.
 */
private fun addLiveChips(modifier: Modifier, lazyListScope: LazyListScope)  {
    // The lambda becomes the item's whole content, so no spacer precedes this first item.
    lazyListScope.item(content = LeftIconsChipLambdas.chipLambda35)

    lazyListScope.item {
        // The spacer comes before the rows, which puts the 14 dp gap above each group. The four
        // rows in one item are composed and scrolled as a single lazy unit.
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda36)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda37)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda38)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda39)
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda40)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda41)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda42)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda43)
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda44)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda45)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda46)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda47)
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda48)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda49)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda50)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda51)
    }

}

/**
 * Adds the outlined section from lambdas 18 through 34, in five items, with one named lambda
 * standing in one slot.
 */
private fun addOutlinedChips(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item(content = LeftIconsChipLambdas.chipLambda18)

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda19)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda20)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda21)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda22)
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda23)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda24)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda25)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda26)
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda27)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda28)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda29)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda30)
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda31)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda32)
        // In the numbering this third slot would be 33, but it uses selectedChipLambda instead.
        RowCustom(modifier, LeftIconsChipLambdas.selectedChipLambda)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda34)
    }
}

/**
 * Adds the plain section. plainChipLambda leads, followed by lambdas 02 through 17, with
 * defaultChipLambda in the slot numbered 10.
 */
private fun addPlainChips(modifier: Modifier, lazyListScope: LazyListScope) {
    lazyListScope.item(content = LeftIconsChipLambdas.plainChipLambda)

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda02)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda03)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda04)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda05)
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda06)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda07)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda08)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda09)
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.defaultChipLambda)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda11)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda12)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda13)
    }

    lazyListScope.item {
        Spacer(Modifier.height(14.dp))
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda14)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda15)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda16)
        RowCustom(modifier, LeftIconsChipLambdas.chipLambda17)
    }
}

/**
 * Declaring a function literal with a LazyListScope receiver makes this refer to the column's
 * scope, which is then handed to each helper.
 */
private val LazyColumnContent = fun LazyListScope.(){
    // Each helper receives its own Modifier.padding(horizontal = 5.dp), which adds 5 dp on the
    // left and 5 dp on the right of every row.
    addPlainChips(modifier = Modifier.padding(horizontal = 5.dp), this)
    addOutlinedChips (modifier = Modifier.padding(horizontal = 5.dp), this)
    addLiveChips (modifier = Modifier.padding(horizontal = 5.dp), this)
}
