package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WeatherCodeMapperTest {

    @Test
    public void sourceCodesLandOnTheAppsKindsAndNightGroup() {
        // AccuWeather: 12 showers by day, 40 showers by night (group 3), 22 snow
        assertEquals(4, WeatherCodeMapper.convertCode(12));
        assertEquals(64, WeatherCodeMapper.convertCode(40));
        assertEquals(11, WeatherCodeMapper.convertCode(22));
        // OpenWeather / WeatherBit condition ids: thunderstorm, snow, clear, overcast
        assertEquals(7, WeatherCodeMapper.convertCode(211));
        assertEquals(11, WeatherCodeMapper.convertCode(601));
        assertEquals(0, WeatherCodeMapper.convertCode(800));
        assertEquals(2, WeatherCodeMapper.convertCode(804));
        // the base code drops the time of day
        assertEquals(4, WeatherCodeMapper.toBaseCode(40));
    }
}
