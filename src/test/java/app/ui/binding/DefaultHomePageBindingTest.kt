/*
 * Inflates the generated home page binding under a Material Components theme and checks that its
 * views carry the ids from the ViewIds and ResourceIds tables and the label its layout gives.
 */
package app.ui.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import app.res.ResourceIds
import app.ui.ids.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The build's chain: aapt's resources, R and the id tables agree, and a binding inflates. */
@RunWith(RobolectricTestRunner::class)
class DefaultHomePageBindingTest {

    @Test
    fun inflatesItsLayoutAndFindsTheViewsByTheTablesIds() {
        // Inflating through this wrapper gives the layout's views the Material Components
        // day/night theme without an action bar.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar
        )
        val binding = DefaultHomePageBinding.inflate(LayoutInflater.from(context), null, false)

        assertEquals(ViewIds.home, binding.homeRadio.id)
        assertEquals(ResourceIds.radio, binding.radioOption.id)
        // assertSame holds only if the included toolbar layout's root view is the toolbar itself.
        assertSame(binding.toolbarRootView.root, binding.toolbarRootView.toolbar)
        assertEquals("Mon espace", binding.mySpaceRadio.text.toString())
    }
}
