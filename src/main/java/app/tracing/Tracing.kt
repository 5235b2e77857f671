package app.tracing

/**
 * A singleton that manages tracers through a static API.
 *
 * To mark a piece of synchronous code, use the following calls:
```
 * Tracing.beginSection("MyTag");
 * // do stuff to be profiled
 * Tracing.endSection();
```
 */
object Tracing {

    private var tracer: Tracer? = null

    val noOpTracer: TracerMarker = NoOpTracer()

    /*
     * Static accessors
     */
    @JvmStatic
    fun beginSection(name: String) {
        // Every static call goes through getTracer, so the first one creates the tracer.
        getTracer().beginSection(name)
    }

    @JvmStatic
    fun endSection() {
        getTracer().endSection()
    }

    @JvmStatic
    fun isTracing(): Boolean{
        return getTracer().isTracing()
    }

    /**
     * Creates an AndroidTracer on first use. Nothing ever sets tracer back to null, so later calls
     * return the stored instance.
     */
    fun getTracer(): Tracer {
        if (tracer == null) {
            synchronized(Tracing::class.java) {
                tracer = AndroidTracer()
            }
        }
        // Non-null here: the branch above assigns it when null.
        return tracer!!
    }

    /**
     * Under the hood, a tracer can do anything
     */
    interface Tracer {
        fun beginSection(name: String)
        fun endSection()
        fun isTracing(): Boolean
    }

    /**
     * Marker interface without members.
     */
    interface TracerMarker {}

    /**
     * A marker implementation that does nothing.
     */
    class NoOpTracer : TracerMarker {
        // Does not implement Tracer, so it cannot be assigned as the current tracer
    }
}
