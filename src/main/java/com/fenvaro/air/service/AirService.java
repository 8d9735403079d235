/*
 * Retrofit endpoint: GET map/bounds with caller-supplied query parameters, returning a Payload
 * call.
 */
package com.fenvaro.air.service;

import app.model.Payload;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AirService {
   @GET("map/bounds/?")
   Call<Payload> requestAirMap(@QueryMap Map<String, String> params);
}
