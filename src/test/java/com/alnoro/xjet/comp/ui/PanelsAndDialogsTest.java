package com.alnoro.xjet.comp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnoro.xjet.PluginHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PanelsAndDialogsTest {
	private static final String WINDOW = "local w = xjet.ui.createWindow('main', ui.window{position = {0, 0, 400, 300}})\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String[] repeat(String first, int n, String... commands) {
		List<String> all = new ArrayList<String>();
		all.add(first);
		for (int i = 0; i < n; i++) {
			for (String c : commands) {
				all.add(c);
			}
		}
		return all.toArray(new String[0]);
	}

	@Test
	public void panelsShowTheirSettersThroughTheFrameAndMoveWhenMovable() throws Exception {
		String out = PluginHarness.run(tmp, WINDOW
				+ "local p = xjet.ui.createUIComponent('p', ui.panel{position = {10, 20, 100, 50}, movable = true}, w)\n"
				+ "xjet.ui.createUIComponent('c', {position = {5, 5, 10, 10}, draw = function() print('child') end}, p)\n"
				+ "local q = xjet.ui.createUIComponent('q', ui.panel{position = {200, 20, 100, 50}, fillOutline = false, drawOutline = true}, w)\n"
				+ "p.bgColor = {1, 0, 0, 1} p.fgColor = {0, 1, 0, 1} p.radius = 4 p.drawOutline = true\n"
				+ "print(p.bgColor[1], p.radius, q.fillOutline, p.frame.position[3])",
				"draw", "press 20 30", "drag 50 40", "release 50 40", "press 210 30", "drag 250 40", "draw");
		assertEquals("1\t4\tfalse\t100\nsetClipArea 0 0 400 300\nfillRoundedFrame 10 20 100 50 4 1 0 0 1\n"
				+ "drawRoundedFrame 10 20 100 50 4 0 1 0 1 1\nchild\ndrawRectangle 200 20 100 50 1 1 1 1 1\n"
				+ "setClipArea 0 0 400 300\nfillRoundedFrame 40 30 100 50 4 1 0 0 1\n"
				+ "drawRoundedFrame 40 30 100 50 4 0 1 0 1 1\nchild\ndrawRectangle 200 20 100 50 1 1 1 1 1\n", out);
	}

	@Test
	public void slidingPanelSlidesInOnHoverAndOutAfterItsDisplayTime() throws Exception {
		String[] commands = repeat("draw", 35, "wait 50", "draw");
		commands[2] = "move 5 120";
		commands[26] = "move 300 10";
		String out = PluginHarness.run(tmp, WINDOW
				+ "xjet.ui.createUIComponent('s', ui.slidingPanel{outPosition = {-90, 100, 100, 50}, inPosition = {0, 100, 100, 50},"
				+ " displayTime = 0.3, slideDuration = 0.5, drawOutline = false}, w)\n"
				+ "xjet.comp.postInitComponent(w)", commands);
		StringBuilder trend = new StringBuilder();
		float last = -90;
		for (String line : out.split("\n")) {
			if (line.startsWith("fillRoundedFrame")) {
				float x = Float.parseFloat(line.split(" ")[1]);
				char c = x > last ? '+' : x < last ? '-' : '=';
				if (trend.length() == 0 || trend.charAt(trend.length() - 1) != c) {
					trend.append(c);
				}
				last = x;
			}
		}
		assertEquals("=+=-", trend.toString());
		assertTrue(out.endsWith("setClipArea 0 0 400 300\nsetClipArea 0 0 400 300\n"));
	}

	@Test
	public void aModalDialogHoldsTheInputAndItsFocusUntilHidden() throws Exception {
		String out = PluginHarness.run(tmp, WINDOW
				+ "local D = 'com.alnoro.xjet.comp.ui.BaseDialog'\n"
				+ "local function def(name, x, i)\n"
				+ "  return {position = {x, 10, 20, 20}, focusIndex = i, setFocused = function(f) if f then print('focus', name) end end,"
				+ "    onMousePressed = function() print('pressed', name) return true end,"
				+ "    onKeyPressed = function(c) print('key', name, c) this._parent.visible = false return true end}\n"
				+ "end\n"
				+ "xjet.ui.setFocus(xjet.ui.createUIComponent('a', def('a', 10, 1), w))\n"
				+ "local d = xjet.ui.createUIComponent('d', {class = D, modal = true, position = {100, 100, 200, 100},"
				+ " focusContainer = 'com.alnoro.xjet.comp.ui.DefaultFocusContainer'}, w)\n"
				+ "xjet.ui.createUIComponent('y', def('y', 10, 2), d)\n"
				+ "xjet.ui.createUIComponent('n', def('n', 50, 1), d)\n"
				+ "local p = xjet.ui.createWindow('popped', {class = D, position = {500, 0, 50, 50}})\n"
				+ "print(d.poppedOut, p.poppedOut, d.modal)",
				"press 15 15", "key x 88", "key 9 9", "key 9 9", "key 9 9", "press 115 115", "key z 90", "press 15 15");
		assertEquals("focus\ta\nfalse\ttrue\ttrue\nfocus\tn\nfocus\ty\nfocus\tn\nfocus\ty\npressed\ty\nkey\ty\t122\n"
				+ "focus\ta\npressed\ta\n", out);
	}
}
