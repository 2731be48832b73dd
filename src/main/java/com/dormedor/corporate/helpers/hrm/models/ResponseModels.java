/*
 * Groups the expense-module payloads as static nested classes. PostExpenseModel and DocumentPost
 * are filled through setters and sent to the server. The BaseResponse subclasses receive "data"
 * arrays of Expense and ExpenseGroup objects, which carry nested DocumentPost, ExpenseType and
 * Document lists. Gson maps fields by @SerializedName, and @Expose only decides inclusion when the
 * Gson instance is built to exclude unexposed fields; in that case unannotated fields, such as the
 * nested lists of Expense and ExpenseGroup, are skipped. File and Uri fields are transient, and
 * Gson skips transient fields by default.
 */
package com.dormedor.corporate.helpers.hrm.models;

import android.net.Uri;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.io.File;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only namespaces the nested classes; it declares no fields or methods of its own.
 */
public class ResponseModels {


    /**
     * Request body for submitting one expense: callers set each field and add attachments before
     * serializing it, and the class offers no getters.
     */
    public static class PostExpenseModel {
        @Expose
        @SerializedName("ExpenseName")
        private String expensename;

        @Expose
        @SerializedName("Description")
        private String description;

        /**
         * A boxed Double, so it stays null if setAmount is never called, and Gson omits null
         * values unless serializeNulls is enabled.
         */
        @Expose
        @SerializedName("Amount")
        private Double amount;

        @Expose
        @SerializedName("AccountID")
        private int accountid;

        @Expose
        @SerializedName("UserID")
        private int userid;

        @Expose
        @SerializedName("ApkID")
        private String apkid;

        @Expose
        @SerializedName("ExpenseTypeID")
        private int expenstypeid;


        @SerializedName("ExpenseRequestID")
        int expenseRequestID;

        @Expose
        @SerializedName("ExpenseGroupID")
        private int expensegroupid;

        /**
         * Initialized here so addDocument can be called right after construction; documents are
         * serialized in the order they were added.
         */
        @Expose
        @SerializedName("Documents")
        private ArrayList<DocumentPost> documents = new ArrayList<>();

