/*
 * Drives panels and dialogs in a 400 by 300 window through PluginHarness and compares the host's
 * drawing and cursor lines with what the scripts print. The tests cover setters that show in the
 * drawing, dragging and resizing, z-order after a press, timed sliding, and how modal and confirm
 * dialogs hold input and focus.
 */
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

	/**
	 * Returns first followed by n copies of commands, so repeat("draw", 35, "wait 50", "draw")
	 * gives 71 commands with a draw at every even index.
	 */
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
		// Dragging the movable p by (30, 10) moves it, with its child, from 10, 20 to 40, 30,
		// while q, which is not movable, stays at 200, 20. The setters show in p's fill colour,
		// outline colour and radius 4. q's outline without a fill draws as a plain rectangle.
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
		// Indices 2 and 26 replace draws: the first moves over the panel's out position, which
		// spans x -90 to 10, and the second moves away from it.
		String[] commands = repeat("draw", 35, "wait 50", "draw");
		commands[2] = "move 5 120";
		commands[26] = "move 300 10";
		String out = PluginHarness.run(tmp, WINDOW
				+ "xjet.ui.createUIComponent('s', ui.slidingPanel{outPosition = {-90, 100, 100, 50}, inPosition = {0, 100, 100, 50},"
				+ " displayTime = 0.3, slideDuration = 0.5, drawOutline = false}, w)\n"
				+ "xjet.comp.postInitComponent(w)", commands);
		StringBuilder trend = new StringBuilder();
		// Starts at the out x, so an unmoved first frame counts as '='. trend records each change
		// of direction once, so =+=- means rest, slide in, hold, slide out.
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
		// The last two draws show no panel, only the window's clip area.
		assertTrue(out.endsWith("setClipArea 0 0 400 300\nsetClipArea 0 0 400 300\n"));
	}

	/**
	 * What the program printed, without the shadows' textured triangles.
	 */
	private static final String EMPTY_TITLE = "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 50 259.56 \"\" 1 1 1 1\n";

	private String run(String script, String... commands) throws Exception {
		return PluginHarness.run(tmp, WINDOW + script, commands).replaceAll("drawTexturedTriangle .*\n", "");
	}

	@Test
	public void dialogsMoveResizeFromTheirRegionsComeToFrontAndLayOutTheirTitle() throws Exception {
		String out = run("local a = xjet.ui.createUIComponent('a', ui.dialog{position = {10, 10, 100, 100}, modal = false, resizable = true}, w)\n"
				+ "local t = xjet.ui.createUIComponent('t', ui.titleDialog{position = {150, 10, 200, 150}, modal = false, titleText = 'Title'}, w)\n"
				+ "local it = xjet.ui.createUIComponent('it', ui.internalTitleDialog{position = {0, 200, 100, 80}, modal = false}, w)\n"
				+ "local i = xjet.ui.createUIComponent('i', ui.internalDialog{position = {300, 200, 50, 50}, modal = false}, w)\n"
				+ "xjet.comp.postInitComponent(w)\n"
				+ "t.onMouseReleased = function() local p, c = this.position, this.content.position print('t', p[1], p[2], c[3], c[4]) end\n"
				+ "print(it.title.position[2], it.content.position[4], i.poppedOut, it.poppedOut)",
				"draw", "press 200 30", "drag 220 40", "release 220 40", "move 105 15", "press 105 15", "drag 135 -5", "drag 60 80",
				"release 60 80", "move 50 105", "draw");
		// The title of it sits at 54.5625 above content 34.5625 high, and neither in-window dialog
		// is popped out. Dragging t by (20, 10) moves it and its title text by that much. Hovering
		// a's corner at 105, 15 shows the resize cursor, the corner drag leaves a at 10, -5, 115
		// by 115, and moving off restores the default. In the last draw t and then a come after it
		// and i.
		assertEquals("54.5625\t34.5625\tfalse\tfalse\nsetClipArea 0 0 400 300\nfillRoundedFrame 10 10 100 100 5 0.15 0.19 0.25 1\n"
				+ "fillRoundedFrame 150 10 200 150 5 0.15 0.19 0.25 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 234.77 139.56 \"Title\" 1 1 1 1\n"
				+ "fillRoundedFrame 0 200 100 80 5 0.15 0.19 0.25 1\n" + EMPTY_TITLE + "fillRoundedFrame 300 200 50 50 5 0.15 0.19 0.25 1\n"
				+ "t\t170\t20\t180\t104.5625\ncursor img/mc_resize.png@24,24\ncursor default\nsetClipArea 0 0 400 300\n"
				+ "fillRoundedFrame 0 200 100 80 5 0.15 0.19 0.25 1\n" + EMPTY_TITLE + "fillRoundedFrame 300 200 50 50 5 0.15 0.19 0.25 1\n"
				+ "fillRoundedFrame 170 20 200 150 5 0.15 0.19 0.25 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 254.77 149.56 \"Title\" 1 1 1 1\n"
				+ "fillRoundedFrame 10 -5 115 115 5 0.15 0.19 0.25 1\n", out);
	}

	@Test
	public void confirmDialogsAnswerTheCallerAndHoldTheInputOverAnInfoDialog() throws Exception {
		String out = run("w.position = {0, 0, 800, 400} w.onAnswer = function(a) print('answer', a) end\n"
				+ "xjet.ui.createUIComponent('info', ui.infoDialog{position = {0, 0, 300, 150}, message = 'Saved.', modal = false,"
				+ " onCloseButtonPressed = function() print('closed', this.messageArea.text) showConfirmDialog(w, 'Sure?', w, 'answer') end}, w)\n"
				+ "xjet.comp.postInitComponent(w)\n"
				+ "local c = showConfirmDialog(w, 'Delete?', w, 'answer')\n"
				+ "print(c.position[1], c.position[2], c.position[3], c.messageArea.text, w.getChild(2) == c)",
				"draw", "press 200 25", "release 200 25", "press 600 75", "release 600 75", "draw", "press 200 25", "release 200 25",
				"press 400 75", "release 400 75");
		String info = "setClipArea 0 0 800 400\nfillRoundedFrame 0 0 300 150 5 0.30 0 0 1\ndrawLine 5 112.50 295 112.50 1 1 1 1 1\n"
				+ "fillRoundedFrame 91 11 198 28 5 0.09 0.47 0.71 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 174.77 17.28 \"Close\" 1 1 1 1\n"
				+ "drawText fonts/roboto-medium.fnt@18/DISTANCE_FIELD 129.75 119.31 \"Info\" 1 1 1 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 12 82.56 \"Saved.\" 1 1 1 1\n";
		// The 600 by 300 confirm dialog is centred at 100, 50 and becomes the window's second
		// child. While it shows, the press on the info dialog's Close button does nothing, and No
		// at 600, 75 answers no and hides it. Close then reaches the info dialog's handler, and
		// the new confirm dialog takes Yes at 400, 75 without having been drawn.
		assertEquals("100\t50\t600\tDelete?\ttrue\n" + info + "fillRoundedFrame 100 50 600 300 5 0.30 0 0 1\n"
				+ "drawLine 105 312.50 695 312.50 1 1 1 1 1\nfillRoundedFrame 491 61 198 28 5 0.28 0.31 0.35 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 583.91 67.28 \"No\" 1 1 1 1\n"
				+ "drawText fonts/roboto-medium.fnt@18/DISTANCE_FIELD 339.25 319.31 \"Confirmation\" 1 1 1 1\n"
				+ "fillRoundedFrame 281 61 198 28 5 0.28 0.31 0.35 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 370.86 67.28 \"Yes\" 1 1 1 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 112 282.56 \"Delete?\" 1 1 1 1\n"
				+ "answer\tno\n" + info + "closed\tSaved.\nanswer\tyes\n", out);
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
		// While d is modal, the press on a and key x reach nobody. Focus goes to n (focusIndex 1),
		// and Tab (9) cycles n and y. y takes the press and key z, passed as 122, and its handler
		// hides d. Focus then returns to a, which takes the last press. The window made from the
		// dialog class is popped out; d is not.
		assertEquals("focus\ta\nfalse\ttrue\ttrue\nfocus\tn\nfocus\ty\nfocus\tn\nfocus\ty\npressed\ty\nkey\ty\t122\n"
				+ "focus\ta\npressed\ta\n", out);
	}
}
