/*
 * Computes an int position from six ints; StartStep, shared through INSTANCE, ignores all six,
 * always gives 0 and prints as "Start".
 */
package unnamed;

public interface SequenceStep {
    int position(int i, int i1, int i2, int i3, int i4, int i5);

    final class StartStep implements SequenceStep {
        public static final SequenceStep.StartStep INSTANCE = new SequenceStep.StartStep();

        @Override
        public int position(int i, int i1, int i2, int i3, int i4, int i5) {
            return 0;
        }

        @Override
        public String toString() {
            return "Start";
        }
    }
}
