package com.valredex.fox.json;

public class FilterR {
	private static final String header = "\"resultcode\":";
	
	public static boolean filte(String json){
		String s = json.trim();
		int headerPos = s.indexOf(header);
		int commaPos = s.indexOf(",",headerPos+header.length());
		if(headerPos==0||commaPos==-1)
			throw new RuntimeException("服务器数据错误");
		String code = s.substring(headerPos+header.length(), commaPos).trim();
		return "100".equals(code);
	}
}
