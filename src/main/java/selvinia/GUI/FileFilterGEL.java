/*
 * Accepts directories and files ending in .gel, ignoring letter case, and gives gel, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterGEL extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".gel");
	}

	@Override
	public String getDescription() {
		return "Glideslope Element Patterns, .gel";
	}

	public String getExtension() {
		return "gel";
	}
	
}
