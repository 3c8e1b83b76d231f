package selvinia.JCCBI;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A facility data sheet: named fields read from "KEY=value" lines (blank lines
 * and lines starting with '#' are skipped).
 */
public class JCCBIDataSheet {

	protected LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

	public JCCBIDataSheet(String keyValueText) {
		for (String line : keyValueText.split("\r?\n")) {
			line = line.trim();
			int eq = line.indexOf('=');
			if (line.isEmpty() || line.startsWith("#") || eq <= 0)
				continue;
			fields.put(line.substring(0, eq).trim().toUpperCase(), line.substring(eq + 1).trim());
		}
	}

	/** The field's text, or null if the sheet lacks it or leaves it empty. */
	public String getField(String key) {
		String s = fields.get(key.toUpperCase());
		return s == null || s.isEmpty() ? null : s;
	}

	/** The field as a number, or null if it is missing or not a number. */
	public Double getFieldDouble(String key) {
		String s = getField(key);
		if (s == null)
			return null;
		try {
			return Double.parseDouble(s.replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet())
			sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
		return sb.toString();
	}
}
