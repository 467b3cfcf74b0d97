// Stands in for the host tool's API, which is not available: the base of a field expander that also collapses.
package com.talnoro.a3.a3utils.fieldexpander.api;

import com.talnoro.a3.a3utils.MessageFieldNode;
import com.talnoro.schema.Definition;
import com.talnoro.schema.Root;
import com.talnoro.schema.Schema;

/**
 * A field expander whose subclass expands a node and collapses it to a {@link Result}.
 */
public abstract class AbstractCollapsibleFieldExpander implements IFieldExpander {

	private final FieldExpanderProperties m_properties;

	protected AbstractCollapsibleFieldExpander(FieldExpanderProperties properties) {
		m_properties = properties;
	}

	protected FieldExpanderProperties getProperties() {
		return m_properties;
	}

	@Override
	public void expandField(MessageFieldNode node, ExpandSettings settings) throws Exception {
		doExpandField(node, settings);
	}

	@Override
	public String collapseField(MessageFieldNode node, CollapseSettings settings) throws Exception {
		return collapse(node, settings).m_text;
	}

	protected abstract void doExpandField(MessageFieldNode parent, ExpandSettings settings) throws Exception;

	protected abstract Result collapse(MessageFieldNode node, CollapseSettings settings) throws Exception;

	protected Result fail() {
		return new Result(null);
	}

	protected Result success(String text) {
		return new Result(text);
	}

	/**
	 * Adds to parent a node for the root, named after its definition, with the root ID as meta type.
	 */
	protected void addChild(MessageFieldNode parent, Schema schema, Root root, Object nodeSettings, Object contextInfo) {
		if (root != null) {
			MessageFieldNode child = parent.createNewNode();
			Definition definition = schema.getDefinitions().getChild(root.getID());
			child.setName(definition != null ? definition.getName() : root.getID());
			child.setMetaType(root.getID());
			parent.addChild(child);
		}
	}

	/**
	 * The outcome of a collapse: the content, or none when it failed.
	 */
	protected static class Result {

		private final String m_text;

		private Result(String text) {
			m_text = text;
		}
	}
}
