/*
 * Receives the value an asynchronous store operation produced, on the thread that ran it.
 */
package app.offline;

public interface ResultCallback<T> {
    void onResult(T result);
}
