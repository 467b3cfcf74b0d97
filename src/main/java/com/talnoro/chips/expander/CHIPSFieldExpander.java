/*
 * Converts between CHIPS message text and a tree of message field nodes using the schema from the
 * expander properties. doExpandField scans a CM-...-MC header, QT- with a numeric code, then
 * bracket-numbered tags up to -TQ, and cuts each tag into fields by the length and delimiter rules
 * parsed from each schema field's meta type. collapse walks that tree back into text, with
 * collapseNode rebuilding each tag and removing nodes as it consumes them. With no input text,
 * createEmptyMessage and appendEmptyTagValue build a blank message from the configured root, which
 * is then expanded like real input.
 */
package com.talnoro.chips.expander;

import com.talnoro.a3.a3utils.MessageFieldNode;
import com.talnoro.a3.a3utils.fieldexpander.api.AbstractCollapsibleFieldExpander;
import com.talnoro.a3.a3utils.fieldexpander.api.CollapseSettings;
import com.talnoro.a3.a3utils.fieldexpander.api.ExpandSettings;
import com.talnoro.a3.a3utils.fieldexpander.api.FieldExpanderProperties;
import com.talnoro.chips.internal.CHIPSRootIdResolver;
import com.talnoro.chips.internal.MetaInfoParser;
import com.talnoro.chips.internal.MyScanner;
import com.talnoro.chips.nls.GHMessages;
import com.talnoro.schema.AssocDef;
import com.talnoro.schema.Definition;
import com.talnoro.schema.Definitions;
import com.talnoro.schema.Root;
import com.talnoro.schema.Schema;
import com.talnoro.tags.TagUtils;
import com.talnoro.type.NativeTypes;
import com.talnoro.type.Type;
import com.talnoro.utils.GeneralUtils;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * This class handles the expanding of CHIPS messages.
 */
public class CHIPSFieldExpander extends AbstractCollapsibleFieldExpander {

	private static final Logger log = Logger.getLogger(CHIPSFieldExpander.class.getName());
	private static final String MALFORMED_PREFIX = GHMessages.CHIPSFieldExpander_fieldNotExpandedReason;
	private static final Type MESSAGE_TYPE =  NativeTypes.MESSAGE.getInstance();
	private static final Type STRING_TYPE = NativeTypes.STRING.getInstance();
	/**
	 * Taken from the properties at construction; doExpandField throws if it is null, and the other
	 * methods assume it is set.
	 */
	private final Schema schema;
	
	protected CHIPSFieldExpander(FieldExpanderProperties props) {
		super(props);
		schema = props.getSchema();
	}

	@Override
	protected Result collapse(MessageFieldNode node, CollapseSettings ctx) throws Exception {

		// the node's single child is the message root; build the CHIPS message from its children

		if (node.getChildCount() != 1) {
			// Anything other than exactly one child cannot be collapsed into a single message.
			return fail();
		}

		MessageFieldNode message = node.getChild(0);
	
		StringBuilder sb = new StringBuilder();
		// The header text is not known yet, so the body starts with QT- and the header is put in
		// front once it has been collapsed.
		sb.append("QT-").append(CHIPSRootIdResolver.getInstance().getCodeFromRootId(message.getAssocDefID()));
		for (MessageFieldNode tagChild : message.getChildren()) {
			// collapseNode removes the child from the tree, so message is changed while this loop
			// walks its children.
			String rep = collapseNode(tagChild, ctx.isGetValue());
			if (isHeaderNode(tagChild)) {
				// A header collapsing to H and a tag collapsing to [20]ABC give
				// CM-H-MCQT-<code>[20]ABC-TQ.
				sb.insert(0, "CM-" + rep + "-MC");
			} else {
				sb.append(rep);
			}
		}
		sb.append("-TQ");
		
		return success(sb.toString());
	}


	/**
	 * Both names count as the header; any other node is a tag whose name is written into the
	 * output.
	 */
	private boolean isHeaderNode(MessageFieldNode tagChild) {
		if ("MessageHeader".equals(tagChild.getName()) || "Header".equals(tagChild.getName())) {
			return true;
		}
		return false;
	}


