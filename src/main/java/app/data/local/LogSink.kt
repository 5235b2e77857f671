package app.data.local

/**
 * The type that EmptyReadContentStub, the read-content store's list of required type converters
 * (none), is declared as.
 */
interface LogSink
