<?xml version="1.0" encoding="UTF-8"?>
<!-- The generic CHIPS schema: a root for each message type, and a definition for the header and each tag. -->
<schema>
	<root id="10"/>
	<root id="251"/>
	<root id="252"/>
	<root id="551"/>
	<root id="552"/>
	<root id="553"/>
	<root id="554"/>
	<root id="721"/>
	<root id="722"/>
	<definition id="10" name="Sign On Request">
		<assoc id="MessageHeader"/>
		<assoc id="[001]"/>
	</definition>
	<definition id="251" name="Payment Message">
		<assoc id="MessageHeader"/>
		<assoc id="[025]"/>
		<assoc id="[260]"/>
	</definition>
	<definition id="252" name="Payment Reversal">
		<assoc id="MessageHeader"/>
		<assoc id="[069]"/>
		<assoc id="[260]"/>
	</definition>
	<definition id="551" name="Supervisory Message">
		<assoc id="MessageHeader"/>
		<assoc id="[900]"/>
	</definition>
	<definition id="552" name="Lockout Report">
		<assoc id="MessageHeader"/>
		<assoc id="[900]"/>
	</definition>
	<definition id="553" name="Receive Queue Status">
		<assoc id="MessageHeader"/>
		<assoc id="[900]"/>
	</definition>
	<definition id="554" name="Rule Summary Report">
		<assoc id="MessageHeader"/>
		<assoc id="[900]"/>
	</definition>
	<definition id="721" name="Settlement Request">
		<assoc id="MessageHeader"/>
		<assoc id="[120]"/>
		<assoc id="[130]"/>
	</definition>
	<definition id="722" name="Settlement Reply">
		<assoc id="MessageHeader"/>
		<assoc id="[120]"/>
		<assoc id="[131]"/>
	</definition>
	<definition id="MessageHeader" name="Message Header">
		<assoc name="Participant Number" metaType="LEN=4,DESC=Sending participant number"/>
		<assoc name="Sequence Number" metaType="LEN=6,DESC=Input sequence number"/>
		<assoc name="Input Date" metaType="LEN=6,DESC=Input date (YYMMDD)"/>
		<assoc name="Input Time" metaType="LEN=6,DESC=Input time (HHMMSS)"/>
		<assoc name="Terminal ID" metaType="LEN=8,DESC=Sending terminal"/>
		<assoc name="Reserved" metaType="LEN=12,DESC=Reserved"/>
	</definition>
	<definition id="[001]" name="Sign On">
		<assoc name="Participant Number" metaType="LEN=4,DESC=Participant signing on"/>
		<assoc name="Password" metaType="LEN=-8,DELIMITER=*,DESC=Sign on password"/>
	</definition>
	<definition id="[025]" name="Payment Amount">
		<assoc name="Amount" metaType="LEN=-15,DELIMITER=*,DESC=Payment amount"/>
		<assoc name="Currency" metaType="LEN=3,DESC=Currency code"/>
	</definition>
	<definition id="[069]" name="Reversal Reference">
		<assoc name="Original Sequence Number" metaType="LEN=6,DESC=Sequence number of the payment reversed"/>
		<assoc name="Reason" metaType="LEN=-35,DELIMITER=*,DESC=Reason for the reversal"/>
	</definition>
	<definition id="[260]" name="Beneficiary">
		<assoc name="Name" metaType="LEN=-35,DELIMITER=*,DESC=Beneficiary name"/>
		<assoc name="Account" metaType="LEN=-34,DELIMITER=*,DESC=Beneficiary account"/>
	</definition>
	<definition id="[900]" name="Report Text">
		<assoc name="Text" metaType="LEN=-500,DELIMITER=*,DESC=Text of the report"/>
	</definition>
	<definition id="[120]" name="Settlement Account">
		<assoc name="Account Number" metaType="LEN=4,DESC=Settlement account number"/>
	</definition>
	<definition id="[130]" name="Settlement Amount">
		<assoc name="Amount" metaType="LEN=-15,DELIMITER=*,DESC=Amount to settle"/>
	</definition>
	<definition id="[131]" name="Settlement Confirmation">
		<assoc name="Confirmation Number" metaType="LEN=-10,DELIMITER=*,DESC=Settlement confirmation number"/>
	</definition>
</schema>
