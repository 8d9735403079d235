package app.work;

/**
 * Holds one androidx.work.impl.model.WorkGenerationalId, fixed at construction and never reassigned.
 */
public final class WorkSpecHolder {
    public final androidx.work.impl.model.WorkGenerationalId spec;
    public WorkSpecHolder(androidx.work.impl.model.WorkGenerationalId spec) {
        this.spec = spec;
    }
}
