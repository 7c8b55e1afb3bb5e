/*
 * Shared list of BorderSetting entries, reached through the static single instance. Validation
 * goes to a BorderSettingValidator bound to this manager. Entries can also be counted per phone
 * number, and a validity flag, once set to false, empties the shared list.
 */
package com.valredex.fox.model.manager;

import com.valredex.fox.model.BorderSetting;
import com.valredex.fox.model.BorderSettingValidator;

public class BorderSettingManager extends GeneralManager<BorderSetting>{

	public static final BorderSettingManager single = new BorderSettingManager();
	private boolean dataVaild = false;
	private BorderSettingValidator validator = new BorderSettingValidator(this);

	public boolean validate(BorderSetting bs) {
		return validator.validate(bs);
	}
	
	public int getSettedCountByPhone(String phone) {
		int count = 0;
		for (int i = 0; i < count(); i++) {
			// phone is the receiver of equals, so a null phone throws NullPointerException as soon
			// as any entry exists.
			if (phone.equals(index(i).getPhone()))
				count++;
		}
		return count;
	}
	
	public boolean isDataVaild() {
		return dataVaild;
	}
	public void setDataVaild(boolean dataVaild) {
		this.dataVaild = dataVaild;
		if (!this.dataVaild)
			single.removeAll();
	}
}
