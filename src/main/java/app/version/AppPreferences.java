/*
 * Static helpers over SharedPreferences, reached through the application context. Two preference
 * files are used. One holds a capped set of recorded timestamps and an occurrence counter; the
 * other holds the saved app version code, so clearPreferences leaves the version untouched. A
 * shared Status object is created on first access. Writes go through apply, which commits
 * asynchronously.
 */
package app.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import fr.telrobex.apps.info.data.entity.Status;
import fr.telrobex.apps.info.presentation.internal.Application;

import app.utils2.Logger;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class AppPreferences {

  public final static String TAG = "a";

  public static final Integer DEFAULT_INT = 0;
  private final static String TIME_KEY = "time";
  private final static String OCCURRENCES_KEY = "OCCURRENCES";

  /**
   * The long cast on the first factor makes the whole product long: 2,592,000,000 ms, which is
   * more than the int maximum of 2,147,483,647.
   */
  public final static Long THIRTY_DAYS_MILLIS = (long)1000 * 60 * 60 * 24 * 30;

  public static Status status;

  public static Status getStatus() {
    // Created on the first request and reused afterwards.
    if (status == null) {
      status = new Status();
    }
    return status;
  }

  public static SharedPreferences getPreferences() {
    Context context = Application.Companion.getContext();
    return context.getSharedPreferences("PREFERENCE_NOTATION", Context.MODE_PRIVATE);
  }

  public static void clearPreferences() {
   getPreferences().edit().clear().apply();
  }

  public static void saveAppVersion() {
    Context context = Application.Companion.getContext();
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      int version = packageInfo.versionCode;
      // Stored in the separate "PREFERENCE" file, not in the file that getPreferences opens.
      context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("APP_VERSION", version).apply();
    } catch (PackageManager.NameNotFoundException e) {
      // If the package lookup fails, nothing is stored and only a warning is logged.
      Logger.INSTANCE.warn(TAG, e.getMessage());
    }
  }

  public static int getSavedAppVersion() {
    Context context = Application.Companion.getContext();
    // Returns 0 when no version has been saved.
    return context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getInt("APP_VERSION", DEFAULT_INT);
  }

  public static void recordTime() {
    Date newest = new Date(System.currentTimeMillis());

    Set<String> set = getPreferences().getStringSet(TIME_KEY, null);
    if (set != null) {
      LinkedList<String> list = new LinkedList<>(set);
      // Keeps at most seven entries: when seven already exist, the oldest is dropped first. The
      // sort is lexicographic, which matches time order as long as all millisecond strings have
      // the same length.
      if (set.size() == 7) {
        Collections.sort(list);
        list.removeFirst();
      }
      // A timestamp equal to one already stored merges into it once the list is turned back into a
      // set.
      list.addLast(String.valueOf(newest.getTime()));
      // the set returned by the preferences must not be modified, so a new one is stored
      set = new HashSet<>(list);
    } else {
      // The first recording starts a new set with a single entry.
      set = new HashSet<>();
      set.add(String.valueOf(newest.getTime()));
    }

    getPreferences().edit().putStringSet(TIME_KEY, set).apply();
  }

  public static void incrementOccurrences() {
    // A missing key reads as 0, so the first call stores 1.
    int occurrences = getPreferences().getInt(OCCURRENCES_KEY, DEFAULT_INT);
    getPreferences().edit().putInt(OCCURRENCES_KEY, occurrences + 1).apply();
  }
}
