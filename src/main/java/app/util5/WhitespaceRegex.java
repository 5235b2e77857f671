package app.util5;

import org.jetbrains.annotations.NotNull;

public final class   WhitespaceRegex {

    @NotNull
    public static final text.Regex WHITESPACE_PATTERN = new text.Regex("\\s|\\n");

    @NotNull
    public static final text.Regex getWhitespacePattern() {
        return WHITESPACE_PATTERN;
    }
}
