// Stand-in for Crashlytics (not served): one file of a crash report's files payload.
package r6;

public final class F_2 {
    public final String filename;
    public final byte[] contents;

    public F_2(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
