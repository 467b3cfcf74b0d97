// Stands in for the host tool's API, which is not available: what the host calls on a field expander.
package com.talnoro.a3.a3utils.fieldexpander.api;

import com.talnoro.a3.a3utils.MessageFieldNode;

/**
 * Turns a field's content into a tree of child nodes, and the tree back into content.
 */
public interface IFieldExpander {

	/**
	 * Adds the tree of the node's expression to the node.
	 */
	void expandField(MessageFieldNode node, ExpandSettings settings) throws Exception;

	/**
	 * Gives the content that the node's tree stands for, or null when it cannot be collapsed.
	 */
	String collapseField(MessageFieldNode node, CollapseSettings settings) throws Exception;
}
