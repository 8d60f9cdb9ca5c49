package unnamed;

public final class WaiterEB {
    public final uk8 waiter;

    public WaiterEB(uk8 waiter) {
        this.waiter = waiter;
    }

    @Override
    public String toString() {
        // String concatenation prints a null waiter as "null" instead of throwing.
        return "WaiterEB(" + waiter + ")";
    }
}
