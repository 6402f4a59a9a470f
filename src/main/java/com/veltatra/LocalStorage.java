package com.veltatra;

import android.content.Context;
import android.content.SharedPreferences;

/** LocalStorage is taking care of saving data settings.
* Works with text and float.
*/
public class LocalStorage 
{
   private static SharedPreferences _preferences;
   //Activity
   public static Context context;
  
   //Get shared preferences
   public static SharedPreferences getPreferences() 
   {
    // context must be set before the first call. Once the preferences are cached, later changes to
    // context are ignored.
    if(_preferences == null) {
     _preferences = context.getSharedPreferences("DLGLPreferences", Context.MODE_PRIVATE);
    }
    return _preferences;
   }
   
   //Save text
   static void saveString(String id, String data) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putString(id, data);
    editor.commit();
   }
   
    //Load text
    static String loadString(String id) {
     // A missing key returns "", the same as a stored empty string.
     return getPreferences().getString(id, "");
	}
	
	//Load float
    static float loadFloat(String id) {
     return getPreferences().getFloat(id, 0f);
	} 
			
	//Save float
    static void saveFloat(String id, float data) {
     SharedPreferences.Editor editor = getPreferences().edit();
     editor.putFloat(id, data);
     editor.commit();
	}	
   
}
