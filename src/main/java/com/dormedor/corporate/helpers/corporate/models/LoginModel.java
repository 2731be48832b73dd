/*
 * Holds a login result: a user id, a token string read from the "DeviceToken" key into authToken,
 * and a list of AccountModel entries under "accounts". Getters give "" and a new empty list for
 * missing values.
 */
package com.dormedor.corporate.helpers.corporate.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("UserID")
    private int userID;
    @SerializedName("DeviceToken")
    private String authToken;
    @SerializedName("accounts")
    private ArrayList<AccountModel> accountList;

    public LoginModel() {
    }

    /**
     * A null list gives a fresh empty list that is not stored; attach one with setAccountList.
     */
    public ArrayList<AccountModel> getAccountList() {
        if (accountList!=null){
            return accountList;
        }
        return new ArrayList<>();
    }

    /**
     * The authToken argument is stored and returned by getAuthToken. userID stays 0.
     */
    public LoginModel(String authToken, ArrayList<AccountModel> accountList) {
        this.authToken = authToken;
        this.accountList = accountList;
    }

    /**
     * "" here means no token was parsed or set, so callers can test isEmpty rather than null.
     */
    public String getAuthToken() {
        if (authToken!=null){
            return authToken;
        }
        return "";
    }

    public int getUserID() {
        return userID;
    }

    public void setAccountList(ArrayList<AccountModel> accountList) {
        this.accountList = accountList;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
