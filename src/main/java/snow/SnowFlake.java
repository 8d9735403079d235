package snow;

/**
 * One flake of a snow backdrop: where it starts, how fast it moves (px per ms), its size and
 * alpha, and the span of the loop, in ms, in which it shows.
 */
public class SnowFlake {

    public float originX;
    public float originY;
    public float velocityX;
    public float velocityY;
    public float radius;
    public int alpha;
    public long startTime;
    public long endTime;
}
