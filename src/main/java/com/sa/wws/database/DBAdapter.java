package com.sa.wws.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.sa.wws.model.NewAmericanSlangWordsModel;
import com.sa.wws.model.NewSlangWordsModel;
import com.sa.wws.model.SlangWordModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class provide data services for the dictionaries present in the application.
 * 
 **/
public class DBAdapter {
	/**
	 * SQLite database on which all the DB service were peformed
	 * */
	private SQLiteDatabase db;
	/**
	 * Context of the activity on which this Database Adapter is initualized.
	 * */
	private final Context context;
	/**
	 * Database helper class related to the {@link DBAdapter}, all the SQL
	 * oprations are performed using the objects of this class.
	 * */
	private final DatabaseHelper dBHelper;

	/**
	 * Shared instance handed out by getInstance. The public constructor builds a separate adapter
	 * with its own helper.
	 */
	private static DBAdapter dbAdapter = null;

	/***
	 * Returns the shared instance, creating it on first use.
	 */
	public static DBAdapter getInstance(Context context) {

		// Created on the first call only; later calls return the same object and ignore the
		// context passed in.
		if (dbAdapter == null) {
			// The application context is kept so the shared instance does not hold on to the
			// calling activity.
			dbAdapter = new DBAdapter(context.getApplicationContext());
		}
		return dbAdapter;
	}

	/**
	 * Copies the default dictionary database present in the assets folder
	 * into the application's database file.
	 * */

	public void copyRawDatabase() {
		try {
			// Opening first lets the helper create the database (running onCreate on first use)
			// before the bundled file is copied over it. The finally block closes it even if the
			// copy throws.
			open();
			dBHelper.copyAssets();
		} finally {
			close();
		}

	}

	/**
	 * Constructor for DBAdapter.
	 * 
	 * @param ctx
	 *            context of the activity.
	 *            */
	public DBAdapter(Context ctx) {
		this.context = ctx;
		dBHelper = new DatabaseHelper(context);
	}

	/**
	 *Initializes the database if it is not present yet. 
	 * */
	public void openDatabase() {
		try {
			// Opening a writable database is enough to create the file and tables on first use.
			// Nothing is read, so it is closed straight away.
			open();
		} finally {
			close();

		}

	}

