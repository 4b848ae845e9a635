/*
 * Row model shared by the item adapters: the text is fixed, and the check changes with taps.
 */
package listitem;

/**
 * One row of an item list: its text and whether it is checked.
 */
public final class ListItem {
    private final String text;
    /**
     * Starts false, so a new item shows unchecked.
     */
    private boolean checked;

    public ListItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
