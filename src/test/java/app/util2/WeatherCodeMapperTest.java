package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WeatherCodeMapperTest {

    @Test
    public void sourceCodesLandOnTheStandardCodesAndTheirKinds() {
        // AccuWeather: 12 showers, 40 showers by night, 22 snow, 35 partly cloudy by night
        assertEquals(6, WeatherCodeMapper.toStdCode(12, true));
        assertEquals(6, WeatherCodeMapper.toStdCode(40, false));
        assertEquals(8, WeatherCodeMapper.toStdCode(22, true));
        assertEquals(4, WeatherCodeMapper.toStdCode(35, false));
        // OpenWeather / WeatherBit condition ids: thunderstorm, snow, clear by night, few clouds, overcast
        assertEquals(7, WeatherCodeMapper.toStdCode(211, true));
        assertEquals(8, WeatherCodeMapper.toStdCode(601, true));
        assertEquals(2, WeatherCodeMapper.toStdCode(800, false));
        assertEquals(3, WeatherCodeMapper.toStdCode(801, true));
        assertEquals(5, WeatherCodeMapper.toStdCode(804, true));
        // the app's code: rain, snow, clear by night (group 3); the base code drops the time of day
        assertEquals(5, WeatherCodeMapper.convertCode(6));
        assertEquals(11, WeatherCodeMapper.convertCode(8));
        assertEquals(60, WeatherCodeMapper.convertCode(2));
        assertEquals(1, WeatherCodeMapper.toBaseCode(4));
    }
}
