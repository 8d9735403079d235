package snow;

import app.settings.ProviderFactory;

import chart.ChartUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Makes the flakes of the snow backdrop. The backdrop is three columns of baseSize wide and nine
 * rows tall; a set of flakes starts in one column and row and falls through one loop span.
 */
public final class SnowParticleFactory {
    public static final ArrayList<SnowFlake> firstParticles = new ArrayList<>();
    public static final ArrayList<SnowFlake> secondParticles = new ArrayList<>();
    public static final ArrayList<SnowFlake> thirdParticles = new ArrayList<>();
    public static final ArrayList<SnowFlake> fourthParticles = new ArrayList<>();
    public static final ArrayList<SnowFlake> fifthParticles = new ArrayList<>();

    /** The five lists, once they are built; null until then. */
    public ProviderFactory providerFactory;
    public int baseSize;
    public final Random random = new Random();

    public static final class Holder {
        public static final SnowParticleFactory INSTANCE = new SnowParticleFactory();
    }

    /** Small round flakes. */
    public ArrayList<SnowFlake> createParticles(int baseSize, int column, int row, int count, int startTime, int endTime) {
        return create(baseSize, column, row, count, startTime, endTime, 1.5f, 3.5f);
    }

    /** Large soft flakes, drawn as ovals. */
    public ArrayList<SnowFlake> createSecondaryParticles(int baseSize, int column, int row, int count, int startTime, int endTime) {
        return create(baseSize, column, row, count, startTime, endTime, 4.0f, 7.0f);
    }

    private ArrayList<SnowFlake> create(int baseSize, int column, int row, int count, int startTime, int endTime,
                                        float minRadiusDp, float maxRadiusDp) {
        ArrayList<SnowFlake> flakes = new ArrayList<>(count);
        // The backdrop is 2.5 screen widths tall, that is 7.5 columns; nine rows share it.
        float rowHeight = baseSize * 7.5f / 9.0f;
        long life = Math.max(1, endTime - startTime);
        for (int i = 0; i < count; i++) {
            SnowFlake flake = new SnowFlake();
            flake.originX = (column - 1 + random.nextFloat()) * baseSize;
            flake.originY = (row - 1 + random.nextFloat()) * rowHeight;
            // Over its span a flake falls about one and a half columns and drifts a little sideways.
            flake.velocityY = baseSize * (1.2f + 0.6f * random.nextFloat()) / life;
            flake.velocityX = baseSize * (0.6f * random.nextFloat() - 0.3f) / life;
            flake.radius = ChartUtils.dp(minRadiusDp + (maxRadiusDp - minRadiusDp) * random.nextFloat());
            flake.alpha = 150 + random.nextInt(106);
            flake.startTime = startTime;
            flake.endTime = endTime;
            flakes.add(flake);
        }
        return flakes;
    }
}
