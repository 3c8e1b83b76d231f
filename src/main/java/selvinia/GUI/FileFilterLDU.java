/*
 * Accepts directories and files ending in .ldu, ignoring letter case, and gives ldu, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterLDU extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".ldu");
	}

	@Override
	public String getDescription() {
		return "Localizer Antenna Arrays, .ldu";
	}

	public String getExtension() {
		return "ldu";
	}
	
}
