package sources;

import java.util.ArrayList;

import app.updates.WeatherData;
import app.version.DropRule;
import app.version.MaxTemperatureRule;
import app.version.MedianValueRule;
import app.version.MinTemperatureRule;
import app.version.NearestValueRule;
import app.version.PercentRule;
import app.version.RangeSpikeRule;
import app.version.RepeatedLevelRule;
import app.version.RepeatedRunRule;
import app.version.RiseRule;
import app.version.SpeedRule;
import app.version.TenthLevelRule;
import app.version.TimeLabel;

/** The weather tips of a city: the tip rules that its hourly and daily forecasts meet. */
public final class AlertSource {
    private AlertSource() {
    }

    /** The matching rules, in the order of their icon types; a rule that throws is skipped. */
    public static ArrayList<TimeLabel> collect(WeatherData data) {
        TimeLabel[] rules = {new NearestValueRule(), new MedianValueRule(), new RepeatedLevelRule(),
                new RepeatedRunRule(), new SpeedRule(), new TenthLevelRule(), new PercentRule(), new DropRule(),
                new RiseRule(), new MaxTemperatureRule(), new MinTemperatureRule(), new RangeSpikeRule()};
        ArrayList<TimeLabel> labels = new ArrayList<>();
        for (TimeLabel rule : rules) {
            try {
                if (rule.matches(data.getHourlyData(), data.getDailyData())) {
                    labels.add(rule);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return labels;
    }
}
