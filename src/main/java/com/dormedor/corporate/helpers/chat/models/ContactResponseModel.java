/*
 * Wraps a server response whose "data" array Gson maps to a list of contacts, on top of the code,
 * message and callback passed to BaseResponse.
 */
package com.dormedor.corporate.helpers.chat.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ContactResponseModel extends BaseResponse {
    @SerializedName("data") private ArrayList<ContactModel> contactList;

    public ContactResponseModel(int responseCode, String responseMessage, ResponseCallback responseCallback, ArrayList<ContactModel> contactList) {
        super(responseCode, responseMessage, responseCallback);
        this.contactList = contactList;
    }

    /**
     * A missing list yields a new empty list on each call that is not stored, so additions to it
     * are lost.
     */
    public ArrayList<ContactModel> getContactList() {
        if(contactList != null){
            return contactList;
        }else{
            return  new ArrayList<>();
        }
    }

    public void setContactList(ArrayList<ContactModel> contactList) {
        this.contactList = contactList;
    }
}
