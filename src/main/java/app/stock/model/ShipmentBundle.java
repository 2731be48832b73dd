/*
 * Pairs one package with its lines, under the names the screens use. Neither getter returns null:
 * an unset shipment yields a new empty Shipment, and unset lines yield a new empty ArrayList.
 * Neither fallback is stored, so edits to it are lost unless passed to a setter. The three aliases
 * only delegate.
 */
package app.stock.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShipmentBundle implements Serializable {

    private Shipment shipment;
    private List<Sale> lines;

    /**
     * Both fields start null until a setter or Gson fills them.
     */
    public ShipmentBundle() {
    }

    public List<Sale> getLines() {
        return lines != null ? lines : new ArrayList<>();
    }

    public Shipment getShipment() {
        return shipment != null ? shipment : new Shipment();
    }

    public void setLines(List<Sale> lines) {
        this.lines = lines;
    }

    public void setShipment(Shipment shipment) {
        this.shipment = shipment;
    }

    // Names the screens use: the package (info / summary) and its lines (items).
    public Shipment getInfo() { return getShipment(); }
    public Shipment getSummary() { return getShipment(); }
    public List<Sale> getItems() { return getLines(); }
}
