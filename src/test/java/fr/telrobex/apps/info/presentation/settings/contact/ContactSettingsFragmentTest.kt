package fr.telrobex.apps.info.presentation.settings.contact

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import fr.telrobex.apps.info.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contact settings' technical row opens a mail to the support address, with the subject. */
@RunWith(RobolectricTestRunner::class)
class ContactSettingsFragmentTest {

    @Test
    fun technicalContactWritesToSupport() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        val fragment = ContactSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.requireView().findViewById<android.view.View>(R.id.technicalContact).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertArrayEquals(arrayOf(activity.getString(R.string.contacts_mail_technical_email)), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(activity.getString(R.string.contacts_mail_technical_subject), intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
