package app.sidesheet;

/**
 * Declares nothing beyond SheetCallback.
 */
public abstract class BaseSheetCallback implements SheetCallback {}
