package com.valredex.fox.common;

public class Key {
	public static final int BOOLEAN = 1;
	public static final int INT = 2;
	public static final int LONG = 3;
	public static final int STRING = 4;
	public static final int HEX = 5;
	private int type;
	private String keyName;

	private Key(int keyType, String name) {
		this.type = keyType;
		this.keyName = name;
	}

	public static Key getBooleanKey(String name) {
		return new Key(BOOLEAN, name);
	}

	public static Key getIntKey(String name) {
		return new Key(INT, name);
	}

	public static Key getLongKey(String name) {
		return new Key(LONG, name);
	}

	public static Key getStringKey(String name) {
		return new Key(STRING, name);
	}

	public static Key getHexKey(String name) {
		return new Key(HEX, name);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

}
