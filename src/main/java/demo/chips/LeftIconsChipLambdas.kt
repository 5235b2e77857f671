package demo.chips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import h0.v0_2
import i0.c_2

/** Composable lambda instances shared by the left-icon chips demo. */
class LeftIconsChipLambdas {
    /**
     * Each field wraps the shared instance of one content class. Each lambda is built once, and
     * every composition gets the same reference.
     */
    companion object {
        /**
         * The lambdas live on the companion, so this instance holds no state.
         */
        val instance = LeftIconsChipLambdas()

        /**
         * The integer key identifies the composable group. It equals the id the wrapped class
         * passes to traceEventStart (436529526 in PlainChipItem). Keep each key unique and equal
         * to that trace id, because a new key gives the group a new identity and rebuilds any
         * state under it. The false argument is the tracked flag. Generic types are erased, so the
         * cast checks only the arity. The scope type must match what the wrapped class's invoke
         * takes, or the call fails at run time.
         */
        val plainChipLambda: (c_2, Composer, Int) -> Unit =
            composableLambdaInstance(436529526, false, PlainChipItem.instance) as (c_2, Composer, Int) -> Unit

        /**
         * Most entries from here on take v0_2 as their scope.
         */
        val chipLambda02: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1693840696, false, DefaultXlargeChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda03: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(370742897, false, PressedXlargeIconChipLambda.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda04: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-56526832, false, SelectedXLargeChip.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda05: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-483796561, false, DisabledXlargeIconChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda06: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-746673753, false, DefaultLargeIconChipLambda.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda07: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1317909840, false, PressedLargeIconChipLambda.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda08: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(890640111, false, SelectedLargeIconChipLambda.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda09: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(463370382, false, DisabledChipRow.instance) as (v0_2, Composer, Int) -> Unit

        /**
         * Key 200493190 matches the trace id used in DefaultChipRow.
         */
        val defaultChipLambda: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(200493190, false, DefaultChipRow.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda11: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-2029890513, false, PressedChipLambda11.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda12: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1837807054, false, SelectedChipLambda12.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda13: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1410537325, false, DisabledChipLambda13.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda14: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1147660133, false, DefaultSmallChipLambda14.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda15: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1082723570, false, PressedSmallChipLambda15.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda16: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1509993299, false, SelectedSmallChip.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda17: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1937263028, false, DisabledSmallChip.instance) as (v0_2, Composer, Int) -> Unit

        /**
         * Like plainChipLambda and chipLambda35, this entry takes c_2 rather than v0_2. It can
         * only be passed where that scope is supplied.
         */
        val chipLambda18: (c_2, Composer, Int) -> Unit =
            composableLambdaInstance(-296262578, false, OutlinedChipItem.instance) as (c_2, Composer, Int) -> Unit

        val chipLambda19: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(576186812, false, DefaultXLargeChip.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda20: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1640640141, false, PressedXlargeChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda21: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-150071436, false, SelectedXlargeChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda22: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1340497269, false, DisabledXlargeChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda23: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-308548995, false, DefaultLargeChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda24: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1769591348, false, PressedLargeIconChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda25: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1034807243, false, SelectedLargeIconChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda26: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(455761462, false, DisabledLargeIconChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda27: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1193284802, false, DefaultMediumIconChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda28: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(884855541, false, PressedMediumIconChipLambda.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda29: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1919543050, false, SelectedMediumIconChipLambda.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda30: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-428974345, false, DisabledMediumIconChipLambda.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda31: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-2078020609, false, DefaultSmallIconChipLambda.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda32: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(119734, false, PressedChipRow.instance) as (v0_2, Composer, Int) -> Unit

        /**
         * Key 1490688439 matches the trace id in SelectedChipRow, whose trace label names it
         * lambda-33.
         */
        val selectedChipLambda: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1490688439, false, SelectedChipRow.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda34: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1313710152, false, DisabledChipLambda34.instance) as (v0_2, Composer, Int) -> Unit

        /**
         * This is the third entry that takes c_2 as its scope.
         */
        val chipLambda35: (c_2, Composer, Int) -> Unit =
            composableLambdaInstance(1729255128, false, LiveLabelLambda35.instance) as (c_2, Composer, Int) -> Unit

        val chipLambda36: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-417676474, false, DefaultXLargeChipLambda36.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda37: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-73982339, false, PressedXLargeChipLambda37.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda38: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-641954562, false, SelectedXLargeChipLambda38.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda39: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1209926785, false, DisabledXLargeChip.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda40: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(305613959, false, DefaultLargeChip.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda41: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(649308094, false, PressedLargeChip.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda42: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(81335871, false, SelectedLargeChip.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda43: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(-486636352, false, DisabledLargeChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda44: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1028904392, false, DefaultMediumChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda45: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1372598527, false, PressedMediumChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda46: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(804626304, false, SelectedMediumChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda47: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(236654081, false, DisabledMediumIconChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda48: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1752194825, false, DefaultSmallIconChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda49: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(2095888960, false, PressedSmallIconChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda50: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(1527916737, false, SelectedSmallIconChipContent.instance) as (v0_2, Composer, Int) -> Unit

        val chipLambda51: (v0_2, Composer, Int) -> Unit =
            composableLambdaInstance(959944514, false, DisabledSmallIconChipLambda.instance) as (v0_2, Composer, Int) -> Unit

        /**
         * This is the only entry with no scope parameter, so it is cast to (Composer, Int) -> Unit
         * and called without a receiver scope.
         */
        val chipLambda52: (Composer, Int) -> Unit =
            composableLambdaInstance(1585563425, false, SelectedChipPreviewLambda.instance) as (Composer, Int) -> Unit
    }
}
