/*
 * Keeps a daily quiet-hours window for push notifications in a preference store and applies it to
 * the Urban Airship push manager. The load and reset paths read the four stored hour and minute
 * values, which default to 23:59 as the start and 00:00 as the end. Each path replaces one
 * placeholder pattern with those defaults and then goes through the shared save method. That
 * method writes the values back and enables quiet time. A stored version number and a boolean flag
 * make the migration check and the reset act only once.
 */
package app.notification3;

import android.content.Context;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.Calendar;
import java.util.Date;

import app.prefs2.PreferenceStore;
import app.utils2.Logger;

public final class NotificationQuietHours {
    /**
     * All reads and writes of the version, the reset flag and the four interval values go through
     * this store, under string keys that must match across methods.
     */
    public final PreferenceStore preferences;

    public NotificationQuietHours(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }

        preferences = new PreferenceStore(context);
    }

    /**
     * Returns true only while the stored version is below 1, and stores 1 as a side effect. A
     * fresh install reads the default -1, saves 1 and returns true, so the next call reads 1 and
     * returns false.
     */
    public boolean needsMigration() {
        int version = preferences.readInt("notification_version", -1);
        if (1 > version) {
            saveVersion();
            return true;
        } else {
            return false;
        }
    }

    public void loadTimeInterval() {
        int hourBegin = preferences.readInt("notificationHourBegin", 23);
        int minuteBegin = preferences.readInt("notificationMinuteBegin", 59);
        int hourEnd = preferences.readInt("notificationHourEnd", 0);
        int minuteEnd = preferences.readInt("notificationMinuteEnd", 0);

        // A stored 00:00 - 23:59 interval falls back to the default 23:59 - 00:00
        if (hourBegin == 0 && minuteBegin == 0 && hourEnd == 23 && minuteEnd == 59) {
            hourBegin = 23;
            minuteBegin = 59;
            hourEnd = 0;
            minuteEnd = 0;
        }

        Logger.instance.debugWithTag("initNotificationTimeInterval", "notificationHourBegin = " + hourBegin);
        Logger.instance.debugWithTag("initNotificationTimeInterval", "notificationMinBegin = " + minuteBegin);
        Logger.instance.debugWithTag("initNotificationTimeInterval", "notificationHourEnd = " + hourEnd);
        Logger.instance.debugWithTag("initNotificationTimeInterval", "notificationMinEnd = " + minuteEnd);

        // Always saves, even when nothing was replaced, so the push manager gets the stored
        // interval on every load.
        saveTimeInterval(hourBegin, minuteBegin, hourEnd, minuteEnd);
    }

    public void resetTimeInterval() {
        boolean isNotificationReset = preferences.readBoolean("notification_force_reset");
        Logger.instance.debugRaw("UpdateNotificationReceiver", "isNotificationReset = " + isNotificationReset);

        // The flag makes the body run once: after the first pass it is stored as true and later
        // calls skip everything.
        if (!isNotificationReset) {
            Logger.instance.warn("UpdateNotificationReceiver", "resetNotificationTimeInterval");
            int notificationHourBegin = preferences.readInt("notificationHourBegin", 23);
            int notificationMinBegin = preferences.readInt("notificationMinuteBegin", 59);
            int notificationHourEnd = preferences.readInt("notificationHourEnd", 0);
            int notificationMinEnd = preferences.readInt("notificationMinuteEnd", 0);
            Logger.instance.debugRaw("UpdateNotificationReceiver", "notificationHourBeginSettings = " + notificationHourBegin);
            Logger.instance.debugRaw("UpdateNotificationReceiver", "notificationMinBeginSettings = " + notificationMinBegin);
            Logger.instance.debugRaw("UpdateNotificationReceiver", "notificationHourEndSettings = " + notificationHourEnd);
            Logger.instance.debugRaw("UpdateNotificationReceiver", "notificationMinEnd = " + notificationMinEnd);

            // Only a stored 00:00 to 00:00 window is replaced and saved. Any other stored window
            // is left as it is and is not pushed to the push manager here.
            if (notificationHourBegin == 0 && notificationMinBegin == 0 && notificationHourEnd == 0 && notificationMinEnd == 0) {
                Logger.instance.debugRaw("UpdateNotificationReceiver", "notificationHourBegin = 23");
                Logger.instance.debugRaw("UpdateNotificationReceiver", "notificationMinBegin = 59");
                Logger.instance.debugRaw("UpdateNotificationReceiver", "notificationHourEnd = 0");
                Logger.instance.debugRaw("UpdateNotificationReceiver", "notificationMinEnd = 0");
                notificationHourBegin = 23;
                notificationMinBegin = 59;
                notificationHourEnd = 0;
                notificationMinEnd = 0;
                saveTimeInterval(notificationHourBegin, notificationMinBegin, notificationHourEnd, notificationMinEnd);
            }

            preferences.storeBoolean("notification_force_reset", true);
        }
    }

    public final void saveTimeInterval(int hourBegin, int minuteBegin, int hourEnd, int minuteEnd) {
        preferences.storeInt("notificationHourBegin", hourBegin);
        preferences.storeInt("notificationMinuteBegin", minuteBegin);
        preferences.storeInt("notificationHourEnd", hourEnd);
        preferences.storeInt("notificationMinuteEnd", minuteEnd);

        // Calendar.getInstance starts from the current moment, so each Date keeps today's date and
        // the current seconds and milliseconds, and only the hour and minute are overwritten.
        Calendar calBegin = Calendar.getInstance();
        calBegin.set(Calendar.HOUR_OF_DAY, hourBegin);
        calBegin.set(Calendar.MINUTE, minuteBegin);
        Date quietTimeStart = calBegin.getTime();

        Calendar calEnd = Calendar.getInstance();
        calEnd.set(Calendar.HOUR_OF_DAY, hourEnd);
        calEnd.set(Calendar.MINUTE, minuteEnd);
        // With the defaults the end, 00:00 today, comes before the start, 23:59 today, which
        // describes a window that crosses midnight.
        Date quietTimeEnd = calEnd.getTime();

        PushManager pushManager = UAirship.shared().getPushManager();
        // Quiet time is switched on with every save, so no value passed in disables it.
        pushManager.setQuietTimeEnabled(true);
        pushManager.setQuietTimeInterval(quietTimeStart, quietTimeEnd);
    }

    /**
     * Writes the exact value that needsMigration compares against.
     */
    public final void saveVersion() {
        preferences.storeInt("notification_version", 1);
    }
}
