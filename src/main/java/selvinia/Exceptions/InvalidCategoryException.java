package selvinia.Exceptions;

/**
 * Thrown when tolerances are asked for a facility category they do not know.
 */
public class InvalidCategoryException extends Exception {

	public InvalidCategoryException(String message) {
		super(message);
	}
}
