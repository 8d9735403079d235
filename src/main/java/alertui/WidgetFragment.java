package alertui;

import app.widget.theme.AppWidgetThemeFragment;

/**
 * The widget screen's list: the app's widget themes; applying one asks the launcher to pin a widget
 * of that theme.
 */
public class WidgetFragment extends AppWidgetThemeFragment {
}
