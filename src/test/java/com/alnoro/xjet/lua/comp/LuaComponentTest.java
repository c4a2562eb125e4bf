/*
 * Checks how a Lua definition becomes a component: a template chain merged with its properties,
 * and Lua set and get functions that intercept field access. It also checks how depth decides
 * drawing order and which child gets a mouse press. Scripts are either written into a folder or
 * passed straight to the harness, and the printed output is compared.
 */
package com.alnoro.xjet.lua.comp;

import static org.junit.Assert.assertEquals;

import com.alnoro.xjet.PluginHarness;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LuaComponentTest {
	/**
	 * Window shared by three tests, naming its Java class explicitly; its clip shows as
	 * setClipArea 0 0 100 100.
	 */
	private static final String WINDOW = "local win = xjet.ui.createWindow('main', {class = 'com.alnoro.xjet.comp.ui.BaseWindow',"
			+ " position = {0, 0, 100, 100}})\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void templateChainCombinesAndPropsWin() throws Exception {
		File dir = tmp.newFolder();
		PluginHarness.write(dir, "ui/base.lua", "kind = 'base'\nshape = 'round'\n"
				+ "components = {{tag = 'base1'}, label = {tag = 'baseLabel'}}\n"
				+ "describe = function() return this.kind .. ' ' .. this.shape end\n"
				+ "title = {isChildComponent = true, tag = 'title'}\n");
		// derived names base as its template, so the chain is props over derived over base.
		PluginHarness.write(dir, "ui/derived.lua", "template = ui.base({})\nkind = 'derived'\nshape = 'square'\n"
				+ "components = {{tag = 'derived1'}, label = {tag = 'derivedLabel'}}\n");
		PluginHarness.write(dir, "main.lua", "local c = xjet.ui.createUIComponent('x', ui.derived{kind = 'props'})\n"
				+ "print(c.describe(), c.label.tag, c.title.tag, c.getChild(3).tag, c.getChild(4).tag, c.getChild(5))");
		// kind comes from the props and shape from derived. derived's named label replaces base's,
		// and base's title survives. The unnamed components of both are kept as children 3 and 4,
		// base's first, with no fifth child.
		assertEquals("props square\tderivedLabel\ttitle\tbase1\tderived1\tnil\n", PluginHarness.run(dir));
	}

	@Test
	public void settersAndGettersInterceptWithoutRecursing() throws Exception {
		// setText also runs on the initial text, which is why it reads init!.
		String out = PluginHarness.run(tmp, WINDOW
				+ "local c = xjet.ui.createUIComponent('s', {text = 'init', position = {1, 2, 3, 4},\n"
				+ "  setText = function(t) this.text = t .. '!' end,\n"
				+ "  setColor = function(c) print('setColor', c) end,\n"
				+ "  getLabel = function() return 'label:' .. tostring(this.label) end,\n"
				+ "  setPosition = function(p) this.position = {p[1] * 2, p[2], p[3], p[4]} end}, win)\n"
				+ "c.color = 'red' c.label = 'x' c.position = {5, 6, 7, 8}\n"
				+ "print(c.text, c.color, c.label, c.position[1], c.size[2])");
		// color is kept even though setColor only prints. getLabel reads this.label inside the
		// getter without calling itself again. setPosition doubles x, 5 → 10, and size[2] follows
		// the stored height, 8.
		assertEquals("setColor\tred\ninit!\tred\tlabel:x\t10\t8\n", out);
	}

	@Test
	public void javaStoresOnlyWhatTheLuaSetterDidNot() throws Exception {
		String out = PluginHarness.run(tmp, WINDOW
				+ "local a = xjet.ui.createUIComponent('a', {setFocused = function(f) this.focused = not f end}, win)\n"
				+ "local b = xjet.ui.createUIComponent('b', {setFocused = function(f) end}, win)\n"
				+ "xjet.ui.setFocus(a) xjet.ui.setFocus(b) print(a.focused, b.focused)");
		// b's setter stores nothing, so Java keeps the true it was given; a's setter writes the
		// negation of its argument, and that write stands.
		assertEquals("true\ttrue\n", out);
	}

	@Test
	public void depthOrdersDrawingAndTheTopMostChildTakesTheMouseFirst() throws Exception {
		String out = PluginHarness.run(tmp, WINDOW
				+ "local function def(name, depth, consume) return {position = {0, 0, 50, 50}, depth = depth,"
				+ " draw = function() print('draw', name) end,"
				+ " onMousePressed = function() print('pressed', name) return consume end} end\n"
				+ "local p = xjet.ui.createUIComponent('p', {position = {0, 0, 100, 100},"
				+ " onMousePressed = function() print('parent') return true end, components = {def('top', 2, false),"
				+ " def('bottom', 0, true), def('middle', 1, true)}}, win)\n"
				+ "xjet.comp.postInitComponent(p)", "draw", "press 10 10");
		// Children draw by rising depth: bottom 0, middle 1, top 2. The press goes to top first,
		// and top returns false. The next handler is the parent, so middle and bottom never see
		// the press even though they cover the point.
		assertEquals("setClipArea 0 0 100 100\ndraw\tbottom\ndraw\tmiddle\ndraw\ttop\npressed\ttop\nparent\n", out);
	}
}
