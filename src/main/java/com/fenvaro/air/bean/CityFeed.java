/*
 * Holds one parsed feed answer as nested beans: the top level carries a status and a data block,
 * the data block carries the index and a readings block, and each pollutant's reading sits in its
 * own one-field bean. Nothing in these classes writes the fields beyond their defaults, and every
 * getter returns what is stored, so fields never filled keep their defaults.
 */
package com.fenvaro.air.bean;

/** The WAQI feed's answer for a place: its status and, when "ok", the index and the pollutants' readings. */
public class CityFeed {
    private String status;
    /**
     * May stay null, so callers check it before chaining into getData().getAqi() or
     * getData().getIaqi().
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int aqi;
        private IaqiBean iaqi;

        public int getAqi() {
            return aqi;
        }

        public IaqiBean getIaqi() {
            return iaqi;
        }

        /** The readings by pollutant; one the station does not measure is null. */
        public static class IaqiBean {
            /**
             * Calling getV on a null bean throws NullPointerException, so each getter's result is
             * checked before the reading is taken.
             */
            private Pm25Bean pm25;
            private Pm10Bean pm10;
            private So2Bean so2;
            private No2Bean no2;
            private O3Bean o3;
            private CoBean co;

            public Pm25Bean getPm25() {
                return pm25;
            }

            public Pm10Bean getPm10() {
                return pm10;
            }

            public So2Bean getSo2() {
                return so2;
            }

            public No2Bean getNo2() {
                return no2;
            }

            public O3Bean getO3() {
                return o3;
            }

            public CoBean getCo() {
                return co;
            }

            // PM readings are read as whole numbers, the gases as they come.
            public static class Pm25Bean {
                private double v;

                /**
                 * The cast truncates toward zero: a stored 35.8 returns 35, and -0.5 returns 0.
                 */
                public int getV() {
                    return (int) v;
                }
            }

            public static class Pm10Bean {
                private double v;

                /**
                 * Same truncation as PM2.5: 120.9 returns 120.
                 */
                public int getV() {
                    return (int) v;
                }
            }

            public static class So2Bean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class No2Bean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class O3Bean {
                private double v;

                public double getV() {
                    return v;
                }
            }

            public static class CoBean {
                private double v;

                public double getV() {
                    return v;
                }
            }
        }
    }
}
