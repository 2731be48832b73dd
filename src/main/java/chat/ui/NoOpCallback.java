/*
 * Shared DiscountProductListener that declares no methods of its own; reuse INSTANCE.
 */
package chat.ui;

import ui.chat.DiscountProductAdapter;

public final class NoOpCallback implements DiscountProductAdapter.DiscountProductListener {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {}
}
