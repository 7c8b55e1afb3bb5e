package com.valredex.fox.model.manager;

import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.IDistrict;

/**
 * Holds IDistrict items, with a maximum of 10 and no duplicate names.
 */
public class DistrictManager extends GeneralManager<IDistrict> {

	public static final DistrictManager single = new DistrictManager();
	private CircleDistrict circleDistrict;
	private int MaxSize = 10;
	
	public CircleDistrict getCircleDistrict() {
		return circleDistrict;
	}


	public void setCircleDistrict(CircleDistrict circleDistrict) {
		this.circleDistrict = circleDistrict;
	}
	

	public  boolean validate(IDistrict district) {
		if(count() >= MaxSize){
			throw new RuntimeException("最多只能设置10个范围");
		}
		for(int i = 0; i < count(); i++){
			// Casts district to CircleDistrict, so any other IDistrict type throws ClassCastException;
			// names are compared against the shared instance, not this one.
			if(((CircleDistrict)district).name().equals(DistrictManager.single.index(i).name())){
				throw new RuntimeException("该范围名称已存在");
			}
		}
		return true;
	}
}
