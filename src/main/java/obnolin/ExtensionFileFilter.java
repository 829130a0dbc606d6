package obnolin;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files ending in one of the given extensions
 * (given without the dot, e.g. "jpg"; the case of the name does not matter).
 */
public class ExtensionFileFilter extends FileFilter {

	String[] extensions;
	String description;

	public ExtensionFileFilter(String[] extensions, String description){
		this.extensions = extensions;
		this.description = description;
	}

	public boolean accept(File file){
		if(file.isDirectory())
			return true;
		String name = file.getName().toLowerCase();
		for(int i=0; i<extensions.length; i++){
			if(name.endsWith("."+extensions[i].toLowerCase()))
				return true;
		}
		return false;
	}

	public String getDescription(){
		return description;
	}
}
