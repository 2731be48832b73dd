/*
 * Display names of the three packaging units, at indexes 0, 1 and 2.
 */
package app.warehouse.data;

public class PackagingUnitTypes {
    public static String[] unitTypeNames = new String[]
            {
                    "Single Unit",
                    "Boxes",
                    "Pallets"
            };
}
