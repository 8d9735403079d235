package alertui;

import androidx.recyclerview.widget.RecyclerView;

import ixsanix.lib.appwidget.widgetall.WidgetAllStyleFragment;
import ixsanix.lib.appwidget.widgetauto.WidgetAutoImp;
import ixsanix.lib.appwidget.widgetstyle5x2.WidgetStyle5x2Imp;

/**
 * The widget style list of the widget screen, with the app's two widget providers.
 */
public class WidgetFragment extends WidgetAllStyleFragment {

    @Override
    public <T extends WidgetAutoImp> Class<T> getClassWidgetAuto() {
        return (Class<T>) (Class) WidgetAutoImp.class;
    }

    @Override
    public <T extends WidgetStyle5x2Imp> Class<T> getClassWidgetStyle5x2() {
        return (Class<T>) (Class) WidgetStyle5x2Imp.class;
    }

    @Override
    public RecyclerView.ItemAnimator getItemAnimators() {
        return null;
    }
}
