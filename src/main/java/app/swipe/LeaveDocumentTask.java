/*
 * Runs on a worker thread. It turns each leave document in the message's map into a
 * LeaveDocumentModel and looks up the document's display name in the local database. It then posts
 * a ResultPoster to the main handler, so the callback receives the filled list on that thread.
 */
package app.swipe;

import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.hrm.models.DocumentRelationModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveDocumentModel;

import java.util.ArrayList;

import app.hrm.db.HrmDatabaseHelper;
import app.hrm.HrmUtils;
import attendance.viewmodel.ChatViewModel;

class LeaveDocumentTask implements Runnable {
    final ActionMessageResponseModel.ActionMessage actionMessage;
    final HrmDatabaseHelper database;
    final ArrayList documents;
    final HrmUtils.FeaturesCallback callback;

    LeaveDocumentTask(ActionMessageResponseModel.ActionMessage actionMessage, HrmDatabaseHelper database, ArrayList<LeaveDocumentModel> documents, HrmUtils.FeaturesCallback callback) {
        this.actionMessage = actionMessage;
        this.database = database;
        this.documents = documents;
        this.callback = callback;
    }

    @Override
    public void run() {

        // Documents are added in the iteration order of the map's values().
        for (ActionMessageResponseModel.LeaveModel.LeaveDocumentActionMessage documentActionMessage : actionMessage.getLeaveRequest().getLeaveDocuments().values()) {
            LeaveDocumentModel documentModel = new LeaveDocumentModel();
            documentModel.setDocumentID(documentActionMessage.getDocumentID());
            documentModel.setDocumentType(documentActionMessage.getDocumentType());
            documentModel.setDocumentUrl(documentActionMessage.getDocumentUrl());

            // Only the first relation's name is used; if there are no relations, the document name
            // stays unset.
            ArrayList<DocumentRelationModel> documentRelations = database.getDocumentRelations(documentActionMessage.getDocumentID(), "");
            if (documentRelations.size() > 0)
                documentModel.setDocumentName(documentRelations.get(0).getDocumentName());
            documents.add(documentModel);

        }

        // The list reaches the callback only after the loop has finished, through this post to the
        // main handler.
        ChatViewModel.getMainHandler().post(new ResultPoster(this));
    }
}
