package app.work;

/**
 * Holds one workspec.WorkSpecKey, fixed at construction and never reassigned.
 */
public final class WorkSpecHolder {
    public final workspec.WorkSpecKey spec;
    public WorkSpecHolder(workspec.WorkSpecKey spec) {
        this.spec = spec;
    }
}
