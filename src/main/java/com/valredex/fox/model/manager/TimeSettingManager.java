/*
 * Shared list of TimeSetting entries. Its validate goes to a TimeSettingValidator bound to this
 * manager, so the five-entry limit and the three-minute spacing are checked against this list.
 * Setting the validity flag to false empties the list of single.
 */
package com.valredex.fox.model.manager;

import com.valredex.fox.model.TimeSetting;
import com.valredex.fox.model.TimeSettingValidator;

public class TimeSettingManager extends GeneralManager<TimeSetting>{

	public static final TimeSettingManager single = new TimeSettingManager();
	private boolean dataVaild = false;
	
	private TimeSettingValidator validator = new TimeSettingValidator(this); 

	public boolean validate(TimeSetting ts) {
		return validator.validate(ts);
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
