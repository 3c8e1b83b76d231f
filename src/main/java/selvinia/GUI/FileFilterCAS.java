/*
 * Accepts directories and files ending in .cas, ignoring letter case, and gives cas, without a
 * dot, as the filter's extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterCAS extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".cas");
	}

	@Override
	public String getDescription() {
		return "Iteration Case Files, .cas";
	}

	public String getExtension() {
		return "cas";
	}
	
}
