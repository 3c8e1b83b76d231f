package selvinia.DataStructures;

/**
 * A table cell's value: the text as the user sees it (e.g. "12.5 ft") and its
 * number. getUnit() is the text after the leading number.
 */
public class StrValPair {

	protected String str;
	protected double val;

	public StrValPair(String str, double val) {
		this.str = str;
		this.val = val;
	}

	public double getVal() {
		return val;
	}

	public String getUnit() {
		if (str == null)
			return "";
		return str.replaceFirst("^\\s*[-+]?([0-9]+[.,]?[0-9]*|[.,][0-9]+)([eE][-+]?[0-9]+)?", "").trim();
	}

	@Override
	public String toString() {
		return str;
	}
}
