package selvinia.Exceptions;

/**
 * Thrown when a position lies outside the range that is covered.
 */
public class ValueOutOfRangeException extends Exception {

	public ValueOutOfRangeException(String message) {
		super(message);
	}

	public ValueOutOfRangeException(Double value, Double rangeStart, Double rangeEnd) {
		super("Value asked for outside the data " + value + "; the range is [" + rangeStart + ", " + rangeEnd + "]");
	}
}
