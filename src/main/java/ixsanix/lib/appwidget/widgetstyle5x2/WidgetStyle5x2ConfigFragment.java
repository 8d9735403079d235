/*
 * Builds the card list for the 5x2 widget picker: a title card, a metal card for style 0, then one
 * card per THEMES row in table order. Each card gets the 5x2 component name, its style id and the
 * caller's listener. Each non-title card is marked selected when its style equals the passed id.
 * Theme cards get their thumbnail and download description from WidgetOnlineManager using the
 * row's name, MD5 and size.
 */
package ixsanix.lib.appwidget.widgetstyle5x2;

import android.content.res.Resources;

import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.baseclass.BaseWidgetStyleFragment.Cards;
import ixsanix.lib.appwidget.online.WidgetOnlineManager;

import java.util.ArrayList;
import java.util.List;

/** The 5x2 widget's style cards: the built-in metal style, then the nine downloadable themes. */
public class WidgetStyle5x2ConfigFragment {
    /** Style id, title, theme name, MD5 and size, as WidgetStyle5x2Imp draws them. */
    static final Object[][] THEMES = {
            {1, R.string.co_summer_style, "summer2", "B3A4D3AD421FD6BFDF141E2310E57BEF", 329137L},
            {102, R.string.co_warm_cabin_style, "warmcabin", "0B611E453A9686EF38EC2FBBB6902653", 309713L},
            {103, R.string.co_green_city_style, "greencity", "19C1206E74C7997A08B2E8D3DF5437C0", 664355L},
            {104, R.string.co_technological_style, "tech", "776745BE3D790934CE800EF66FC925BD", 434814L},
            {105, R.string.co_illustration_style, "illustration", "707CD88CF28135FA2877BDA55D08AB59", 1144300L},
            {106, R.string.co_japanese_style, "wafuu", "D3DB5932B372956FF96162A6F22C2420", 255625L},
            {107, R.string.co_black_style, "black", "CB5DF44615B188E9E5A990C480D09E2A", 438888L},
            {108, R.string.co_earth_style, "earth", "AD088CEBC625F632A09521C896C7776B", 457768L},
            {109, R.string.co_stamp_style, "stamp", "D8B4A9AF7735EB0373FD98DB783725C4", 203824L},
    };

    /**
     * If selected matches neither 0 nor a THEMES id, every card stays unselected; for example,
     * selected 104 marks only the technological card.
     */
    public static List<Cards> getWidgetStyle5x2Cards(Resources resources, int selected, Cards.OnClickListener listener) {
        String component = WidgetStyle5x2.getWidgetComponentName();
        List<Cards> list = new ArrayList<>();
        // The title card uses style -1 and gets no listener or selected flag.
        Cards title = new Cards(component, -1);
        title.cardType = Cards.TYPE_TITLE;
        title.titleSrc = R.string.co_widget_5x2;
        list.add(title);

        // The metal card uses a bundled drawable instead of an online thumbnail and is not marked
        // VIP-only.
        Cards metal = new Cards(component, 0);
        metal.cardType = Cards.TYPE_CARD;
        metal.imageSrc = R.drawable.co_widget_5x2_metal;
        metal.text = resources.getString(R.string.co_metal_style);
        metal.selected = selected == 0;
        metal.onClickListener = listener;
        list.add(metal);

        for (Object[] theme : THEMES) {
            // The casts rely on the THEMES column order (Integer id, Integer string resource,
            // String name, String MD5, Long size). A row with another type throws
            // ClassCastException while the list is built.
            int style = (Integer) theme[0];
            String name = (String) theme[2];
            Cards cards = new Cards(component, style);
            cards.cardType = Cards.TYPE_CARD;
            cards.text = resources.getString((Integer) theme[1]);
            cards.imageUrl = WidgetOnlineManager.getUrlThumb(name);
            // Every theme card is VIP-only; only the metal card is open to everyone.
            cards.isVipOnly = true;
            cards.remoteWidgetStyle = WidgetOnlineManager.getRemoteWidgetStyle(name, (String) theme[3], (Long) theme[4]);
            cards.selected = selected == style;
            cards.onClickListener = listener;
            list.add(cards);
        }
        return list;
    }
}
