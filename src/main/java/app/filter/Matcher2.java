package app.filter;

import panel.EarthquakeDetailsPanel;

/**
 * 匹配器
 */
public interface Matcher2<R> {

    /**
     * 是否匹配
     *
     * @return 是否匹配
     */
    boolean matches(Object item, EarthquakeDetailsPanel context);
}
