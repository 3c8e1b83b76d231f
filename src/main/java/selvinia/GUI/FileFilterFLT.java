/*
 * Accepts directories and files ending in .flt, ignoring letter case, and gives flt, without a
 * dot, as the extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterFLT extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".flt");
	}

	@Override
	public String getDescription() {
		return "Flight Profiles, .flt";
	}

	public String getExtension() {
		return "flt";
	}
	
}
