/*
 * Bundles what is sent to post a payment for one customer, built in one of two forms. One form is
 * an explicit split into cash, card and cheque amounts with cheque details; the other is a
 * customer code paired with an AmountModel. Fields not set by the chosen constructor stay null.
 * customerID, customerCode and amountModel have no setters, so they are fixed at construction.
 */
package com.dormedor.corporate.helpers.collections.models.payment;

import java.util.ArrayList;

public class PostPaymentModel {

	private int customerID;
	private Double cashAmount;
	private Double cardAmount;
	private Double chequeAmount;
	private ArrayList<Cheque> chequeDetails;
	private String customerCode;
	private AmountModel amountModel;

	/**
	 * Keeps the passed cheque list itself rather than a copy, so later changes by the caller show
	 * through getChequeDetails.
	 */
	public PostPaymentModel(int customerID, Double cashAmount,
							Double cardAmount, Double chequeAmount,
							ArrayList<Cheque> chequeDetails) {
		this.customerID = customerID;
		this.cashAmount = cashAmount;
		this.cardAmount = cardAmount;
		this.chequeAmount = chequeAmount;
		this.chequeDetails = chequeDetails;
	}

	public PostPaymentModel(int customerID, String customerCode,AmountModel amountModel) {
		this.customerID = customerID;
		this.customerCode = customerCode;
		this.amountModel = amountModel;
	}

	public AmountModel getAmountModel() {
		return amountModel;
	}

	public Double getCardAmount() {
		return cardAmount;
	}

	public Double getCashAmount() {
		return cashAmount;
	}

	public Double getChequeAmount() {
		return chequeAmount;
	}

	public ArrayList<Cheque> getChequeDetails() {
		return chequeDetails;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public int getCustomerID() {
		return customerID;
	}

	public void setCardAmount(Double cardAmount) {
		this.cardAmount = cardAmount;
	}

	public void setCashAmount(Double cashAmount) {
		this.cashAmount = cashAmount;
	}

	public void setChequeAmount(Double chequeAmount) {
		this.chequeAmount = chequeAmount;
	}

	public void setChequeDetails(ArrayList<Cheque> chequeDetails) {
		this.chequeDetails = chequeDetails;
	}

}
