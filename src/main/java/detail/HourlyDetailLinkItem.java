package detail;

/**
 * A detail row whose value opens a further screen; its value is drawn with an arrow.
 */
public class HourlyDetailLinkItem extends HourlyDetailItem {
}
