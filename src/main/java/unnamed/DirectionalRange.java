/*
 * Keeps a left and a right value resolved from defaults, optional start and end overrides, and a
 * right-to-left flag, and getStart and getEnd map them back by direction. setDefaults clears
 * hasOverrides, and after that setRtl puts the defaults straight into left and right.
 */
package unnamed;

public class DirectionalRange {
    public int left = 0;
    public int right = 0;
    // Integer.MIN_VALUE marks a value that is not set.
    public int overrideStart = Integer.MIN_VALUE;
    public int overrideEnd = Integer.MIN_VALUE;
    public int defaultStart = 0;
    public int defaultEnd = 0;
    public boolean rtl = false;
    public boolean hasOverrides = false;

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    public int getStart() {
        return this.rtl ? this.right : this.left;
    }

    public int getEnd() {
        return this.rtl ? this.left : this.right;
    }

    /**
     * An argument of Integer.MIN_VALUE leaves that side and its default unchanged.
     */
    public void setDefaults(int i, int i2) {
        this.hasOverrides = false;
        if (i != Integer.MIN_VALUE) {
            this.defaultStart = i;
            this.left = i;
        }
        if (i2 != Integer.MIN_VALUE) {
            this.defaultEnd = i2;
            this.right = i2;
        }
    }

    public void setRtl(boolean z) {
        // An unchanged direction returns early, so left and right keep any values set since the
        // last switch.
        if (z == this.rtl) {
            return;
        }
        this.rtl = z;
        if (this.hasOverrides) {
            if (z) {
                int i = this.overrideEnd;
                this.left = i == Integer.MIN_VALUE ? this.defaultStart : this.overrideEnd;
                this.right = this.overrideStart == Integer.MIN_VALUE ? this.defaultEnd : this.overrideStart;
                return;
            }
            int i2 = this.overrideStart;
            this.left = i2 == Integer.MIN_VALUE ? this.defaultStart : this.overrideStart;
            this.right = this.overrideEnd == Integer.MIN_VALUE ? this.defaultEnd : this.overrideEnd;
            return;
        }
        this.left = this.defaultStart;
        this.right = this.defaultEnd;
    }

    /**
     * Stores both overrides even when one is Integer.MIN_VALUE, which leaves that side as it is;
     * in RTL, setOverrides(5, Integer.MIN_VALUE) sets right to 5 and keeps left.
     */
    public void setOverrides(int i, int i2) {
        this.overrideStart = i;
        this.overrideEnd = i2;
        this.hasOverrides = true;
        if (this.rtl) {
            if (i2 != Integer.MIN_VALUE) {
                this.left = i2;
            }
            if (i != Integer.MIN_VALUE) {
                this.right = i;
                return;
            }
            return;
        }
        if (i != Integer.MIN_VALUE) {
            this.left = i;
        }
        if (i2 != Integer.MIN_VALUE) {
            this.right = i2;
        }
    }
}
