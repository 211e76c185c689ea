/*
 * Database file name, table and column names, schema version and the SQL that creates and empties
 * the two dictionary tables.
 */
package com.sa.wws.database;

/**
 * 
 * This is the place where all the constants related to the DB are added.
 */

public class DBConstants {

	/**
	 * DatabaseHelper appends ".sqlite" to this name, both when opening the database and when
	 * naming the file copyAssets writes.
	 */
	public static final String DATABASE_NAME = "dbWWSDictionaries";
	/** Table Names **/
	public static final String TABLE_AMERICAN_DIC 		= "tblAmericanDictionary";
	public static final String TABLE_SLANG_DIC 			= "tblSlangDictionary";
	
	/**
	 * Raising this makes onUpgrade drop both tables and recreate them empty.
	 */
	public static final int DATABASE_VERSION = 1;
	
	/**************** Columns ****************/
	public static final String COLUMN_ID 				= "id";
	public static final String COLUMN_WORD 				= "word";
	public static final String COLUMN_DEFINITION 		= "definition";
	
	/**
	 * Both create statements spell "category" literally, so renaming this constant also requires
	 * editing them.
	 */
	public static final String COLUMN_CATEGORY 		= "category";
	
	/************* Table creation statement *****************/

public static final String CREATE_TABLE_AMERICAN_DIC = "create table " + TABLE_AMERICAN_DIC + " (" + COLUMN_ID + " integer primary key autoincrement, " 
			+ COLUMN_WORD +" text not null "+",category text);";
	
	public static final String CREATE_TABLE_SLANG_DIC = "create table " + TABLE_SLANG_DIC + " (" + COLUMN_ID + " integer primary key autoincrement, " 
			+ COLUMN_WORD +" text not null, "+COLUMN_DEFINITION+" text,category text);";
	
/**
 * With no where clause this removes every row but keeps the table.
 */
public static final String DELETE_FROM_TABLE_AMERICAN_DIC = "delete from "+ TABLE_AMERICAN_DIC+";";
	
	public static final String DELETE_FROM_TABLE_SLANG_DIC = "delete from "+ TABLE_SLANG_DIC+";";
}
