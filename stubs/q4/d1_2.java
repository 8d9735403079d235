package q4;

/**
 * Stand-in for the ads SDK's internal ad request (ads are not served): the listener it reports to.
 */
public class d1_2 {
    public x_2 C;
}
