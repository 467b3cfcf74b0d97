/*
 * Drives the CHIPS field expander as a host would: builds it through the plug-in with the
 * plug-in's own schema, expands a string expression into a node tree, and collapses trees back to
 * text. The tests compare whole trees rendered as text and check one error message for each kind
 * of malformed input and for a missing schema. They also cover the blank message of a configured
 * root, and check that a collapse reads values or expressions as its settings ask.
 */
package com.talnoro.chips.expander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talnoro.a3.a3utils.MessageFieldNode;
import com.talnoro.a3.a3utils.fieldexpander.api.CollapseSettings;
import com.talnoro.a3.a3utils.fieldexpander.api.ExpandSettings;
import com.talnoro.a3.a3utils.fieldexpander.api.FieldExpanderPlugin;
import com.talnoro.a3.a3utils.fieldexpander.api.FieldExpanderProperties;
import com.talnoro.a3.a3utils.fieldexpander.api.IFieldExpander;
import com.talnoro.chips.CHIPSPlugin;
import com.talnoro.chips.CHIPSPluginConstants;
import com.talnoro.chips.nls.GHMessages;
import com.talnoro.schema.Schema;
import com.talnoro.schema.SchemaSource;
import com.talnoro.type.NativeTypes;
import com.talnoro.type.Type;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

public class CHIPSFieldExpanderTest {

	private static final String HEADER = "0001000123261212083000TERM0001            "; //$NON-NLS-1$
	private static final String MESSAGE = "CM-" + HEADER + "-MCQT-25[025]1000.00*USD[260]JOHN SMITH*12345678*MORE-TQ"; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Makes a new plug-in and schema on every call; withSchema false passes a null schema, and
	 * root names the root used when the content is empty.
	 */
	private static IFieldExpander expander(boolean withSchema, String root) throws Exception {
		CHIPSPlugin plugin = new CHIPSPlugin();
		Schema schema = ((SchemaSource) plugin.getInstance(CHIPSPluginConstants.CHIPS_PLUGIN_SCHEMASOURCE)).refreshSchema(null);
		FieldExpanderPlugin expanderPlugin = (FieldExpanderPlugin) plugin.getInstance(CHIPSPluginConstants.CHIPS_PLUGIN_FIELDEXPANDER);
		return expanderPlugin.getFactory().createFieldExpanderInstance(new FieldExpanderProperties(withSchema ? schema : null, root));
	}

	/**
	 * Returns the outer node; the expanded message is its first child.
	 */
	private static MessageFieldNode expand(String content, String root) throws Exception {
		MessageFieldNode field = new MessageFieldNode();
		field.setExpression(content, NativeTypes.STRING.getInstance());
		expander(true, root).expandField(field, new ExpandSettings(true));
		return field;
	}

	/**
	 * Renders a node as name[meta type]=value/expression with each child on its own line, one more
	 * space of indent per level, so a whole tree is compared with one assertEquals.
	 */
	private static String render(MessageFieldNode node) {
		StringBuilder sb = new StringBuilder(node.getName() + "[" + node.getMetaType() + "]=" + node.getValue() + "/" + node.getExpression());
		for (MessageFieldNode child : node.getChildren()) {
			sb.append("\n").append(render(child).replace("\n", "\n "));
		}
		return sb.toString();
	}

	@Test
	public void expandsATextMessageIntoItsTreeAndItsHexToTheSame() throws Exception {
		// The message node is named after definition 251, and the header splits at widths 4, 6, 6,
		// 6, 8 and 12. Each bracketed tag gets a node whose fields split at the asterisks; text
		// after the last asterisk of 260 goes to a data node that has only an expression.
		MessageFieldNode message = expand(MESSAGE, null).getChild(0);
		assertEquals("Payment Message[251]=null/null\n" //
				+ "MessageHeader[Message Header]=null/null\n" //
				+ " Participant Number[Sending participant number]=0001/0001\n" //
				+ " Sequence Number[Input sequence number]=000123/000123\n" //
				+ " Input Date[Input date (YYMMDD)]=261212/261212\n" //
				+ " Input Time[Input time (HHMMSS)]=083000/083000\n" //
				+ " Terminal ID[Sending terminal]=TERM0001/TERM0001\n" //
				+ " Reserved[Reserved]=            /            \n" //
				+ "[025][Payment Amount]=null/null\n" //
				+ " Amount[Payment amount]=1000.00/1000.00\n" //
				+ " Currency[Currency code]=USD/USD\n" //
				+ "[260][Beneficiary]=null/null\n" //
				+ " Name[Beneficiary name]=JOHN SMITH/JOHN SMITH\n" //
				+ " Account[Beneficiary account]=12345678/12345678\n" //
				+ " data[null]=null/MORE", render(message));

		String hex = HexFormat.of().withUpperCase().formatHex(MESSAGE.getBytes(StandardCharsets.UTF_8));
		// The same bytes written as uppercase hex expand to an identical tree.
		assertEquals(render(message), render(expand(hex, null).getChild(0)));
	}

