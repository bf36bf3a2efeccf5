/*
 * Holds app-wide constants: the database file name and a list of page keys.
 */
package com.alvidex.tengerinsurance;

public interface Config {
	public static final String DATABASE_NAME = "tenger.db";
	String[] PAGES = {"p1","contact"};
}
