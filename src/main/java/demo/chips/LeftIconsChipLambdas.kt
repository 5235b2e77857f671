/*
 * Wraps each demo chip's content function in a composable lambda value so callers can pass a chip
 * as an ordinary parameter. Each lambda uses `with` to bring one content holder into scope and
 * calls that holder's content function, so the lambda's declared receiver must match the scope the
 * function expects. Most lambdas expect RowScope, three expect LazyItemScope and one expects no
 * receiver, so each caller must supply the matching scope. All of them live in the companion,
 * capture no state, and run the wrapped content again on every invocation.
 */
package demo.chips

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope

/** Composable lambda instances shared by the left-icon chips demo. */
class LeftIconsChipLambdas {
    /**
     * Companion vals are built once, when the companion is first accessed. Lambdas that capture
     * nothing can be reused by any number of callers. The named entries sit where chipLambda01,
     * chipLambda10 and chipLambda33 would be, which is why the numbering skips those values.
     */
    companion object {
        /**
         * A separate LeftIconsChipLambdas object. No lambda here reads it, and the lambdas are
         * reachable without it.
         */
        val instance = LeftIconsChipLambdas()

        /**
         * The scope type must match the receiver of the wrapped class's content.
         */
        val plainChipLambda: @Composable LazyItemScope.() -> Unit = {
            with(PlainChipItem.instance) { Content() }
        }

        /**
         * Most entries from here on take RowScope as their scope.
         */
        val chipLambda02: @Composable RowScope.() -> Unit = {
            with(DefaultXlargeChipContent) { RowCustomContent() }
        }

        /**
         * From here on, the called name depends on the holder: content, RowCustomContent, Content
         * or a render function. Each call must match the name its holder declares, so renaming one
         * of those functions means editing this entry.
         */
        val chipLambda03: @Composable RowScope.() -> Unit = {
            with(PressedXlargeIconChipLambda) { renderPressedXlargeChip() }
        }

        val chipLambda04: @Composable RowScope.() -> Unit = {
            with(SelectedXLargeLeftIconChip) { content() }
        }

        val chipLambda05: @Composable RowScope.() -> Unit = {
            with(DisabledXlargeIconChipContent) { content() }
        }

        val chipLambda06: @Composable RowScope.() -> Unit = {
            with(DefaultLargeIconChipLambda) { renderDefaultLargeChip() }
        }

        val chipLambda07: @Composable RowScope.() -> Unit = {
            with(PressedLargeIconChipLambda) { renderPressedLargeChip() }
        }

        val chipLambda08: @Composable RowScope.() -> Unit = {
            with(SelectedLargeIconChipLambda) { renderSelectedLargeChip() }
        }

        /**
         * DisabledChipRow is used as the receiver directly, while DefaultChipRow and
         * SelectedChipRow are reached through their instance fields.
         */
        val chipLambda09: @Composable RowScope.() -> Unit = {
            with(DisabledChipRow) { Content() }
        }

        /**
         * DefaultChipRow.Content is a RowScope extension declared inside the class, so `with`
         * supplies the class and this lambda supplies the RowScope. It emits a "Default" label and
         * then a medium Plain chip whose callback discards every toggle.
         */
        val defaultChipLambda: @Composable RowScope.() -> Unit = {
            with(DefaultChipRow.instance) { Content() }
        }

        /**
         * Entries 11 through 15 reach their holders through an instance field, as
         * defaultChipLambda does.
         */
        val chipLambda11: @Composable RowScope.() -> Unit = {
            with(PressedChipLambda11.instance) { Content() }
        }

        val chipLambda12: @Composable RowScope.() -> Unit = {
            with(SelectedChipLambda12.instance) { Content() }
        }

        val chipLambda13: @Composable RowScope.() -> Unit = {
            with(DisabledChipLambda13.instance) { Content() }
        }

        val chipLambda14: @Composable RowScope.() -> Unit = {
            with(DefaultSmallChipLambda14.instance) { Content() }
        }

        val chipLambda15: @Composable RowScope.() -> Unit = {
            with(PressedSmallChipLambda15.instance) { Content() }
        }

        val chipLambda16: @Composable RowScope.() -> Unit = {
            with(SelectedSmallLeftIconChip) { content() }
        }

        val chipLambda17: @Composable RowScope.() -> Unit = {
            with(DisabledSmallLeftIconChip) { content() }
        }

        /**
         * Like plainChipLambda and chipLambda35, this entry takes LazyItemScope rather than RowScope. It can
         * only be passed where that scope is supplied.
         */
        val chipLambda18: @Composable LazyItemScope.() -> Unit = {
            with(OutlinedChipItem) { content() }
        }

        /**
         * From here through chipLambda32, every holder is referenced directly, without an instance
         * field.
         */
        val chipLambda19: @Composable RowScope.() -> Unit = {
            with(DefaultXLargeLeftIconChip) { content() }
        }

        val chipLambda20: @Composable RowScope.() -> Unit = {
            with(PressedXlargeChipContent) { RowCustomContent() }
        }

        val chipLambda21: @Composable RowScope.() -> Unit = {
            with(SelectedXlargeChipContent) { RowCustomContent() }
        }

        val chipLambda22: @Composable RowScope.() -> Unit = {
            with(DisabledXlargeChipContent) { RowCustomContent() }
        }

        val chipLambda23: @Composable RowScope.() -> Unit = {
            with(DefaultLargeChipContent) { RowCustomContent() }
        }

        val chipLambda24: @Composable RowScope.() -> Unit = {
            with(PressedLargeIconChipContent) { content() }
        }

        val chipLambda25: @Composable RowScope.() -> Unit = {
            with(SelectedLargeIconChipContent) { content() }
        }

        val chipLambda26: @Composable RowScope.() -> Unit = {
            with(DisabledLargeIconChipContent) { content() }
        }

        val chipLambda27: @Composable RowScope.() -> Unit = {
            with(DefaultMediumIconChipContent) { content() }
        }

        val chipLambda28: @Composable RowScope.() -> Unit = {
            with(PressedMediumIconChipLambda) { renderPressedMediumChip() }
        }

        val chipLambda29: @Composable RowScope.() -> Unit = {
            with(SelectedMediumIconChipLambda) { renderSelectedMediumChip() }
        }

        val chipLambda30: @Composable RowScope.() -> Unit = {
            with(DisabledMediumIconChipLambda) { renderDisabledMediumChip() }
        }

        val chipLambda31: @Composable RowScope.() -> Unit = {
            with(DefaultSmallIconChipLambda) { renderDefaultSmallChip() }
        }

        val chipLambda32: @Composable RowScope.() -> Unit = {
            with(PressedChipRow) { Content() }
        }

        /**
         * SelectedChipRow passes selected = true as a constant, and its callback, DismissCallback,
         * ignores the flag, so nothing in this entry can turn that value off. It emits a
         * "Selected" label before a small Outlined chip.
         */
        val selectedChipLambda: @Composable RowScope.() -> Unit = {
            with(SelectedChipRow.instance) { Content() }
        }

        val chipLambda34: @Composable RowScope.() -> Unit = {
            with(DisabledChipLambda34.instance) { Content() }
        }

        /**
         * This is the third entry that takes LazyItemScope as its scope.
         */
        val chipLambda35: @Composable LazyItemScope.() -> Unit = {
            with(LiveLabelLambda35.instance) { Content() }
        }

        /**
         * After the LazyItemScope entry above, entries 36 to 38 return to RowScope holders reached
         * through instance fields.
         */
        val chipLambda36: @Composable RowScope.() -> Unit = {
            with(DefaultXLargeChipLambda36.instance) { Content() }
        }

        val chipLambda37: @Composable RowScope.() -> Unit = {
            with(PressedXLargeChipLambda37.instance) { Content() }
        }

        val chipLambda38: @Composable RowScope.() -> Unit = {
            with(SelectedXLargeChipLambda38.instance) { Content() }
        }

        val chipLambda39: @Composable RowScope.() -> Unit = {
            with(DisabledXLargeLeftIconChip) { content() }
        }

        val chipLambda40: @Composable RowScope.() -> Unit = {
            with(DefaultLargeLeftIconChip) { content() }
        }

        val chipLambda41: @Composable RowScope.() -> Unit = {
            with(PressedLargeLeftIconChip) { content() }
        }

        val chipLambda42: @Composable RowScope.() -> Unit = {
            with(SelectedLargeLeftIconChip) { content() }
        }

        val chipLambda43: @Composable RowScope.() -> Unit = {
            with(DisabledLargeChipContent) { RowCustomContent() }
        }

        val chipLambda44: @Composable RowScope.() -> Unit = {
            with(DefaultMediumChipContent) { RowCustomContent() }
        }

        val chipLambda45: @Composable RowScope.() -> Unit = {
            with(PressedMediumChipContent) { RowCustomContent() }
        }

        val chipLambda46: @Composable RowScope.() -> Unit = {
            with(SelectedMediumChipContent) { RowCustomContent() }
        }

        val chipLambda47: @Composable RowScope.() -> Unit = {
            with(DisabledMediumIconChipContent) { content() }
        }

        val chipLambda48: @Composable RowScope.() -> Unit = {
            with(DefaultSmallIconChipContent) { content() }
        }

        val chipLambda49: @Composable RowScope.() -> Unit = {
            with(PressedSmallIconChipContent) { content() }
        }

        val chipLambda50: @Composable RowScope.() -> Unit = {
            with(SelectedSmallIconChipContent) { content() }
        }

        /**
         * This is the last RowScope entry; each RowScope entry needs a caller that provides a
         * RowScope, such as a Row's content block.
         */
        val chipLambda51: @Composable RowScope.() -> Unit = {
            with(DisabledSmallIconChipLambda) { renderDisabledSmallChip() }
        }

        /**
         * This is the only entry with no scope parameter, so it is called without a receiver
         * scope.
         */
        val chipLambda52: @Composable () -> Unit = {
            with(SelectedChipPreviewLambda) { renderChipPreview() }
        }
    }
}
