package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Input verifier for use in the GUI; keeps last valid input value in case
 * the input gets mangled
 * 
 * 
 * NOTE: for now, this class only does some minimal cursory parsing of the url,
 * to make sure it looks pretty generally ok (prevents from outright non-url text,
 * but could still allow some malformed URL internally
 */
public class SELVINIAHttpUrlInputVerifier extends NAVAIDInputVerifier {
	
	/**
	 * Most Recent Valid Value Set Properly and verified to be OK
	 */
	protected String lastValidValue = "";
	/**
	 * These fields are declared again here. This class reads and writes these String copies, not
	 * the inherited fields of the same name.
	 */
	protected String lastValidUnit = "";
	/**
	 * Text Field for which we verify or restore values to and from...
	 */
	protected JTextField txtField = null;
		
	/**
	 * The field must not be null, since its text is cleared at once.
	 */
	public SELVINIAHttpUrlInputVerifier (JTextField txt){  
		this.txtField = txt;
		txtField.setText("");
		this.lastValidUnit = "";
	}
		
	/**
	 * Leaves txtField null. setTextFieldText and restoreInputToLastValidValue need a field before
	 * use.
	 */
	public SELVINIAHttpUrlInputVerifier (){   
		this.lastValidUnit = "";
	}

	public void setLastValidValue (String val){ 
		this.lastValidValue = val;
	}

	/**
	 * Empty body, so the unit stays "".
	 */
	public void setLastValidUnit (String unit) {
		
	}

	public String getLastValidUnit(){
		return "";
	}

	protected void setTextFieldText(String val, String unit) {
		this.lastValidValue = val;
		this.lastValidUnit = "";
		this.txtField.setText(val);
	}
	
	/**
	 * With changeIt, the text is replaced by the extracted URL alone, dropping any surrounding
	 * words.
	 */
	protected boolean checkField(JComponent comp, boolean changeIt) {
		String s = ( (JTextField) comp).getText();
		try  {
			String v = getUrlValue(s);
			
			if (changeIt) {
				setTextFieldText(v, "");
			}
			return true;
		}
		catch (Exception e) {
			return false;
	   }
	}
		
	public void restoreInputToLastValidValue() {
		setTextFieldText(this.lastValidValue, "");
		System.out.println("Restored URL to '" + lastValidValue + "'...");
	}


	/**
	* Extracts the first http, https or ftp URL from the input.
	* c1. ',' is replaced by '.' before matching
	* c2. leading and trailing spaces are automatically ignored for input
	* 
	* @param s Raw input
	* @return - the URL found in the input string; empty string for empty input
	*
	*  Throws exception on failure
	*/
	 public String getUrlValue(String s) throws Exception {

	  try  {
	   // The exact empty string returns "" and is accepted by checkField. Whitespace-only input
	   // trims to empty, finds no URL and throws.
	   if (s.equals( ""))
	     return "";
	    // Commas turn into dots before matching, including commas inside the URL itself.
	    String str = s.trim().replace(",", ".");
	    Pattern pattern = Pattern.compile(
	    		"(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?", 
	    		Pattern.CASE_INSENSITIVE
	    		);
	    Matcher m = pattern.matcher(str);
	    if (!m.find() ){
	    	throw
            (
            		new Exception("Invalid URL '" + str + "'...")
						);   	
	    }
	    int start = m.start();
	    int len = m.end();

	    String url = str.substring(start, len);
	    url = url.trim();

	    System.out.println("'" + url + "'");
	    
	    return url;
	 }
	 catch (Exception e) {
	    System.out.println("Invalid input to text box '" + s + "'");
	    throw (e);
	 }
	}


	
	public String getUnitValue(String s) throws Exception {
		return "";
	}

	public static void main(String[] args) {
		ArrayList<String> input = new ArrayList<String>();
		input.add("  23.0 f");
		JTextField myTextField = new JTextField();

		try {
			for (int i = 0; i < input.size(); i++) {
				NAVAIDInputVerifier v = new SELVINIAHttpUrlInputVerifier(myTextField);
				double numericVal = v.getNumericValue(input.get(i));
				String unit = v.getUnitValue(input.get(i));
				System.out.println("PASSED on input " + i + " '" + numericVal + "' '" + unit + "'");
			}
		} catch (Exception e) {
			System.out.println("Failed to verify input" + e.toString());
			e.printStackTrace();
		}
	}
}
