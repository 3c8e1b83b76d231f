/*
 * Accepts directories and files ending in .gph, ignoring letter case, and gives gph, without a
 * dot, as the extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterGPH extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".gph");
	}

	@Override
	public String getDescription() {
		return "SELVINIA Graphs, .gph";
	}

	public String getExtension() {
		return "gph";
	}
	
}
