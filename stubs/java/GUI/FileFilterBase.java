package GUI;

import javax.swing.filechooser.FileFilter;

/**
 * Stand-in for the maker's shared library (GUI.FileFilterBase), written from the
 * project's callers: a file chooser filter that also names the extension it
 * stands for (without the dot), which NAVAIDFileChooser adds on save.
 */
public abstract class FileFilterBase extends FileFilter {

	public FileFilterBase() {
	}

	public abstract String getExtension();
}
