package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Module body for the tab frame. It sets the class name, marks the frame as a child component,
 * builds header and content, and installs setPosition.
 */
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

	public final Varargs onInvoke(Varargs arg) {

		arg = arg.subargs(1);
		LuaValue	i1;
		{
			// class holds a fully qualified Java class name as a plain string.
			env.set(CLASS,	BASE_TAB_PANE);
		}
		{
			env.set(IS_CHILD_COMPONENT,	LuaValue.TRUE);
		}
		{
			i1	=	LuaValue.tableOf(0, 2);
			LuaValue	i2;
			{
				i2	=	(LuaValue) env.get(UI);
				i2	=	(LuaValue) i2.get(TAB_HEADER);
				LuaValue	i3;
				{
					// The header is made by ui.tabHeader with bgColor {1, 1, 1, 1}.
					i3	=	LuaValue.tableOf(0, 1);
					{
						LuaValue	i4	=	LuaValue.tableOf(4, 0);
						{
							LuaValue	i5	=	ONE;
							LuaValue	i6	=	ONE;
							LuaValue	i7	=	ONE;
							LuaValue	i8	=	ONE;
							i4.rawset(1,		i5);
							i4.rawset(2,		i6);
							i4.rawset(3,		i7);
							i4.rawset(4,		i8);
						}
						i3.set(BG_COLOR,	i4);
					}
				}
				i2	=	(LuaValue) i2.call(i3);
				i1.set(HEADER,	i2);
			}
			{
				// content starts as an empty table, and setPosition later gives it a position.
				i2	=	LuaValue.tableOf(0, 0);
				i1.set(CONTENT,	i2);
			}
		}
		{
			env.set(COMPONENTS,	i1);
		}
		ui_tabFrame$setPosition	setPosition	=	new ui_tabFrame$setPosition();
		setPosition.env	=	env;
		env.set(SET_POSITION,	setPosition);

		// return
		return LuaValue.NONE;
	}

	/**
	 * This must be called before invoking, because onInvoke and setPosition read env.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
