/*
 * Matcher that rejects every item, since matches always returns false. Its factory ignores the
 * data source and returns one shared instance each time.
 */
package app.filter;

import com.bumptech.glide.load.DataSource;

import panel.EarthquakeDetailsPanel;

/**
 * 匹配器
 */
public final class FalseMatcher<R> implements Matcher2<R> {

    public final static FalseMatcher<?> INSTANCE = new FalseMatcher<>();
    public final static FalseMatcherFactory FACTORY = new FalseMatcherFactory<>();

    /**
     * 匹配器工厂
     */
    public static final class FalseMatcherFactory<R> implements MatcherFactory<R> {

        @Override
        public final Matcher2 createMatcher(DataSource source) {
            return INSTANCE;
        }
    }

    @Override
    public final boolean matches(Object item, EarthquakeDetailsPanel context) {
        return false;
    }
}
