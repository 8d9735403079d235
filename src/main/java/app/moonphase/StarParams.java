/*
 * Holds one star's drawing values. The radius is half the size and the offset a fifth of the
 * radius, so size 10 gives 5 and 1.
 */
package app.moonphase;

public final class StarParams {
    public float alpha;
    public final float radius;
    public final float offset;
    public final int size;
    public final int x;
    public final int color;

    public StarParams(int alph, int color, int x, int size) {
        this.alpha = alph;
        this.color = color;
        this.x = x;
        this.size = size;
        this.radius = size / 2F;
        this.offset = this.radius / 5F;
    }
}
