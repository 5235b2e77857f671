package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** One line under an author's name: the company, then the published date, each left out when empty. */
@Composable
fun CompanyDateText(
    modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle,
    company: String?,
    date: String?,
) {
    Text(
        text = listOfNotNull(company, date).filter { it.isNotEmpty() }.joinToString(" - "),
        modifier = modifier,
        color = color,
        style = style,
    )
}
