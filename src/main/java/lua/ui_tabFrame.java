/*
 * Sets up a tab frame in env: a fixed class name, isChildComponent, and a components table. That
 * table holds a header built by ui.tabHeader and an empty content table. A setPosition handler is
 * then bound to the same env. initupvalue1 must supply env before onInvoke runs.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_tabFrame extends VarArgFunction {

	LuaValue	env;
	static final LuaValue	CLASS	=	LuaString.valueOf("class");
	static final LuaValue	BASE_TAB_PANE	=	LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseTabPane");
	static final LuaValue	IS_CHILD_COMPONENT	=	LuaString.valueOf("isChildComponent");
	static final LuaValue	UI	=	LuaString.valueOf("ui");
	static final LuaValue	TAB_HEADER	=	LuaString.valueOf("tabHeader");
	static final LuaValue	ONE	=	LuaValue.valueOf(1);
	static final LuaValue	BG_COLOR	=	LuaString.valueOf("bgColor");
	static final LuaValue	HEADER	=	LuaString.valueOf("header");
	static final LuaValue	CONTENT	=	LuaString.valueOf("content");
	static final LuaValue	COMPONENTS	=	LuaString.valueOf("components");
	static final LuaValue	SET_POSITION	=	LuaString.valueOf("setPosition");

	public final Varargs onInvoke(Varargs args) {

		args = args.subargs(1);
		LuaValue	components;
		{
			env.set(CLASS,	BASE_TAB_PANE);
		}
		{
			env.set(IS_CHILD_COMPONENT,	LuaValue.TRUE);
		}
		{
			components	=	LuaValue.tableOf(0, 2);
			LuaValue	child;
			{
				child	=	env.get(UI);
				child	=	child.get(TAB_HEADER);
				LuaValue	options;
				{
					options	=	LuaValue.tableOf(0, 1);
					{
						// bgColor is a four-entry table of 1s and is the only option passed to
						// ui.tabHeader.
						LuaValue	bgColor	=	LuaValue.tableOf(4, 0);
						{
							bgColor.rawset(1,		ONE);
							bgColor.rawset(2,		ONE);
							bgColor.rawset(3,		ONE);
							bgColor.rawset(4,		ONE);
						}
						options.set(BG_COLOR,	bgColor);
					}
				}
				child	=	child.call(options);
				components.set(HEADER,	child);
			}
			{
				child	=	LuaValue.tableOf(0, 0);
				components.set(CONTENT,	child);
			}
		}
		{
			env.set(COMPONENTS,	components);
		}
		// setPosition reads this.content and this.header and splits the frame between them, with a
		// 30-high header strip below the content.
		ui_tabFrame$setPosition	setPosition	=	new ui_tabFrame$setPosition();
		setPosition.env	=	env;
		env.set(SET_POSITION,	setPosition);

		// return
		return LuaValue.NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
