/*
 * Builds DialogNotificationHourPickerActivity straight through Robolectric and moves its start
 * TimePicker from its first value to 22:30. It then confirms and checks what the click left: the
 * begin hour and minute in PreferenceStore, an OK result that carries the hour, quiet time
 * switched on in Urban Airship, and the activity finishing. A second instance then has to show the
 * stored time.
 */
package fr.telrobex.apps.info.presentation.settings.notifications

import android.app.Activity
import android.widget.Button
import android.widget.TimePicker
import app.prefs2.PreferenceStore
import com.urbanairship.UAirship
import fr.telrobex.apps.info.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Nothing in the app starts the quiet-hours picker: it is started as Android starts it, by its intent. */
@RunWith(RobolectricTestRunner::class)
class DialogNotificationHourPickerActivityTest {

    @Test
    fun confirmingStoresTheQuietHoursAndSwitchesQuietTimeOn() {
        // Take-off comes before the activity is built, so UAirship.shared() has an instance when
        // quiet time is checked.
        UAirship.takeOff(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DialogNotificationHourPickerActivity::class.java).setup().get()
        val start = activity.findViewById<TimePicker>(R.id.timePickerSettingsStart)
        // 23 is the hour shown in a fresh test environment; moving it to 22:30 makes the stored
        // values differ from that first value.
        assertEquals(23, start.hour)
        start.hour = 22
        start.minute = 30
        activity.findViewById<Button>(R.id.btNotificationPickerConfirm).performClick()

        val preferences = PreferenceStore(activity)
        // The default of -1 makes a missing key fail the check instead of passing by chance.
        assertEquals(22, preferences.readInt("notificationHourBegin", -1))
        assertEquals(30, preferences.readInt("notificationMinuteBegin", -1))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(22, shadowOf(activity).resultIntent.getIntExtra("notificationHourBegin", -1))
        assertTrue(UAirship.shared().pushManager.isQuietTimeEnabled)
        assertTrue(activity.isFinishing)

        // Opened again, the picker shows the stored hours.
        val again = Robolectric.buildActivity(DialogNotificationHourPickerActivity::class.java).setup().get()
        // The new instance has to read 22 and 30 back from the preferences that the first one
        // wrote.
        assertEquals(22 to 30, again.findViewById<TimePicker>(R.id.timePickerSettingsStart).run { hour to minute })
    }
}
