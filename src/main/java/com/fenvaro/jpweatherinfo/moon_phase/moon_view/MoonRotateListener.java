package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

/** Hands the black back view's day changes to the layout that holds it. */
public final class MoonRotateListener implements MoonBlackBackView.RotateListener {
    public final MoonPhaseLayout layout;

    public MoonRotateListener(MoonPhaseLayout layout) {
        this.layout = layout;
    }
}
