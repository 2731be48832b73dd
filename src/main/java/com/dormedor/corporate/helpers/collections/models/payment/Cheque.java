/*
 * Carries the details of one cheque; PostPaymentModel holds a list of these as its cheque details.
 */
package com.dormedor.corporate.helpers.collections.models.payment;

public class Cheque {

	/**
	 * Each field starts as an empty string or 0.0, so getters return non-null values until a
	 * setter is given null.
	 */
	private String ChequeNo = "";
	private String BankName = "";
	private Double ChequeAmount = 0.0;
	private String ChequeDate = "";
	private String ChequeAccount = "";
	private String PayTo = "";

	public String getBankName() {
		return BankName;
	}

	public String getChequeAccount() {
		return ChequeAccount;
	}

	public Double getChequeAmount() {
		return ChequeAmount;
	}

	public String getChequeDate() {
		return ChequeDate;
	}

	public String getChequeNo() {
		return ChequeNo;
	}

	public String getPayTo() {
		return PayTo;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public void setChequeAccount(String chequeAccount) {
		ChequeAccount = chequeAccount;
	}

	/**
	 * The amount is a boxed Double and accepts null, which the getter then returns.
	 */
	public void setChequeAmount(Double chequeAmount) {
		ChequeAmount = chequeAmount;
	}

	public void setChequeDate(String chequeDate) {
		ChequeDate = chequeDate;
	}

	public void setChequeNo(String chequeNo) {
		ChequeNo = chequeNo;
	}

	public void setPayTo(String payTo) {
		PayTo = payTo;
	}
}
