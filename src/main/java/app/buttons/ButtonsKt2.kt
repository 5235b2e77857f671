package app.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/** Content for the Buttons page. */
object ButtonsKt2 {
    /** Buttons page shell. */
    internal val previewContent: @Composable () -> Unit = {
        ButtonsScreen()
    }

    /** Section heading for no-icons buttons. */
    internal val noIconsButton: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "No Icons",
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.headlineTitle3,
        )
    }

    /** Section heading for left-icon buttons. */
    internal val leftIconsButton: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Left Icons",
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.headlineTitle3,
        )
    }

    /** Section heading for button-icon buttons. */
    internal val buttonIconsButton: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Button Icons",
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.headlineTitle3,
        )
    }

    /** Section heading for right-icon buttons. */
    internal val rightIconsButton: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Right Icons",
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.headlineTitle3,
        )
    }
}
