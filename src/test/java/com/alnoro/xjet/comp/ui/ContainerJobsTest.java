/*
 * Builds UI components from Lua definitions in a 400 by 300 window and checks how they lay out and
 * respond to presses, drags, the wheel, keys and menu commands. WINDOW comes before each script
 * and provides add, which also runs postInitComponent, and shows. Positions print as x, y, width,
 * height, with y growing upward.
 */
package com.alnoro.xjet.comp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnoro.xjet.PluginHarness;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ContainerJobsTest {
	/**
	 * shows makes a definition whose draw prints its name and position.
	 */
	private static final String WINDOW = "local win = xjet.ui.createWindow('w', {class = 'com.alnoro.xjet.comp.ui.BaseWindow', position = {0, 0, 400, 300}})\n"
			+ "local function add(def) local c = xjet.ui.createUIComponent('c', def, win) xjet.comp.postInitComponent(c) return c end\n"
			+ "local function shows(n) return {name = n, draw = function() local p = this.position print(n, p[1], p[2], p[3], p[4]) end} end\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The lines the script printed with print (tab-separated), not the draw calls.
	 */
	private String run(String script, String... commands) throws Exception {
		// Tabs come only from print, which puts them between values, so the host's drawing lines
		// drop out.
		return Arrays.stream(PluginHarness.run(tmp, WINDOW + script, commands).split("\n"))
				.filter(l -> l.contains("\t") || l.startsWith("menu")).collect(Collectors.joining("\n"));
	}

	/**
	 * Each row prints its index, level, leaf, folded, text and y; told prints the selected index
	 * and the item text.
	 */
	private static final String ROW = "local row = {class = 'com.alnoro.xjet.comp.ui.BaseItemComponent', draw = function()"
			+ " print('row', this.index, this.level, this.leaf, this.folded, this.leaf and this.item or this.item.text, this.position[2]) end,"
			+ " setSelected = function(s) if s then print('selected', this.index) end end}\n"
			+ "local function told(i, item) print('told', i, type(item) == 'table' and item.text or item) end\n";

	@Test
	public void listBoxShowsItemsAndSelectsByClickAndArrowKeys() throws Exception {
		// Rows lie 30 apart from y 20. The press selects row 0, each 40 (Down) selects the next,
		// and the wheel lifts every row by 10.
		String out = run(ROW + "add(ui.listBox{position = {10, 10, 200, 50}, items = {'a', 'b', 'c'}, itemComponent = row, onSelectionChanged = told})",
				"draw", "press 20 55", "key 0 40", "key 0 40", "wheel 20 20 1", "draw");
		assertEquals("row\t0\t0\ttrue\tfalse\ta\t20\nrow\t1\t0\ttrue\tfalse\tb\t-10\nrow\t2\t0\ttrue\tfalse\tc\t-40\n"
				+ "selected\t0\ntold\t0\ta\nselected\t1\ntold\t1\tb\nselected\t2\ntold\t2\tc\nselected\t2\n"
				+ "row\t0\t0\ttrue\tfalse\ta\t30\nrow\t1\t0\ttrue\tfalse\tb\t0\nrow\t2\t0\ttrue\tfalse\tc\t-30", out);
	}

	@Test
	public void treeBoxFoldsUnfoldsAndSelectsNestedItems() throws Exception {
		// a selection past the shown nodes selects none; folding away the selected node clears the selection
		String out = run(ROW + "add(ui.treeBox{position = {0, 0, 200, 300}, root = {items = {{text = 'A', items = {'a1', {text = 'B', items = {'b1'}}}}, 'c'}},"
				+ " itemComponent = row, onSelectionChanged = told}).selectionIndex = 20",
				"draw", "press 10 295", "draw", "press 50 295", "key 0 39", "draw", "press 50 205", "press 10 235");
		// Rows run down from 270 in steps of 30, with the root's children at level 1. A press at x
		// 10 on a parent folds or unfolds it, and one at x 50 selects. 39 (Right) unfolds the
		// selected A, and the last press folds B over the selected b1.
		String unfolded = "row\t0\t1\tfalse\tfalse\tA\t270\nrow\t1\t2\ttrue\tfalse\ta1\t240\nrow\t2\t2\tfalse\tfalse\tB\t210\nrow\t3\t3\ttrue\tfalse\tb1\t180\nrow\t4\t1\ttrue\tfalse\tc\t150";
		assertEquals("told\t20\tnil\n" + unfolded + "\nrow\t0\t1\tfalse\ttrue\tA\t270\nrow\t1\t1\ttrue\tfalse\tc\t240\nselected\t0\ntold\t0\tA\nselected\t0\n"
				+ unfolded + "\nselected\t3\ntold\t3\tb1\ntold\t-1\tnil", out);
	}

	@Test
	public void listBoxRowsOfTheTemplateFillTheRowAndShowTheSelection() throws Exception {
		// Rows are 200 by 30. The selected b, the lower row at y 10, gets a fill and white text
		// while a keeps grey text, all inside the box's clip area.
		String out = PluginHarness.run(tmp, WINDOW + "local l = add(ui.listBox{position = {10, 10, 200, 60}, items = {'a', 'b'}, selectionIndex = 1})\n"
				+ "local f = l.getChild(2).f.position print(f[3], f[4])", "draw");
		assertEquals("200\t30\nsetClipArea 0 0 400 300\nsetClipArea 10 10 200 60\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 106.95 46.78 \"a\" 0.41 0.46 0.52 1\nfillRectangle 10 10 200 30 0.09 0.47 0.71 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 106.95 16.78 \"b\" 1 1 1 1\nsetClipArea 0 0 400 300\n", out);
	}

	@Test
	public void sliderFollowsDragClickAndArrowKeysWithinItsRange() throws Exception {
		// Values print only on a change: 0.75 on the press, 1 on the drag, and nothing past the
		// end. Left gives 0.9, Right gives 1, and a second Right prints nothing.
		String out = run("add(ui.slider{position = {0, 0, 108, 30}, snap = 0.25, onValueChanged = function(v) print('value', v) end})",
				"press 54 15", "drag 70 15", "drag 300 15", "release 300 15", "key 0 37", "key 0 39", "key 0 39");
		assertEquals("value\t0.75\nvalue\t1\nvalue\t0.9\nvalue\t1", out);
		// a lone label ends at the end of the track
		assertTrue(PluginHarness.run(tmp, WINDOW + "add(ui.slider{position = {0, 0, 108, 30}, labels = {'only'}})", "draw")
				.contains("79.63 33 \"only\""));
	}

	@Test
	public void scrollBarAndWheelMoveTheScrollPaneContent() throws Exception {
		// The 300 by 200 content first shows its top at y -100. The scroller drag brings it to
		// -10, and the wheel plus the content drag bring it to -20, -30. The bar prints its
		// scroller position rounded to two places.
		String out = run("add(ui.scrollPane{position = {0, 0, 100, 100}, content = {isChildComponent = true, position = {0, 0, 300, 200},"
				+ " draw = shows('content').draw}})\n"
				+ "add(ui.scrollBar{position = {200, 0, 100, 10}, orientation = 1, scrollRange = 400, setScrollerPosition = function(v)"
				+ " print('bar', math.floor(v * 100 + 0.5) / 100) this.scrollerPosition = v end})",
				"draw", "press 95 50", "drag 95 30", "release 95 30", "draw", "wheel 50 50 1", "press 40 40", "drag 20 50", "draw",
				"press 212 5", "drag 262 5", "wheel 250 5 -1");
		assertEquals("content\t0\t-100\t300\t200\ncontent\t0\t-10\t300\t200\ncontent\t-20\t-30\t300\t200\nbar\t0\nbar\t0.66\nbar\t0.76", out);
	}

	@Test
	public void choosingATabOrPageShowsItsContent() throws Exception {
		// The first tab starts at 30 and the gap between tabs is 30; the 30-high header leaves 300
		// by 170. Page index 1 is P2. The press picks Two, and 37 (Left) goes back to One.
		String out = run("local tf = add(ui.tabFrame{position = {0, 0, 300, 200}, tabs = {shows('One'), shows('Two')}})\n"
				+ "tf.header.spacing = 30 tf.header.layoutTabs() local l = tf.header.tabLayout print('tabs', l[1][1], l[2][1] - l[1][2])\n"
				+ "local pp = add(ui.pagerPane{position = {0, 220, 100, 50}, components = {shows('P1'), shows('P2')}})\n"
				+ "pp.selectionIndex = 1",
				"draw", "move 95 185", "press 95 185", "draw", "key 0 37", "draw");
		assertEquals("tabs\t30\t30\nOne\t0\t0\t300\t170\nP2\t0\t0\t100\t50\nTwo\t0\t0\t300\t170\nP2\t0\t0\t100\t50\nOne\t0\t0\t300\t170\nP2\t0\t0\t100\t50", out);
	}

	@Test
	public void draggingTheSplitterResizesBothSidesWithinTheLimits() throws Exception {
		// The right side stops at 17 wide with a 6-pixel gap before it; the bottom grows to 117
		// and the top starts at 123.
		String out = run("add(ui.horizontalSplit{position = {0, 0, 200, 100}, components = {shows('left'), shows('right')}})\n"
				+ "add(ui.verticalSplit{position = {200, 0, 100, 200}, components = {shows('top'), shows('bottom')}})",
				"press 100 50", "drag 190 50", "release 190 50", "press 250 100", "drag 250 120", "release 250 120", "draw");
		assertEquals("left\t0\t0\t177\t100\nright\t183\t0\t17\t100\ntop\t0\t123\t100\t77\nbottom\t0\t0\t100\t117", out);
	}

	@Test
	public void layoutsPlaceTheChildren() throws Exception {
		// b starts at 5 + 40 + 7 = 52, the tabs align c and e at 65, and br starts d's lower line.
		// Children centre on their line: a at 70, b at 75 and c at 65 in c's 30-high line.
		// nullLayout keeps n where it was set and prefers 30 by 40, n's far corner.
		String out = run("local function box(n, w, h) local b = shows(n) b.preferredSize = {w, h} return b end\n"
				+ "local p = add({position = {0, 0, 200, 100}, layout = ui.layout.tabLayout{}, components = {box('a', 40, 20),"
				+ " ui.layout.hspace{space = 7}, box('b', 10, 10), ui.layout.tab{}, box('c', 30, 30), ui.layout.br{}, box('d', 60, 10),"
				+ " ui.layout.tab{}, box('e', 5, 5)}})\n"
				+ "p.fireEvent('doLayout')\n"
				+ "local q = add({position = {0, 0, 200, 100}, layout = ui.layout.nullLayout{}, components = {box('n', 10, 10)}})\n"
				+ "q.getChild(1).position = {20, 30, 10, 10}\n"
				+ "q.fireEvent('doLayout')\n"
				+ "print('preferred', p.preferredSize[1], p.preferredSize[2], q.preferredSize[1], q.preferredSize[2])", "draw");
		assertEquals("preferred\t100\t50\t30\t40\na\t5\t70\t40\t20\nb\t52\t75\t10\t10\nc\t65\t65\t30\t30\nd\t5\t55\t60\t10\n"
				+ "e\t65\t57.5\t5\t5\nn\t20\t30\t10\t10", out);
	}

	@Test
	public void menusLiveInTheHostsMenusAndChosenItemsReachTheirHandlers() throws Exception {
		// Destroying More removes Off, then More. Open's handler renames and checks its item, and
		// choosing the removed Off prints nothing. The last removals come when the harness stops
		// the plug-in.
		String out = run("local m = add(ui.menu.menu{text = 'Tools', components = {ui.menu.menuItem{text = 'Open',"
				+ " onClicked = function() print('chosen', this.text) this.text = 'Close' this.checked = true end},"
				+ " ui.menu.menu{text = 'More', components = {ui.menu.menuItem{text = 'Off', enabled = false, onClicked = print}}}}})\n"
				+ "xjet.ui.destroyComponent(m.getChild(2))",
				"menu Plugins/Tools/Open", "menu Plugins/Tools/More/Off");
		assertEquals("menu added Plugins/Tools\nmenu added Plugins/Tools/Open\nmenu added Plugins/Tools/More\nmenu added Plugins/Tools/More/Off\n"
				+ "menu enabled Plugins/Tools/More/Off false\nmenu removed Plugins/Tools/More/Off\nmenu removed Plugins/Tools/More\n"
				+ "chosen\tOpen\nmenu renamed Plugins/Tools/Open to Close\nmenu checked Plugins/Tools/Close true\n"
				+ "menu removed Plugins/Tools/Close\nmenu removed Plugins/Tools", out);
	}
}
