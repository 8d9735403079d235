package picker;

/** An entry of the month or year picker: its label, or none to show the value, and its value. */
public final class PickerItem {
    public final String label;
    public final int value;

    public PickerItem(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
