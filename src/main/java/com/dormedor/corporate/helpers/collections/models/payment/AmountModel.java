/*
 * Tracks payment amounts for one customer: a date-range amount, an overdue amount, a payable
 * amount and the outstanding balance, along with excluded invoice lists and ID lists. One
 * IAmountChangeListener can be registered. The setters for the date-range amount, overdue amount
 * and outstanding balance call it after storing the value, while the payable amount and the other
 * setters change state without notifying.
 */
package com.dormedor.corporate.helpers.collections.models.payment;

import com.dormedor.corporate.helpers.collections.models.customer.CustomerModel;
import com.dormedor.corporate.helpers.collections.models.statements.StatementModel;

import java.util.ArrayList;

public class AmountModel {

	private Double dateRangeAmount;
	private Double overdueAmount;
	private Double payableAmount;
	private CustomerModel customerModel;
	private ArrayList<StatementModel> overudeExcludedInvoices;
	private ArrayList<StatementModel> dateRangeExcludedInvoices;
	private int paymentAmountSelected;
	/**
	 * Both ID lists are created empty here and returned by reference from their getters, so
	 * callers add or remove IDs on the live lists.
	 */
	private ArrayList<Integer> excludedIds = new ArrayList<>();
	private ArrayList<Integer> dateRangeIds = new ArrayList<>();
	/**
	 * Holds at most one listener; registering again replaces it, and while it is null the
	 * notifying setters skip the call.
	 */
	IAmountChangeListener iAmountChangeListener;
	private double outStandingBalance;

	public AmountModel() {
		Double zero = 0.0;
		dateRangeAmount = zero;
		payableAmount = zero;
		overdueAmount = zero;
	}

	/**
	 * Does not chain to the no-argument constructor, so the three Double amounts start as null
	 * here. The balance is copied from the customer at this moment and is not updated if the
	 * customer changes later.
	 */
	public AmountModel(CustomerModel customerModel) {
		this.customerModel = customerModel;
		outStandingBalance = (customerModel.getOutstandingBalance());
		reset();
	}

	public CustomerModel getCustomerModel() {
		return customerModel;
	}

	public Double getDateRangeAmount() {
		return dateRangeAmount;
	}

	public ArrayList<StatementModel> getDateRangeExcludedInvoices() {
		return dateRangeExcludedInvoices;
	}

	public ArrayList<Integer> getDateRangeIds() {
		return dateRangeIds;
	}

	public ArrayList<Integer> getExcludedIds() {
		return excludedIds;
	}

	public double getOutStandingBalance() {
		return outStandingBalance;
	}

	public Double getOverdueAmount() {
		return overdueAmount;
	}

	public ArrayList<StatementModel> getOverudeExcludedInvoices() {
		return overudeExcludedInvoices;
	}

	public Double getPayableAmount() {
		return payableAmount;
	}


	public int getPaymentAmountSelected() {
		return paymentAmountSelected;
	}

	public void registerListener(IAmountChangeListener iAmountChangeListener) {
		this.iAmountChangeListener = iAmountChangeListener;
	}

	public void reset() {
	}


	public void setCustomerModel(CustomerModel customerModel) {
		this.customerModel = customerModel;
	}

	public void setDateRangeAmount(Double dateRangeAmount) {
		this.dateRangeAmount = dateRangeAmount;

		if (iAmountChangeListener != null)
			iAmountChangeListener.onAmountChanged();
	}

	/**
	 * Stores a shallow copy, so later changes to the caller's list don't affect this model; a null
	 * argument throws NullPointerException.
	 */
	public void setDateRangeExcludedInvoices(ArrayList<StatementModel> dateRangeExcludedInvoices) {
		this.dateRangeExcludedInvoices = new ArrayList<>(dateRangeExcludedInvoices);
	}


	public void setOutStandingBalance(double outStandingBalance) {
		this.outStandingBalance = outStandingBalance;

		if (iAmountChangeListener != null)
			iAmountChangeListener.onAmountChanged();
	}

	public void setOverdueAmount(Double overdueAmount) {
		this.overdueAmount = overdueAmount;

		if (iAmountChangeListener != null)
			iAmountChangeListener.onAmountChanged();
	}

	public void setOverudeExcludedInvoices(ArrayList<StatementModel> overudeExcludedInvoices) {
		this.overudeExcludedInvoices = new ArrayList<>(overudeExcludedInvoices);
	}

	public void setPayableAmount(Double payableAmount) {
		this.payableAmount = payableAmount;

	}


	public void setPaymentAmountSelected(int paymentAmountSelected) {
		this.paymentAmountSelected = paymentAmountSelected;
	}

	public interface IAmountChangeListener {
		void onAmountChanged();
	}
}
