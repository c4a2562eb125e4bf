/*
 * Drives the stock UI templates through a script. Each test builds one 400 by 300 window at the
 * origin, adds components to it with the add helper and runs the post-init step. It then replays
 * commands such as press, key, move, wait and draw, and compares the text that comes back. That
 * output holds printed lines and recorded drawing calls in the order they happen. Each drawing
 * call carries its coordinates and colour. Many expected numbers are exact layout results, so a
 * change to a template's insets, font or colours shows up here as a changed number.
 */
package com.alnoro.xjet.comp.ui;

import static org.junit.Assert.assertEquals;

import com.alnoro.xjet.PluginHarness;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Frames, labels, buttons, text entry, images and the progress bar as a script uses them.
 */
public class TemplatesTest {
	/**
	 * Prefix of every script: the window every test draws into, whose clip appears as setClipArea
	 * 0 0 400 300, and add, which creates a component from a definition as a child of that window.
	 */
	private static final String WINDOW = "local w = xjet.ui.createWindow(nil, ui.window{position = {0, 0, 400, 300}})\n"
			+ "local function add(def) return xjet.ui.createUIComponent(nil, def, w) end\n";
	/**
	 * Appended after the test's own statements so the window and its children are
	 * post-initialised.
	 */
	private static final String POST_INIT = "\nxjet.comp.postInitComponent(w)\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Wraps the test's statements in the window prefix and post-init suffix and returns everything
	 * the run produced, printed lines and recorded draw calls alike.
	 */
	private String run(String script, String... commands) throws Exception {
		return PluginHarness.run(tmp, WINDOW + script + POST_INIT, commands);
	}

	@Test
	public void framesLinesAndSpacesAreDrawnWherePlaced() throws Exception {
		// The plain component and the two spacers draw nothing; only the frame and the two rules
		// appear in the draw output.
		String out = run("add(ui.frame{position = {200, 10, 50, 50}}) add(ui.component{position = {1, 1, 5, 5}})\n"
				+ "add(ui.hline{position = {260, 10, 50, 10}}) add(ui.vline{position = {260, 30, 10, 50}})\n"
				+ "print(add(ui.hspace{width = 7}).preferredSize[1], add(ui.vspace{}).preferredSize[2])", "draw");
		// The hline runs through the middle of its 10-high box, y = 10 + 10/2 = 15, from x 260 to
		// 260 + 50 = 310; the vline sits likewise at x = 260 + 10/2 = 265 from y 30 to 80. The
		// first line, 7 and 10, is the hspace's given width and the vspace's default height.
		assertEquals("7\t10\nsetClipArea 0 0 400 300\nfillRectangle 200 10 50 50 0.08 0.11 0.15 1\n"
				+ "drawRectangle 200 10 50 50 1 1 1 1 1\ndrawLine 260 15 310 15 1 1 1 1 1\ndrawLine 265 30 265 80 1 1 1 1 1\n", out);
	}

	@Test
	public void labelsAndTextAreasShowTheirTextInEnabledAndDisabledColours() throws Exception {
		// The invisible component at 300, 200 swaps the two text areas when pressed: a becomes
		// disabled and f enabled, so the draw after the press shows a in grey and f in white.
		String out = run("local l = add(ui.label{text = 'Hi', position = {10, 10, 100, 20}})\n"
				+ "add(ui.frameLabel{text = 'Off', enabled = false, position = {10, 40, 100, 20}})\n"
				+ "local a = add(ui.textArea{text = 'one two three\\nfour', position = {10, 70, 60, 50}})\n"
				+ "local f = add(ui.frameTextArea{text = 'x', enabled = false, position = {100, 70, 60, 30}})\n"
				+ "add({position = {300, 200, 10, 10}, onMousePressed = function() a.enabled = false f.enabled = true end})\n"
				+ "print(l.preferredSize[1], l.preferredSize[2])", "press 305 205", "draw");
		// 'Hi' lands at x 53.91, centred in the 100-wide label. The text area wraps to its 60-wide
		// box as 'one two', 'three', 'four', drawn from y 102.56 down to 71.69, so later lines get
		// smaller y. The disabled frame label draws both border and text in the grey 0.41 0.46
		// 0.52.
		assertEquals("16.1875\t19.4375\nsetClipArea 0 0 400 300\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 53.91 12.28 \"Hi\" 1 1 1 1\n"
				+ "drawRectangle 10 40 100 20 0.41 0.46 0.52 1 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 50.86 42.28 \"Off\" 0.41 0.46 0.52 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 12 102.56 \"one two\" 0.41 0.46 0.52 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 12 87.13 \"three\" 0.41 0.46 0.52 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 12 71.69 \"four\" 0.41 0.46 0.52 1\n"
				+ "drawRectangle 100 70 60 30 1 1 1 1 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 102 82.56 \"x\" 1 1 1 1\n", out);
	}

