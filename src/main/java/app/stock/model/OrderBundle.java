/*
 * Pairs one document header with its list of TransferItem entries, under the names the screens
 * use. Neither getter returns null. An unset order yields a new empty Order, and unset items yield
 * a new empty ArrayList. Neither fallback is stored, so changes made to it are lost unless passed
 * to a setter. The three aliases only delegate.
 */
package app.stock.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBundle implements Serializable {

    private Order order;
    private List<TransferItem> items;

    /**
     * Both fields start null until a setter or Gson fills them.
     */
    public OrderBundle() {
    }

    public List<TransferItem> getItems() {
        return items != null ? items : new ArrayList<>();
    }

    public Order getOrder() {
        return order != null ? order : new Order();
    }

    public void setItems(List<TransferItem> items) {
        this.items = items;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    // Names the screens use: the document header and the employees assigned to it.
    public Order getHeader() { return getOrder(); }
    public List<TransferItem> getAssignees() { return getItems(); }
    public List<TransferItem> getUsers() { return getItems(); }
}
