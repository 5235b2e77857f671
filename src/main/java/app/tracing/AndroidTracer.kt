/*
 * A tracer that would forward sections to android.os.Trace, but isTracing returns false, so
 * neither call reaches Trace.
 */
package app.tracing

import android.os.Trace

class AndroidTracer : Tracing.Tracer {
    override fun beginSection(name: String) {
        if (isTracing()) {
            Trace.beginSection(name)
        }
    }

    override fun endSection() {
        if (isTracing()) {
            Trace.endSection()
        }
    }

    override fun isTracing(): Boolean{
        return false
    }
}
