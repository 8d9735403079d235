package app.sidesheet;

import com.google.android.material.sidesheet.SideSheetCallback;

/**
 * Declares nothing beyond Material's SideSheetCallback.
 */
public abstract class BaseSheetCallback extends SideSheetCallback {}
