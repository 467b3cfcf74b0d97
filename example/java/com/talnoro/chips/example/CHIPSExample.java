/*
 * Loads the CHIPS plug-in as a host would and asks it for the object behind every extension it
 * lists. It then uses the schema source, content recogniser and field expander that those objects
 * supply. The node formatter ties them together: its two IDs pick the recogniser and the expander
 * plug-in out of the map of instances. The first argument chooses the job: print the schema's
 * definitions, expand the blank message of a root, or recognise, expand and collapse each line of
 * a file.
 */
package com.talnoro.chips.example;

import com.talnoro.a3.a3utils.MessageFieldNode;
import com.talnoro.a3.a3utils.contentrecognition.api.AbstractStringContentRecogniser;
import com.talnoro.a3.a3utils.contentrecognition.api.ContentRecognitionPlugin;
import com.talnoro.a3.a3utils.fieldexpander.api.CollapseSettings;
import com.talnoro.a3.a3utils.fieldexpander.api.ExpandSettings;
import com.talnoro.a3.a3utils.fieldexpander.api.FieldExpanderPlugin;
import com.talnoro.a3.a3utils.fieldexpander.api.FieldExpanderProperties;
import com.talnoro.a3.a3utils.fieldexpander.api.IFieldExpander;
import com.talnoro.a3.a3utils.nodeformatters.api.NodeFormatterFeature;
import com.talnoro.a3.plugins.A3Extension;
import com.talnoro.chips.CHIPSPlugin;
import com.talnoro.schema.AssocDef;
import com.talnoro.schema.Definition;
import com.talnoro.schema.Schema;
import com.talnoro.schema.SchemaSource;
import com.talnoro.type.NativeTypes;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the host's part, which is not available: loads {@link CHIPSPlugin} and runs its jobs on the
 * lines of a file ({@code FILE}), on the blank message of a root ({@code new ROOT}) or on the
 * schema ({@code schema}).
 */
public class CHIPSExample {

	/**
	 * With new, the root ID comes from the second argument, which must then be present.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("usage: FILE | new ROOT | schema"); //$NON-NLS-1$
			return;
		}
		CHIPSPlugin plugin = new CHIPSPlugin();
		System.out.println(plugin.getDescription());
		// Instances are kept by extension ID because the formatter names the recogniser and the
		// expander only by ID, and those lookups happen after the loop.
		Map<String, Object> instances = new HashMap<String, Object>();
		NodeFormatterFeature formatter = null;
		SchemaSource source = null;
		// The code after this loop needs both a node formatter and a schema source among the
		// extensions.
		for (A3Extension extension : plugin.getExtensions()) {
			Object instance = plugin.getInstance(extension.getExtensionId());
			instances.put(extension.getExtensionId(), instance);
			if (NodeFormatterFeature.EXTENSION_POINT_ID.equals(extension.getExtensionPointId())) {
				formatter = (NodeFormatterFeature) instance;
			} else if (SchemaSource.EXTENSION_POINT_ID.equals(extension.getExtensionPointId())) {
				source = (SchemaSource) instance;
			}
		}
		Schema schema = source.refreshSchema(null);
		// The casts rely on the formatter's IDs naming a content recognition plug-in and a field
		// expander plug-in, which CHIPSPluginTest checks.
		AbstractStringContentRecogniser recogniser = ((ContentRecognitionPlugin) instances.get(formatter.getContentRecognitionID())).getRecogniser();
		FieldExpanderPlugin expanderPlugin = (FieldExpanderPlugin) instances.get(formatter.getFieldExpanderID());

		if ("schema".equals(args[0])) { //$NON-NLS-1$
			for (Definition definition : schema.getDefinitions().getChildrenRO()) {
				System.out.println(definition.getID() + " " + definition.getName()); //$NON-NLS-1$
				for (AssocDef assocDef : definition.getChildrenRO()) {
					// The description comes from the DESC entry of the meta type and is null when
					// there is none.
					System.out.println("  " + assocDef.getName() + ": " + source.convertMetaType(assocDef.getMetaType())); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} else if ("new".equals(args[0])) { //$NON-NLS-1$
			// An empty expression with a configured root makes the expander build that root's
			// blank message.
			run(expanderPlugin.getFactory().createFieldExpanderInstance(new FieldExpanderProperties(schema, args[1])), ""); //$NON-NLS-1$
		} else {
			// No root is configured, so each line's root is found from its own content, and one
			// expander serves every line.
			IFieldExpander expander = expanderPlugin.getFactory().createFieldExpanderInstance(new FieldExpanderProperties(schema, null));
			for (String line : Files.readAllLines(Paths.get(args[0]))) {
				System.out.println();
				System.out.println(line);
				System.out.println("confidence: " + recogniser.getConfidence(line)); //$NON-NLS-1$
				// A failure on one line is printed and the loop goes on to the next.
				try {
					run(expander, line);
				} catch (Exception e) {
					System.out.println("error: " + e.getMessage()); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Expands with values set, prints the tree depth-first, then collapses the same tree from its
	 * values, so the last line shows whether the text survives the round trip.
	 */
	private static void run(IFieldExpander expander, String content) throws Exception {
		MessageFieldNode field = new MessageFieldNode();
		field.setExpression(content, NativeTypes.STRING.getInstance());
		expander.expandField(field, new ExpandSettings(true));
		for (MessageFieldNode child : field.getChildren()) {
			print(child, ""); //$NON-NLS-1$
		}
		System.out.println("collapsed: " + expander.collapseField(field, new CollapseSettings(true))); //$NON-NLS-1$
	}

	private static void print(MessageFieldNode node, String indent) {
		// A node without a value shows its expression; a node with neither shows only its name and
		// meta type.
		Object text = node.getValue() != null ? node.getValue() : node.getExpression();
		System.out.println(indent + node.getName() + " (" + node.getMetaType() + ")" + (text != null ? " = [" + text + "]" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		for (MessageFieldNode child : node.getChildren()) {
			print(child, indent + "  "); //$NON-NLS-1$
		}
	}
}
