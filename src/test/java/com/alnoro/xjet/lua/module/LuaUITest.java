/*
 * Drives xjet.ui through scripts run by PluginHarness. Each test builds the WINDOW BaseWindow at
 * 100,100, 300 by 200, adds components, sends host commands and compares the printed lines, which
 * include the renderer's recorded draw calls.
 */
package com.alnoro.xjet.lua.module;

import static org.junit.Assert.assertEquals;

import com.alnoro.xjet.PluginHarness;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LuaUITest {
	private static final String WINDOW = "local win = xjet.ui.createWindow('main', {class = 'com.alnoro.xjet.comp.ui.BaseWindow',"
			+ " position = {100, 100, 300, 200}, focusContainer = 'com.alnoro.xjet.comp.ui.DefaultFocusContainer'})\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void componentsAreCreatedListedDrawnAndDestroyed() throws Exception {
		String out = PluginHarness.run(tmp, WINDOW
				+ "local c = xjet.ui.createUIComponent('c', {position = {10, 20, 5, 5}, draw = function() print('draw', this.position[1]) xjet.ui.drawComponentDelegate() end}, win)\n"
				+ "local r = xjet.ui.createUIComponent('r', {position = {0, 0, 1, 1}})\n"
				+ "print(#xjet.ui.getRootComponents(), win.getChild(1) == c, c._parent == win, xjet.ui.getMousePos(r))\n"
				+ "xjet.ui.destroyComponent(r)\n"
				+ "print(#xjet.ui.getRootComponents())", "draw");
		// There are two roots, win and r, until r is destroyed, and getMousePos gives nil before
		// any mouse command. The draw prints the window's clip, then c's handler, which sees its
		// own x of 10.
		assertEquals("2\ttrue\ttrue\tnil\n1\nsetClipArea 100 100 300 200\ndraw\t10\n", out);
	}

	@Test
	public void mouseAndKeysReachTheHandlers() throws Exception {
		// With b at 10,10 in the window at 100,100, a pointer at 115,115 is 5,5 in b (p) and 15,15
		// in the window (o); the drag to 120,118 gives 10,8 and 20,18. The key 'a' arrives as 97
		// with virtual key 65, and moving to 500,500 leaves b at 390,390.
		String out = PluginHarness.run(tmp, WINDOW
				+ "local function log(name) return function(p, o, b, d) print(name, p[1], p[2], o[1], o[2], b, d) return true end end\n"
				+ "xjet.ui.createUIComponent('b', {position = {10, 10, 50, 20}, onMousePressed = log('pressed'),"
				+ " onMouseDragged = log('dragged'), onMouseReleased = log('released'), onMouseWheel = log('wheel'),"
				+ " onMouseEntered = log('entered'), onMouseLeft = log('left'), focusIndex = 1,"
				+ " onKeyPressed = function(c, f, v) print('key', c, f, v) return true end}, win)",
				"move 115 115", "press 115 115", "drag 120 118", "release 121 119", "wheel 115 115 -1", "key a 65", "move 500 500");
		assertEquals("entered\t5\t5\t15\t15\tnil\tnil\ncursor default\npressed\t5\t5\t15\t15\t0\tnil\n"
				+ "dragged\t10\t8\t20\t18\t0\tnil\nreleased\t11\t9\t21\t19\t0\tnil\nwheel\t5\t5\t15\t15\t0\t-1\n"
				+ "key\t97\t0\t65\nleft\t390\t390\t400\t400\tnil\tnil\ncursor null\n", out);
	}

	@Test
	public void focusMovesByClickSetFocusAndTab() throws Exception {
		// Focus order follows focusIndex, not creation: b 1, a 2, c 3. From a, three tabs go to c,
		// wrap to b, then return to a. With flags 1 the tab steps back to b. The press at 105,105
		// is at 5,5 in the window and lands on a.
		String out = PluginHarness.run(tmp, WINDOW
				+ "local function def(name, x, i) return {position = {x, 0, 10, 10}, focusIndex = i,"
				+ " setFocused = function(f) if f then print(name) end end} end\n"
				+ "local a = xjet.ui.createUIComponent('a', def('a', 0, 2), win)\n"
				+ "xjet.ui.createUIComponent('b', def('b', 20, 1), win)\n"
				+ "xjet.ui.createUIComponent('c', def('c', 40, 3), win)\n"
				+ "local g = xjet.ui.createUIComponent('g', {position = {60, 0, 30, 30}, focusContainer = 'com.alnoro.xjet.comp.ui.DefaultFocusContainer'}, win)\n"
				+ "xjet.ui.createUIComponent('g1', def('g1', 0, 1), g)\n"
				+ "xjet.ui.setFocus(a) print(a.focused)",
				"key 9 9", "key 9 9", "key 9 9", "key 9 9 1", "press 105 105");
		// the group's field belongs to the group's own container
		assertEquals("a\ntrue\nc\nb\na\nb\na\n", out);
	}

	@Test
	public void timersAndDeferredWorkRunAsTheirComponent() throws Exception {
		// The task runs every 20 ms and cancels itself on its third run. ok records that each run
		// saw win as this. Deferred work keeps the component it was queued from, and work queued
		// at top level gets nil. The second draw shows n unchanged, so no run followed the cancel.
		String out = PluginHarness.run(tmp, WINDOW
				+ "local n, ok, last = 0, true\n"
				+ "win.start = function()\n"
				+ "  local task\n"
				+ "  task = xjet.ui.scheduleAtFixedRate(function() n = n + 1 ok = ok and this == win"
				+ "    if n == 3 then xjet.ui.cancelScheduledTask(task, false) end end, 0, 20)\n"
				+ "  xjet.ui.invokeLater(function() print('later', this == win) end)\n"
				+ "end\n"
				+ "win.start() xjet.ui.invokeLater(function() print('no component', this) end)\n"
				+ "win.draw = function() print('ticks', ok, n >= 3, n == last) last = n end",
				"wait 300", "draw", "wait 100", "draw");
		assertEquals("later\ttrue\nno component\tnil\nsetClipArea 100 100 300 200\nticks\ttrue\ttrue\tfalse\n"
				+ "setClipArea 100 100 300 200\nticks\ttrue\ttrue\ttrue\n", out);
	}

	@Test
	public void debugDrawOutlinesEveryComponent() throws Exception {
		// With debug on, every component gets an outline 1 wide. The child at 10,20 in the window
		// is drawn at 110,120 with its own 5 by 6 size.
		String out = PluginHarness.run(tmp, WINDOW
				+ "xjet.ui.createUIComponent('c', {position = {10, 20, 5, 6}}, win) xjet.ui.debugDraw(true)", "draw");
		PluginHarness.run(tmp, "xjet.ui.debugDraw(false)");
		assertEquals("setDebug true\nsetClipArea 100 100 300 200\ndrawRectangle 100 100 300 200 1 0 0 1 1\n"
				+ "drawRectangle 110 120 5 6 1 0 0 1 1\n", out);
	}

	@Test
	public void monitorsComeSortedOrById() throws Exception {
		// the third mirrors the second
		System.setProperty("jxplm.monitors", "0:1920,1080,3840,0;1:0,1080,1920,0;2:0,1080,1920,0");
		try {
			// Sorted by left edge, the lefts read 0, 0, 1920. Unsorted, the entries keep id order,
			// so u[1] is id 0, starting at 1920, and u[2]'s right edge, index 3, is 1920.
			String out = PluginHarness.run(tmp, "local s, u = xjet.ui.getAllMonitorBoundsGlobal(true), xjet.ui.getAllMonitorBoundsGlobal()\n"
					+ "print(#s, s[1][1], s[2][1], s[3][1], u[1][1], u[2][3])");
			assertEquals("3\t0\t0\t1920\t1920\t1920\n", out);
		} finally {
			// Cleared in finally, so a failing assertion still leaves no monitor layout for later
			// tests.
			System.clearProperty("jxplm.monitors");
		}
	}
}