	@Test
	public void aMalformedMessageOrAMissingSchemaFails() throws Exception {
		// Each case breaks one part of the frame in turn: the CM header, the QT marker, the
		// two-digit code after QT- and the closing -TQ; every error message is the same malformed
		// prefix followed by the detail for that case.
		String[][] cases = { { "QT-25[025]1*USD-TQ", GHMessages.CHIPSFieldExpander_missingHeaderDelimitedException },
				{ "CM-" + HEADER + "-MC25[025]1*USD-TQ", GHMessages.CHIPSFieldExpander_missingQTDelimitedException },
				{ "CM-" + HEADER + "-MCQT-[025]1*USD-TQ", GHMessages.CHIPSFieldExpander_missingTransactionResponseCodeException },
				{ "CM-" + HEADER + "-MCQT-25[025]1*USD", GHMessages.CHIPSFieldExpander_missingTQDelimitedException } };
		for (String[] malformed : cases) {
			try {
				expand(malformed[0], null);
				fail(malformed[0]);
			} catch (Exception e) {
				assertEquals("CHIPS0002E: The CHIPS message is malformed: " + malformed[1], e.getMessage());
			}
		}
		// Without a schema, expansion fails with its own message even for a node that has no
		// expression.
		try {
			expander(false, null).expandField(new MessageFieldNode(), new ExpandSettings(true));
			fail();
		} catch (Exception e) {
			assertEquals("CHIPS0001E: The field cannot be expanded: no CHIPS schema is available", e.getMessage());
		}
	}

	@Test
	public void anEmptyFieldExpandsIntoTheBlankMessageOfItsRoot() throws Exception {
		// Empty content with root 552 builds the blank Lockout Report; collapsing it gives 42
		// spaces for the header and code 55 with tag 900 followed by a space and an asterisk.
		MessageFieldNode field = expand("", "552");
		assertEquals("Lockout Report", field.getChild(0).getName());
		assertEquals("CM-" + StringUtils.repeat(" ", 42) + "-MCQT-55[900] *-TQ", expander(true, null).collapseField(field, new CollapseSettings(true)));
		// Without a root, empty content yields no children.
		assertEquals(0, expand("", null).getChildCount());
	}

	@Test
	public void collapsesTheTreeBackToItsText() throws Exception {
		Type string = NativeTypes.STRING.getInstance();
		assertEquals(MESSAGE, expander(true, null).collapseField(expand(MESSAGE, null), new CollapseSettings(true)));

		// With false the collapse reads expressions, so the changed amount value is ignored and
		// the original text comes back.
		MessageFieldNode byExpressions = expand(MESSAGE, null);
		byExpressions.getChild(0).getChild(1).getChild(0).setValue("2000.00", string);
		assertEquals(MESSAGE, expander(true, null).collapseField(byExpressions, new CollapseSettings(false)));

		MessageFieldNode byValues = expand(MESSAGE, null);
		// Each changed value is written at its field's width. A %%participant%% value comes out as
		// XXXX. 42 is padded to six characters, and a date with neither a value nor an expression
		// becomes six spaces. EURO is cut to EUR, so the first 16 header characters and the amount
		// are replaced in place.
		MessageFieldNode header = byValues.getChild(0).getChild(0);
		MessageFieldNode amount = byValues.getChild(0).getChild(1);
		header.getChild(0).setValue("%%participant%%", string);
		header.getChild(1).setValue("42", string);
		header.getChild(2).setValue(null, string);
		header.getChild(2).setExpression(null, string);
		amount.getChild(0).setValue("2000.00", string);
		amount.getChild(1).setValue("EURO", string);
		assertEquals(MESSAGE.replace("0001000123261212", "XXXX42" + StringUtils.repeat(" ", 10)).replace("1000.00*USD", "2000.00*EUR"),
				expander(true, null).collapseField(byValues, new CollapseSettings(true)));
	}
}
