package com.google.android.gms.measurement.internal;

import app.measurement.AppMeasurementContext;

/** Stand-in for the analytics SDK's service entry (not served): the measurement context, C. */
public class AppMeasurementDynamiteService {
    public final AppMeasurementContext C = new AppMeasurementContext();
}