	@Override
	protected void doExpandField(MessageFieldNode parent, ExpandSettings ctx) throws Exception {
		
		if (schema == null)
			throw new Exception(GHMessages.CHIPSFieldExpander_fieldNotExpandedException);
	
		String content = parent.getExpression();
		// With no content, a blank message is generated from the configured root. A child is added
		// directly only when nothing could be generated, and then there is nothing to scan.
		if (StringUtils.isEmpty(content)) {
			// no content to expand: build the message from the root configured in the properties
			Root msgType = schema.getRoots().getChild(getProperties().getRoot());
			// attempt to generate an empty message
			content = createEmptyMessage(schema, msgType);
			// A null result means the schema, root or root definition was missing, so a default
			// child is added instead and nothing is scanned.
			if (content == null || content.trim().isEmpty()) {
				addChild(parent, schema, msgType, ctx.getMessageFieldNodeSettings(), ctx.getContextInfo());
				return;
			}					
		}
		if (GeneralUtils.isHexString(content)) {
			// Hex input is turned into UTF-8 text first, so the same delimiters apply to both
			// forms.
			content = GeneralUtils.convertHexStringToString(content, "UTF-8");	 //$NON-NLS-1$
		}
		MessageFieldNode tree = parent.createNewNode();
		boolean setValue = ctx.isSetValue();
		MyScanner scan = new MyScanner(new StringReader(content));
	
		// The delimiters must be found in this order: header, QT-, a numeric code, tags, then -TQ;
		// a missing one aborts with an exception naming it.
		MatchResult headerMatch = scan.next(Pattern.compile("CM-(.*)-MC")); //$NON-NLS-1$
		if (headerMatch == null) {
			throw new Exception(MALFORMED_PREFIX + GHMessages.CHIPSFieldExpander_missingHeaderDelimitedException);
		}
		MatchResult result = scan.next(Pattern.compile("QT-")); //$NON-NLS-1$
		if (result == null) {
			throw new Exception(MALFORMED_PREFIX + GHMessages.CHIPSFieldExpander_missingQTDelimitedException);
		}
		result = scan.next(Pattern.compile("[0-9]+")); //$NON-NLS-1$
		if (result == null) {
			throw new Exception(MALFORMED_PREFIX + GHMessages.CHIPSFieldExpander_missingTransactionResponseCodeException);
		}
		// The numeric code and the whole text are both passed to the resolver to choose the
		// definition ID for the tree.
		String rootId = CHIPSRootIdResolver.getInstance().getRootIdFromCode(result.group(), content);
		// A blank message keeps its configured root: its blank text names no sub-type.
		if (StringUtils.isEmpty(parent.getExpression())) {
			rootId = getProperties().getRoot();
		}
		Definition defn = schema.getDefinitions().getChild(rootId);
		// Without a matching definition the tree is still built, named by the raw ID and with no
		// meta type.
		if (defn != null) {
			String name = defn.getName();
			tree.setMetaType(rootId);
			tree.setName(name);
		} else { 
			tree.setName(rootId);
		}

		MessageFieldNode header = tree.createNewNode();
		header.setName("MessageHeader"); //$NON-NLS-1$
		String headerBody = headerMatch.group(1);
		expandNode(header, headerBody, "MessageHeader", setValue); //$NON-NLS-1$
		// Container nodes carry no text of their own, since their content lives in their children.
		setFixValue(header);
		tree.addChild(header);
	
		// Group 2 is the bracketed tag number such as [20], which becomes the tag's name and
		// definition ID, and group 3 is the body, which must stop at the next bracketed number or
		// at -TQ.
		Pattern pattern = Pattern.compile("((\\[[0-9]+\\])(.+?))(?:(?:\\[[0-9]+\\])|(?:-TQ))"); //$NON-NLS-1$

		result = scan.next(pattern, 1);
		while (result != null) {
			MessageFieldNode tag = tree.createNewNode(); 
			tag.setName(result.group(2));
			String tagBody = result.group(3);
			expandNode(tag, tagBody, result.group(2), setValue);
			setFixValue(tag);
			tree.addChild(tag);
			result = scan.next(pattern, 1);
		}
		// The trailer must still be matched after the tag loop, so text that stops without -TQ
		// fails here.
		result = scan.next(Pattern.compile("-TQ"));
		if (result == null) {
			throw new Exception(MALFORMED_PREFIX + GHMessages.CHIPSFieldExpander_missingTQDelimitedException);
		}
		setFixValue(tree);
		
		parent.addChild(tree);
	}

