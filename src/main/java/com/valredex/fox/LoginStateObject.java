package com.valredex.fox;

import android.util.Log;

public class LoginStateObject {
    private int state = -1;
    private String substationURL = "";
    private String promptInfo = "";

    public LoginStateObject() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSubstationURL() {
        return substationURL;
    }

    public void setSubstationURL(String substationURL) {
        this.substationURL = substationURL;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    public void logState() {
        String lRString = "\r\n";
        StringBuilder sb = new StringBuilder();
        sb.append("state = " + state).append(lRString);
        sb.append("substationURL = " + substationURL).append(lRString);
        sb.append("promptInfo = " + promptInfo).append(lRString);
        Log.d(HttpApi.TAG, sb.toString());
    }
}
