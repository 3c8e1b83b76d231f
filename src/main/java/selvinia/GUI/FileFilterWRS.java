/*
 * Accepts directories and files ending in .wrs, ignoring letter case, and gives wrs, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterWRS extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".wrs");
	}

	@Override
	public String getDescription() {
		return "Scatterer Wire Groups, .wrs";
	}

	public String getExtension() {
		return "wrs";
	}
	
}
