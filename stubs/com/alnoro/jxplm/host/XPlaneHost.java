package com.alnoro.jxplm.host;

import com.alnoro.jxplm.JXPLMPlugin;
import com.alnoro.jxplm.display.JXPLMWindow;
import com.alnoro.jxplm.display.JXPLMWindow.MouseStatus;
import com.alnoro.jxplm.graphics.JXPLMTextures;
import com.alnoro.xjet.graphics.GraphicsContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the simulator as a host program. It loads the plug-in class, gives it its folder
 * (the first argument), starts it, then reads one command a line from standard input:
 * draw | move x y | press x y [button] | drag x y [button] | release x y [button] |
 * wheel x y clicks | key char virtualKey [flags] | wait ms | quit. A key's character is given
 * as itself or, when all digits, as its code.
 * Frames are drawn through the recording renderer, which prints each draw call.
 */
public class XPlaneHost {
	public static final String PLUGIN_CLASS = "com.alnoro.xjet.GlobalPlugin";

	private JXPLMWindow pressed;
	private String cursor;

	public static void main(String[] args) throws Exception {
		JXPLMPlugin plugin = start(new File(args.length > 0 ? args[0] : "."));
		XPlaneHost host = new XPlaneHost();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && host.command(line)) {
			// next command
		}
		plugin.stop();
		System.exit(0);
	}

	public static JXPLMPlugin start(File pluginDirectory) throws ReflectiveOperationException {
		GraphicsContext.setGraphics(new RecordingGraphics(System.out));
		JXPLMTextures.reset();
		JXPLMPlugin plugin = (JXPLMPlugin) Class.forName(PLUGIN_CLASS).getConstructor().newInstance();
		plugin.setPluginDirectory(pluginDirectory);
		plugin.start();
		return plugin;
	}

	/**
	 * Runs one command; false for quit.
	 */
	public boolean command(String line) throws IOException, InterruptedException {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "draw":
			JXPLMPlugin.runFlightLoops();
			JXPLMTextures.drawPanel();
			for (JXPLMWindow window : JXPLMWindow.getWindows()) {
				window.getHandler().draw();
			}
			break;
		case "move":
			hover(num(w, 1), num(w, 2));
			break;
		case "press":
			List<JXPLMWindow> windows = JXPLMWindow.getWindows();
			pressed = null;
			for (int i = windows.size() - 1; i >= 0 && pressed == null; i--) {
				if (windows.get(i).getHandler().mouse(num(w, 1), num(w, 2), MouseStatus.DOWN, num(w, 3))) {
					pressed = windows.get(i);
					pressed.takeKeyboardFocus();
				}
			}
			break;
		case "drag":
		case "release":
			if (pressed != null) {
				pressed.getHandler().mouse(num(w, 1), num(w, 2), w[0].equals("drag") ? MouseStatus.DRAG : MouseStatus.UP, num(w, 3));
			}
			if (w[0].equals("release")) {
				pressed = null;
			}
			break;
		case "wheel":
			windows = JXPLMWindow.getWindows();
			for (int i = windows.size() - 1; i >= 0; i--) {
				if (windows.get(i).getHandler().wheel(num(w, 1), num(w, 2), 0, num(w, 3))) {
					break;
				}
			}
			break;
		case "key":
			JXPLMWindow focus = JXPLMWindow.getKeyboardFocus();
			if (focus != null) {
				char c = w[1].matches("\\d+") ? (char) Integer.parseInt(w[1]) : w[1].charAt(0);
				focus.getHandler().key(c, num(w, 3), num(w, 2));
			}
			break;
		case "wait":
			Thread.sleep(num(w, 1));
			JXPLMPlugin.runFlightLoops();
			break;
		case "quit":
			return false;
		default:
			if (!w[0].isEmpty()) {
				System.out.println("unknown command " + w[0]);
			}
		}
		return true;
	}

	/**
	 * Every window follows the pointer; the top-most one under it names the cursor.
	 */
	private void hover(int x, int y) {
		String shown = null;
		for (JXPLMWindow window : JXPLMWindow.getWindows()) {
			String c = window.getHandler().cursor(x, y);
			shown = c != null ? c : shown;
		}
		if (!Objects.equals(shown, cursor)) {
			cursor = shown;
			System.out.println("cursor " + cursor);
		}
	}

	private static int num(String[] words, int i) {
		return words.length > i ? Integer.parseInt(words[i]) : 0;
	}
}
