package d7;

/**
 * A back callback as C stores it.
 */
public interface c_2 {
}
