/*
 * Shows the four notification styles as selectable cards and keeps the selection in step with the
 * stored widget configuration. getCards builds one card per style and marks the one matching
 * selectedNotificationStyle. A click on a different card saves that style through NotificationLib,
 * calls the subclass hook and shows a toast. The database observer set up in onViewCreated is the
 * only place that updates selectedNotificationStyle, and it rebuilds the cards only when the
 * stored style differs.
 */
package ixsanix.lib.appwidget.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.baseclass.BaseWidgetStyleFragment;
import ixsanix.lib.appwidget.database.AppWidgetConfig;
import ixsanix.lib.appwidget.database.newimp.AppWidgetConfigDataBaseImp;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * UI management for notification. Each notification style is shown as a card; clicking a card is handled through
 * {@link ixsanix.lib.appwidget.baseclass.BaseWidgetStyleFragment.Cards.OnClickListener}.
 * </p>
 * <p>
 * A newly selected style is saved with {@link NotificationLib#saveStyle(int)}, after which
 * {@link #onNotifyNotificationChange()} is called so the notification can be updated.
 * </p>
 */
public abstract class NotificationSettingFragment extends BaseWidgetStyleFragment implements BaseWidgetStyleFragment.Cards.OnClickListener {

    /**
     * Index of the current notification style, from 0 to 3. It starts at 0, so the first card
     * shows as selected until the observer reads a stored value.
     */
    public int selectedNotificationStyle = 0;

    @Override
    public List<Cards> getCards() {

        // The four cards differ only in style index, drawable and name. Each card's selected flag
        // compares its index with the field, so exactly one card is marked while the field is 0 to
        // 3, and none otherwise.
        List<Cards> cardsList = new ArrayList<>();

        BaseWidgetStyleFragment.Cards cards = new BaseWidgetStyleFragment.Cards("WEATHER_NOTIFICATION_STYLE", 0);
        cards.cardType = 1;
        cards.imageSrc = R.drawable.ic_notification_01;
        cards.text = NotificationLib.getStyleName(0);
        cards.selected = selectedNotificationStyle == 0;
        cards.version = 0;
        cards.onClickListener = this;
        cardsList.add(cards);

        cards = new BaseWidgetStyleFragment.Cards("WEATHER_NOTIFICATION_STYLE", 1);
        cards.cardType = 1;
        cards.imageSrc = R.drawable.ic_notification_02;
        cards.text = NotificationLib.getStyleName(1);
        cards.selected = selectedNotificationStyle == 1;
        cards.version = 0;
        cards.onClickListener = this;
        cardsList.add(cards);

        cards = new BaseWidgetStyleFragment.Cards("WEATHER_NOTIFICATION_STYLE", 2);
        cards.cardType = 1;
        cards.imageSrc = R.drawable.ic_notification_03;
        cards.text = NotificationLib.getStyleName(2);
        cards.selected = selectedNotificationStyle == 2;
        cards.version = 0;
        cards.onClickListener = this;
        cardsList.add(cards);


        cards = new BaseWidgetStyleFragment.Cards("WEATHER_NOTIFICATION_STYLE", 3);
        cards.cardType = 1;
        cards.imageSrc = R.drawable.ic_notification_04;
        cards.text = NotificationLib.getStyleName(3);
        cards.selected = selectedNotificationStyle == 3;
        cards.version = 0;
        cards.onClickListener = this;
        cardsList.add(cards);

        return cardsList;
    }

    @Override
    public void onClick(String type, int style) {
        if ("WEATHER_NOTIFICATION_STYLE".equals(type)) {
            // Clicking the card that is already selected returns here, with no save, no callback
            // and no toast.
            if (style == selectedNotificationStyle) {
                return;
            }
            // onClick leaves selectedNotificationStyle unchanged; the field changes only when the
            // observer below sees the new stored value.
            NotificationLib.saveStyle(style);
            onNotifyNotificationChange();
            Toast.makeText(getActivity(), R.string.co_apply_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subclasses decide how the live notification is refreshed after a style is saved.
     */
    public abstract void onNotifyNotificationChange();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is tied to the view's lifecycle owner, so it stops receiving updates when
        // the view is destroyed and is registered again with each new view.
        AppWidgetConfigDataBaseImp.queryAppWidgetConfig().observe(getViewLifecycleOwner(), new Observer<List<AppWidgetConfig>>() {
            @Override
            public void onChanged(List<AppWidgetConfig> appWidgetConfig) {
                if (appWidgetConfig == null) {
                    return;
                }
                int oldStyle = selectedNotificationStyle;

                // The first entry named "WEATHER_NOTIFICATION_STYLE" wins. If there is none, the
                // field keeps its old value. For example, with the field at 0 and a stored style
                // of 2, the field becomes 2 and setNewData runs.
                for (AppWidgetConfig config : appWidgetConfig) {
                    if ("WEATHER_NOTIFICATION_STYLE".equals(config.componentName)) {
                        selectedNotificationStyle = config.style;
                        break;
                    }
                }
                if (selectedNotificationStyle != oldStyle) {
                    setNewData();
                }
            }
        });
    }
}