	/**
	 * Opens the dictionary database.
	 * 
	 * @throws SQLException
	 *             when problem occurs while opening the database.
	 * @return this
	 *            (DBAdapter object with the opened database.)
	 *            */
	public DBAdapter open() throws SQLException {
		// Every service method calls this and then close(), so each call works on a freshly opened
		// connection and none is kept between calls.
		db = dBHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the instances of SQLiteDatabse, DB helper.
	 * 
	 * */
	public void close() {
		// db is only assigned by open(), so open() must have been called before this.
		db.close();
		dBHelper.close();
	}

	/**
	 * Inserts the words passed in the list into Table American
	 * Dictionary(tblAmericanDictionary).
	 * 
	 */
	public void insertIntoTableAmericanDictionary(List<String> lstWords) {
		// Each word in the list becomes its own row; see the helper for duplicates.
		open();
		dBHelper.insertValuesToAmericanDictionary(lstWords, db);
		close();
	}

	/**
	 * Checks if given string is word in Dictionaries.
	 * 
	 * @param wordToBeSearch
	 *            String to be check if it is present in dictionary.
	 * @return true if the word is present in either of the dictionaries.
	 * @return false if the word is not present in either of the dictionaries.
	 * 
	 */
	public boolean isWordAvailable(String wordToBeSearch) {
		open();
		// True when the word is in either table. Both tables are always queried.
		boolean isDictionaryWord = dBHelper.isWordAvailable(wordToBeSearch, db);
		close();
		return isDictionaryWord;
	}

	/**
	 * Checks whether the word passed is slang or not.
	 * 
	 * @param wordToBeSearch
	 *            word to be check if present in slang dictionary
	 * @return true if the word is present in slang dictionary, else false.
	 * 
	 */
	public boolean isWordAvailableInSlangDictionary(String wordToBeSearch) {
		boolean result;
		try {
			// The helper catches query errors itself and reports false for them.
			open();
			result = dBHelper.isWordAvailableInSlangDictionary(wordToBeSearch,
					db);
		} finally {
			close();
		}
		return result;
	}

	/**
	 * Returns String about which category the given slang word belongs to
	 * 
	 * @param wordToBeSearch
	 *            word to identify its category if present in sang dictionary
	 * @return String of category if the word is present in slang dictionary
	 *         category else returns empty String
	 * 
	 */
	public String categoryAvailableInSlangDictionary(String wordToBeSearch) {
		String result;
		try {
			open();
			// Returns "" when no row matches. The finally block closes the database either way.
			result = dBHelper.getSlangWordCategory(wordToBeSearch, db);
		} finally {
			close();
		}
		return result;
	}

	/**
	 * Returns String about which category the given word belongs to
	 * 
	 * @param wordToBeSearch
	 *            word to identify its category if present in american
	 *            dictionary
	 * @return String category if the word is present in american dictionary
	 *         category else returns empty String
	 * 
	 */
	public String categoryAvailableInAmericanDictionary(String wordToBeSearch) {
		String result;
		try {
			open();
			// The helper swallows errors, and these also give "".
			result = dBHelper.getAmericanWordCategory(wordToBeSearch, db);
		} finally {
			close();
		}
		return result;
	}

	/**
	 * Checks whether the word passed is American or not.
	 * 
	 * @param wordToBeSearch
	 *            word to be check if present in american dictionary
	 * @return true if the word is present in american dictionary, else false.
	 */
	public boolean isWordAvailableInAmericanDictionary(String wordToBeSearch) {
		boolean result;
		try {
			open();
			// Unlike the slang lookup, a query error here reaches the caller after the finally
			// block closes the database.
			result = dBHelper.isWordAvailableInAmericanDictionary(
					wordToBeSearch, db);
		} finally {
			close();
		}
		return result;
	}

	/**
	 * Insert-Inserts the Slang Words to a table.
	 * 
	 * @param mapWords
	 *            mapWords containing slang-definition pair
	 *            */
	public void insertIntoTableSlangDictionary(HashMap<String, String> mapWords) {
		open();
		// Map keys become words and values become their definitions. No check is made against
		// words already stored.
		dBHelper.insertValuesToSlangDictionary(mapWords, db);
		close();
	}

	/**
	 * Looks up the given words in the slang and american dictionaries.
	 * 
	 * @param wordToBeSearch
	 *            list of words to be searched in dictionary.
	 * @return map with the found american words ("americanWords") and slang
	 *         words ("slangWords"), or, if no word was found, the first word
	 *         that is not in a dictionary under the key "NA".
	 *         */
	public Map<String, Object> wordAvailableInDictionary(
			List<String> wordToBeSearch) {
		open();
		// The lookup stops at the first word found in neither table; see the helper for the result
		// shape.
		Map<String, Object> mapWords = dBHelper.wordAvailableInDictionary(
				wordToBeSearch, db);
		close();
		return mapWords;
	}

	/**
	 * Fetch the words present in the slang dictionary.
	 * 
	 * @param slangModelsToBeSearch
	 *            slang words given in the list would be searched in the
	 *            dictionary.
	 * @return returns list of slang words (slangWords which are passed in the
	 *         list slangWordsToBeSearch) which are present in Dictionary.
	 */
	public List<SlangWordModel> fetchSlangWordsFromDictionary(
			List<SlangWordModel> slangModelsToBeSearch) {

		open();
		// The result holds the same model objects that were passed in, in input order, kept only
		// if found.
		List<SlangWordModel> lstSlangWordModels = dBHelper
				.fetchSlangWordsFromDictionary(slangModelsToBeSearch, db);
		close();
		return lstSlangWordModels;
	}

	/**
	 * Returns slang definition of passed slang word.
	 * 
	 * @param slangWord
	 *            slang word which is passed and will check for its definition
	 *            in dictionary.
	 * @return slang definition of slang word if the word is present in the
	 *         dictionary.
	 * @return null if the word is not present in dictionary.
	 */
	public String getSlangDefinitionIfAvailable(String slangWord) {
		open();
		// null when no row matches.
		String definition = dBHelper.getSlangDefinitionIfAvailable(slangWord,
				db);
		close();
		return definition;
	}

	/**
	 * Inserts the given slang words and their definitions into the slang table.
	 * 
	 * @param lstSlandWordsModels slang models to be inserted into slang table.
	 */
	public void insertIntoSlangDictionary(
			List<NewSlangWordsModel> lstSlandWordsModels) {
		try {
			open();
			// The category column is left unset for these rows.
			dBHelper.insertSlangDictionary(lstSlandWordsModels, db);
		} finally {
			close();
		}

	}

	/**
	 * Inserts, updates or deletes the given words in the slang or american
	 * dictionary.
	 * 
	 * @param lstWordsModels word models to be applied to the dictionaries.
	 */
	public void insertIntoNewDictionary(
			List<NewAmericanSlangWordsModel> lstWordsModels) {
		try {
			open();
			// Dictionary type 1 targets the slang table; every other value targets the american
			// table.
			dBHelper.insertIntoNewDictionary(lstWordsModels, db);

		} finally {
			close();
		}

	}

}
