/*
 * Checks the flow layout directly on Java components, and the editor and image templates through
 * scripts run by PluginHarness.
 */
package com.alnoro.xjet.comp.ui;

import static org.junit.Assert.assertEquals;

import com.alnoro.xjet.PluginHarness;
import com.alnoro.xjet.comp.ui.layout.Br;
import com.alnoro.xjet.comp.ui.layout.FlowLayout;

import javax.vecmath.Vector2f;
import javax.vecmath.Vector4f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the templates rest on: the flow layout, the editor's keys and the image's size.
 */
public class DelegateRulesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Lays out a 100 by 50 target with children preferred at 10 by 5 and 20 by 10, spacing 2,
	 * insets 1, 2, 3, 4 and an optional Br between them. Returns the preferred size and both
	 * children's positions, taking the second child after the Br when there is one.
	 */
	private static String layout(int orientation, int align, boolean reversed, boolean br) {
		BaseUIComponent target = new BaseUIComponent("t", null, null);
		target.setPosition(0, 0, 100, 50);
		for (int i = 1; i <= 2; i++) {
			BaseUIComponent c = new BaseUIComponent("c", target, null);
			c.setPreferredSize(new Vector2f(10 * i, 5 * i));
			target.addChild(c);
			if (br && i == 1) {
				target.addChild(new Br("br", target, null));
			}
		}
		FlowLayout flow = new FlowLayout();
		flow.setOrientation(orientation);
		flow.setAlign(align);
		flow.setReversed(reversed);
		flow.setSpacing(2);
		flow.setInsets(new Vector4f(1, 2, 3, 4));
		flow.layout(target);
		return flow.getPreferredSize(target) + " " + ((UIComponent) target.getChildren().get(0)).getPosition()
				+ " " + ((UIComponent) target.getChildren().get(br ? 2 : 1)).getPosition();
	}

	@Test
	public void flowLayoutPlacesChildrenAlongItsAxisAndFillsTheOther() {
		// Insets 1 and 3 come off x, and 2 and 4 come off the low and high y sides. The first
		// child fills 50 - 2 - 4 = 44, the second starts at 1 + 10 + 2 = 13, and the preferred
		// width is 1 + 10 + 2 + 20 + 3 = 36.
		assertEquals("(36.0, 16.0) (1.0, 2.0, 10.0, 44.0) (13.0, 2.0, 20.0, 44.0)", layout(0, -1, false, false));
		// Centred and reversed: the 32-wide run starts at 1 + (96 - 32) / 2 = 33, with the second
		// child first.
		assertEquals("(36.0, 16.0) (55.0, 2.0, 10.0, 44.0) (33.0, 2.0, 20.0, 44.0)", layout(0, 0, true, false));
		// Vertical with align 1: the run 5 + 2 + 10 ends at 50 - 4 = 46, so it starts at 29, and
		// each child takes the width 96.
		assertEquals("(24.0, 23.0) (1.0, 29.0, 96.0, 5.0) (1.0, 36.0, 96.0, 10.0)", layout(1, 1, false, false));
		// a br starts a new line below; the lines share the height left
		assertEquals("(24.0, 23.0) (1.0, 27.5, 10.0, 18.5) (1.0, 2.0, 20.0, 23.5)", layout(0, -1, false, true));
	}

	@Test
	public void editorKeysMoveSelectAndDeleteAndLosingFocusConfirms() throws Exception {
		// Home, Delete, End, two Lefts with a 1 that select cd, Backspace, Left, Backspace at the
		// start, x, a shifted Right over b, Z, Home and Backspace turn abcd into xZ. It is
		// confirmed once, when the press on the button takes the focus.
		String out = PluginHarness.run(tmp, "local w = xjet.ui.createWindow(nil, ui.window{position = {0, 0, 400, 300}})\n"
				+ "local e = xjet.ui.createUIComponent(nil, ui.editor{focusIndex = 1, text = 'abcd', position = {10, 10, 100, 20},"
				+ " onConfirmed = function(s) print('confirmed', s) end}, w)\n"
				+ "xjet.ui.createUIComponent(nil, ui.pushButton{position = {10, 50, 50, 20}}, w)\n"
				+ "xjet.ui.setFocus(e)",
				"key 0 36", "key 0 46", "key 0 35", "key 0 37 1", "key 0 37 1", "key 8 8", "key 0 37", "key 8 8", "key x 88",
				"key 0 39 1", "key Z 90", "key 0 36", "key 8 8", "press 20 60");
		assertEquals("confirmed\txZ\n", out);
	}

	@Test
	public void anImageTakesItsOwnSizeUnlessGivenAnother() throws Exception {
		// With no img, size and preferred size are 0. check-sign.png sets both to 20. A size set
		// first stays 5 by 6 while fold.png's preferred width is 24, and clearing img keeps the
		// size.
		String out = PluginHarness.run(tmp, "local i = xjet.ui.createUIComponent(nil, ui.image{})\n"
				+ "print(i.size[1], i.preferredSize[1]) i.img = 'img/check-sign.png' print(i.size[1], i.preferredSize[2])\n"
				+ "i.size = {5, 6} i.img = 'img/fold.png' print(i.size[1], i.size[2], i.preferredSize[1]) i.img = nil print(i.size[1])");
		assertEquals("0\t0\n20\t20\n5\t6\t24\n5\n", out);
	}
}
