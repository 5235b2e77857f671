/*
 * Exposes the window [beginIndex, endIndex) of a CharSequence through the
 * java.text.CharacterIterator protocol, without copying the text. The mutable field index is the
 * cursor. Every navigation method moves it and returns the char at the new position, or DONE once
 * the cursor rests at endIndex.
 */
package text.layout;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    public final int beginIndex;
    public final int endIndex;
    public int index;
    public final CharSequence text;

    public CharSequenceIterator(CharSequence text, int beginIndex, int endIndex) {
        this.text = text;
        this.beginIndex = beginIndex;
        this.endIndex = endIndex;
        this.index = beginIndex;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // CharacterIterator extends Cloneable, so this branch cannot run. The clone shares the
            // same text and copies the cursor.
            throw new InternalError();
        }
    }

    @Override
    public char current() {
        // DONE is returned when index sits at endIndex.
        return index == endIndex ? DONE : text.charAt(index);
    }

    @Override
    public char first() {
        index = beginIndex;
        return current();
    }

    @Override
    public int getBeginIndex() {
        return beginIndex;
    }

    @Override
    public int getEndIndex() {
        return endIndex;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public char last() {
        // An empty window has no last character, so the cursor parks at endIndex and DONE is
        // returned.
        if (beginIndex == endIndex) {
            index = endIndex;
            return DONE;
        }
        index = endIndex - 1;
        return text.charAt(index);
    }

    @Override
    public char next() {
        index = index + 1;
        // Stepping past the last character clamps the cursor to endIndex, so repeated next() calls
        // keep returning DONE instead of running further.
        if (index >= endIndex) {
            index = endIndex;
            return DONE;
        }
        return text.charAt(index);
    }

    @Override
    public char previous() {
        // At the window start the cursor is left where it is and DONE is returned.
        if (index <= beginIndex) {
            return DONE;
        }
        index = index - 1;
        return text.charAt(index);
    }

    @Override
    public char setIndex(int position) {
        // endIndex itself is accepted as a position; only values outside [beginIndex, endIndex]
        // are rejected.
        if (position > endIndex || beginIndex > position) {
            throw new IllegalArgumentException("invalid position");
        }
        index = position;
        return current();
    }
}
