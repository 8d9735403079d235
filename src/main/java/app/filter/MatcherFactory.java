package app.filter;

import com.bumptech.glide.load.DataSource;

/**
 * 匹配器工厂
 */
public interface MatcherFactory<R> {

    /**
     * 创建匹配器
     *
     * @return 创建的匹配器
     */
    Matcher2 createMatcher(DataSource source);
}
