/*
 * Turns tile, slang word and last played word models into org.json arrays, one JSONObject per
 * model, and merges two slang word lists. Tile and slang coordinates are written one-based, while
 * last played word coordinates are written as stored. If a put throws, the error is printed and
 * the partly filled object is still added.
 */
package com.sa.wws.utility;

import com.sa.wws.model.LastPlayedWordModel;
import com.sa.wws.model.SlangWordModel;
import com.sa.wws.model.TileModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WWSUtils 
{	
	/**
	 * This method converts our game grid to a json array
	 * @param gameBoardTileModel 
	 * @return jsonArray
	 */
	public static JSONArray generateGameBoard(List<TileModel> gameBoardTileModel)
	{	
		JSONArray jsonArrayGameBoard = new JSONArray();
		for(TileModel tileModel :gameBoardTileModel)
		{
			tileModel.setCurColNumber(tileModel.getCurColNumber());
			tileModel.setCurRowNumber(tileModel.getCurRowNumber());
			JSONObject jsonObject = new JSONObject();		
			try {
			jsonObject.put("char", tileModel.getLetter());
			jsonObject.put("score", tileModel.getPoint());			
			// The tile's last-played flag is written under the key "is_current_tile".
			jsonObject.put("is_current_tile", tileModel.isLastPlayed());
			// Adding 1 turns the zero-based row and column into one-based values, so a tile at row
			// 0, column 2 is written as row 1, cell 3.
			jsonObject.put("row",tileModel.getCurRowNumber()+1);
			jsonObject.put("cell" ,tileModel.getCurColNumber()+1);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArrayGameBoard.put(jsonObject);			
		}
		return jsonArrayGameBoard;		
	}
	
	/**
	 * To convert ListSlangWordModels to Json Array
	 * @param slangWordModel
	 * @return jsonArray
	 */
	public static JSONArray generateSlangWord(List<SlangWordModel> slangWordModel)
	{
		JSONArray jsonArraySlangWord = new JSONArray();
		List<SlangWordModel> tempSlangWordModels =  new ArrayList<SlangWordModel>();	
		// A null list gives an empty array instead of an exception; otherwise the loop runs over a
		// copy of the list.
		if(slangWordModel != null)
			tempSlangWordModels.addAll(slangWordModel);
		if(slangWordModel != null){
		for(SlangWordModel slangModel : tempSlangWordModels)
		{
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("row",slangModel.getRow()+1);
				jsonObject.put("cell" ,slangModel.getColumn()+1);
				// The boolean is written as the integer 1 or 0, not as true or false.
				jsonObject.put("is_row",slangModel.getIsRow()? 1 : 0);
				jsonObject.put("word",slangModel.getSlangWord());
			
		
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
			jsonArraySlangWord.put(jsonObject);
		}
		}
		return jsonArraySlangWord;
	}
	
	public static JSONArray generateLastPlayedWordArray(List<LastPlayedWordModel> lastPlayedWordModels)
	{
		JSONArray jsonArraySlangWord = new JSONArray();
		if(lastPlayedWordModels != null)
		{
			for(LastPlayedWordModel lastPlayedWordModel : lastPlayedWordModels)
			{
				JSONObject jsonObject = new JSONObject();
				try 
				{
					// No +1 is applied here, so these coordinates keep whatever base the model
					// holds.
					jsonObject.put("row",lastPlayedWordModel.getCurRowNumber());
					jsonObject.put("cell" ,lastPlayedWordModel.getCurColNumber());
					jsonObject.put("is_row",lastPlayedWordModel.isRow() ? 1 : 0);
					jsonObject.put("word",lastPlayedWordModel.getLastPlayedWord());
					// Unlike "is_row", this flag stays a JSON boolean.
					jsonObject.put("is_on_slang_tile",lastPlayedWordModel.isSlang());
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
				jsonArraySlangWord.put(jsonObject);
			}
		}	
		return jsonArraySlangWord;
	}
	
	/**
	 * Use to merge slang word models
	 * @param oldSlangWordModels
	 * @param newSlangWordModels
	 * @return mergedSlangWordModels
	 */
	public List<SlangWordModel> mergeSlangWordModels(List<SlangWordModel> oldSlangWordModels, List<SlangWordModel> newSlangWordModels)
	{
		// All old models are copied first, so the result lists them in their original order,
		// followed by new ones not found among the old. A null list for either argument throws.
		List<SlangWordModel> mergedSlangWordModels = new ArrayList<SlangWordModel>();
		mergedSlangWordModels.addAll(oldSlangWordModels);
		for(SlangWordModel newSlangWordModel : newSlangWordModels)
        {
    		boolean isAvailable = false;
    		for(SlangWordModel oldSlangWordModel : oldSlangWordModels)
    		{
    			// Matching relies on SlangWordModel.equals. New models are checked only against
    			// the old list, so a model repeated within the new list is added each time.
    			if(newSlangWordModel.equals(oldSlangWordModel))
    			{
    				isAvailable = true;
    			}
    		}  		
    		if(!isAvailable)
    		{
    			mergedSlangWordModels.add(newSlangWordModel);
    		}
    	}
		return mergedSlangWordModels;
	}
	
}
