package selvinia.Exceptions;

/**
 * Thrown where a feature is not implemented.
 */
public class UnimplementedException extends Exception {

	public UnimplementedException(String message) {
		super(message);
	}
}
