/*
 * Writes log entries to Android logcat, calling the message lambda only when an entry is actually
 * written.
 */
package app.util

import android.util.Log

public class LogcatSink : LogSink {
  public override fun log(
    tag: String, priority: Int, exception: Throwable?, message: () -> String
  ) {
    // With an exception, only the six standard priorities are written; any other value matches no
    // branch and nothing is logged.
    if (exception == null) {
      if (priority == Log.ASSERT) {
        Log.wtf(tag, message())
      } else {
        Log.println(priority, tag, message())
      }
    } else
      when (priority) {
        Log.VERBOSE -> Log.v(tag, message(), exception)
        Log.DEBUG -> Log.d(tag, message(), exception)
        Log.INFO -> Log.i(tag, message(), exception)
        Log.WARN -> Log.w(tag, message(), exception)
        Log.ERROR -> Log.e(tag, message(), exception)
        Log.ASSERT -> Log.wtf(tag, message(), exception)
      }
  }
}
