/*
 * Accepts directories and files ending in .csv, ignoring letter case, and gives csv, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterCSV extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".csv");
	}

	@Override
	public String getDescription() {
		return "Comma Separated Values, .csv";
	}

	public String getExtension() {
		return "csv";
	}
	
}
