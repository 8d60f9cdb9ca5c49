package unnamed;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends BoundaryFinder {
    public final BreakIterator breakIterator;
    public final CharSequence text;

    public CharacterBreakIterator(CharSequence text) {
        this.text = text;
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(text.toString());
        this.breakIterator = characterInstance;
    }

    @Override
    public int following(int offset) {
        return this.breakIterator.following(offset);
    }

    @Override
    public int preceding(int offset) {
        return this.breakIterator.preceding(offset);
    }
}
