/*
 * Callback for a menu item selected at an index; empty by default.
 */
package app.hrm;

import app.home.menu.MenuItem;

public abstract class ItemCallback {
    public void onItemSelected(MenuItem item, int index) {

    }
}
