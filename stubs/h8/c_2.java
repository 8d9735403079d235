package h8;

/**
 * Stand-in for the crash reporting SDK's internal fold step (not served): takes the accumulator and one element.
 */
public interface c_2<A, E> {
    A d(A accumulator, E element);
}
