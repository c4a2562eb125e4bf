package com.alnoro.xjet;

import com.alnoro.jxplm.JXPLMPlugin;
import com.alnoro.jxplm.host.XPlaneHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

/**
 * Starts the plug-in through the host stand-in with a main script of the test's, sends it host
 * commands and returns what it printed.
 */
public class PluginHarness {
	public static String run(TemporaryFolder tmp, String mainScript, String... commands) throws Exception {
		File dir = tmp.newFolder();
		write(dir, "main.lua", mainScript);
		return run(dir, commands);
	}

	public static void write(File dir, String path, String text) throws IOException {
		File file = new File(dir, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Starts the plug-in in a folder that holds its main script.
	 */
	public static String run(File dir, String... commands) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		JXPLMPlugin plugin = null;
		try {
			plugin = XPlaneHost.start(dir);
			XPlaneHost host = new XPlaneHost();
			for (String command : commands) {
				host.command(command);
			}
		} finally {
			if (plugin != null) {
				plugin.stop();
			}
			System.setOut(stdout);
		}
		return out.toString("UTF-8");
	}

}
