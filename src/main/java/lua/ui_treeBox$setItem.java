/*
 * Stores a new item on the component held in env's "this" entry, then updates its label text and
 * the visibility of its fold and unfold icons. Every child it touches (l, fold, unfold) is looked
 * up again through env.this on each access, so the method acts on whatever component env.this
 * holds at call time.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_treeBox$setItem extends OneArgFunction {

	/**
	 * Set by ui_treeBox to its own env table; every lookup goes through this table's "this" entry.
	 */
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue ITEM = LuaString.valueOf("item");
	static final LuaValue LEAF = LuaString.valueOf("leaf");
	static final LuaValue L = LuaString.valueOf("l");
	static final LuaValue TEXT = LuaString.valueOf("text");
	static final LuaValue FOLD = LuaString.valueOf("fold");
	static final LuaValue FOLDED = LuaString.valueOf("folded");
	static final LuaValue VISIBLE = LuaString.valueOf("visible");
	static final LuaValue UNFOLD = LuaString.valueOf("unfold");

	public final LuaValue call(LuaValue item) {
		LuaValue self = env.get(THIS);
		self.set(ITEM, item);
		// A leaf shows item itself as its label text, while any other item shows item.text.
		if (env.get(THIS).get(LEAF).toboolean()) {
			// a leaf shows the item itself and no fold/unfold icons
			env.get(THIS).get(L).set(TEXT, item);
			env.get(THIS).get(FOLD).set(VISIBLE, LuaValue.FALSE);
			env.get(THIS).get(UNFOLD).set(VISIBLE, LuaValue.FALSE);
		} else {
			LuaValue label = env.get(THIS).get(L);
			label.set(TEXT, item.get(TEXT));
			LuaValue fold = env.get(THIS).get(FOLD);
			// Exactly one icon ends up truthy: folded=true gives fold false and unfold true, while
			// folded=nil gives fold true and unfold nil.
			fold.set(VISIBLE, env.get(THIS).get(FOLDED).not());
			LuaValue unfold = env.get(THIS).get(UNFOLD);
			unfold.set(VISIBLE, env.get(THIS).get(FOLDED));
		}
		return LuaValue.NONE;
	}

}
