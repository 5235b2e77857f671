/*
 * Provides two composable lambdas that show sample sticky radio players with fixed content. The
 * first lays out a volume slider and two players in a padded column. Each player keeps its playing
 * flag in its own remembered state, so play and stop taps flip it and log the event. The second
 * renders the first inside GalaxyTheme.
 */
package demo.sticky

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import app.radio.ui.GalaxyStickyRadioPlayer
import app.res.R

internal object ComposableSingletons {
  public val lambda1: (@Composable () -> Unit) = {
      Column(
          modifier = Modifier
              .padding(top = 16.dp)
              .padding(horizontal = 16.dp),
          verticalArrangement = Arrangement.Top,
      ) {
          // The slider's value lives only here. It starts at the midpoint 0.5 and updates on every
          // drag, and nothing else reads it.
          var volume by remember { mutableFloatStateOf(0.5f) }
          Slider(
              value = volume,
              colors = SliderDefaults.colors().copy(
                  activeTrackColor = GalaxyTheme.colors.primaryVariant,
                  activeTickColor = GalaxyTheme.colors.primaryVariant
              ),
              onValueChange = {
                  volume = it
              }
          )
          Spacer(Modifier.height(40.dp))
          // isPlaying is driven from this flag, so onPlay and onStop only need to set it for the
          // player to recompose in the new state. onClose and onOpen only log.
          var playing by remember { mutableStateOf(false) }
          GalaxyStickyRadioPlayer(
              image = "https://api.talviren.fr/v1/services/embed/image/eeff04e4-09b9-49f9-9e75-42067dd19064?preset=400x400",
              title = "Les informés",
              subTitle = "ame dans les Alpes italiennes, l'affaire Coquerel relancée et le remaniement ministériel attendu... les jeudi informés du dimanche",
              isPlaying = playing,
              onPlay = {
                  Log.d("GalaxyStickyRadioPlayer", "play")
                  playing = true
              },
              onStop = {
                  Log.d("GalaxyStickyRadioPlayer", "pause")
                  playing = false
              },
              onClose = {
                  Log.d("GalaxyStickyRadioPlayer", "close")
              },
              onOpen = {
                  Log.d("GalaxyStickyRadioPlayer", "onClick")
              }
          )
          Spacer(Modifier.height(20.dp))

          // A second, independent flag, so toggling one player never changes the other.
          var stopPlaying by remember { mutableStateOf(false) }

          // Same content as the first player, but with a stop drawable passed as iconRes.
          GalaxyStickyRadioPlayer(
              image = "https://api.talviren.fr/v1/services/embed/image/eeff04e4-09b9-49f9-9e75-42067dd19064?preset=400x400",
              title = "Les informés",
              subTitle = "ame dans les Alpes italiennes, l'affaire Coquerel relancée et le remaniement ministériel attendu... les jeudi informés du dimanche",
              isPlaying = stopPlaying,
              onPlay = {
                  Log.d("GalaxyStickyRadioPlayer", "play")
                  stopPlaying = true
              },
              onStop = {
                  Log.d("GalaxyStickyRadioPlayer", "pause")
                  stopPlaying = false
              },
              onClose = {
                  Log.d("GalaxyStickyRadioPlayer", "close")
              },
              onOpen = {
                  Log.d("GalaxyStickyRadioPlayer", "onClick")
              },
              iconRes = R.drawable.ic_stop_black
          )
      }
  }
  /**
   * lambda1 reads GalaxyTheme.colors for the slider, so this wrapper provides the theme around it.
   */
  public val lambda2: (@Composable () -> Unit) = {
      GalaxyTheme(content = lambda1)
  }
}
