package a4;

/**
 * Stand-in for the consent SDK's internal application holder (not served).
 */
public class c_2 {
}
