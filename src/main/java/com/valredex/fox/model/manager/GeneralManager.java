/*
 * Generic list wrapper that the setting managers extend. add returns the new count, and index
 * returns null for a position out of range, while remove lets List.remove throw.
 */
package com.valredex.fox.model.manager;

import java.util.ArrayList;
import java.util.List;

public class GeneralManager<T> {
	private List<T> list;
	
	public GeneralManager() {
		list = new ArrayList<T>();
	}
	
	public void removeAll() {
		list.clear();
	}
	
	public int count() {
		return list.size();
	}

	public int add(T obj) {
		list.add(obj);
		return count();
	}

	public T index(int pos) {
		if (pos >= 0 && pos < list.size())
			return list.get(pos);
		else
			return null;
	}

	public T remove(int pos) {
		return list.remove(pos);
	}
	
	/**
	 * Accepts anything by default; subclasses that need checks supply their own validate.
	 */
	public  boolean validate(T obj) {
		return true;
	}
	
}
