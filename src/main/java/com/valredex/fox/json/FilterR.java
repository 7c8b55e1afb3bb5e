package com.valredex.fox.json;

public class FilterR {
	private static final String header = "\"resultcode\":";
	
	public static boolean filte(String json){
		String s = json.trim();
		int pos1 = s.indexOf(header);
		int pos2 = s.indexOf(",",pos1+header.length());
		if(pos1==0||pos2==-1)
			throw new RuntimeException("服务器数据错误");
		String code = s.substring(pos1+header.length(), pos2).trim();
		return "100".equals(code);
	}
}
