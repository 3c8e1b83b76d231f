/*
 * Accepts directories and files ending in .itl, ignoring letter case, and gives itl, without a
 * dot, as the extension.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterITL extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".itl");
	}

	@Override
	public String getDescription() {
		return "Iteration Lists, .itl";
	}

	public String getExtension() {
		return "itl";
	}
	
}
