/*
 * Holds a ticket's PaymentReceipt header and its TicketLine list, as Gson maps them from "Header"
 * and "TicketLinesList". While either field is null, its getter builds a new empty object on every
 * call and does not store it, so changes made to that object are lost.
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Ticket implements java.io.Serializable {

    @SerializedName("Header")
    private PaymentReceipt header;

    @SerializedName("TicketLinesList")
    private List<TicketLine> lines;

    public Ticket() {
    }

    public PaymentReceipt getHeader() {
        return header != null ? header : new PaymentReceipt();
    }

    public List<TicketLine> getLines() {
        return lines != null ? lines : new ArrayList<>();
    }
}
