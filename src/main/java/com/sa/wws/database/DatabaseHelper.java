package com.sa.wws.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sa.wws.model.NewAmericanSlangWordsModel;
import com.sa.wws.model.NewSlangWordsModel;
import com.sa.wws.model.SlangWordModel;
import com.sa.wws.utility.FileUtilsVOne;
import com.sa.wws.utility.LogUtils;
import com.sa.wws.utility.Utility;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Database helper class which deals with operations on the database. Class
 * provide insert, delete and select services for slangs database. It is also
 * responsible for importing the bundled database file.
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	Context mContext = null;

	/**
	 * Constructor for DatabaseHelper.
	 * 
	 * @param context
	 *            context of the activity.
	 */
	public DatabaseHelper(Context context) {
		// The file name is DATABASE_NAME plus ".sqlite", the same name copyAssets writes.
		super(context, DBConstants.DATABASE_NAME + ".sqlite", null,
				DBConstants.DATABASE_VERSION);
		mContext = context;
	}

	/**
	 * Table and database creation.
	 */

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file has no schema yet.
		db.execSQL(DBConstants.CREATE_TABLE_AMERICAN_DIC);
		db.execSQL(DBConstants.CREATE_TABLE_SLANG_DIC);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Any version change discards all stored words, including those added by
		// insertIntoNewDictionary, before empty tables are recreated.
		db.execSQL("DROP TABLE IF EXISTS " + DBConstants.TABLE_AMERICAN_DIC);
		db.execSQL("DROP TABLE IF EXISTS " + DBConstants.TABLE_SLANG_DIC);

		onCreate(db);
	}

	/**
	 * Inserts the words passed in the list into Table American
	 * Dictionary(tblAmericanDictionary).
	 * 
	 */
	public void insertValuesToAmericanDictionary(List<String> lstwords,
			SQLiteDatabase db) {
		// One ContentValues is reused. Clearing it after each insert keeps values from leaking
		// into the next row.
		ContentValues initialValues = new ContentValues();
		for (String strWord : lstwords) {
			initialValues.put(DBConstants.COLUMN_WORD, strWord);
			// word has no unique constraint, so a word repeated in the list or already stored
			// becomes a duplicate row. Category stays NULL.
			db.insert(DBConstants.TABLE_AMERICAN_DIC, null, initialValues);
			initialValues.clear();
		}
	}

	/**
	 * Insert-Inserts the Slang Words to a table.
	 * 
	 * @param lstwords
	 *            mapWords containing slang-definition pair
	 *            */
	public void insertValuesToSlangDictionary(HashMap<String, String> lstwords,
			SQLiteDatabase db) {
		ContentValues initialValues = new ContentValues();
		// Insert order follows the HashMap iteration order, which is unspecified.
		for (String key : lstwords.keySet()) {
			initialValues.put(DBConstants.COLUMN_WORD, key);
			initialValues.put(DBConstants.COLUMN_DEFINITION, lstwords.get(key));
			db.insert(DBConstants.TABLE_SLANG_DIC, null, initialValues);
			initialValues.clear();
		}
	}

	/**
	 * Sorts words into slang and american lists, checking slang first, so a word in both tables
	 * counts only as slang. Stops at the first word found in neither table. Example: for [a, b, x,
	 * c] where a is slang, b is american and x is in neither, the result is slangWords [a] and
	 * americanWords [b]; x is dropped and c is never checked. If the first word is missing, the
	 * map holds only "NA" with that word. An empty list gives "NA" with null.
	 */
	public Map<String, Object> wordAvailableInDictionary(
			List<String> wordToBeSearch, SQLiteDatabase db) {
		Map<String, Object> wordsMap = new HashMap<String, Object>();
		List<String> lSlangWords = new ArrayList<String>();
		List<String> lAmericanWords = new ArrayList<String>();

		boolean isWordAvailable = false;
		String wordNotAvailableName = null;
		for (String word : wordToBeSearch) {

			if (isWordAvailableInSlangDictionary(word, db)) {
				isWordAvailable = true;
				lSlangWords.add(word);
			} else if (isWordAvailableInAmericanDictionary(word, db)) {
				isWordAvailable = true;
				lAmericanWords.add(word);
			} else {
				// stop at the first word found in neither dictionary
				wordNotAvailableName = word;
				break;
			}
		}
		// Once any word was found, the missing word is not reported.
		if (isWordAvailable == false) {
			wordsMap.put("NA", wordNotAvailableName);
		} else {
			wordsMap.put("americanWords", lAmericanWords);
			wordsMap.put("slangWords", lSlangWords);
		}

		return wordsMap;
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
	public boolean isWordAvailable(String wordToBeSearch, SQLiteDatabase db) {
		boolean isDictionaryWord = false;

		// Both checks run even when the first one already matched.
		if (isWordAvailableInAmericanDictionary(wordToBeSearch, db)) {
			isDictionaryWord = true;
		}
		if (isWordAvailableInSlangDictionary(wordToBeSearch, db)) {

			isDictionaryWord = true;
		}

		return isDictionaryWord;
	}

	/**
	 * Checks whether the word passed is American or not.
	 * 
	 * @param wordToBeSearch
	 *            word to be check if present in american dictionary
	 * @return true if the word is present in american dictionary, else false.
	 */

	public boolean isWordAvailableInAmericanDictionary(String wordToBeSearch,
			SQLiteDatabase db) {
		boolean isAmericanWord = false;
		// LIKE with no wildcards matches ignoring ASCII case, but a '%' or '_' in the word still
		// acts as a wildcard. String.valueOf turns a null word into the text "null".
		Cursor cursorAmerican = db.rawQuery("select "
				+ DBConstants.COLUMN_WORD
				+ " FROM " + DBConstants.TABLE_AMERICAN_DIC + " WHERE "
				+ DBConstants.COLUMN_WORD + " like ?",
				new String[] { String.valueOf(wordToBeSearch) });

		// Query errors are not caught here and reach the caller.
		if (!cursorAmerican.isClosed() && db.isOpen() && cursorAmerican != null
				&& cursorAmerican.getCount() > 0) {
			isAmericanWord = true;
		}
		cursorAmerican.close();
		return isAmericanWord;
	}

	/**
	 * Checks whether the word passed is slang or not.
	 * 
	 * @param wordToBeSearch
	 *            word to be check if present in slang dictionary
	 * @return true if the word is present in slang dictionary, else false.
	 * 
	 */

	public boolean isWordAvailableInSlangDictionary(String wordToBeSearch,
			SQLiteDatabase db) {
		boolean isSlangWord = false;
		Cursor cursorSlang = null;
		try {
			// Same LIKE matching as the american lookup.
			cursorSlang = db.rawQuery("select " + DBConstants.COLUMN_WORD
					+ " FROM " + DBConstants.TABLE_SLANG_DIC + " WHERE "
					+ DBConstants.COLUMN_WORD + " like ?",
					new String[] { String.valueOf(wordToBeSearch) });

			if (cursorSlang != null && cursorSlang.getCount() > 0) {
				isSlangWord = true;
			}
			cursorSlang.close();
		} catch (Exception exe) {
			// Any query error is logged and reported as not slang.
			exe.printStackTrace();
			if (cursorSlang != null)
				cursorSlang.close();
		}
		return isSlangWord;
	}

	/**
	 * 
	 * Returns the Category of Slang word
	 * @param word word whose category needs to be fetched
	 * @return Category as String
	 */
	public String getSlangWordCategory(String word, SQLiteDatabase db) {
		Cursor cursorWordCat = null;
		String wordType = "";
		try {
			// Compares with '=' on the lowercased, trimmed word, so unlike the LIKE lookups it
			// matches only rows stored in lowercase.
			cursorWordCat = db.rawQuery("select "
					+ DBConstants.COLUMN_CATEGORY
					+ " FROM " + DBConstants.TABLE_SLANG_DIC + " WHERE "
					+ DBConstants.COLUMN_WORD + " = ?",
					new String[] { word.toLowerCase().trim() });
			// With several matching rows, the last row's category is kept. A NULL category gives
			// null instead of "".
			while (cursorWordCat.moveToNext()) {
				wordType = cursorWordCat.getString(cursorWordCat
						.getColumnIndex(DBConstants.COLUMN_CATEGORY));

			}
		} catch (Exception exe) {
			exe.printStackTrace();
			return wordType;
		} finally {
			if (cursorWordCat != null)
				cursorWordCat.close();
		}
		return wordType;
	}

	/**
	 * 
	 * Returns the Category of American word
	 * @param word word whose category needs to be fetched
	 * @return Category as String
	 */
	public String getAmericanWordCategory(String word, SQLiteDatabase db) {
		String wordType = "";
		try {
			// Exact, case-sensitive match on the word as given. The first matching row's category
			// is returned, and any exception yields "".
			Cursor cursorWordCat = db.rawQuery("select "
					+ DBConstants.COLUMN_CATEGORY
					+ " FROM " + DBConstants.TABLE_AMERICAN_DIC + " WHERE "
					+ DBConstants.COLUMN_WORD + " = ?",
					new String[] { String.valueOf(word) });
			if (cursorWordCat != null && cursorWordCat.getCount() > 0) {
				cursorWordCat.moveToFirst();
				wordType = cursorWordCat.getString(cursorWordCat
						.getColumnIndex(DBConstants.COLUMN_CATEGORY));
			}
			cursorWordCat.close();
		} catch (Exception exe) {

		}
		return wordType;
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
			List<SlangWordModel> slangModelsToBeSearch, SQLiteDatabase db) {

		List<SlangWordModel> lSlangWordModels = new ArrayList<SlangWordModel>();
		for (SlangWordModel slangWordModel : slangModelsToBeSearch) {
			// A model is kept when its slang word matches any row by LIKE. Its other fields are
			// not compared.
			Cursor cursorSlang = db.rawQuery("select "
					+ DBConstants.COLUMN_WORD + " FROM "
					+ DBConstants.TABLE_SLANG_DIC + " WHERE " + DBConstants.COLUMN_WORD
					+ " like ?",
					new String[] { String.valueOf(slangWordModel.getSlangWord()) });
			if (cursorSlang != null) {
				if (cursorSlang.getCount() > 0) {

					lSlangWordModels.add(slangWordModel);
				}
				cursorSlang.close();
			}

		}

		return lSlangWordModels;
	}

	public void americanWord() {
		System.out.println("American Word");

	}

	/**
	 * Returns slang definition of passed slang word.
	 * 
	 * @param wordToBeSearch
	 *            slang word which is passed and will check for its definition
	 *            in dictionary.
	 * @return slang definition of slang word if the word is present in the
	 *         dictionary.
	 * @return null if the word is not present in dictionary.
	 */

	public String getSlangDefinitionIfAvailable(String wordToBeSearch,
			SQLiteDatabase db) {
		String slangDefinition = null;
		// Only the first matching row's definition is returned. The result is null when nothing
		// matches or the stored definition is NULL.
		Cursor cursorSlangDefinition = db.rawQuery("select "
				+ DBConstants.COLUMN_DEFINITION + " FROM "
				+ DBConstants.TABLE_SLANG_DIC + " WHERE " + DBConstants.COLUMN_WORD
				+ " like ?", new String[] { String.valueOf(wordToBeSearch) });

		if (cursorSlangDefinition.moveToFirst()) {
			slangDefinition = cursorSlangDefinition.getString(0);

		}
		cursorSlangDefinition.close();

		return slangDefinition;
	}

	public void removeAllFromAmericanDictionary(SQLiteDatabase db) {
		db.execSQL(DBConstants.DELETE_FROM_TABLE_AMERICAN_DIC);
	}

	public void removeAllFromSlangDictionary(SQLiteDatabase db) {
		db.execSQL(DBConstants.DELETE_FROM_TABLE_SLANG_DIC);
	}

	/**
	 * Copies the bundled dictionary database from the assets into the
	 * application's database file.
	 * */

	public void copyAssets() {

		InputStream in = null;
		OutputStream out = null;
		try {
			// The asset "db_dictionary.sqlite" must ship with the app. If it cannot be opened, the
			// error is logged and nothing is written.
			in = mContext.getAssets().open(
					"db_dictionary.sqlite");

			String outFileName = Utility
					.getApplicationPackageName(mContext)
					+ DBConstants.DATABASE_NAME + ".sqlite";

			// FileOutputStream truncates an existing file, so the bundled copy replaces what the
			// helper created.
			out = new FileOutputStream(outFileName);

			FileUtilsVOne.copyFileToDevice(in, out);

			in.close();

			out.flush();
			out.close();

			System.out.println("Copied to sd card");

		} catch (Exception e) {

			Log.e("tag", e.getMessage());

		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private static void closeQuietly(Closeable stream) {
		if (stream == null)
			return;
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts the given slang words and their definitions into the slang table.
	 * 
	 * @param lstSlandWordsModels slang models to be inserted into slang table.
	 */
	public void insertSlangDictionary(
			List<NewSlangWordsModel> lstSlandWordsModels, SQLiteDatabase db) {

		// Row counts before and after are read only for the trace log.
		Cursor cursorSlang = db.rawQuery("select * FROM "
				+ DBConstants.TABLE_SLANG_DIC, null);
		LogUtils.trace("Cursor count ::" + cursorSlang.getCount());
		cursorSlang.close();
		ContentValues initialValues = new ContentValues();
		for (NewSlangWordsModel newSlangModel : lstSlandWordsModels) {
			initialValues.put(DBConstants.COLUMN_WORD,
					newSlangModel.getSlangWord());
			initialValues.put(DBConstants.COLUMN_DEFINITION,
					newSlangModel.getSlangDefinition());
			// There is no existence check, so a word already in the table gets a second row.
			db.insert(DBConstants.TABLE_SLANG_DIC, null, initialValues);
			initialValues.clear();
		}
		Cursor cursorSlangg = db.rawQuery("select * FROM "
				+ DBConstants.TABLE_SLANG_DIC, null);
		LogUtils.trace("Cursor count after inert::" + cursorSlangg.getCount());
		cursorSlangg.close();
	}

	/**
	 * Applies the given words to the dictionaries: words of dictionary type 1
	 * go to the slang table, all others to the american table. Words flagged as
	 * deleted are removed, existing words are updated and new words inserted.
	 * 
	 * @param lstWordsModels word models to be applied to the dictionaries.
	 */
	public void insertIntoNewDictionary(
			List<NewAmericanSlangWordsModel> lstWordsModels, SQLiteDatabase db) {

		ContentValues initialValues = new ContentValues();
		for (NewAmericanSlangWordsModel newWordModel : lstWordsModels) {

			// Only type 1 is slang. Any other value, including 0, goes to the american table.
			if (newWordModel.getDictionaryType() == 1) {
				// Only 1 means deleted; any other value is updated or inserted.
				if (newWordModel.getIsDeleted() == 1) {

					// LIKE deletes every row that matches ignoring case, not just one.
					db.delete(DBConstants.TABLE_SLANG_DIC, DBConstants.COLUMN_WORD
							+ " like ?",
							new String[] { String.valueOf(newWordModel.getWord()) });

				} else {

					Cursor cursorSlangCheck = null;
					try {
						cursorSlangCheck = db.rawQuery("select * FROM "
								+ DBConstants.TABLE_SLANG_DIC + " where "
								+ DBConstants.COLUMN_WORD + " like ?",
								new String[] { String.valueOf(newWordModel.getWord()) });
						// An existing match is updated; otherwise a new row is inserted. The word
						// column takes the incoming spelling.
						if (cursorSlangCheck != null
								&& cursorSlangCheck.getCount() > 0) {

							initialValues.put(DBConstants.COLUMN_WORD,
									newWordModel.getWord());
							initialValues.put(DBConstants.COLUMN_DEFINITION,
									newWordModel.getDefinition());
							initialValues.put(DBConstants.COLUMN_CATEGORY,
									newWordModel.getCategory());
							// Updates every row matching by LIKE, so duplicates all receive the
							// same values.
							db.update(DBConstants.TABLE_SLANG_DIC,
									initialValues, DBConstants.COLUMN_WORD
											+ " like ?",
									new String[] { String.valueOf(newWordModel.getWord()) });

							initialValues.clear();
						} else {

							initialValues.put(DBConstants.COLUMN_WORD,
									newWordModel.getWord());
							initialValues.put(DBConstants.COLUMN_DEFINITION,
									newWordModel.getDefinition());
							initialValues.put(DBConstants.COLUMN_CATEGORY,
									newWordModel.getCategory());
							db.insert(DBConstants.TABLE_SLANG_DIC, null,
									initialValues);
							initialValues.clear();
						}
					} finally {
						if (cursorSlangCheck != null)
							cursorSlangCheck.close();
					}
				}
			} else {
				// Same rules as the slang branch, applied to the american table.
				if (newWordModel.getIsDeleted() == 1) {

					db.delete(DBConstants.TABLE_AMERICAN_DIC, DBConstants.COLUMN_WORD
							+ " like ?",
							new String[] { String.valueOf(newWordModel.getWord()) });

				} else {
					Cursor cursorAmericanCheck = null;
					try {
						cursorAmericanCheck = db.rawQuery("select * FROM "
								+ DBConstants.TABLE_AMERICAN_DIC + " where "
								+ DBConstants.COLUMN_WORD + " like ?",
								new String[] { String.valueOf(newWordModel.getWord()) });
						if (cursorAmericanCheck != null
								&& cursorAmericanCheck.getCount() > 0) {

							initialValues.put(DBConstants.COLUMN_WORD,
									newWordModel.getWord());
							initialValues.put(DBConstants.COLUMN_CATEGORY,
									newWordModel.getCategory());
							db.update(DBConstants.TABLE_AMERICAN_DIC,
									initialValues, DBConstants.COLUMN_WORD
											+ " like ?",
									new String[] { String.valueOf(newWordModel.getWord()) });

							initialValues.clear();
						} else {

							initialValues.put(DBConstants.COLUMN_WORD,
									newWordModel.getWord());
							initialValues.put(DBConstants.COLUMN_CATEGORY,
									newWordModel.getCategory());
							db.insert(DBConstants.TABLE_AMERICAN_DIC, null,
									initialValues);
							initialValues.clear();
						}
					} finally {
						if (cursorAmericanCheck != null)
							cursorAmericanCheck.close();
					}
				}
			}

		}

	}
}