	/**
	 * Returns null when the schema, root or root definition is missing, which makes doExpandField
	 * add a default child instead.
	 */
	private String createEmptyMessage(Schema schema, Root root) {
		if (schema != null && root != null) {
			StringBuilder sb = new StringBuilder();
			// 3 + 42 + 3 gives 48 characters, the header size the content recogniser checks for.
			sb.append("CM-").append(StringUtils.repeat(" ", 42)).append("-MC"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			sb.append("QT-").append(CHIPSRootIdResolver.getInstance().getCodeFromRootId(root.getID())); //$NON-NLS-1$

			Definition defn = null;
			Definitions defns = schema.getDefinitions();
			if (defns != null) {
				defn = defns.getChild(root.getID());
				if (defn != null) {
					for (AssocDef assocDef : defn.getChildrenRO()) {
						// The header is already written as spaces above, so only tags are added
						// here, in schema order.
						if (!"MessageHeader".equals(assocDef.getID())) { //$NON-NLS-1$
							Definition childDef = defns.getChild(assocDef.getID());
							appendEmptyTagValue(sb, schema, childDef);
						}
					}
					sb.append("-TQ"); //$NON-NLS-1$
					return sb.toString();
				}
			}
		}
		return null;
	}

	/**
	 * A missing definition adds nothing, and a field with no length or a length that is not a
	 * number is skipped with no output.
	 */
	private void appendEmptyTagValue(StringBuilder sb, Schema schema, Definition tagDefn) {
		if (tagDefn != null) {
			sb.append(tagDefn.getID());
			for (AssocDef child : tagDefn.getChildrenRO()) {
				final MetaInfoParser parser = new MetaInfoParser(child.getMetaType());
				String lengthSpec = parser.getLength();
				if (lengthSpec != null) {
					try {
						int length = Integer.parseInt(lengthSpec);
						// A fixed length of 5 gives five spaces, and a negative length gives one
						// space and the delimiter, or just the space when none is set.
						if (length >= 0) {
							sb.append(StringUtils.repeat(" ", length)); //$NON-NLS-1$
						} else {
							String delimiter = parser.getDelimiter();
							if (delimiter == null) {
								delimiter = ""; //$NON-NLS-1$
							}
							sb.append(" ").append(delimiter); //$NON-NLS-1$
						}
					} catch (NumberFormatException e) {
						// invalid length
					}
				}
			}
		}
	}


	private void setFixValue(MessageFieldNode node) {
		node.setExpression(null, MESSAGE_TYPE);
		node.setValue(null, MESSAGE_TYPE);
	}

	/**
	 * Fields are read in schema order, each pattern applied to the text still left. The first
	 * field that fails to match, lacks a length or throws stops the loop, and any leftover text
	 * becomes one data leaf, so none of it is lost.
	 */
	private void expandNode(MessageFieldNode node, String expr, String definitionId, boolean setValue) {

		MyScanner scan = new MyScanner(new StringReader(expr));
		try {
			Definition defn = schema.getDefinitions().getChild(definitionId);
			if (defn != null) {
				node.setMetaType(defn.getName());
				for (AssocDef assoc : defn.getChildrenRO()) {
					final	MetaInfoParser parser = new MetaInfoParser(assoc.getMetaType());	
					String length = parser.getLength();
					if (length != null) {
						final String exp; 
						int lengthInt = Integer.parseInt(length);
						if (lengthInt >= 0) { 
							// A length of 3 builds (.{3}), which takes exactly three characters.
							exp = "(.{" + length + "})";  //$NON-NLS-1$//$NON-NLS-2$
						} else {
							String delimiter = parser.getDelimiter();
							if (delimiter == null) {
								delimiter = "(?:(?:\\[[0-9]+\\])|(?:-TQ))"; //$NON-NLS-1$
							}
							delimiter = Pattern.quote(delimiter);
							
							// A negative length such as -5 allows up to five characters before the
							// delimiter.
							exp = "([^" + delimiter + "]{0,"+ -lengthInt + "})" + delimiter; //$NON-NLS-1$ //$NON-NLS-2$
						}
						Pattern p = Pattern.compile(exp);
						MatchResult fieldMatch = scan.next(p);
						if (fieldMatch == null) {
							break;
						} else {
							String substring = fieldMatch.group(1);
							
							MessageFieldNode leaf = node.createNewNode();
							leaf.setName(assoc.getName());
							leaf.setValue(substring, STRING_TYPE);
							leaf.setExpression(substring, STRING_TYPE);
							final String metaType = parser.getDescription();
							if (metaType != null) {
								leaf.setMetaType(metaType);
							}
							node.addChild(leaf);
						}
					} else {
						log.warning("Schema invalid. Missing length declaration: " + assoc);  //$NON-NLS-1$
						break;
					}
				}
			}
		} catch (Exception ex) {
			// A length that is not a number ends up here; field reading stops, but the leftover
			// text is still kept below.
			log.log(Level.WARNING, "Schema invalid", ex); //$NON-NLS-1$
		}
		if (!scan.isFinished()) {
			String remaining = scan.remaining();
			MessageFieldNode leaf = node.createNewNode();
			leaf.setName("data"); //$NON-NLS-1$
			leaf.setExpression(remaining, STRING_TYPE);
			node.addChild(leaf);
		}
	}
	
	/**
	 * Rebuilds one tag's text and then removes the node from the tree. Fields are taken from the
	 * first child in turn, and each is removed once written, so the next step sees the next field
	 * as child 0.
	 */
	private String collapseNode(MessageFieldNode node, boolean getValue) {

		StringBuilder sb = new StringBuilder();
		if (!isHeaderNode(node)) {
			sb.append(node.getName());
		}
		Definition def = schema.getDefinitions().getChild(node.getName());
		if (def != null) {
			for (AssocDef assocDef : def.getChildrenRO()) {
				MetaInfoParser parser = new MetaInfoParser(assocDef.getMetaType());
				
				String length = parser.getLength();
				if (length != null) {
					MessageFieldNode child = node.getChild(0);
					if (child != null) {
						
						Object value = null;
						// With getValue set, a node's value wins over its expression when the
						// value is present.
						if (getValue && child.getValue() != null) {
							value = child.getValue();
						} else if (child.getExpression() != null) {
							
							value = child.getExpression();
						}
						int lengthInt = Integer.parseInt(length);
						
						if (value != null) {
							String valueString = value.toString();
							// Values longer than a fixed length are cut to fit. Tagged values
							// become n Xs instead, so the tag is not split. Shorter values are
							// padded with spaces, so the later fields keep their places.
							if (lengthInt > 0 && valueString.length() > lengthInt) {
								if (TagUtils.containsTags(valueString)) {
									valueString = StringUtils.repeat("X", lengthInt);
								} else {
									valueString = valueString.substring(0, lengthInt);
								}
							}
							// Padding keeps later fields in place: with length 5, AB becomes AB
							// followed by three spaces. A negative length adds no padding, because
							// the target width is smaller than any string.
							sb.append(StringUtils.rightPad(valueString, lengthInt));
						} else if (lengthInt > 0) {
							sb.append(StringUtils.repeat(" ", lengthInt)); //$NON-NLS-1$
						}
						// A variable-length field is closed by its delimiter, if one is set.
						if (lengthInt < 0) {
							String delimiter = parser.getDelimiter();
							if (delimiter != null) {
								sb.append(delimiter);
							}
						}
						child.remove();
					} else {
						log.warning("Schema invalid. No child for assocdef: " + assocDef); //$NON-NLS-1$
						// Having fewer children than schema fields stops the loop, and the
						// remaining schema fields write nothing.
						break;
					}
				} else {
					log.warning("Schema invalid. Missing length declaration: " + assocDef);  //$NON-NLS-1$
					break;
				}
			}
		}		
		// Any children left over, such as a data leaf from expansion, are written after the schema
		// fields as they are.
		for (MessageFieldNode messageFieldNode : node.getChildren()) {
			if (getValue && messageFieldNode.getValue() != null) {
				sb.append(messageFieldNode.getValue());
			} else if (messageFieldNode.getExpression() != null) {
				sb.append(messageFieldNode.getExpression());
			}
		}
		node.remove();
		return sb.toString();
	}
	
}
