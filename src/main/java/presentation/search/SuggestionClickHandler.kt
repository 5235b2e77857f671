/*
 * Forwards each clicked suggestion string unchanged to the supplied listener.
 */
package presentation.search

class SuggestionClickHandler(private val clickListener: (String) -> Unit) {
    fun onSuggestionClick(suggestion: String) {
        clickListener(suggestion)
    }
}
