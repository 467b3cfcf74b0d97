// Stands in for the host tool's API, which is not available: a schema source that reads one schema file.
package com.talnoro.schema;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the schema file at {@link #getURL()}: {@code root} elements with an {@code id}, and
 * {@code definition} elements with an {@code id} and a {@code name} holding {@code assoc} elements
 * with an {@code id}, a {@code name} and a {@code metaType}. An absent attribute reads as null.
 */
public abstract class FixedSchemaSource extends SchemaSource {

	protected FixedSchemaSource(SchemaType type) {
	}

	public abstract URL getURL();

	@Override
	public Schema refreshSchema(SchemaWarningHandler handler) throws Exception {
		Document document;
		try (InputStream in = getURL().openStream()) {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		}
		List<Root> roots = new ArrayList<Root>();
		NodeList rootElements = document.getElementsByTagName("root"); //$NON-NLS-1$
		for (int i = 0; i < rootElements.getLength(); i++) {
			roots.add(new Root(attribute(rootElements.item(i), "id"))); //$NON-NLS-1$
		}
		List<Definition> definitions = new ArrayList<Definition>();
		NodeList definitionElements = document.getElementsByTagName("definition"); //$NON-NLS-1$
		for (int i = 0; i < definitionElements.getLength(); i++) {
			Element definitionElement = (Element) definitionElements.item(i);
			List<AssocDef> assocDefs = new ArrayList<AssocDef>();
			NodeList assocElements = definitionElement.getElementsByTagName("assoc"); //$NON-NLS-1$
			for (int j = 0; j < assocElements.getLength(); j++) {
				assocDefs.add(new AssocDef(attribute(assocElements.item(j), "id"), attribute(assocElements.item(j), "name"), //$NON-NLS-1$ //$NON-NLS-2$
						attribute(assocElements.item(j), "metaType"))); //$NON-NLS-1$
			}
			definitions.add(new Definition(attribute(definitionElement, "id"), attribute(definitionElement, "name"), assocDefs)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return new Schema(new Roots(roots), new Definitions(definitions));
	}

	private static String attribute(Node node, String name) {
		Element element = (Element) node;
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
