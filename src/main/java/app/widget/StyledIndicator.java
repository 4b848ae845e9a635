package app.widget;

// Marks a view as a page indicator.
public interface StyledIndicator {
}
