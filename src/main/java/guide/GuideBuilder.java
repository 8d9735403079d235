package guide;

import kotlin.Pair;

import onboarding.GuideAnimations;

/**
 * How the first-run guide looks and what its location step plays: the app's guide screen fills
 * one, and the guide and its location view read it.
 */
public class GuideBuilder implements GuideAnimations {
    /** Colours of the page indicator: the other pages' dots, then the current page's. */
    public Pair<Integer, Integer> indicatorColors;
    /** Colours of the title and of the detail text. */
    public Pair<Integer, Integer> textColors;
    /** Sizes in sp of the title and of the detail text. */
    public Pair<Float, Float> textSizes;
    /** Colour resource of the allow-location button. */
    public int buttonTextColor;
    /** Colour resource of the screen's background. */
    public int accentColor;
    /** Drawable resource of the start button, or 0 for the layout's own. */
    public int buttonBackground;
    public String locatingAnimation = "";
    public String successAnimation = "";
    public boolean lightStatusBar;
    /** Whether the start button first asks for the location, before the next screen. */
    public boolean isNeedLocationEveryDay = true;

    @Override
    public String getLocatingAnimation() {
        return locatingAnimation;
    }

    @Override
    public String getSuccessAnimation() {
        return successAnimation;
    }
}