        /**
         * Appends without checking for duplicates or null, so adding the same DocumentPost twice
         * sends it twice.
         */
        public void addDocument(DocumentPost document) {
            documents.add(document);
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setApkid(String apkid) {
            this.apkid = apkid;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExpenseRequestID(int expenseRequestID) {
            this.expenseRequestID = expenseRequestID;
        }

        public void setExpensegroupid(int expensegroupid) {
            this.expensegroupid = expensegroupid;
        }

        public void setExpensename(String expensename) {
            this.expensename = expensename;
        }

        public void setExpenstypeid(int expenstypeid) {
            this.expenstypeid = expenstypeid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }

    /**
     * Response to an expense post; the integer under "data" lands in this class's own status
     * field.
     */
    public static class PostExpenseRequestResponseModel extends BaseResponse {

        /**
         * Named status but filled from the "data" key, so it is separate from the status argument
         * that the constructor passes to BaseResponse.
         */
        @SerializedName("data")
        int status;

        public PostExpenseRequestResponseModel(int status, String message, ResponseCallback responseCallback) {
            super(status, message, responseCallback);
        }

        /**
         * Returns the value read from "data", which is 0 when the key is absent; it is not the
         * constructor's status argument.
         */
        public int getStatus() {
            return status;
        }


    }

    public static class DocumentPost {
        @Expose
        @SerializedName("ExpenseDocumentID")
        private int expensedocumentid;

        @Expose
        @SerializedName("DocumentType")
        private String documenttype;

        @Expose
        @SerializedName("AttachmentUrl")
        private String attachmenturl;

        @SerializedName("DocumentName")
        public String documentName;

        /**
         * Has no annotation, so Gson uses the field name as its key, and the flag is written into
         * JSON unless the Gson instance excludes unexposed fields.
         */
        public boolean isUploadedToFirebase;

        /**
         * Marked transient, which keeps the File out of Gson's output and out of Java
         * serialization, so a document rebuilt from JSON has a null file.
         */
        private transient File file;
        /**
         * Not transient, unlike file and fileUri, so Gson writes it under the key fileType.
         */
        private String fileType;
        /**
         * Transient for the same reason as file, so the Uri is lost on any JSON round trip.
         */
        private transient Uri fileUri;


        public String getDocumentName() {
            return documentName;
        }

        public int getExpensedocumentid() {
            return expensedocumentid;
        }

        public File getFile() {
            return file;
        }

        public String getFileType() {
            return fileType;
        }

        public Uri getFileUri() {
            return fileUri;
        }

        public boolean isUploadedToFirebase() {
            return isUploadedToFirebase;
        }

        public void setAttachmenturl(String attachmenturl) {
            this.attachmenturl = attachmenturl;
        }

        public void setDocumentName(String documentName) {
            this.documentName = documentName;
        }

        public void setDocumenttype(String documenttype) {
            this.documenttype = documenttype;
        }

        public void setExpensedocumentid(int expensedocumentid) {
            this.expensedocumentid = expensedocumentid;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setFileUri(Uri fileUri) {
            this.fileUri = fileUri;
        }

        public void setUploadedToFirebase(boolean uploadedToFirebase) {
            isUploadedToFirebase = uploadedToFirebase;
        }
    }


    /**
     * List response for expenses; the "data" array becomes Expense objects.
     */
    public static class ExpensesResponseModel extends BaseResponse {

        /**
         * The class has only the three-argument constructor, so Gson, unless given an instance
         * creator, allocates it without running this initializer, and a response lacking "data"
         * leaves the list null rather than empty.
         */
        @SerializedName("data")
        ArrayList<Expense> expenses = new ArrayList<>();

        public ExpensesResponseModel(int status, String message, ResponseCallback responseCallback) {
            super(status, message, responseCallback);
        }

        /**
         * Returns the stored list itself, so changes made by the caller alter this response; it
         * can be null, as noted on the field.
         */
        public ArrayList<Expense> getExpenses() {
            return expenses;
        }

        public void setExpenses(ArrayList<Expense> expenses) {
            this.expenses = expenses;
        }
    }

    /**
     * One expense row from the list response. It carries the same keys as PostExpenseModel plus
     * server-side ones such as ApprovalStatus, with dates kept as raw strings.
     */
    public static class Expense {
        @Expose
        @SerializedName("ExpenseRequestID")
        private int expenserequestid;

        @Expose
        @SerializedName("ExpenseName")
        private String expensename;

        @Expose
        @SerializedName("ExpenseGroupID")
        private int expensegroupid;

        @Expose
        @SerializedName("Description")
        private String description;

        /**
         * A primitive double, so a missing Amount reads as 0.0.
         */
        @Expose
        @SerializedName("Amount")
        private double amount;


        @Expose
        @SerializedName("CreationDate")
        private String creationdate;

        @Expose
        @SerializedName("LastUpdateDate")
        private String lastupdatedate;

        @Expose
        @SerializedName("UserID")
        private int userid;

        @Expose
        @SerializedName("ApprovalStatus")
        private int approvalstatus;

        @Expose
        @SerializedName("ExpenseTypeID")
        private int expensetypeid;

        @SerializedName("Documents")
        private ArrayList<DocumentPost> documentsPosted = new ArrayList<>();

        /**
         * Autoboxes the primitive field, so the result is never null.
         */
        public Double getAmount() {
            return amount;
        }

        public int getApprovalstatus() {
            return approvalstatus;
        }

        public String getCreationdate() {
            return creationdate;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList<DocumentPost> getDocumentsPosted() {
            return documentsPosted;
        }

        public int getExpensegroupid() {
            return expensegroupid;
        }

        public String getExpensename() {
            return expensename;
        }

        public int getExpenserequestid() {
            return expenserequestid;
        }

        public int getExpensetypeid() {
            return expensetypeid;
        }

        public String getLastupdatedate() {
            return lastupdatedate;
        }

        public int getUserid() {
            return userid;
        }

        /**
         * Takes an int that widens to double, so setAmount(12) stores 12.0.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setApprovalstatus(int approvalstatus) {
            this.approvalstatus = approvalstatus;
        }

        public void setCreationdate(String creationdate) {
            this.creationdate = creationdate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDocumentsPosted(ArrayList<DocumentPost> documentsPosted) {
            this.documentsPosted = documentsPosted;
        }

        public void setExpensegroupid(int expensegroupid) {
            this.expensegroupid = expensegroupid;
        }

        public void setExpensename(String expensename) {
            this.expensename = expensename;
        }

        public void setExpenserequestid(int expenserequestid) {
            this.expenserequestid = expenserequestid;
        }

        public void setExpensetypeid(int expensetypeid) {
            this.expensetypeid = expensetypeid;
        }

        public void setLastupdatedate(String lastupdatedate) {
            this.lastupdatedate = lastupdatedate;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }


    /**
     * List response for expense groups, read from the "data" array; the initializer on
     * expenseGroups has the same constructor caveat as in ExpensesResponseModel.
     */
    public static class ExpenseGroupsResponseModel extends BaseResponse {
        @SerializedName("data")
        ArrayList<ExpenseGroup> expenseGroups = new ArrayList<>();

        public ExpenseGroupsResponseModel(int status, String message, ResponseCallback responseCallback) {
            super(status, message, responseCallback);
        }

        public ArrayList<ExpenseGroup> getExpenseGroups() {
            return expenseGroups;
        }

        public void setExpenseGroups(ArrayList<ExpenseGroup> expenseGroups) {
            this.expenseGroups = expenseGroups;
        }
    }

    /**
     * One expense group with its budget, period and approval settings. Flags arrive as ints, while
     * dates and BudgetAmount arrive as raw strings, and the nested Types and Documents arrays fill
     * the two lists.
     */
    public static class ExpenseGroup {

        @Expose
        @SerializedName("ExpenseGroupID")
        private int expensegroupid;

        @Expose
        @SerializedName("BusinessID")
        private int businessid;

        @Expose
        @SerializedName("Name")
        private String name;

        /**
         * Kept as a String rather than a number, and nothing here parses it, so callers must
         * convert it before doing arithmetic.
         */
        @Expose
        @SerializedName("BudgetAmount")
        private String budgetamount;

        @Expose
        @SerializedName("Currency")
        private String currency;


        @Expose
        @SerializedName("CreationDate")
        private String creationdate;

        @Expose
        @SerializedName("LastUpdateDate")
        private String lastupdatedate;

        @Expose
        @SerializedName("EndDate")
        private String enddate;

        @Expose
        @SerializedName("StartDate")
        private String startdate;

        @Expose
        @SerializedName("Status")
        private int status;
        @Expose
        @SerializedName("HasExpenseType")
        private int hasexpensetype;

        @Expose
        @SerializedName("IsReimbursable")
        private int isreimbursable;

        @Expose
        @SerializedName("ApprovalType")
        private int approvaltype;

        @Expose
        @SerializedName("IsApprovalRequired")
        private int isapprovalrequired;

        @Expose
        @SerializedName("IsForPeriod")
        private int isforperiod;

        @Expose
        @SerializedName("IsDistributeEqually")
        private int isdistributeequally;

        @Expose
        @SerializedName("IsDocument")
        private int isdocument;


        @Expose
        @SerializedName("ApprovalByManager")
        private int approvalbymanager;


        // arrays
        @SerializedName("Types")
        private ArrayList<ExpenseType> expenseTypes = new ArrayList<>();

        @SerializedName("Documents")
        private ArrayList<Document> documents = new ArrayList<>();

        public int getApprovalbymanager() {
            return approvalbymanager;
        }

        public int getApprovaltype() {
            return approvaltype;
        }

        public String getBudgetamount() {
            return budgetamount;
        }

        public int getBusinessid() {
            return businessid;
        }

        public String getCreationdate() {
            return creationdate;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * Returns the live list, so edits by the caller change this group.
         */
        public ArrayList<Document> getDocuments() {
            return documents;
        }

        public String getEnddate() {
            return enddate;
        }

        public ArrayList<ExpenseType> getExpenseTypes() {
            return expenseTypes;
        }

        public int getExpensegroupid() {
            return expensegroupid;
        }

        public int getHasexpensetype() {
            return hasexpensetype;
        }

        public int getIsapprovalrequired() {
            return isapprovalrequired;
        }

        public int getIsdistributeequally() {
            return isdistributeequally;
        }

        public int getIsdocument() {
            return isdocument;
        }

        public int getIsforperiod() {
            return isforperiod;
        }

        public int getIsreimbursable() {
            return isreimbursable;
        }

        public String getLastupdatedate() {
            return lastupdatedate;
        }

        public String getName() {
            return name;
        }

        public String getStartdate() {
            return startdate;
        }

        public int getStatus() {
            return status;
        }

        public void setApprovalbymanager(int approvalbymanager) {
            this.approvalbymanager = approvalbymanager;
        }

        public void setApprovaltype(int approvaltype) {
            this.approvaltype = approvaltype;
        }

        public void setBudgetamount(String budgetamount) {
            this.budgetamount = budgetamount;
        }

        public void setBusinessid(int businessid) {
            this.businessid = businessid;
        }

        public void setCreationdate(String creationdate) {
            this.creationdate = creationdate;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDocuments(ArrayList<Document> documents) {
            this.documents = documents;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setExpenseTypes(ArrayList<ExpenseType> expenseTypes) {
            this.expenseTypes = expenseTypes;
        }

        public void setExpensegroupid(int expensegroupid) {
            this.expensegroupid = expensegroupid;
        }

        public void setHasexpensetype(int hasexpensetype) {
            this.hasexpensetype = hasexpensetype;
        }

        public void setIsapprovalrequired(int isapprovalrequired) {
            this.isapprovalrequired = isapprovalrequired;
        }

        public void setIsdistributeequally(int isdistributeequally) {
            this.isdistributeequally = isdistributeequally;
        }

        public void setIsdocument(int isdocument) {
            this.isdocument = isdocument;
        }

        public void setIsforperiod(int isforperiod) {
            this.isforperiod = isforperiod;
        }

        public void setIsreimbursable(int isreimbursable) {
            this.isreimbursable = isreimbursable;
        }

        public void setLastupdatedate(String lastupdatedate) {
            this.lastupdatedate = lastupdatedate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * An id and name pair from a group's Types array.
     */
    public static class ExpenseType {
        @Expose
        @SerializedName("ExpenseTypeID")
        private int expensetypeid;

        @Expose
        @SerializedName("TypeName")
        private String typename;

        public int getExpensetypeid() {
            return expensetypeid;
        }

        public String getTypename() {
            return typename;
        }

        public void setExpensetypeid(int expensetypeid) {
            this.expensetypeid = expensetypeid;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }

    /**
     * An attachment entry from an expense group's Documents array. It has the same transient
     * local-file fields as DocumentPost but its own upload flag.
     */
    public static class Document {
        @Expose
        @SerializedName("ExpenseDocumentID")
        private int expensedocumentid;

        @Expose
        @SerializedName("DocumentName")
        private String documentname;
        /**
         * Neither transient nor annotated, so Gson writes it under the key isUploaded.
         */
        private boolean isUploaded;
        /**
         * Transient like DocumentPost.file, so both Gson and Java serialization skip it.
         */
        private transient File file;
        private String fileType;
        private transient Uri fileUri;

        public String getDocumentName() {
            return documentname;
        }

        /**
         * This accessor pair uses the capitalized Id spelling, unlike getExpensedocumentid in
         * DocumentPost.
         */
        public int getExpensedocumentId() {
            return expensedocumentid;
        }

        public File getFile() {
            return file;
        }

        public String getFileType() {
            return fileType;
        }

        public Uri getFileUri() {
            return fileUri;
        }

        public boolean isUploaded() {
            return isUploaded;
        }

        public void setDocumentName(String documentname) {
            this.documentname = documentname;
        }

        public void setExpenseDocumentId(int expensedocumentid) {
            this.expensedocumentid = expensedocumentid;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setFileUri(Uri fileUri) {
            this.fileUri = fileUri;
        }

        public void setUploaded(boolean uploaded) {
            isUploaded = uploaded;
        }
    }
}
