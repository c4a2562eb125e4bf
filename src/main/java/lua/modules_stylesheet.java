/*
 * Builds the user-interface style definitions as Lua tables and publishes them in the Lua
 * environment under the key uidefs. onInvoke first fills lookup tables of named colors, fonts and
 * cursors, reading the font draw type and the cursor objects from the environment's xjet table. It
 * then builds a prototype chain: baseStyle, textStyle derived from it, and buttonStyle derived
 * from textStyle. Each widget style is a small table of overrides linked to one of those three by
 * the shared new function, so any key it lacks is read from its parent. The environment must be
 * supplied through initupvalue1 before the function is invoked, because every xjet lookup and the
 * final publish go through it.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * A VarArgFunction, so onInvoke is the entry point however many arguments the Lua caller passes.
 * The tables it builds are fresh on every invocation; only the constants below are shared between
 * calls.
 */
public class modules_stylesheet extends VarArgFunction {
	/**
	 * Lua environment table; it stays null until initupvalue1 runs, and onInvoke both reads xjet
	 * from it and writes uidefs into it.
	 */
	LuaValue env;
	/**
	 * Interned Lua keys and values built once when the class loads, so onInvoke allocates no
	 * strings or numbers of its own; each name is used as a table key, a table value or a call
	 * argument below.
	 */
	static final LuaValue INT_1 = LuaValue.valueOf(1);
	static final LuaValue WHITE = LuaString.valueOf("white");
	static final LuaValue INT_0 = LuaValue.valueOf(0);
	static final LuaValue BLACK = LuaString.valueOf("black");
	static final LuaValue V_0_0859 = LuaValue.valueOf(0.0859);
	static final LuaValue V_0_468 = LuaValue.valueOf(0.468);
	static final LuaValue V_0_707 = LuaValue.valueOf(0.707);
	static final LuaValue BLUE = LuaString.valueOf("blue");
	static final LuaValue V_0_078 = LuaValue.valueOf(0.078);
	static final LuaValue V_0_109 = LuaValue.valueOf(0.109);
	static final LuaValue V_0_148 = LuaValue.valueOf(0.148);
	static final LuaValue GRAY = LuaString.valueOf("gray");
	static final LuaValue V_0_195 = LuaValue.valueOf(0.195);
	static final LuaValue V_0_25 = LuaValue.valueOf(0.25);
	static final LuaValue DARK_GRAY = LuaString.valueOf("darkGray");
	static final LuaValue V_0_277 = LuaValue.valueOf(0.277);
	static final LuaValue V_0_308 = LuaValue.valueOf(0.308);
	static final LuaValue V_0_347 = LuaValue.valueOf(0.347);
	static final LuaValue LIGHT_GRAY = LuaString.valueOf("lightGray");
	static final LuaValue V_0_415 = LuaValue.valueOf(0.415);
	static final LuaValue V_0_462 = LuaValue.valueOf(0.462);
	static final LuaValue V_0_52 = LuaValue.valueOf(0.52);
	static final LuaValue LIGHTEST_GRAY = LuaString.valueOf("lightestGray");
	static final LuaValue TYPE = LuaString.valueOf("type");
	static final LuaValue FONT_ROBOTO_MEDIUM = LuaString.valueOf("fonts/roboto-medium.fnt");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue SIZE_22 = LuaValue.valueOf(22);
	static final LuaValue XJET = LuaString.valueOf("xjet");
	static final LuaValue FONT = LuaString.valueOf("font");
	/**
	 * A key read from xjet.font, not a draw type itself; the value stored in each font is whatever
	 * that table holds under this key.
	 */
	static final LuaValue DT_DISTANT_FIELD = LuaString.valueOf("DT_DISTANT_FIELD");
	static final LuaValue DRAW_TYPE = LuaString.valueOf("drawType");
	static final LuaValue HUGE = LuaString.valueOf("huge");
	static final LuaValue SIZE_18 = LuaValue.valueOf(18);
	static final LuaValue LARGE = LuaString.valueOf("large");
	static final LuaValue FONT_ROBOTO_CONDENSED = LuaString.valueOf("fonts/roboto-condensed.fnt");
	static final LuaValue SIZE_13 = LuaValue.valueOf(13);
	static final LuaValue REGULAR = LuaString.valueOf("regular");
	static final LuaValue SIZE_12 = LuaValue.valueOf(12);
	static final LuaValue SMALL = LuaString.valueOf("small");
	static final LuaValue FONT_UBUNTU_MONO = LuaString.valueOf("fonts/ubuntu-mono.fnt");
	static final LuaValue MONO = LuaString.valueOf("mono");
	/**
	 * CURSOR_NONE and CURSOR_DEFAULT are likewise keys read from the xjet table, while the names
	 * after them are the keys the results are filed under in cursors.
	 */
	static final LuaValue CURSOR_NONE = LuaString.valueOf("CURSOR_NONE");
	static final LuaValue NONE_NAME = LuaString.valueOf("none");
	static final LuaValue CURSOR_DEFAULT = LuaString.valueOf("CURSOR_DEFAULT");
	static final LuaValue DEFAULT_NAME = LuaString.valueOf("default");
	/**
	 * Key of the cursor-loading function on xjet; it is looked up again before each cursor is
	 * loaded.
	 */
	static final LuaValue LOAD_CURSOR = LuaString.valueOf("loadCursor");
	static final LuaValue IMG_MC_BUTTON = LuaString.valueOf("img/mc_button.png");
	static final LuaValue INT_8 = LuaValue.valueOf(8);
	static final LuaValue INT_19 = LuaValue.valueOf(19);
	static final LuaValue HAND = LuaString.valueOf("hand");
	static final LuaValue IMG_MC_HANDLE = LuaString.valueOf("img/mc_handle.png");
	static final LuaValue INT_7 = LuaValue.valueOf(7);
	static final LuaValue INT_15 = LuaValue.valueOf(15);
	static final LuaValue HANDLE = LuaString.valueOf("handle");
	static final LuaValue IMG_MC_TEXT = LuaString.valueOf("img/mc_text.png");
	static final LuaValue INT_10 = LuaValue.valueOf(10);
	static final LuaValue TEXT = LuaString.valueOf("text");
	static final LuaValue IMG_MC_RESIZE = LuaString.valueOf("img/mc_resize.png");
	static final LuaValue INT_24 = LuaValue.valueOf(24);
	static final LuaValue RESIZE = LuaString.valueOf("resize");
	static final LuaValue IMG_MC_RESIZE2 = LuaString.valueOf("img/mc_resize2.png");
	static final LuaValue RESIZE2 = LuaString.valueOf("resize2");
	static final LuaValue IMG_MC_LFT_RGT = LuaString.valueOf("img/mc_lft_rgt.png");
	static final LuaValue RESIZEH = LuaString.valueOf("resizeh");
	static final LuaValue IMG_MC_UP_DN = LuaString.valueOf("img/mc_up_dn.png");
	static final LuaValue RESIZEV = LuaString.valueOf("resizev");
	static final LuaValue IMG_MC_SPLITTER_H = LuaString.valueOf("img/mc_splitter_h.png");
	static final LuaValue INT_16 = LuaValue.valueOf(16);
	static final LuaValue H_SPLITTER = LuaString.valueOf("hSplitter");
	static final LuaValue IMG_MC_SPLITTER_V = LuaString.valueOf("img/mc_splitter_v.png");
	static final LuaValue V_SPLITTER = LuaString.valueOf("vSplitter");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue V_0_36 = LuaValue.valueOf(0.36);
	static final LuaValue V_0_92 = LuaValue.valueOf(0.92);
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue FOCUS_COLOR = LuaString.valueOf("focusColor");
	static final LuaValue V_0_7 = LuaValue.valueOf(0.7);
	static final LuaValue DISABLED_FG_COLOR = LuaString.valueOf("disabledFgColor");
	static final LuaValue DISABLED_BG_COLOR = LuaString.valueOf("disabledBgColor");
	static final LuaValue SELECTED_COLOR = LuaString.valueOf("selectedColor");
	/**
	 * The key under which baseStyle holds the new function; textStyle and buttonStyle reach the
	 * same function through their metatables rather than owning this key.
	 */
	static final LuaValue NEW = LuaString.valueOf("new");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	static final LuaValue INT_2 = LuaValue.valueOf(2);
	static final LuaValue INSETS = LuaString.valueOf("insets");
	static final LuaValue V_0_113 = LuaValue.valueOf(0.113);
	static final LuaValue V_0_625 = LuaValue.valueOf(0.625);
	static final LuaValue V_0_945 = LuaValue.valueOf(0.945);
	static final LuaValue HIGHLIGHT_COLOR = LuaString.valueOf("highlightColor");
	static final LuaValue FONTS = LuaString.valueOf("fonts");
	static final LuaValue CURSORS = LuaString.valueOf("cursors");
	static final LuaValue COLORS = LuaString.valueOf("colors");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue PANEL = LuaString.valueOf("panel");
	static final LuaValue TITLE_DIALOG = LuaString.valueOf("titleDialog");
	static final LuaValue TITLE_FONT = LuaString.valueOf("titleFont");
	static final LuaValue AFL_RED = LuaString.valueOf("aflRed");
	static final LuaValue TITLE_TEXT_COLOR = LuaString.valueOf("titleTextColor");
	static final LuaValue DIALOG = LuaString.valueOf("dialog");
	static final LuaValue V_0_3 = LuaValue.valueOf(0.3);
	static final LuaValue CONFIRM_PANEL = LuaString.valueOf("confirmPanel");
	static final LuaValue HLINE = LuaString.valueOf("hline");
	static final LuaValue LABEL = LuaString.valueOf("label");
	static final LuaValue TEXT_AREA = LuaString.valueOf("textArea");
	static final LuaValue SELECTED_TEXT_COLOR = LuaString.valueOf("selectedTextColor");
	static final LuaValue SPACING = LuaString.valueOf("spacing");
	static final LuaValue INT_20 = LuaValue.valueOf(20);
	static final LuaValue TAB_HEADER = LuaString.valueOf("tabHeader");
	static final LuaValue INT_5 = LuaValue.valueOf(5);
	static final LuaValue V_0_741 = LuaValue.valueOf(0.741);
	static final LuaValue V_0_941 = LuaValue.valueOf(0.941);
	static final LuaValue SELECTION_BG_COLOR = LuaString.valueOf("selectionBgColor");
	static final LuaValue TEXT_INPUT = LuaString.valueOf("textInput");
	static final LuaValue V_0_441 = LuaValue.valueOf(0.441);
	static final LuaValue V_0_5 = LuaValue.valueOf(0.5);
	static final LuaValue PUSH_BUTTON = LuaString.valueOf("pushButton");
	static final LuaValue DEF_PUSH_BUTTON = LuaString.valueOf("defPushButton");
	static final LuaValue IMG_SRC = LuaString.valueOf("imgSrc");
	static final LuaValue IMG_CHECK_SIGN = LuaString.valueOf("img/check-sign.png");
	static final LuaValue CHECK_BUTTON = LuaString.valueOf("checkButton");
	static final LuaValue IMG_RADIO_CHECK = LuaString.valueOf("img/radio-check.png");
	static final LuaValue RADIO_BUTTON = LuaString.valueOf("radioButton");
	static final LuaValue PROGRESS_BAR = LuaString.valueOf("progressBar");
	static final LuaValue LIST_BOX = LuaString.valueOf("listBox");
	static final LuaValue SCROLL_BAR = LuaString.valueOf("scrollBar");
	static final LuaValue V_0_04 = LuaValue.valueOf(0.04);
	static final LuaValue V_0_72 = LuaValue.valueOf(0.72);
	static final LuaValue SLIDER = LuaString.valueOf("slider");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	/**
	 * Builds every table in dependency order: colors and fonts first, because later styles take
	 * their entries by reference, then cursors, then baseStyle with new installed, then the
	 * derived prototypes, and finally the widget styles. If any lookup or call raises a Lua error
	 * partway, env.uidefs is never written, because the publish is the last step.
	 */
	public final Varargs onInvoke(Varargs va) {
		va = va.subargs(1);

		// colors
		LuaValue colors = LuaValue.tableOf(0, 8);
		{
			// Each color is a four-slot Lua array; slots 1 to 4 hold the components in the order
			// of the locals red, green, blue, alpha, and every component here lies between 0 and
			// 1. rawset writes straight into the array part of the fresh table, which has no
			// metatable, so it behaves like set.
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = INT_1;
				LuaValue green = INT_1;
				LuaValue blue = INT_1;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			// Entries of colors are later handed to styles by reference, not copied: the
			// lightestGray table, for instance, ends up as textStyle.disabledTextColor,
			// tabHeader.textColor, textInput.selectionBgColor and listBox.textColor, so changing
			// one of its slots changes all four.
			colors.set(WHITE, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = INT_0;
				LuaValue green = INT_0;
				LuaValue blue = INT_0;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			colors.set(BLACK, color);
		}
		{
			// The same component values also appear in baseStyle.selectedColor and in the fgColor
			// of checkButton and radioButton, but those are separate tables built inline, so they
			// do not change along with this one.
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = V_0_0859;
				LuaValue green = V_0_468;
				LuaValue blue = V_0_707;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			colors.set(BLUE, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = V_0_078;
				LuaValue green = V_0_109;
				LuaValue blue = V_0_148;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			colors.set(GRAY, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = V_0_148;
				LuaValue green = V_0_195;
				LuaValue blue = V_0_25;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			colors.set(DARK_GRAY, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = V_0_277;
				LuaValue green = V_0_308;
				LuaValue blue = V_0_347;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			colors.set(LIGHT_GRAY, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = V_0_415;
				LuaValue green = V_0_462;
				LuaValue blue = V_0_52;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			colors.set(LIGHTEST_GRAY, color);
		}
		{
			// the dialog style's title text colour
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = INT_1;
				LuaValue green = INT_0;
				LuaValue blue = INT_0;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			colors.set(AFL_RED, color);
		}

		// fonts
		LuaValue fonts = LuaValue.tableOf(0, 5);
		{
			// Each font is a table with three keys: type holds the font file path, size a number,
			// and drawType a value taken from the environment.
			LuaValue font = LuaValue.tableOf(0, 3);
			font.set(TYPE, FONT_ROBOTO_MEDIUM);
			font.set(SIZE, SIZE_22);
			// Indexing a nil value raises a Lua error, so if xjet or xjet.font is absent the whole
			// invocation stops here. The chain is walked again for every font, and all five fonts
			// receive the same value.
			LuaValue drawType = env.get(XJET).get(FONT).get(DT_DISTANT_FIELD);
			font.set(DRAW_TYPE, drawType);
			// The huge font is later reused as dialog.titleFont and the regular font as
			// textStyle.font; both are the same table objects as stored here.
			fonts.set(HUGE, font);
		}
		{
			LuaValue font = LuaValue.tableOf(0, 3);
			font.set(TYPE, FONT_ROBOTO_MEDIUM);
			font.set(SIZE, SIZE_18);
			LuaValue drawType = env.get(XJET).get(FONT).get(DT_DISTANT_FIELD);
			font.set(DRAW_TYPE, drawType);
			fonts.set(LARGE, font);
		}
		{
			LuaValue font = LuaValue.tableOf(0, 3);
			font.set(TYPE, FONT_ROBOTO_CONDENSED);
			font.set(SIZE, SIZE_13);
			LuaValue drawType = env.get(XJET).get(FONT).get(DT_DISTANT_FIELD);
			font.set(DRAW_TYPE, drawType);
			fonts.set(REGULAR, font);
		}
		{
			LuaValue font = LuaValue.tableOf(0, 3);
			font.set(TYPE, FONT_ROBOTO_CONDENSED);
			font.set(SIZE, SIZE_12);
			LuaValue drawType = env.get(XJET).get(FONT).get(DT_DISTANT_FIELD);
			font.set(DRAW_TYPE, drawType);
			fonts.set(SMALL, font);
		}
		{
			LuaValue font = LuaValue.tableOf(0, 3);
			font.set(TYPE, FONT_UBUNTU_MONO);
			font.set(SIZE, SIZE_13);
			LuaValue drawType = env.get(XJET).get(FONT).get(DT_DISTANT_FIELD);
			font.set(DRAW_TYPE, drawType);
			fonts.set(MONO, font);
		}

		// cursors
		LuaValue cursors = LuaValue.tableOf(0, 11);
		{
			// The none and default cursors are existing values read from xjet, not images loaded
			// through loadCursor.
			LuaValue cursor = env.get(XJET).get(CURSOR_NONE);
			cursors.set(NONE_NAME, cursor);
		}
		{
			LuaValue cursor = env.get(XJET).get(CURSOR_DEFAULT);
			cursors.set(DEFAULT_NAME, cursor);
		}
		{
			LuaValue loadCursor = env.get(XJET).get(LOAD_CURSOR);
			// Calls xjet.loadCursor with an image path and two integers and keeps its first return
			// value. If loadCursor is not a function, the call raises a Lua error and nothing
			// after it runs.
			LuaValue cursor = loadCursor.call(IMG_MC_BUTTON, INT_8, INT_19);
			cursors.set(HAND, cursor);
		}
		{
			LuaValue loadCursor = env.get(XJET).get(LOAD_CURSOR);
			LuaValue cursor = loadCursor.call(IMG_MC_HANDLE, INT_7, INT_15);
			cursors.set(HANDLE, cursor);
		}
		{
			LuaValue loadCursor = env.get(XJET).get(LOAD_CURSOR);
			LuaValue cursor = loadCursor.call(IMG_MC_TEXT, INT_10, INT_7);
			cursors.set(TEXT, cursor);
		}
		{
			LuaValue loadCursor = env.get(XJET).get(LOAD_CURSOR);
			LuaValue cursor = loadCursor.call(IMG_MC_RESIZE, INT_24, INT_24);
			cursors.set(RESIZE, cursor);
		}
		{
			LuaValue loadCursor = env.get(XJET).get(LOAD_CURSOR);
			LuaValue cursor = loadCursor.call(IMG_MC_RESIZE2, INT_24, INT_24);
			cursors.set(RESIZE2, cursor);
		}
		{
			LuaValue loadCursor = env.get(XJET).get(LOAD_CURSOR);
			LuaValue cursor = loadCursor.call(IMG_MC_LFT_RGT, INT_24, INT_10);
			cursors.set(RESIZEH, cursor);
		}
		{
			LuaValue loadCursor = env.get(XJET).get(LOAD_CURSOR);
			LuaValue cursor = loadCursor.call(IMG_MC_UP_DN, INT_10, INT_24);
			cursors.set(RESIZEV, cursor);
		}
		{
			LuaValue loadCursor = env.get(XJET).get(LOAD_CURSOR);
			LuaValue cursor = loadCursor.call(IMG_MC_SPLITTER_H, INT_16, INT_16);
			cursors.set(H_SPLITTER, cursor);
		}
		{
			LuaValue loadCursor = env.get(XJET).get(LOAD_CURSOR);
			LuaValue cursor = loadCursor.call(IMG_MC_SPLITTER_V, INT_16, INT_16);
			cursors.set(V_SPLITTER, cursor);
		}

		// prototypes
		LuaValue baseStyle = LuaValue.tableOf(0, 6);
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = INT_1;
				LuaValue green = INT_1;
				LuaValue blue = INT_1;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			baseStyle.set(FG_COLOR, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = V_0_148;
				LuaValue green = V_0_36;
				LuaValue blue = V_0_92;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			// This bgColor is the fallback for every style that does not set its own, such as
			// dialog, hline, label and textArea, so all of them read the components 0.148, 0.36,
			// 0.92, 1.
			baseStyle.set(BG_COLOR, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = INT_1;
				LuaValue green = INT_1;
				LuaValue blue = INT_1;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			baseStyle.set(FOCUS_COLOR, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = V_0_7;
				LuaValue green = V_0_7;
				LuaValue blue = V_0_7;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			baseStyle.set(DISABLED_FG_COLOR, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = V_0_277;
				LuaValue green = V_0_308;
				LuaValue blue = V_0_347;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			baseStyle.set(DISABLED_BG_COLOR, color);
		}
		{
			LuaValue color = LuaValue.tableOf(4, 0);
			{
				LuaValue red = V_0_0859;
				LuaValue green = V_0_468;
				LuaValue blue = V_0_707;
				LuaValue alpha = INT_1;
				color.rawset(1, red);
				color.rawset(2, green);
				color.rawset(3, blue);
				color.rawset(4, alpha);
			}
			// selectedColor has the same components as colors.blue but is its own table.
			baseStyle.set(SELECTED_COLOR, color);
		}
		// One instance of the new function serves every prototype, so the parent must always be
		// passed explicitly as its first argument, in the same way a Lua colon call passes self.
		modules_stylesheet$new newFn = new modules_stylesheet$new();
		// The new function looks up setmetatable in its own env field, so it needs the same
		// environment; without this assignment its first call would fail with a null reference.
		newFn.env = env;
		// new must be stored before any get(NEW) below; every later lookup of new resolves to this
		// one entry, either directly or through the prototype chain.
		baseStyle.set(NEW, newFn);

		LuaValue textStyle = baseStyle.get(NEW);
		{
			LuaValue def = LuaValue.tableOf(0, 4);
			{
				LuaValue font = fonts.get(REGULAR);
				def.set(FONT, font);
			}
			{
				LuaValue textColor = LuaValue.tableOf(4, 0);
				{
					LuaValue red = INT_1;
					LuaValue green = INT_1;
					LuaValue blue = INT_1;
					LuaValue alpha = INT_1;
					textColor.rawset(1, red);
					textColor.rawset(2, green);
					textColor.rawset(3, blue);
					textColor.rawset(4, alpha);
				}
				def.set(TEXT_COLOR, textColor);
			}
			{
				LuaValue disabledTextColor = colors.get(LIGHTEST_GRAY);
				def.set(DISABLED_TEXT_COLOR, disabledTextColor);
			}
			{
				// Insets use the same four-slot array shape as colors, filled in the order of the
				// locals left, bottom, right, top. baseStyle has no insets, so only styles under
				// textStyle, or with their own insets, have one.
				LuaValue insets = LuaValue.tableOf(4, 0);
				{
					LuaValue left = INT_2;
					LuaValue bottom = INT_2;
					LuaValue right = INT_2;
					LuaValue top = INT_2;
					insets.rawset(1, left);
					insets.rawset(2, bottom);
					insets.rawset(3, right);
					insets.rawset(4, top);
				}
				def.set(INSETS, insets);
			}

			// new sets def's metatable to baseStyle, sets baseStyle.__index to baseStyle, and
			// returns def. From here textStyle.font is its own key, while textStyle.fgColor falls
			// through to baseStyle's white.
			textStyle = textStyle.call(baseStyle, def);
		}
		LuaValue buttonStyle = textStyle.get(NEW);
		{
			LuaValue def = LuaValue.tableOf(0, 2);
			{
				LuaValue bgColor = colors.get(BLUE);
				def.set(BG_COLOR, bgColor);
			}
			{
				LuaValue highlightColor = LuaValue.tableOf(4, 0);
				{
					LuaValue red = V_0_113;
					LuaValue green = V_0_625;
					LuaValue blue = V_0_945;
					LuaValue alpha = INT_1;
					highlightColor.rawset(1, red);
					highlightColor.rawset(2, green);
					highlightColor.rawset(3, blue);
					highlightColor.rawset(4, alpha);
				}
				def.set(HIGHLIGHT_COLOR, highlightColor);
			}

			// This call also sets textStyle.__index to textStyle, which is what lets buttonStyle
			// and every later style derived from textStyle read through to it.
			buttonStyle = buttonStyle.call(textStyle, def);
		}
		// The table that is finally published; besides the widget styles it holds the fonts,
		// cursors and colors tables themselves, so code reading uidefs sees the very objects the
		// styles point at.
		LuaValue uidefs = LuaValue.tableOf(0, 19);
		{
			uidefs.set(FONTS, fonts);
			uidefs.set(CURSORS, cursors);
			uidefs.set(COLORS, colors);
			{
				// Each widget style follows the same pattern: new is looked up on the parent, the
				// parent is passed as the prototype, and the returned style is def itself. Keys in
				// def override the parent, and everything else falls through.
				LuaValue newMethod = baseStyle.get(NEW),
						def = LuaValue.tableOf(0, 1);
						{
							LuaValue bgColor = colors.get(GRAY);
							def.set(BG_COLOR, bgColor);
						}
				// Trace for frame: frame.bgColor is its own key and returns colors.gray;
				// frame.fgColor misses in frame, goes through the metatable to baseStyle and
				// returns white; frame.font misses in both and is nil.
				LuaValue frame = newMethod.call(baseStyle, def);
				uidefs.set(FRAME, frame);
			}
			{
				LuaValue newMethod = baseStyle.get(NEW),
						def = LuaValue.tableOf(0, 1);
						{
							LuaValue bgColor = colors.get(DARK_GRAY);
							def.set(BG_COLOR, bgColor);
						}
				LuaValue panel = newMethod.call(baseStyle, def);
				uidefs.set(PANEL, panel);
			}
			{
				LuaValue newMethod = baseStyle.get(NEW),
						def = LuaValue.tableOf(0, 2);
						{
							LuaValue bgColor = colors.get(DARK_GRAY);
							def.set(BG_COLOR, bgColor);
						}
						{
							LuaValue insets = LuaValue.tableOf(4, 0);
							{
								LuaValue left = INT_10;
								LuaValue bottom = INT_10;
								LuaValue right = INT_10;
								LuaValue top = INT_10;
								insets.rawset(1, left);
								insets.rawset(2, bottom);
								insets.rawset(3, right);
								insets.rawset(4, top);
							}
							def.set(INSETS, insets);
						}
				// titleDialog sets its insets to 10 on each side; its siblings frame and panel,
				// also derived from baseStyle, have none.
				LuaValue titleDialog = newMethod.call(baseStyle, def);
				uidefs.set(TITLE_DIALOG, titleDialog);
			}
			{
				LuaValue newMethod = baseStyle.get(NEW),
						def = LuaValue.tableOf(0, 2);
						{
							LuaValue titleFont = fonts.get(HUGE);
							def.set(TITLE_FONT, titleFont);
						}
						{
							LuaValue titleTextColor = colors.get(AFL_RED);
							def.set(TITLE_TEXT_COLOR, titleTextColor);
						}
				// dialog overrides only its two title keys, so its bgColor falls back to
				// baseStyle's color and its font reads nil, because the base has no font.
				LuaValue dialog = newMethod.call(baseStyle, def);
				uidefs.set(DIALOG, dialog);
			}
			{
				LuaValue newMethod = baseStyle.get(NEW),
						def = LuaValue.tableOf(0, 1);
						{
							// This color is built inline rather than taken from colors, so it is
							// not shared with any other style.
							LuaValue bgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_3;
								LuaValue green = INT_0;
								LuaValue blue = INT_0;
								LuaValue alpha = INT_1;
								bgColor.rawset(1, red);
								bgColor.rawset(2, green);
								bgColor.rawset(3, blue);
								bgColor.rawset(4, alpha);
							}
							def.set(BG_COLOR, bgColor);
						}
				LuaValue confirmPanel = newMethod.call(baseStyle, def);
				uidefs.set(CONFIRM_PANEL, confirmPanel);
			}
			{
				LuaValue newMethod = baseStyle.get(NEW),
						def = LuaValue.tableOf(0, 0);
				// An empty def gives hline a new table of its own that answers every key from
				// baseStyle, while remaining a distinct object, so keys later set on hline do not
				// reach other styles.
				LuaValue hline = newMethod.call(baseStyle, def);
				uidefs.set(HLINE, hline);
			}
			{
				LuaValue newMethod = textStyle.get(NEW),
						def = LuaValue.tableOf(0, 0);
				// label and textArea read identically to textStyle, for example insets 2 on every
				// side and the regular font, but each is a separate table.
				LuaValue label = newMethod.call(textStyle, def);
				uidefs.set(LABEL, label);
			}
			{
				LuaValue newMethod = textStyle.get(NEW),
						def = LuaValue.tableOf(0, 0);
				LuaValue textArea = newMethod.call(textStyle, def);
				uidefs.set(TEXT_AREA, textArea);
			}
			{
				LuaValue newMethod = textStyle.get(NEW),
						def = LuaValue.tableOf(0, 3);
						{
							LuaValue selectedTextColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = INT_1;
								LuaValue green = INT_1;
								LuaValue blue = INT_1;
								LuaValue alpha = INT_1;
								selectedTextColor.rawset(1, red);
								selectedTextColor.rawset(2, green);
								selectedTextColor.rawset(3, blue);
								selectedTextColor.rawset(4, alpha);
							}
							def.set(SELECTED_TEXT_COLOR, selectedTextColor);
						}
						{
							LuaValue textColor = colors.get(LIGHTEST_GRAY);
							def.set(TEXT_COLOR, textColor);
						}
						// spacing is a plain number, not an array, and only tabHeader sets it, so
						// it reads nil on every other style.
						def.set(SPACING, INT_20);
				LuaValue tabHeader = newMethod.call(textStyle, def);
				uidefs.set(TAB_HEADER, tabHeader);
			}
			{
				// textInput overrides seven keys, including fgColor and focusColor, which would
				// otherwise come from baseStyle, while its font still comes from textStyle.
				LuaValue newMethod = textStyle.get(NEW),
						def = LuaValue.tableOf(0, 7);
						{
							LuaValue insets = LuaValue.tableOf(4, 0);
							{
								LuaValue left = INT_5;
								LuaValue bottom = INT_2;
								LuaValue right = INT_5;
								LuaValue top = INT_2;
								insets.rawset(1, left);
								insets.rawset(2, bottom);
								insets.rawset(3, right);
								insets.rawset(4, top);
							}
							def.set(INSETS, insets);
						}
						{
							LuaValue bgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_741;
								LuaValue green = V_0_741;
								LuaValue blue = V_0_741;
								LuaValue alpha = INT_1;
								bgColor.rawset(1, red);
								bgColor.rawset(2, green);
								bgColor.rawset(3, blue);
								bgColor.rawset(4, alpha);
							}
							def.set(BG_COLOR, bgColor);
						}
						{
							LuaValue fgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_941;
								LuaValue green = V_0_941;
								LuaValue blue = V_0_941;
								LuaValue alpha = INT_1;
								fgColor.rawset(1, red);
								fgColor.rawset(2, green);
								fgColor.rawset(3, blue);
								fgColor.rawset(4, alpha);
							}
							def.set(FG_COLOR, fgColor);
						}
						{
							LuaValue textColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = INT_0;
								LuaValue green = INT_0;
								LuaValue blue = INT_0;
								LuaValue alpha = INT_1;
								textColor.rawset(1, red);
								textColor.rawset(2, green);
								textColor.rawset(3, blue);
								textColor.rawset(4, alpha);
							}
							def.set(TEXT_COLOR, textColor);
						}
						{
							LuaValue color = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_0859;
								LuaValue green = V_0_468;
								LuaValue blue = V_0_707;
								LuaValue alpha = INT_1;
								color.rawset(1, red);
								color.rawset(2, green);
								color.rawset(3, blue);
								color.rawset(4, alpha);
							}
							def.set(FOCUS_COLOR, color);
						}
						{
							LuaValue color = LuaValue.tableOf(4, 0);
							{
								LuaValue red = INT_1;
								LuaValue green = INT_1;
								LuaValue blue = INT_1;
								LuaValue alpha = INT_1;
								color.rawset(1, red);
								color.rawset(2, green);
								color.rawset(3, blue);
								color.rawset(4, alpha);
							}
							def.set(HIGHLIGHT_COLOR, color);
						}
						{
							LuaValue selectionBgColor = colors.get(LIGHTEST_GRAY);
							def.set(SELECTION_BG_COLOR, selectionBgColor);
						}
				// Derived from textStyle, so lookups go textInput, then textStyle, then baseStyle;
				// textInput.disabledTextColor, for instance, resolves on textStyle to
				// colors.lightestGray.
				LuaValue textInput = newMethod.call(textStyle, def);
				uidefs.set(TEXT_INPUT, textInput);
			}
			{
				// Styles derived from buttonStyle find new through two hops of the chain, from
				// buttonStyle to textStyle to baseStyle, but receive the same function.
				LuaValue newMethod = buttonStyle.get(NEW),
						def = LuaValue.tableOf(0, 3);
						{
							LuaValue bgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_277;
								LuaValue green = V_0_308;
								LuaValue blue = V_0_347;
								LuaValue alpha = INT_1;
								bgColor.rawset(1, red);
								bgColor.rawset(2, green);
								bgColor.rawset(3, blue);
								bgColor.rawset(4, alpha);
							}
							def.set(BG_COLOR, bgColor);
						}
						{
							LuaValue highlightColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_441;
								LuaValue green = V_0_468;
								LuaValue blue = V_0_5;
								LuaValue alpha = INT_1;
								highlightColor.rawset(1, red);
								highlightColor.rawset(2, green);
								highlightColor.rawset(3, blue);
								highlightColor.rawset(4, alpha);
							}
							def.set(HIGHLIGHT_COLOR, highlightColor);
						}
						{
							LuaValue insets = LuaValue.tableOf(4, 0);
							{
								LuaValue left = INT_10;
								LuaValue bottom = INT_2;
								LuaValue right = INT_10;
								LuaValue top = INT_2;
								insets.rawset(1, left);
								insets.rawset(2, bottom);
								insets.rawset(3, right);
								insets.rawset(4, top);
							}
							def.set(INSETS, insets);
						}
				// Trace for pushButton: bgColor and insets are its own keys; font misses in
				// pushButton and buttonStyle and resolves on textStyle to fonts.regular;
				// disabledFgColor resolves only on baseStyle.
				LuaValue pushButton = newMethod.call(buttonStyle, def);
				uidefs.set(PUSH_BUTTON, pushButton);
			}
			{
				LuaValue newMethod = buttonStyle.get(NEW),
						def = LuaValue.tableOf(0, 0);
				LuaValue defPushButton = newMethod.call(buttonStyle, def);
				uidefs.set(DEF_PUSH_BUTTON, defPushButton);
			}
			{
				LuaValue newMethod = buttonStyle.get(NEW),
						def = LuaValue.tableOf(0, 3);
						// imgSrc holds an image path string; only checkButton and radioButton set
						// it.
						def.set(IMG_SRC, IMG_CHECK_SIGN);
						{
							LuaValue fgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_0859;
								LuaValue green = V_0_468;
								LuaValue blue = V_0_707;
								LuaValue alpha = INT_1;
								fgColor.rawset(1, red);
								fgColor.rawset(2, green);
								fgColor.rawset(3, blue);
								fgColor.rawset(4, alpha);
							}
							def.set(FG_COLOR, fgColor);
						}
						{
							LuaValue bgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = INT_1;
								LuaValue green = INT_1;
								LuaValue blue = INT_1;
								LuaValue alpha = INT_1;
								bgColor.rawset(1, red);
								bgColor.rawset(2, green);
								bgColor.rawset(3, blue);
								bgColor.rawset(4, alpha);
							}
							def.set(BG_COLOR, bgColor);
						}
				// checkButton and radioButton differ only in imgSrc; their fgColor and bgColor are
				// built separately, so each owns its own color tables.
				LuaValue checkButton = newMethod.call(buttonStyle, def);
				uidefs.set(CHECK_BUTTON, checkButton);
			}
			{
				LuaValue newMethod = buttonStyle.get(NEW),
						def = LuaValue.tableOf(0, 3);
						def.set(IMG_SRC, IMG_RADIO_CHECK);
						{
							LuaValue fgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_0859;
								LuaValue green = V_0_468;
								LuaValue blue = V_0_707;
								LuaValue alpha = INT_1;
								fgColor.rawset(1, red);
								fgColor.rawset(2, green);
								fgColor.rawset(3, blue);
								fgColor.rawset(4, alpha);
							}
							def.set(FG_COLOR, fgColor);
						}
						{
							LuaValue bgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = INT_1;
								LuaValue green = INT_1;
								LuaValue blue = INT_1;
								LuaValue alpha = INT_1;
								bgColor.rawset(1, red);
								bgColor.rawset(2, green);
								bgColor.rawset(3, blue);
								bgColor.rawset(4, alpha);
							}
							def.set(BG_COLOR, bgColor);
						}
				LuaValue radioButton = newMethod.call(buttonStyle, def);
				uidefs.set(RADIO_BUTTON, radioButton);
			}
			{
				// progressBar takes both of its colors from colors by reference, so it shares the
				// blue table with buttonStyle.bgColor and the gray table with frame.bgColor.
				LuaValue newMethod = baseStyle.get(NEW),
						def = LuaValue.tableOf(0, 2);
						{
							LuaValue fgColor = colors.get(BLUE);
							def.set(FG_COLOR, fgColor);
						}
						{
							LuaValue bgColor = colors.get(GRAY);
							def.set(BG_COLOR, bgColor);
						}
				LuaValue progressBar = newMethod.call(baseStyle, def);
				uidefs.set(PROGRESS_BAR, progressBar);
			}
			{
				// listBox derives from baseStyle rather than textStyle, so although it sets text
				// colors, its font and insets lookups find nothing and return nil.
				LuaValue newMethod = baseStyle.get(NEW),
						def = LuaValue.tableOf(0, 2);
						{
							LuaValue textColor = colors.get(LIGHTEST_GRAY);
							def.set(TEXT_COLOR, textColor);
						}
						{
							LuaValue selectedTextColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = INT_1;
								LuaValue green = INT_1;
								LuaValue blue = INT_1;
								LuaValue alpha = INT_1;
								selectedTextColor.rawset(1, red);
								selectedTextColor.rawset(2, green);
								selectedTextColor.rawset(3, blue);
								selectedTextColor.rawset(4, alpha);
							}
							def.set(SELECTED_TEXT_COLOR, selectedTextColor);
						}
				LuaValue listBox = newMethod.call(baseStyle, def);
				uidefs.set(LIST_BOX, listBox);
			}
			{
				// scrollBar's bgColor has the same components as colors.lightGray but is a fresh
				// table.
				LuaValue newMethod = baseStyle.get(NEW),
						def = LuaValue.tableOf(0, 1);
						{
							LuaValue bgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_277;
								LuaValue green = V_0_308;
								LuaValue blue = V_0_347;
								LuaValue alpha = INT_1;
								bgColor.rawset(1, red);
								bgColor.rawset(2, green);
								bgColor.rawset(3, blue);
								bgColor.rawset(4, alpha);
							}
							def.set(BG_COLOR, bgColor);
						}
				LuaValue scrollBar = newMethod.call(baseStyle, def);
				uidefs.set(SCROLL_BAR, scrollBar);
			}
			{
				// slider derives from textStyle, so it inherits the regular font and insets of 2,
				// and it overrides the two colors and the highlight.
				LuaValue newMethod = textStyle.get(NEW),
						def = LuaValue.tableOf(0, 3);
						{
							LuaValue bgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_277;
								LuaValue green = V_0_308;
								LuaValue blue = V_0_347;
								LuaValue alpha = INT_1;
								bgColor.rawset(1, red);
								bgColor.rawset(2, green);
								bgColor.rawset(3, blue);
								bgColor.rawset(4, alpha);
							}
							def.set(BG_COLOR, bgColor);
						}
						{
							LuaValue fgColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_941;
								LuaValue green = V_0_941;
								LuaValue blue = V_0_941;
								LuaValue alpha = INT_1;
								fgColor.rawset(1, red);
								fgColor.rawset(2, green);
								fgColor.rawset(3, blue);
								fgColor.rawset(4, alpha);
							}
							def.set(FG_COLOR, fgColor);
						}
						{
							LuaValue highlightColor = LuaValue.tableOf(4, 0);
							{
								LuaValue red = V_0_04;
								LuaValue green = V_0_72;
								LuaValue blue = INT_1;
								LuaValue alpha = INT_1;
								highlightColor.rawset(1, red);
								highlightColor.rawset(2, green);
								highlightColor.rawset(3, blue);
								highlightColor.rawset(4, alpha);
							}
							def.set(HIGHLIGHT_COLOR, highlightColor);
						}
				LuaValue slider = newMethod.call(textStyle, def);
				uidefs.set(SLIDER, slider);
			}
		}
		// Publishing happens only after every style is complete, so code reading env.uidefs never
		// sees a half-built chain. Invoking the function again replaces the whole tree with new
		// tables.
		env.set(UIDEFS, uidefs);
		// Returns no values; the only result is the uidefs entry written into the environment.
		return NONE;
	}
	/**
	 * Must be called before onInvoke, which reads env at its first xjet lookup and passes it on to
	 * the new function it creates.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
