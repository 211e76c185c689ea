/*
 * Turns a JSON reply string into a DeleteParser that carries a success code and, when the reply is
 * not a success, a message.
 */
package com.sa.wws.model;

import com.sa.wws.base.BaseModel;
import com.sa.wws.parsers.DeleteParser;

import org.json.JSONObject;

public class DeletModel extends BaseModel {
    public DeletModel() {

    }

    /**
     * Any parse error falls to the catch. Example: "{\"success\":0}" fails on getString("message")
     * before setSuccess runs, so the result gets success 0 and the fallback text. When success is
     * 1, no message is set here.
     */
    public DeleteParser getParsedEntity(String sourceString) {
        int success = 0;

        String message = "Something went wrong";

        DeleteParser deleteParser = new DeleteParser();

        JSONObject jObject = null;

        try {
            jObject = new JSONObject(sourceString);

            // Throws when the key is missing or not an int, which routes the reply to the
            // fallback.
            success = jObject.getInt("success");

            if (success == 1) {
                deleteParser.setSuccess(jObject.getInt("success"));
            } else {
                deleteParser.setMessage(jObject.getString("message"));
                deleteParser.setSuccess(jObject.getInt("success"));

            }

        } catch (Exception e) {

            deleteParser.setMessage(message);
            deleteParser.setSuccess(0);

        }

        return deleteParser;

    }
}
