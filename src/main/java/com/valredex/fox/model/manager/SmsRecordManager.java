/*
 * Shared list of SmsRecord entries that keeps the default accept-all validation.
 */
package com.valredex.fox.model.manager;

import com.valredex.fox.model.SmsRecord;

public class SmsRecordManager extends	GeneralManager<SmsRecord> {
	
	public static final SmsRecordManager single = new SmsRecordManager();
	
}
