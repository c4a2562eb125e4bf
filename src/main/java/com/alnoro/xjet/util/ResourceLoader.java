package com.alnoro.xjet.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the plug-in's resources: a file in the plug-in folder wins over the one shipped with the
 * plug-in's classes.
 */
public class ResourceLoader {
	private final File directory;

	public ResourceLoader(File directory) {
		this.directory = directory;
	}

	public InputStream getResourceInputStream(String path) throws IOException {
		File file = new File(directory, path);
		if (file.isFile()) {
			return new FileInputStream(file);
		}
		InputStream in = ResourceLoader.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			throw new FileNotFoundException(path);
		}
		return in;
	}
}
