// Stand-in for Google Mobile Ads (not served): the presentation callback of an app open ad view,
// told when the ad is closed.
package d.e.b.a.a.n;

public abstract class b_2 {
    public abstract void a();
}
