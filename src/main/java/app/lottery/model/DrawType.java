package app.lottery.model;

/**
 * An item of WinnerInfo's drawTypeSort list.
 */
public final class DrawType {
}
