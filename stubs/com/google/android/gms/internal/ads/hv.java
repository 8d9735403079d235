package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/**
 * Stand-in for the analytics SDK's engine result (not served; the shrinker put it among the ads
 * internals): D the event given, E the event after the rules, F the events they created.
 */
public class hv {
    public Object D;
    public Object E;
    public final ArrayList<Object> F = new ArrayList<>();
}
