/*
 * Accepts directories and files ending in .dmeflt, ignoring letter case, and gives dmeflt, without
 * a dot, as the extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterDMEFLT extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".dmeflt");
	}

	@Override
	public String getDescription() {
		return "DME Flight Profiles, .dmeflt";
	}

	public String getExtension() {
		return "dmeflt";
	}
	
}
