/*
 * Holds localized message strings as public static fields that NLS fills from the resource bundle
 * when the class is first loaded. The static block loads the text bundle first and only then
 * passes the class to the message-ID decorator, so the decorator runs on fields that already hold
 * their bundle text.
 */
package com.talnoro.chips.nls;

import com.talnoro.common.GHMessageIdDecorator;

import org.eclipse.osgi.util.NLS;

public class GHMessages extends NLS {
	private static final String BUNDLE_NAME = "com.talnoro.chips.nls.GHMessages"; //$NON-NLS-1$
	private static final String BUNDLE_MSGIDS = "com.talnoro.chips.nls.GHMessageIdentifiers";

	/**
	 * NLS assigns each value by matching the field name to a bundle key, so renaming a field
	 * without renaming its key leaves that message without its bundle text.
	 */
	public static String CHIPSFieldExpander_fieldNotExpandedException;
	public static String CHIPSFieldExpander_fieldNotExpandedReason;
	public static String CHIPSFieldExpander_missingHeaderDelimitedException;
	public static String CHIPSFieldExpander_missingQTDelimitedException;
	public static String CHIPSFieldExpander_missingTQDelimitedException;
	public static String CHIPSFieldExpander_missingTransactionResponseCodeException;
	public static String CHIPSPlugin_createChipsMsg;
	public static String CHIPSPluginConstants_chipSupport;
	public static String CHIPSRootIdResolver_chipLockoutReport;
	public static String CHIPSRootIdResolver_chipRuleSummaryReport;
	public static String CHIPSRootIdResolver_receiveQueueStatus;
	public static String CHIPSRootIdResolver_supervisoryMsgFromChip;
	public static String ConstantGrowthStrategy_cannotExpand;
	public static String ConstantGrowthStrategy_constantBetweenRangeException;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, GHMessages.class);
		GHMessageIdDecorator.decorate(BUNDLE_MSGIDS, GHMessages.class);
	}

	/**
	 * Private so the class is only used through its static fields.
	 */
	private GHMessages() {
	}


}