	@Test
	public void pushButtonsClickByMouseSpaceAndEnterAndShowTextAndIcon() throws Exception {
		// Inside onClicked, this is the button that fired, so each click prints that button's
		// text.
		String out = run("local function clicked() print('clicked', this.text) end\n"
				+ "local b = add(ui.pushButton{text = 'OK', position = {10, 10, 80, 30}, onClicked = clicked})\n"
				+ "add(ui.defPushButton{text = 'Go', position = {100, 10, 80, 30}, onClicked = clicked})\n"
				+ "b.img = 'img/check-sign.png' print(b.icon.position[1], b.icon.position[3], b.buttonLabel.position[1])",
				"press 20 20", "release 20 20", "key 32 32", "key 32 32 16", "press 110 20", "release 110 20", "key 10 13", "key 10 13 16", "draw");
		// The first line is the icon's x and width and the label's x, all relative to the button:
		// the icon is drawn from 20 to 40 in window coordinates. Only two of the four key commands
		// add a click, giving two per button. The default button gets an outline and a blue fill;
		// the plain one only a grey fill inset by one pixel, 11 11 78 28.
		assertEquals("10\t20\t40\nclicked\tOK\nclicked\tOK\nclicked\tGo\nclicked\tGo\nsetClipArea 0 0 400 300\n"
				+ "fillRoundedFrame 11 11 78 28 5 0.28 0.31 0.35 1\n"
				+ "drawTexturedTriangle 10 20 35 0 0 40 35 1 0 40 15 1 1 1 1 1 1\ndrawTexturedTriangle 10 20 35 0 0 40 15 1 1 20 15 0 1 1 1 1 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 58.91 17.28 \"OK\" 1 1 1 1\n"
				+ "drawRoundedFrame 100 10 80 30 5 1 1 1 1 1\nfillRoundedFrame 101 11 78 28 5 0.09 0.47 0.71 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 133.91 17.28 \"Go\" 1 1 1 1\n", out);
	}

	@Test
	public void checkAndRadioButtonsToggleAndRadiosOfAGroupExcludeEachOther() throws Exception {
		// this.text names the button whose onSelected fired, and s is its new selection state.
		String out = run("local function log(s) print(this.text, s) end\n"
				+ "local c = add(ui.checkButton{text = 'C', position = {10, 10, 100, 20}, onSelected = log})\n"
				+ "c.checkBox.position = {5, 0, 10, 30} local p = c.checkBox.position print(p[1], p[2], p[3], p[4])\n"
				+ "add(ui.radioButton{text = 'A', selectionGroup = 'g', position = {10, 40, 100, 20}, onSelected = log})\n"
				+ "add(ui.vradioButton{text = 'B', selectionGroup = 'g', position = {200, 10, 60, 60}, onSelected = log})",
				"press 15 15", "release 15 15", "press 15 15", "release 15 15", "press 15 45", "release 15 45", "key 32 32", "key 32 32",
				"press 230 50", "release 230 50", "press 230 50", "release 230 50");
		// The check box set to 5, 0, 10, 30 reads back as 5, 10, 10, 10, so the template does not
		// keep the position as assigned. C toggles true then false over two clicks, and the second
		// click on the already selected B adds no line.
		assertEquals("5\t10\t10\t10\nC\ttrue\nC\tfalse\nA\ttrue\nA\tfalse\nB\ttrue\n", out);
	}

	@Test
	public void textEntryTypesConfirmsCancelsPastesAndSelectsAll() throws Exception {
		// log returns a callback that prints its own name with the argument it gets, so each
		// expected line names the event that fired.
		String out = run("local function log(name) return function(s) print(name, s) end end\n"
				+ "local t = add(ui.textInput{position = {10, 10, 150, 24}, onTextChanged = log('changed'),"
				+ " onTextConfirmed = log('confirmed'), onPaste = log('paste')})\n"
				+ "local e = add(ui.editor{focusIndex = 1, text = 'x', position = {10, 100, 150, 24}, onTextChanged = log('e changed'),"
				+ " onEditing = log('e editing'), onConfirmed = log('e confirmed'), onCanceled = log('e canceled')})\n"
				+ "function show() print(t.text, t.input.text, e.text) end",
				"press 20 20", "key a 65", "key b 66", "key 10 13", "key a 65 4", "key c 67 4", "key z 90", "key 27 27",
				"key 0 37", "key v 86 4", "key 10 13", "press 20 110", "key 8 8", "key y 89", "key 27 27", "key 10 13", "draw");
		// The e lines run: editing starts, the text empties and then becomes y, a cancel reports
		// nil and editing ends, then a confirm still reports y. In the draw, the input is a
		// radius-10 fill inset by one pixel with black text. The editor draws its text in the
		// NORMAL font, then a vertical line at x 16.09 spanning the text's height.
		assertEquals("changed\tab\nconfirmed\tab\npaste\tab\nchanged\taabb\nconfirmed\taabb\n"
				+ "e editing\ttrue\ne changed\t\ne changed\ty\ne canceled\tnil\ne editing\tfalse\ne confirmed\ty\n"
				+ "setClipArea 0 0 400 300\nfillRoundedFrame 11 11 148 22 10 0.74 0.74 0.74 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/DISTANCE_FIELD 20 14.28 \"aabb\" 0 0 0 1\n"
				+ "drawText fonts/roboto-condensed.fnt@13/NORMAL 10 104.28 \"y\" 1 1 1 1\n"
				+ "drawLine 16.09 104.28 16.09 119.72 1 1 1 1 1\n", out);
	}

