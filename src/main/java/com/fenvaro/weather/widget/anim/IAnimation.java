/*
 * Contract the weather effect views share to start, stop and take an alpha level.
 */
package com.fenvaro.weather.widget.anim;

public interface IAnimation {
    void start();
    void close();
    void blur(int alpha);
}
