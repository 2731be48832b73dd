package app.elearning2;

import ge.BaseResponse;
import yb.c_2;

/**
 * Reply wrapper whose "data" holds one event schedule.
 */
public class ItemResponse extends BaseResponse {

    @c_2("data")
    private EventSchedule data;

    public EventSchedule getData() {
        if(data!=null) {
            return data;
        } else {
            return new EventSchedule();
        }
    }
    
    protected ItemResponse() {
        super(0, null, null);
    }
}
