/*
 * One segment of highlighted text; only segments with both tag and data become clickable.
 */
package callaria

import androidx.compose.ui.text.AnnotatedString

data class TextData(val text: String, val tag: String? = null, val data: String? = null, val onClick: ((AnnotatedString.Range<String>) -> Unit)? = null)