	@Test
	public void numberAndDurationInputsParseClampAndFormatOnConfirm() throws Exception {
		// this.text is the input's formatted text after the change, printed beside the numeric
		// value.
		String out = run("local function log(v) print(this.text, v) end\n"
				+ "add(ui.numInput{value = 5, minValue = 0, maxValue = 100, unit = 'kg', position = {10, 10, 150, 24}, onValueChanged = log})\n"
				+ "add(ui.durationInput{value = 90, position = {10, 100, 150, 24}, onValueChanged = log})",
				"press 20 20", "key a 65 4", "key 52 52", "key 50 50", "key 48 48", "key 10 13",
				"press 20 20", "key 8 8", "key 8 8", "key 8 8", "key 55 55", "key 10 13", "press 20 20", "key x 88", "key 10 13",
				"press 20 110", "key a 65 4", "key 49 49", "key : 58", "key 51 51", "key 48 48", "key 10 13");
		// Confirming a value above maxValue stores 100, and the entry with the letter x confirms
		// as 0. The duration text 1:30 is hours and minutes: 1 × 3600 + 30 × 60 = 5400.
		assertEquals("100 kg\t100\n7 kg\t7\n0 kg\t0\n1:30\t5400\n", out);
	}

	@Test
	public void imagesAreDrawnTintedAndTheSidebarIconFadesAndClicks() throws Exception {
		// The image is printed at its own size, 20 by 20, before its position is set.
		String out = run("local i = add(ui.image{img = 'img/check-sign.png', fgColor = {1, 0, 0, 1}})\n"
				+ "print(i.size[1], i.size[2]) i.position = {10, 10, 10, 10}\n"
				+ "add(ui.multiImage{img = 'img/fold.png', position = {100, 10, 16, 16}})\n"
				+ "add(ui.txImage{img = 'img/check-sign.png', position = {130, 10, 20, 10}})\n"
				+ "add(ui.sidebarIcon{img = 'img/check-sign.png', position = {200, 10, 32, 32}, animTime = 0.05,"
				+ " onClicked = function() print('clicked') end})", "draw", "move 210 20", "wait 100", "draw", "press 210 20", "release 210 20");
		// Each image draws two triangles. After the size line and the clip, entries 2, 4, 6 and 8
		// are the first triangles of the image, multiImage, txImage and sidebar icon; entry 18 is
		// the sidebar icon's first triangle in the second draw.
		String[] lines = out.split("\n");
		assertEquals("20\t20", lines[0]);
		// fgColor red tints the image: the colour fields read 1 0 0 1 instead of white.
		assertEquals("drawTexturedTriangle 10 10 20 0 0 20 20 1 0 20 10 1 1 1 0 0 1", lines[2]);
		assertEquals("drawTexturedTriangle 11 100 26 0 0 116 26 1 0 116 10 1 1 1 1 1 1", lines[4]);
		assertEquals("drawTexturedTriangle 10 130 20 0 0 150 20 1 0 150 10 1 1 1 1 1 1", lines[6]);
		// Before the mouse arrives the sidebar icon is drawn black at 0.70 alpha; after the move
		// and the wait it is drawn in full white.
		assertEquals("drawTexturedTriangle 10 200 42 0 0 232 42 1 0 232 10 1 1 0 0 0 0.70", lines[8]);
		assertEquals("drawTexturedTriangle 10 200 42 0 0 232 42 1 0 232 10 1 1 1 1 1 1", lines[18]);
		assertEquals("clicked", lines[lines.length - 1]);
	}

	@Test
	public void progressBarIsDrawnFromItsValue() throws Exception {
		// Value 0.25 in a 108 by 20 box: the 8-high track is centred at y = 100 + (20 − 8)/2 =
		// 106. The blue part is 33 wide over the full 108-wide dark track, and each part is
		// filled, then outlined.
		assertEquals("setClipArea 0 0 400 300\nfillRoundedFrame 10 106 108 8 4 0.08 0.11 0.15 1\n"
				+ "drawRoundedFrame 10 106 108 8 4 0.08 0.11 0.15 1 1\nfillRoundedFrame 10 106 33 8 4 0.09 0.47 0.71 1\n"
				+ "drawRoundedFrame 10 106 33 8 4 0.09 0.47 0.71 1 1\n",
				run("add(ui.progressBar{value = 0.25, position = {10, 100, 108, 20}})", "draw"));
	}
}
