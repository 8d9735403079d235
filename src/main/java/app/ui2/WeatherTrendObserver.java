/*
 * Observer that drives three screens by tag. Tag 0 rebuilds the trend activity's charts from a
 * posted WeatherData: a ForecastBuilder loaded by city id supplies hourly forecasts for the
 * visibility and feels-like charts and a daily list that feeds wind, precipitation and UV charts
 * in turn. Each daily chart follows one sequence: scroll home, hide the catalog, reset, fill label
 * and value arrays on the activity while tracking min and max, clear old data, add a styled
 * ChartDataSet, derive a padded axis range, then show with a bounce animation ending in an
 * activity updater. Tag 1 sets the health screen's background; other tags fill the daily fragment.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.lifecycle.Observer;

import anim.ChartAnimation;
import styles.ChartStyles.ChartStyleType;
import model.ChartDataSet;
import app.daily.DailyFragment;
import app.forecast.ForecastBuilder;
import model.DailyForecast;
import model.ForecastValue;
import model.HourlyForecast;
import app.ui.click.UiRunnable;
import app.updates.WeatherData;
import app.util2.AppConfig;
import app.util2.WeatherFormat;
import app.weather.WeatherDataUtils;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.view.chart.view.BaseChartView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;

import java.util.Date;
import java.util.List;

public final class WeatherTrendObserver implements Observer {
	/**
	 * Selects the branch in onChanged; target must be an ActivityWeatherTrendBase for 0, an
	 * ActivityWeatherHealth for 1 and a DailyFragment otherwise.
	 */
	public final int tag;
	public final Object target;
	
	public WeatherTrendObserver(int tag, Object target) {
		this.tag = tag;
		this.target = target;
	}
	
	@Override
	public final void onChanged(Object data) {
		switch (tag) {
			case 0: {
				WeatherData weatherData = (WeatherData) data;
				int i = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
				ActivityWeatherTrendBase instance = (ActivityWeatherTrendBase) target;
				instance.getClass();
				
				// A null post leaves every chart as it was.
				if (weatherData != null) {
					ForecastBuilder builder = new ForecastBuilder();
					builder.setCityId(weatherData.location.id);
					// Null when the builder has nothing for the city, in which case nothing is
					// updated.
					WeatherData latestData = builder.getWeatherData();
					if (latestData != null) {
						// All three formats use the location's own time zone, so chart labels show
						// local times there rather than the device's.
						instance.midnightFormat.setTimeZone(latestData.location.timeZone);
						instance.dayFormat.setTimeZone(latestData.location.timeZone);
						instance.hourFormat.setTimeZone(latestData.location.timeZone);
						instance.forecastItems = builder.getDailyForecasts();
						
						String title = instance.getString(R.string.ui_widget_wind_speed) + " ( ";
						String[][] unitNames = WeatherFormat.unitNames;
						int distanceUnit = AppConfig.getDistanceUnit();
						String distanceSymbol;
						// Unit 1 gives miles; every other unit value gives kilometres.
						if (distanceUnit != 1) {
							distanceSymbol = "km";
						} else {
							distanceSymbol = "mi";
						}
						
						String visibilityTitle = title + distanceSymbol + " )";
						String feelLikeTitle = instance.getString(R.string.info_feels_like_temperature) + " ( "
								+ ((AppConfig.getTemperatureUnit() == 0) ? "℃" : "℉") + " )";
						// Only the first 72 hourly entries are charted; with 120 entries
						// subList(0, 72) passes items 0 to 71, and with 72 or fewer the full list
						// is passed.
						if (builder.getHourlyForecasts().size() > 72) {
							List<HourlyForecast> firstItems = builder.getHourlyForecasts().subList(0, 72);
							instance.updateVisibilityChart(visibilityTitle, firstItems);
							instance.updateFeelLikeChart(feelLikeTitle, firstItems);
						} else {
							instance.updateVisibilityChart(visibilityTitle, builder.getHourlyForecasts());
							instance.updateFeelLikeChart(feelLikeTitle, builder.getHourlyForecasts());
						}
						
						String windSpeedTitle = instance.getString(R.string.alert_list_title) + " ("
								+ WeatherFormat.getWindSpeedUnit() + " )";
						List<DailyForecast> windItems = instance.forecastItems;
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).windSpeedScroll
								.smoothScrollTo(0, 0);
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).windSpeedCatalog
								.setVisibility(View.GONE);
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).windSpeedTitle
								.setText(windSpeedTitle);
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).windSpeedChart
								.reset();
						// The three arrays are sized to the daily list, so an empty list gives
						// zero-length arrays.
						int windCount = windItems.size();
						instance.windSpeeds = new float[windCount];
						instance.chartLabels = new String[windCount];
						instance.windSpeedTimes = new double[windCount];
						// Float.MIN_VALUE is the smallest positive float, not the most negative,
						// so the running maximum starts just above zero.
						instance.minWindSpeed = Float.MAX_VALUE;
						instance.maxWindSpeed = Float.MIN_VALUE;
						for (int index = 0; index < windItems.size(); index++) {
							DailyForecast item = windItems.get(index);
							// Index 0 gets the upper-cased current_default_fee_like string as its
							// label; later items get their time formatted with midnightFormat.
							if (index == 0) {
								instance.chartLabels[index] = instance.getString(R.string.current_default_fee_like)
										.toUpperCase();
							} else {
								instance.chartLabels[index] = instance.midnightFormat
										.format(new Date(item.time));
							}
							
							// The key 14 value is parsed as a float and shifted by 225 with no
							// wrap at 360, so 90 becomes 315 and 200 becomes 425; a missing entry
							// leaves 0.
							ForecastValue direction = item.findValue(14);
							if (direction != null) {
								instance.windSpeedTimes[index] = Float.parseFloat(direction.value) + 45.0F + 180.0F;
							}
							
							// A missing key 13 value charts as 0 but does not touch the min or
							// max, so the axis range reflects only values that were present.
							ForecastValue speed = item.findValue(13);
							if (speed != null) {
								float windSpeed = WeatherFormat.convertWindSpeed(Double.parseDouble(speed.value));
								if (instance.minWindSpeed > windSpeed) {
									instance.minWindSpeed = windSpeed;
								}
								
								if (instance.maxWindSpeed < windSpeed) {
									instance.maxWindSpeed = windSpeed;
								}
								
								instance.windSpeeds[index] = windSpeed;
							} else {
								instance.windSpeeds[index] = 0.0F;
							}
						}
						
						// Any data left from a previous post is cleared before the new data set is
						// added.
						if (((ActivityWeatherTrendBaseBinding) instance.viewBinding).windSpeedChart
								.getData() != null) {
							((ActivityWeatherTrendBaseBinding) instance.viewBinding).windSpeedChart
									.getData().clear();
						}
						
						// Besides labels and speeds, the data set takes windSpeedTimes, the
						// shifted key 14 values.
						ChartDataSet windDataSet = new ChartDataSet(instance.chartLabels,
								instance.windSpeeds, instance.windSpeedTimes);
						windDataSet.setColor(windDataSet.lineColor = instance.getResources()
								.getColor(R.color.color_linear_one));
						windDataSet.enableSmoothLine();
						windDataSet.setGradientFill(instance.getGradientFill());
						windDataSet.setThickness(4.0F);
						windDataSet.enableShadow();
						windDataSet.showValueText = true;
						windDataSet.showPointDots = true;
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).windSpeedChart
								.addData(windDataSet);
						// With no speed values at all, including an empty list, min is still
						// Float.MAX_VALUE and exceeds max, so both fall back to 0.
						if (instance.minWindSpeed > instance.maxWindSpeed) {
							instance.minWindSpeed = 0.0F;
							instance.maxWindSpeed = 0.0F;
						}
						float minWind = instance.minWindSpeed;
						// Leave a margin of one unit below the lowest positive speed
						int windMin = (int) (!(minWind <= 0.0F) ? minWind - 1.0F : minWind);
						// Adds one before truncating: a maximum of 7.4 gives 8.
						int windMax = (int) (instance.maxWindSpeed + 1.0F);
						// Spans of two or less are widened by four; with no speeds the range 0 to
						// 1 becomes 0 to 5.
						if (windMax - windMin <= 2) {
							windMax += 4;
						}
						
						if (windMin == windMax) {
							windMax++;
						}
						
						if (windMin >= windMax) {
							int swap = windMax;
							windMax = windMin;
							windMin = swap;
						}
						
						instance.getResources().getColor(R.color.color_axle_line);
						TrendLineChartView windChart = ((ActivityWeatherTrendBaseBinding) instance.viewBinding).windSpeedChart;
						windChart.showArea = true;
						// labelMode is 1 here, 3 for precipitation and 4 for UV.
						windChart.labelMode = 1;
						BaseChartView.ChartLineStyle windStyle = windChart.style;
						windStyle.labelColor = -1;
						windChart.tooltipView = instance.windSpeedCard;
						windChart.setAxisRange(windMin, windMax);
						windStyle.labelStyle = ChartStyleType.NONE;
						windStyle.xAxisEnabled = true;
						windStyle.yAxisEnabled = false;
						windChart.gridEnabled = false;
						windStyle.axisColor = Color.parseColor("#00E5E5E5");
						windStyle.axisThickness = 2.0F;
						ChartAnimation windAnimation = new ChartAnimation();
						windAnimation.interpolator = new BounceInterpolator();
						windAnimation.delay = 0;
						windAnimation.endAction = instance.windSpeedUpdater;
						windChart.show(windAnimation);
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).windSpeedChart
								.setSize(windItems.size());
						
						List<DailyForecast> rainItems = instance.forecastItems;
						int rainCount = rainItems.size();
						// chartLabels is replaced with a new array here, after the wind data set
						// was built from the earlier one.
						instance.chartLabels = new String[rainCount];
						instance.precipitationProbabilities = new float[rainCount];
						instance.precipitationAmounts = new float[rainCount];
						// Integer extremes seed the running min and max; with an empty list they
						// are never replaced.
						instance.minPrecipitationAmount = Integer.MAX_VALUE;
						instance.maxPrecipitationAmount = Integer.MIN_VALUE;
						instance.minPrecipitationChance = Integer.MAX_VALUE;
						instance.maxPrecipitationChance = Integer.MIN_VALUE;
						String nowLabel = instance.getString(R.string.current_default_fee_like).toUpperCase();
						for (int index = 0; index < rainItems.size(); index++) {
							DailyForecast item = rainItems.get(index);
							if (index == 0) {
								instance.chartLabels[index] = nowLabel;
							} else {
								instance.chartLabels[index] = instance.midnightFormat
										.format(new Date(item.time));
							}
							
							// The key 25 value is scaled by 0.1 for precipitation unit 1, by
							// 0.0393701 for unit 2, and kept as is for any other unit.
							ForecastValue rain = item.findValue(25);
							int rainAmount;
							if (rain == null) {
								rainAmount = 0;
							} else {
								double amount = Double.parseDouble(rain.value);
								int precipitationUnit = AppConfig.getPrecipitationUnit();
								// Convert from millimetres to the selected unit
								if (precipitationUnit != 1) {
									if (precipitationUnit == 2) {
										amount *= 0.0393701;
									}
								} else {
									amount *= 0.1;
								}
								// The scaled value is truncated toward zero: 12.7 becomes 1 under
								// unit 1 and 0 under unit 2, since 0.5 drops its fraction.
								rainAmount = (int) (float) amount;
							}
							
							if (instance.minPrecipitationAmount > rainAmount) {
								instance.minPrecipitationAmount = rainAmount;
							}
							
							if (instance.maxPrecipitationAmount < rainAmount) {
								instance.maxPrecipitationAmount = rainAmount;
							}
							
							// The converted amount is stored in precipitationProbabilities, the
							// array RainSwitchListener charts while showPrecipitationChance is
							// true.
							instance.precipitationProbabilities[index] = rainAmount;
							int rainChance = (int) item.precipitationProb;
							if (instance.minPrecipitationChance > rainChance) {
								instance.minPrecipitationChance = rainChance;
							}
							
							if (instance.maxPrecipitationChance < rainChance) {
								instance.maxPrecipitationChance = rainChance;
							}
							
							// The forecast's precipitationProb, truncated to int, is stored in
							// precipitationAmounts, the array charted while the flag is false.
							instance.precipitationAmounts[index] = rainChance;
						}
						
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationScroll
								.smoothScrollTo(0, 0);
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationCatalog
								.setVisibility(View.GONE);
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
								.reset();
						if (((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
								.getData() != null) {
							((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
									.getData().clear();
						}
						
						// The initial data set is always built from precipitationProbabilities,
						// whatever the flag.
						ChartDataSet rainDataSet = new ChartDataSet(instance.chartLabels,
								instance.precipitationProbabilities);
						rainDataSet.setColor(rainDataSet.lineColor = instance.getResources()
								.getColor(R.color.color_linear_one));
						rainDataSet.enableSmoothLine();
						rainDataSet.setGradientFill(instance.getGradientFill());
						rainDataSet.setThickness(4.0F);
						rainDataSet.enableShadow();
						rainDataSet.showValueText = true;
						rainDataSet.showPointDots = true;
						((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
								.addData(rainDataSet);
						int minAmount = instance.minPrecipitationAmount;
						int rainMin;
						// A positive minimum gets one unit of margin below it; zero or less pins
						// the axis at 0.
						if (minAmount <= 0) {
							rainMin = 0;
						} else {
							rainMin = minAmount - 1;
						}
						
						int maxAmount = instance.maxPrecipitationAmount;
						int rainTop = maxAmount + 1;
						// A span of two or less grows by one more unit: amounts all 0 give 0 to 1,
						// widened to 0 to 2, while 5 to 6 gives 4 to 7 unchanged.
						if (rainTop - rainMin <= 2) {
							rainTop = maxAmount + 2;
						}
						
						// If the minimum still exceeds the top, the top becomes one above the
						// minimum.
						int rainMax = rainMin > rainTop ? rainMin + 1 : rainTop;
						instance.getResources().getColor(R.color.color_axle_line);
						TrendLineChartView rainChart = ((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart;
						rainChart.showArea = true;
						rainChart.labelMode = 3;
						BaseChartView.ChartLineStyle rainStyle = rainChart.style;
						rainStyle.labelColor = -1;
						rainChart.tooltipView = instance.precipitationCard;
						rainChart.setAxisRange(rainMin, rainMax);
						rainStyle.labelStyle = ChartStyleType.NONE;
						rainStyle.xAxisEnabled = true;
						rainStyle.yAxisEnabled = false;
						rainChart.gridEnabled = false;
						rainStyle.axisColor = Color.parseColor("#00E5E5E5");
						rainStyle.axisThickness = 2.0F;
						ChartAnimation rainAnimation = new ChartAnimation();
						rainAnimation.interpolator = new BounceInterpolator();
						rainAnimation.delay = 0;
						rainAnimation.endAction = instance.precipitationUpdater;
						rainChart.show(rainAnimation);
						// Both arrays were filled from the same list, so either branch passes the
						// same size here.
						if (instance.showPrecipitationChance) {
							((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
									.setSize(instance.precipitationProbabilities.length);
						} else {
							((ActivityWeatherTrendBaseBinding) instance.viewBinding).precipitationChart
									.setSize(instance.precipitationAmounts.length);
						}
						
						instance.updatePrecipitationTitle();
						
						// The UV pass fills feelLikeLabels, uvIndexValues and uvLevels for each
						// daily item, then builds the chart when the loop index reaches the end.
						List<DailyForecast> uvItems = instance.forecastItems;
						int count = uvItems.size();
						instance.feelLikeLabels = new String[count];
						instance.uvIndexValues = new float[count];
						instance.uvLevels = new String[count];
						
						instance.minUvIndex = Integer.MAX_VALUE;
						instance.maxUvIndex = Integer.MIN_VALUE;
						
						String feelLike = instance.getString(R.string.current_default_fee_like).toUpperCase();
						int i2 = 0;
						
						// The loop's exit branch builds the chart; i2 is reused there as the
						// minimum UV index, which works because that branch ends with break.
						while (true) {
							if (i2 >= uvItems.size()) {
								((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexScroll
										.smoothScrollTo(0, 0);
								((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexCatalog
										.setVisibility(View.GONE);
								((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexChart
										.reset();
								if (((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexChart
										.getData() != null) {
									((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexChart
											.getData().clear();
								}

								// With no daily items the data set and axis setup are skipped, but
								// setSize and updateUvIndexNow still run.
								if (instance.uvIndexValues != null) {
									float[] floatArray = instance.uvIndexValues;
									if (floatArray.length != 0) {
										instance.uvDataSet = new ChartDataSet(instance.feelLikeLabels,
												floatArray);
										int linear = instance.getResources()
												.getColor(R.color.color_linear_one);
										instance.uvDataSet.lineColor = linear;
										instance.uvDataSet.setColor(linear);
										instance.uvDataSet.enableSmoothLine();
										instance.uvDataSet.setGradientFill(instance.getGradientFill());
										instance.uvDataSet.setThickness(4.0F);
										instance.uvDataSet.enableShadow();
										instance.uvDataSet.showValueText = true;
										instance.uvDataSet.showPointDots = true;
										((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexChart
												.addData(instance.uvDataSet);
										i2 = instance.minUvIndex;
										// The axis minimum is one below the lowest index, or 0
										// when that index is 0 or less.
										int axisMin = i2 - 1;
										if (i2 <= 0) {
											axisMin = 0;
										}
										
										int bound = instance.maxUvIndex;
										int axisMax = bound;
										// A span of two or less raises the top by two: minimum 3
										// and maximum 4 give 2 to 6.
										if (bound - i2 <= 2) {
											axisMax = bound + 2;
										}
										
										bound = axisMin;
										// Above 10 the margin below doubles: minimum 11 and
										// maximum 12 give 9 to 14.
										if (i2 > 10) {
											bound = i2 - 2;
										}
										
										axisMin = bound;
										// A swap keeps the axis ordered if the minimum ever
										// reaches the top.
										if (bound >= axisMax) {
											axisMin = axisMax;
											axisMax = bound;
										}
										
										instance.getResources().getColor(R.color.color_axle_line);
										TrendLineChartView uvChart = ((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexChart;
										uvChart.showArea = true;
										uvChart.labelMode = 4;
										BaseChartView.ChartLineStyle uvStyle = uvChart.style;
										uvStyle.labelColor = -1;
										uvChart.tooltipView = instance.uvIndexCard;
										uvChart.setAxisRange(axisMin, axisMax);
										uvStyle.labelStyle = ChartStyleType.NONE;
										uvStyle.xAxisEnabled = true;
										uvStyle.yAxisEnabled = false;
										uvChart.gridEnabled = false;
										uvStyle.axisColor = Color.parseColor("#00E5E5E5");
										uvStyle.axisThickness = 2.0F;
										ChartAnimation uvAnimation = new ChartAnimation();
										uvAnimation.interpolator = new BounceInterpolator();
										uvAnimation.delay = 0;
										uvAnimation.endAction = instance.uvIndexUpdater;
										uvChart.show(uvAnimation);
										float[] uvValues = instance.uvIndexValues;
										// The icon starts with the first day's UV color;
										// UvScrollListener retints it once scrolling settles.
										if (uvValues != null && uvValues.length > 0) {
											((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexInfo
													.setColorFilter(instance
															.getUvColor((int) uvValues[0]));
										}
										
										((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexScroll
												.setOnScrollStateChangedListener(
														new UvScrollListener(instance));
										instance.updateUvIndexNow();
									}
								}
								
								((ActivityWeatherTrendBaseBinding) instance.viewBinding).uvIndexChart
										.setSize(uvItems.size());
								instance.updateUvIndexNow();
								((ActivityWeatherTrendBaseBinding) instance.viewBinding).scrollView
										.postDelayed(new UiRunnable(3, instance), 500L);
								break;
							}
							
							DailyForecast test = uvItems.get(i2);
							if (i2 == 0) {
								instance.feelLikeLabels[i2] = feelLike;
							} else {
								instance.feelLikeLabels[i2] = instance.midnightFormat
										.format(new Date(test.time));
							}
							
							// The key 32 value is parsed as a float and truncated; the outer
							// variable i is reused to hold it.
							ForecastValue uvValue = test.findValue(32);
							if (uvValue != null) {
								i = (int) Float.parseFloat(uvValue.value);
								if (instance.minUvIndex > i) {
									instance.minUvIndex = i;
								}
								
								if (instance.maxUvIndex < i) {
									instance.maxUvIndex = i;
								}
								
								instance.uvIndexValues[i2] = (float) i;
								instance.uvLevels[i2] = instance.getString(
										WeatherDataUtils.getWeatherDescriptionRes(i));
							} else {
								// A missing value counts as 0: it pulls the minimum down to 0,
								// lifts the maximum up to 0, and takes the level text for 0.
								int currentMin = instance.minUvIndex;
								if (currentMin > 0) {
									instance.minUvIndex = 0;
								}
								
								if (instance.maxUvIndex < 0) {
									instance.maxUvIndex = 0;
								}
								
								instance.uvIndexValues[i2] = 0.0F;
								instance.uvLevels[i2] = instance.getString(WeatherDataUtils
										.getWeatherDescriptionRes(0));
							}
							
							++i2;
						}
					}
				}
				break;
			}
			case 1: {
				int requestNone = ActivityWeatherHealth.DEFAULT_VALUE;
				Activity health = (ActivityWeatherHealth) target;
				health.getClass();
				// Integer -1 leaves the background unchanged; any other value is used as a
				// drawable resource id.
				if (!data.equals(-1)) {
					health.getWindow().setBackgroundDrawableResource(((Integer) data).intValue());
				}
				break;
			}
			default:
				WeatherData weatherData = (WeatherData) data;
				DailyFragment fragment = (DailyFragment) this.target;
				
				// A null post leaves the fragment untouched.
				if (weatherData == null) {
					fragment.getClass();
				} else {
					// The title joins the daily title string and the location name with a middle
					// dot before the forecast is loaded.
					String title = fragment.getString(R.string.ui_daily_title) + " · " + weatherData.location.name;
					fragment.binding.textDaily.setText(title);
					fragment.loadForecast(weatherData);
				}
				break;
		}
	}
}
