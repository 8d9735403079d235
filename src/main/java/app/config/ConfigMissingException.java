/*
 * Unchecked IllegalArgumentException that always carries one fixed message, with no caller detail.
 */
package app.config;

public final class ConfigMissingException extends IllegalArgumentException {
    public ConfigMissingException() {
        super("请在Application中实现IStatisticsConfig接口并返回应用内部名称");
    }
}
