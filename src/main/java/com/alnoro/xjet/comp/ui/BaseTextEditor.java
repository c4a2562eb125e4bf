package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.font.Font;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

import javax.vecmath.Color4f;
import javax.vecmath.Point2f;
import javax.vecmath.Tuple4f;
import javax.vecmath.Vector2f;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * A line of editable text with a caret and a selection. While focused (by the window, or by the
 * parent that holds it) it takes the keys, also those sent to its parent. Editing starts with the
 * first change (onEditing(true)); enter confirms (onConfirmed(text), then onEditing(false)),
 * escape cancels (onCanceled, then onEditing(false)); every change calls onTextChanged(text);
 * control-V pastes (onPaste(contents)), control-C copies, control-A and the event selectAll
 * select everything.
 */
public class BaseTextEditor extends BaseTextComponent {
	private static final int CONTROL_FLAG = 4;
	private static final int VK_HOME = 36, VK_LEFT = 37, VK_RIGHT = 39, VK_END = 35, VK_DELETE = 46;
	private static String clipboard = "";

	protected int chars = 10;
	protected Tuple4f selectionBgColor = new Color4f(0.3f, 0.5f, 1, 0.5f);
	private int caret, anchor;
	private boolean editing;

	private final KeyListener keys = new KeyListener() {
		@Override
		public boolean keyPressed(char keyChar, int flags, char virtualKey) {
			return focused && enabled && key(keyChar, (flags & CONTROL_FLAG) != 0, (flags & 1) != 0, virtualKey);
		}

		@Override
		public boolean keyReleased(char keyChar, int flags, char virtualKey) {
			return false;
		}
	};

	public BaseTextEditor(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
		halign = -1;
		addKeyListener(keys);
		addMouseListener(new MouseAdapter() {
			@Override
			public boolean mousePressed(Point2f position, Point2f offset, MouseButton button) {
				caret = anchor = indexAt(position.x);
				return true;
			}

			@Override
			public boolean mouseDragged(Point2f position, Point2f offset, MouseButton button) {
				caret = indexAt(position.x);
				return true;
			}

			@Override
			public boolean mouseReleased(Point2f position, Point2f offset, MouseButton button) {
				return true;
			}
		});
	}

	/**
	 * Puts the caret at the end; a text that was all selected stays so.
	 */
	@Override
	@Property
	public void setText(String text) {
		boolean all = Math.min(caret, anchor) == 0 && Math.max(caret, anchor) == this.text.length() && caret != anchor;
		super.setText(text);
		caret = this.text.length();
		anchor = all ? 0 : caret;
	}

	@Property
	public int getChars() {
		return chars;
	}

	@Property
	public void setChars(int chars) {
		this.chars = chars;
	}

	@Property
	public void setSelectionBgColor(Tuple4f color) {
		selectionBgColor = color;
	}

	/**
	 * Takes the parent's keys while focused; losing the focus while editing confirms.
	 */
	@Override
	@Property
	public void setFocused(boolean focused) {
		super.setFocused(focused);
		if (parent != null) {
			parent.removeKeyListener(keys);
			if (focused) {
				parent.addKeyListener(keys);
			}
		}
		if (!focused && editing) {
			confirm();
		}
	}

	/**
	 * The set size, else chars digits wide and a line high, with the insets.
	 */
	@Override
	@Property
	public Vector2f getPreferredSize() {
		if (preferredSize != null) {
			return preferredSize;
		}
		return new Vector2f(chars * font().getTextWidth("0") + insets.x + insets.z, font().getLineHeight() + insets.y + insets.w);
	}

	public void selectAll() {
		anchor = 0;
		caret = text.length();
	}

	private boolean key(char c, boolean control, boolean shift, int vk) {
		boolean typed = c >= ' ' && c != 127 && !control;
		if (!editing && (typed || c == 8 || vk == VK_DELETE || (control && vk == 'V'))) {
			editing = true;
			fire("editing", LuaValue.TRUE);
		}
		int a = Math.min(caret, anchor), b = Math.max(caret, anchor);
		if (control && vk == 'A') {
			selectAll();
		} else if (control && vk == 'C') {
			copy(text.substring(a, b));
		} else if (control && vk == 'V') {
			String contents = paste();
			replace(contents);
			fire("paste", LuaValue.valueOf(contents));
		} else if (c == '\n' || c == '\r') {
			confirm();
		} else if (c == 27) {
			fire("canceled", LuaValue.NONE);
			stopEditing();
		} else if (vk == VK_LEFT || vk == VK_RIGHT || vk == VK_HOME || vk == VK_END) {
			caret = vk == VK_HOME ? 0 : vk == VK_END ? text.length() : Math.max(0, Math.min(text.length(), caret + vk - 38));
			anchor = shift ? anchor : caret;
		} else if (c == 8 || vk == VK_DELETE) {
			if (a == b) {
				anchor = c == 8 ? Math.max(0, caret - 1) : Math.min(text.length(), caret + 1);
			}
			if (anchor != caret) {
				replace("");
			}
		} else if (typed) {
			replace(String.valueOf(c));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Puts the string in place of the selection (editing has started).
	 */
	private void replace(String s) {
		int a = Math.min(caret, anchor), b = Math.max(caret, anchor);
		text = text.substring(0, a) + s + text.substring(b);
		caret = anchor = a + s.length();
		fire("textChanged", LuaValue.valueOf(text));
	}

	private void confirm() {
		fire("confirmed", LuaValue.valueOf(text));
		stopEditing();
	}

	private void stopEditing() {
		if (editing) {
			editing = false;
			fire("editing", LuaValue.FALSE);
		}
	}

	/**
	 * Calls the definition's on&lt;Event&gt;.
	 */
	private void fire(String event, Varargs args) {
		if (instance instanceof LuaComponent) {
			((LuaComponent<?>) instance).fireEvent(event, args);
		}
	}

	private static void copy(String s) {
		clipboard = s;
		if (!GraphicsEnvironment.isHeadless()) {
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(s), null);
		}
	}

	private static String paste() {
		try {
			return GraphicsEnvironment.isHeadless() ? clipboard : (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return "";
		}
	}

	private float textX() {
		return align(halign, insets.x, getSize().x, insets.z, font().getTextWidth(text));
	}

	/**
	 * The caret place nearest to x.
	 */
	private int indexAt(float x) {
		int best = 0;
		for (int i = 1; i <= text.length(); i++) {
			if (Math.abs(textX() + font().getTextWidth(text.substring(0, i)) - x) < Math.abs(textX() + font().getTextWidth(text.substring(0, best)) - x)) {
				best = i;
			}
		}
		return best;
	}

	/**
	 * The selection behind the text and the caret when focused.
	 */
	@Override
	public void draw(Graphics gfx) {
		Font f = font();
		float x = textX();
		float y = align(valign, insets.y, getSize().y, insets.w, f.getLineHeight());
		caret = Math.min(caret, text.length());
		anchor = Math.min(anchor, text.length());
		float xa = x + f.getTextWidth(text.substring(0, Math.min(caret, anchor)));
		float xc = x + f.getTextWidth(text.substring(0, caret));
		if (focused && caret != anchor) {
			float xb = x + f.getTextWidth(text.substring(0, Math.max(caret, anchor)));
			gfx.fillRectangle(xa, y, xb - xa, f.getLineHeight(), selectionBgColor.x, selectionBgColor.y, selectionBgColor.z, selectionBgColor.w);
		}
		super.draw(gfx);
		if (focused) {
			gfx.drawLine(xc, y, xc, y + f.getLineHeight(), fgColor.x, fgColor.y, fgColor.z, fgColor.w);
		}
	}
}
