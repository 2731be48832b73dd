/*
 * Starts loading the leave documents attached to a chat action message on a new thread, handing
 * the task an empty list that it fills for the callback.
 */
package app.swipe;

import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveDocumentModel;

import java.util.ArrayList;

import app.hrm.db.HrmDatabaseHelper;
import app.hrm.HrmUtils;

public class LeaveDocumentLoader {
    public static void loadLeaveDocuments(ActionMessageResponseModel.ActionMessage actionMessage, HrmDatabaseHelper database, HrmUtils.FeaturesCallback callback) {

        ArrayList<LeaveDocumentModel> documents = new ArrayList<>();
        // With no message, no leave request or no document map, this returns at once and the
        // callback is never called.
        if (actionMessage == null || actionMessage.getLeaveRequest() == null || actionMessage.getLeaveRequest().getLeaveDocuments() == null)
            return;

        new Thread(new LeaveDocumentTask(actionMessage, database, documents, callback)).start();
    }
}
