/*
 * Declares an empty class with no fields or methods.
 */
package com.valredex.activity;

public class SameCityRouteSearch {
	
}
