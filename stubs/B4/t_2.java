package B4;

/**
 * Stand-in for the consent SDK's internal application holder (not served): D is the application.
 */
public class t_2 {
    public Object D;

    public t_2(Object application) {
        this.D = application;
    }
}
