package com.valredex.fox.model;

//区域模式接口
public interface IDistrict {

	/**
	 * District shape codes returned by type().
	 */
	public static final int TYPE_CIRCLE = 1;//圆形模式
	public static final int TYPE_SQUARE = 2;//矩形模式
	
	int type();//返回区域的类别
	
	String name();

	
}
