/*
 * Accepts directories and any file whose name ends in .asy, in any letter case; getExtension gives
 * that suffix without its dot.
 */
package selvinia.GUI;

import GUI.FileFilterBase;

import java.io.File;

public class FileFilterASY extends FileFilterBase{
	
	@Override
	public boolean accept(File f) {
		return f.isDirectory() || 
		f.getName().toLowerCase().endsWith(".asy");
	}

	@Override
	public String getDescription() {
		return "ASY Files, .asy (antenna array element settings)";
	}

	public String getExtension() {
		return "asy";
	}
	
}
