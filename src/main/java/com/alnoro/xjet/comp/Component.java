/*
 * Contract of a tree node: a name, a parent and children, plus a lifecycle of init (which may fail
 * with ComponentInitializationException), postInit and done.
 */
package com.alnoro.xjet.comp;

import java.util.List;

/**
 * A node of the component tree.
 */
public interface Component {
	String getName();

	Component getParent();

	List<Component> getChildren();

	void addChild(Component child);

	void removeChild(Component child);

	void init() throws ComponentInitializationException;

	void postInit();

	void done();
}
