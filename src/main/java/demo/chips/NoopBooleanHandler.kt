/*
 * Singleton (Boolean) -> Unit whose invoke drops the selected flag unread.
 */
package demo.chips

internal object NoopBooleanHandler : ( Boolean) -> Unit {
    override fun invoke(selected: Boolean) {}
}
