/*
 * Wraps the list of customers found under the JSON key "customers". The getter hands back the
 * stored list itself, so changes to it show here.
 */
package com.dormedor.corporate.helpers.collections.models.customer;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CustomersDataModel {
  @SerializedName("customers")
  private ArrayList<CustomerModel> customers;

  public CustomersDataModel(ArrayList<CustomerModel> customers) {
    this.customers = customers;
  }

  public ArrayList<CustomerModel> getCustomers() {
    return customers;
  }
}
