/*
 * A dialog-style activity for choosing the daily quiet-hours window for push notifications.
 * onCreate fills two 24-hour pickers from the preference store. Save writes the four hour and
 * minute values back under the same keys, turns on Urban Airship quiet time for that interval, and
 * returns the values as result extras. Cancel and back both finish with RESULT_CANCELED and store
 * nothing.
 */
package fr.telrobex.apps.info.presentation.settings.notifications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.prefs2.PreferenceStore
import app.ui.binding.PickHoursDialogBinding
import com.urbanairship.UAirship
import java.util.Calendar
import java.util.Date

class DialogNotificationHourPickerActivity : BaseActivity() {

    private lateinit var binding: PickHoursDialogBinding
    /**
     * Created on first access, which first happens in onCreate when the pickers are filled.
     */
    val settingsStore by lazy { PreferenceStore(this) }


    private fun onSaveClick(view: View) {
        saveAndClose()
    }

    private fun onCancelClick(view: View) {
        cancelAndClose()
    }

    fun cancelAndClose() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun saveAndClose() {
        // currentHour is in the range 0 to 23 whatever the display mode.
        val hourBegin = binding.timePickerSettingsStart.currentHour
        val minuteBegin = binding.timePickerSettingsStart.currentMinute
        val hourEnd = binding.timePickerSettingsEnd.currentHour
        val minuteEnd = binding.timePickerSettingsEnd.currentMinute

        settingsStore.storeInt("notificationHourBegin", hourBegin)
        settingsStore.storeInt("notificationMinuteBegin", minuteBegin)
        settingsStore.storeInt("notificationHourEnd", hourEnd)
        settingsStore.storeInt("notificationMinuteEnd", minuteEnd)

        // Calendar.getInstance starts from the current date and time, and only the hour and minute
        // are replaced. Both Dates therefore fall on today, with the current seconds. For example,
        // 22:00 to 07:00 gives an end earlier than the begin, and it is passed unchanged.
        val beginCalendar: Calendar = Calendar.getInstance()
        beginCalendar.set(Calendar.HOUR_OF_DAY, hourBegin)
        beginCalendar.set(Calendar.MINUTE, minuteBegin)
        val beginTime: Date = beginCalendar.time

        val endCalendar: Calendar = Calendar.getInstance()
        endCalendar.set(Calendar.HOUR_OF_DAY, hourEnd)
        endCalendar.set(Calendar.MINUTE, minuteEnd)
        val endTime = endCalendar.time

        UAirship.shared().pushManager.apply {
            // Quiet time is switched on each time Save is pressed; nothing in this screen switches
            // it off.
            isQuietTimeEnabled = true
            setQuietTimeInterval(beginTime, endTime)
        }

        // The extras use the same keys as the stored values, so the caller can show the new window
        // without reading the store again.
        val intent = Intent()
        intent.putExtra("notificationHourBegin", hourBegin)
        intent.putExtra("notificationMinuteBegin", minuteBegin)
        intent.putExtra("notificationHourEnd", hourEnd)
        intent.putExtra("notificationMinuteEnd", minuteEnd)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        // Sets RESULT_CANCELED before the default back handling runs.
        cancelAndClose()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PickHoursDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.timePickerSettingsStart.setIs24HourView(true)
        // When nothing is stored, the window defaults to 23:59 through 00:00.
        binding.timePickerSettingsStart.setHour(settingsStore.readInt("notificationHourBegin", 23))
        binding.timePickerSettingsStart.setMinute(settingsStore.readInt("notificationMinuteBegin", 59))
        binding.timePickerSettingsEnd.setIs24HourView(true)
        binding.timePickerSettingsEnd.setHour(settingsStore.readInt("notificationHourEnd", 0))
        binding.timePickerSettingsEnd.setMinute(settingsStore.readInt("notificationMinuteEnd", 0))
        binding.btNotificationPickerConfirm.setOnClickListener(this::onSaveClick)
        binding.btNotificationPickerCancel.setOnClickListener(this::onCancelClick)
    }
}
