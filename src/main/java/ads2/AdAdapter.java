package ads2;

/**
 * One ad format's slots; clearAll releases every ad that they hold.
 */
public interface AdAdapter {
    void clearAll();
}
