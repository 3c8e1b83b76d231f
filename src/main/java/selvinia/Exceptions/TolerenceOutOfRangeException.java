package selvinia.Exceptions;

/**
 * Thrown when a position lies outside the range that is covered.
 */
public class TolerenceOutOfRangeException extends Exception {

	public TolerenceOutOfRangeException(String message) {
		super(message);
	}

	public TolerenceOutOfRangeException(Double value, Double rangeStart, Double rangeEnd) {
		super("No tolerence defined at position " + value + "; the range is [" + rangeStart + ", " + rangeEnd + "]");
	}
}
