/*
 * Caches dictionary lists on the device. A reply whose errorCode reads as 0 and that carries a
 * data object has thirteen named members of data written as text into the private preferences file
 * sp_dictionary_data, each under its own key, and the returned SubBaseResponse gets errorCode 0.
 * Any other reply leaves the response at its defaults and the stored values untouched.
 */
package com.brameria.fitness.model.parser;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.parser.BaseParser;

public class DictionaryResponseParser extends BaseParser<SubBaseResponse> {

	@Override
	public SubBaseResponse parse(String json) {
		SubBaseResponse reponse = new SubBaseResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// getIntValue also returns 0 when errorCode is missing, so a reply that has only a
			// data object is still stored.
			if (jsonObject != null && jsonObject.getIntValue("errorCode") == 0) {
				JSONObject jo2 = jsonObject.getJSONObject("data");
				if (jo2 != null) {
					// getString gives the JSON text of nested arrays or objects, and null for
					// absent keys.
					String jArrayString1 = jo2.getString("1");
					String jArrayString2 = jo2.getString("comSort");
					String jArrayString3 = jo2.getString("planSort");
					String jArrayString4 = jo2.getString("raiseStopType");
					String jArrayString5 = jo2.getString("traSort");
                    String jArrayString10 = jo2.getString("todaySort");
                    String jArrayString6 = jo2.getString("fitnessTarget");
                    String jArrayString7 = jo2.getString("fitPerson");
                    String jArrayString8 = jo2.getString("planCycle");
                    String jArrayString9 = jo2.getString("trainType");
                    String jArrayString11 = jo2.getString("todayDist");
                    String jArrayString13 = jo2.getString("comType");
                    String jArrayString12 = jo2.getString("sportItem");
					// On Android, putString with a null value removes the key, so a member that is
					// absent from data erases any earlier cached value.
					SharedPreferences sp = SoftApplication.softApplication
							.getSharedPreferences("sp_dictionary_data",
									Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("1", jArrayString1);
					editor.putString("comSort", jArrayString2);
					editor.putString("planSort", jArrayString3);
					editor.putString("raiseStopType", jArrayString4);
					editor.putString("traSort", jArrayString5);
                    editor.putString("todaySort", jArrayString10);
                    editor.putString("fitnessTarget", jArrayString6);
                    editor.putString("fitPerson", jArrayString7);
                    editor.putString("planCycle", jArrayString8);
                    editor.putString("trainType", jArrayString9);
                    editor.putString("todayDist", jArrayString11);
                    editor.putString("sportItem", jArrayString12);
                    editor.putString("comType", jArrayString13);
					// commit writes synchronously on the calling thread, and errorCode is set only
					// after it.
					editor.commit();
					reponse.errorCode = 0;
				}
			}
		} catch (JSONException e) {
			// Malformed JSON fails in parseObject before any write, so it is logged and the
			// default response is returned.
			e.printStackTrace();
		}
		return reponse;
	}

}
