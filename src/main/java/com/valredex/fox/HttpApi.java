package com.valredex.fox;

import android.util.Log;

import com.valredex.fox.asynhttp.AsyncHttpClient;
import com.valredex.fox.coder.T900;
import com.valredex.fox.demo.Passport;
import com.valredex.fox.exceptions.CodeException;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class HttpApi {
    
    public static final String TAG = "valredex";

    public static final String CHARACTER = "utf8";
    
    /*
     * ONLY used for entry site.
     */
    public static final String ENTRY_SITE = "http://center.example/applogin.php";    
    
    public static String SUBSTATION_SITE = null;
    public static boolean ISLOGIN = false; 

    /** 
     * Login to server.
     * 
     * @param req Request holding the <code>Passport</code> object.
     */
    public static Response login(Request req) {
        StringEntity se = null;
        try {
            T900 codec = new T900((Passport) req.list.get(0));
            se = new StringEntity(codec.toString(), HttpApi.CHARACTER);
        } catch (UnsupportedEncodingException e) {
            Log.e(HttpApi.TAG, "HttpApi::login(): UnsupportedEncodingException");
            return null;
        } catch(CodeException e) {
            Log.e(HttpApi.TAG, "HttpApi::login(): UnsupportedEncodingException");
            return null;
        }
        
        AsyncHttpClient client = new AsyncHttpClient();
        com.valredex.fox.login.LoginResponse response = new com.valredex.fox.login.LoginResponse(null);
        client.post(null, ENTRY_SITE, se, "", response.getHandler());
        
        return response;
    }

}
