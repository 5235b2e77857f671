/*
 * Draws one rounded, shadowed snackbar row from Material SnackbarData: a leading icon, the message
 * filling the remaining width, and at most one trailing control. The window size class from
 * rememberScreenInfo decides whether the row width is capped. Clicks only invoke the caller's
 * onActionClick or onDismissClick. Nothing here calls performAction or dismiss on the data, so the
 * caller must resolve the snackbar.
 */
package snackbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarData
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttons.GalaxyButtons
import app.res.DrawableResources
import app.ui.theme.GalaxyColors
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType.WindowSize
import app.ui.theme.rememberScreenInfo

object GalaxySnackBar {

    @Composable
    fun Default(
        modifier: Modifier = Modifier,
        snackBarData: SnackbarData,
        @DrawableRes iconRes: Int,
        showClose: Boolean = false,
        onActionClick: () -> Unit,
        onDismissClick: () -> Unit
    ) {
        // Only the window size class is used; the second value is ignored.
        val (window, _) = rememberScreenInfo()

        // Clipping to the same 10dp rounded shape as the background keeps the shadow and fill
        // corners aligned.
        val shadowModifier =
            modifier.shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(10.dp),
                clip = true,
                ambientColor = GalaxyColors.grey65c,
                spotColor = GalaxyColors.grey65c
            )

        // Compact windows get no maximum width
        val widthLimit = if (window is WindowSize.Compact) Dp.Infinity else 550.dp
        Row(
            shadowModifier
                .widthIn(max = widthLimit)
                .background(GalaxyTheme.colors.snackBarBackground, RoundedCornerShape(10.dp))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "SnackBar Leading Icon",
                modifier = Modifier.size(24.dp),
                tint = GalaxyTheme.colors.textTertiary
            )
            // Weight 1 gives the message all the width left after the icon and trailing control,
            // so long text wraps instead of pushing the control out of the row.
            Text(
                text = snackBarData.message,
                modifier = Modifier.weight(1f),
                style = GalaxyTheme.typography.body16Regular,
                color = GalaxyTheme.colors.textTertiary
            )
            // An action label wins over showClose: with label "Undo" and showClose true, only the
            // button appears. With neither, the row ends after the message.
            if (snackBarData.actionLabel != null) {
                // The elvis fallback is needed because actionLabel is an interface property, which
                // Kotlin cannot smart cast after the null check.
                GalaxyButtons.Primary(
                    text = snackBarData.actionLabel ?: "",
                    onClick = { onActionClick() }
                )
            } else if (showClose) {
                Icon(
                    painter = painterResource(DrawableResources.ic_close),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onDismissClick() },
                    tint = GalaxyTheme.colors.textTertiary
                )
            }
        }
    }
}
