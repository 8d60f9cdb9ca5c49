/*
 * Lets grapheme-cluster segment lookups run on the JDK's character BreakIterator, with next and
 * previous delegating to following and preceding over the text given at construction.
 */
package unnamed;

import androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinder;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends GraphemeClusterSegmentFinder {
    public final BreakIterator breakIterator;
    public final CharSequence text;

    public CharacterBreakIterator(CharSequence text) {
        this.text = text;
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        // The iterator works on a String snapshot, so later changes to a mutable CharSequence are
        // not seen by next or previous.
        characterInstance.setText(text.toString());
        this.breakIterator = characterInstance;
    }

    @Override
    public int next(int offset) {
        return this.breakIterator.following(offset);
    }

    @Override
    public int previous(int offset) {
        return this.breakIterator.preceding(offset);
    }
}
