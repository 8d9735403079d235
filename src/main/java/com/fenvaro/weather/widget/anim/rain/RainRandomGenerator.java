package com.fenvaro.weather.widget.anim.rain;

import java.util.Random;

/**
 * Random generator
 *
 */
public class RainRandomGenerator {
    public final Random RANDOM = new Random();

    /**
     * Get random float
     *
     * @param max max
     * @return random
     */
    public float getRandom(float max) {
        return RANDOM.nextFloat() * max;
    }

    /**
     * Get random float
     *
     * @param min min
     * @param max max
     * @return random
     */
    public float getRandom(float min, float max) {
        // Bound order does not matter. The result lies in [lower, upper).
        float lower = Math.min(min, max);
        return getRandom(Math.max(min, max) - lower) + lower;
    }

    /**
     * Get random int
     *
     * @param max max
     * @return random
     */
    public int getRandom(int max) {
        // max must be positive, or nextInt throws IllegalArgumentException.
        return RANDOM.nextInt(max);
    }


    public int getRandomNum(int min, int max) {
        Random random = new Random();
        // Example: min 2 and max 5 give a remainder of 0 to 3, so the result is 2 to 5.
        return Math.abs(random.nextInt()) % (max - min + 1) + min;
    }


    public int getRandomWidth(int max) {

        return (int) (Math.random() * max);
    }

    /**
     * Returns {x, y1, x, y2}, a vertical line at one random x. y1 is in the top quarter and y2 in
     * the top half. Each loop runs once.
     */
    public int[] getLine(int height, int width) {
        int[] xy = new int[]{0, 0, 0, 0};
        int wi = getRandomWidth(width);
        int hi = (int) (Math.random() * height / 4);
        for (int i = 0; i < 4; i += 4) {
            xy[i] = wi;
            xy[i + 1] = hi;
        }

        hi = (int) (Math.random() * height / 2);
        for (int i = 2; i < 4; i += 4) {
            xy[i] = wi;
            xy[i + 1] = hi;
        }
        return xy;
    }
}
