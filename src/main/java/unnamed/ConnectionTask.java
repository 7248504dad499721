/*
 * Runnable that, when run, passes the boolean fixed at construction to holder.state.update, so the
 * update can be posted and run later.
 */
package unnamed;

public class ConnectionTask implements Runnable {
    public final StateHolder holder;
    public final boolean value;

    public ConnectionTask(StateHolder holder, boolean value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        this.holder.state.update(this.value);
    }
}
