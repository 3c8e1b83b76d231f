/*
 * Accepts directories and files ending in .lel, ignoring letter case, and gives lel, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterLEL extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".lel");
	}

	@Override
	public String getDescription() {
		return "Localizer Element Patterns, .lel";
	}

	public String getExtension() {
		return "lel";
	}
	
}
