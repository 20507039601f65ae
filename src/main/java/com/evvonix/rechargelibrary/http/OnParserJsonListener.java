/*
 * Declares a two-method callback: one receives a JSONObject, the other takes no arguments.
 */
package com.evvonix.rechargelibrary.http;

import org.json.JSONObject;

public interface OnParserJsonListener {

    void getJsonString(JSONObject jsonObject);

    void getJsonStringFail();
}
