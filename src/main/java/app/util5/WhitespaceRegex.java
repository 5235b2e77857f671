/*
 * Holds one shared Kotlin Regex that matches a single whitespace character, exposed through a
 * static getter; \s already covers newline.
 */
package app.util5;

import org.jetbrains.annotations.NotNull;

public final class   WhitespaceRegex {

    @NotNull
    public static final kotlin.text.Regex WHITESPACE_PATTERN = new kotlin.text.Regex("\\s|\\n");

    @NotNull
    public static final kotlin.text.Regex getWhitespacePattern() {
        return WHITESPACE_PATTERN;
    }
}
