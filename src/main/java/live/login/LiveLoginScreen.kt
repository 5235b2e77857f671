/*
 * Shows a login screen with a top bar and a centered block of two texts and two buttons, wiring
 * the back icon to close and the two buttons to onSignInClicked and onSignUpClicked. The isPhone
 * flag changes the layout throughout. On a phone the block fills the screen with side padding, and
 * the buttons are xlarge and 468dp wide. Otherwise the block is a 328dp column, and the buttons
 * are large and fill it. The top bar takes its title and back icon from the shared lambdas in
 * ComposableSingletons.
 */
package live.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.R
import app.ui.theme.GalaxyTheme
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes

/**
 * Holds no state of its own: every user action goes straight to the caller through the three
 * callbacks, so navigation is decided outside this composable.
 */
@Composable
fun LiveLoginScreen(
    isPhone: Boolean,
    close: () -> Unit,
    onSignInClicked: () -> Unit,
    onSignUpClicked: () -> Unit
)
{
    // The content applies innerPadding so the column starts below the top bar rather than
    // underneath it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopBarLoginScreen { close() } },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            )
            {
                // This inner column is what isPhone reshapes, and the outer column's
                // CenterHorizontally keeps it centered whichever branch is taken.
                Column(
                    modifier = if (isPhone) {
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = GalaxyTheme.spacing.dimension5.dp)
                    } else {
                        // A fixed width keeps the block narrow on wide screens, and fillMaxHeight
                        // lets Arrangement.Center center it vertically.
                        Modifier
                            .width(328.dp)
                            .fillMaxHeight()
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    Text(
                        text = stringResource(R.string.description_login_screen),
                        color = GalaxyTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = GalaxyTheme.typography.body14Regular,
                    )
                    Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension7.dp))

                    // Only this text changes weight with the device: regular on a phone, bold
                    // otherwise.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.payment_login_screen),
                        color = GalaxyTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = if (isPhone) GalaxyTheme.typography.body14Regular else GalaxyTheme.typography.body14Bold,
                    )
                    Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension5.dp))

                    // Size and modifier are computed once and passed to both buttons, so sign in
                    // and sign up always match in size and width.
                    val size = if (isPhone) GalaxyButtonsSizes.xlarge() else GalaxyButtonsSizes.large()
                    val buttonModifier = if (isPhone) {
                        // On a phone each button asks for a fixed 468dp. Otherwise it fills the
                        // 328dp column minus dimension3 padding on each side.
                        Modifier.width(468.dp)
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = GalaxyTheme.spacing.dimension3.dp)
                    }

                    GalaxyButtons.Primary(
                        modifier = buttonModifier,
                        text = stringResource(R.string.btn_sign_in_login),
                        sizes = size,
                        onClick = onSignInClicked
                    )
                    // The 16dp gap between the two buttons is fixed and does not come from the
                    // theme spacing.
                    Spacer(modifier = Modifier.height(16.dp))
                    GalaxyButtons.Secondary(
                        modifier = buttonModifier,
                        text = stringResource(R.string.btn_sign_up_login),
                        sizes = size,
                        onClick = onSignUpClicked
                    )
                    // This 8dp trailing spacer adds a small gap below the sign up button.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    )
}


//region Composable

/**
 * Composable that renders a TopAppBar containing a back icon and title
 * @see ComposableSingletons
 * @param close invoked when the back icon is clicked
 */
@Composable
private fun TopBarLoginScreen(close: () -> Unit) {

    // The start padding is dimension14 minus 16dp; for example, a dimension14 of 40 gives 24dp.
    // Compose padding rejects negative values, so dimension14 must be at least 16. Zero elevation
    // and the theme background keep the bar flush with the screen.
    TopAppBar(
        title = ComposableSingletons.connexionTitleLambda,
        modifier = Modifier.padding(start = (GalaxyTheme.spacing.dimension14.dp - 16.dp)),
        navigationIcon = {
            IconButton(
                onClick = close,
                content = ComposableSingletons.backIconLambda
            )
        },
        backgroundColor = GalaxyTheme.colors.background,
        elevation = 0.dp)
}

//endregion
