// Stand-in for the data transport's event priority (not served). Called members only.
package V3;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
