// Stands in for the host tool's API, which is not available: a node of a message tree.
package com.talnoro.a3.a3utils;

import com.talnoro.type.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * A named node with a meta type, an expression, a value and children. The stand-in keeps no types,
 * and keeps the schema ID a node is bound to as its meta type.
 */
public class MessageFieldNode {

	private final List<MessageFieldNode> m_children = new ArrayList<MessageFieldNode>();
	private MessageFieldNode m_parent;
	private String m_name;
	private String m_metaType;
	private String m_expression;
	private Object m_value;

	public MessageFieldNode createNewNode() {
		return new MessageFieldNode();
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getMetaType() {
		return m_metaType;
	}

	public void setMetaType(String metaType) {
		m_metaType = metaType;
	}

	public String getAssocDefID() {
		return m_metaType;
	}

	public String getExpression() {
		return m_expression;
	}

	public void setExpression(String expression, Type type) {
		m_expression = expression;
	}

	public Object getValue() {
		return m_value;
	}

	public void setValue(Object value, Type type) {
		m_value = value;
	}

	public void addChild(MessageFieldNode child) {
		child.m_parent = this;
		m_children.add(child);
	}

	/**
	 * Detaches the node from its parent.
	 */
	public void remove() {
		if (m_parent != null) {
			m_parent.m_children.remove(this);
			m_parent = null;
		}
	}

	public int getChildCount() {
		return m_children.size();
	}

	/**
	 * The child at index, or null past the last one.
	 */
	public MessageFieldNode getChild(int index) {
		return index < m_children.size() ? m_children.get(index) : null;
	}

	/**
	 * A copy of the children, so that they may be removed while it is walked.
	 */
	public List<MessageFieldNode> getChildren() {
		return new ArrayList<MessageFieldNode>(m_children);
	}
}
