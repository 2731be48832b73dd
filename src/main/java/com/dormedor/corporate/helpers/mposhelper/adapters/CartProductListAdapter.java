/*
 * Shows the lines of a cart in a RecyclerView, one row per CartProduct, and turns taps on a row
 * into string-keyed calls to a CartItemActionListener. The mode string picks which of three row
 * layouts onCreateViewHolder inflates, and the holder binds whatever views that layout has,
 * skipping the nullable ones it lacks. onBindViewHolder hands each holder its CartProduct, the
 * position and the listener. bind redraws texts, colours and prices from scratch because recycled
 * holders keep the state of their previous row. The list is held by reference, so changes to it
 * show up only after the usual RecyclerView notify calls.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.CartProduct;
import app.pos.LineGroup;
import app.pos.ProductOption;

import app.prefs.AppPreferences;

import app.utils.CommonUtils;

import image.ImageLoader;

import java.util.List;

public class CartProductListAdapter extends RecyclerView.Adapter<CartProductListAdapter.CartProductListViewHolder> {

	/**
	 * Compared trimmed and case-insensitively against "inventory" and "previous_inventory_item";
	 * any other value picks the standard product row.
	 */
	private String mode;
	private ImageLoader imageLoader;
	private Context context;
	private CartItemActionListener listener;
	/**
	 * Shared with the caller rather than copied; the positions passed to the listener index into
	 * this list.
	 */
	private List<CartProduct> items;

	public CartProductListAdapter(Context context, List<CartProduct> items, String mode, CartItemActionListener listener) {
		this.context = context;
		this.listener = listener;
		this.mode = mode;
		this.items = items;
		this.imageLoader = new ImageLoader(context);
	}

	/**
	 * Inner rather than static so it can use the adapter's context, imageLoader and listener
	 * fields.
	 */
	class CartProductListViewHolder extends RecyclerView.ViewHolder {

		@Nullable
		@BindView(R.id.parentLayout) ConstraintLayout parentLayout;

		@BindView(R.id.product_item_image) ImageView productImage;

		@BindView(R.id.product_item_code) TextView productCode;
		@BindView(R.id.product_item_name) TextView productName;
		@BindView(R.id.product_item_remark) TextView productRemark;
		@Nullable
		@BindView(R.id.product_item_price_breakup) TextView productPriceBreakup;

		@Nullable
		@BindView(R.id.product_item_minus_helper_view) View productQuantityMinus;
		@BindView(R.id.product_item_quantity) TextView productQuantity;
		@Nullable
		@BindView(R.id.product_item_plus_helper_view) View productQuantityPlus;

		@Nullable
		@BindView(R.id.product_item_price_final) TextView productPriceFinal;
		@Nullable
		@BindView(R.id.product_item_discount) TextView productDiscount;
		@Nullable
		@BindView(R.id.productStatus) TextView productStatus;

		@Nullable
		@BindView(R.id.product_item_more) TextView more;

		@BindView(R.id.product_item_vertical_guideline_3) Guideline verticalEndGuideLine;

		/**
		 * Text colours the layout gave these views, captured before any bind so each bind can
		 * restore them; without this, a row once shown red for status "1" or white on a tablet
		 * would keep that colour after being recycled.
		 */
		private ColorStateList defaultPriceBreakupColors;
		private ColorStateList defaultPriceFinalColors;

		private CartProductListViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			if (productPriceBreakup != null) {
				defaultPriceBreakupColors = productPriceBreakup.getTextColors();
			}
			if (productPriceFinal != null) {
				defaultPriceFinalColors = productPriceFinal.getTextColors();
			}
		}

		// Makes the leading "Hide" word clickable
		private SpannableString makeRemarkLink(final String text, TextView view, final int itemPosition) {
			// The span covers characters 0 to 4, which is exactly "Hide" in the text bind builds,
			// and the rest of the remark stays plain; a click goes to the adapter's listener with
			// action "remark" and the row position.
			SpannableString ss = new SpannableString(text);
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
					ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
				}

				@Override
				public void onClick(View widget) {
					listener.onAction("remark", itemPosition);
				}
			};
			ss.setSpan(clickableSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
			// highlight avoids a coloured flash on press.
			view.setMovementMethod(LinkMovementMethod.getInstance());
			view.setHighlightColor(Color.TRANSPARENT);
			return ss;
		}

		void bind(final CartProduct model, final int itemPosition, final CartItemActionListener listener) {

			// Reset first so the colour branches below start from the layout defaults.
			if (this.productPriceBreakup != null) {
				this.productPriceBreakup.setTextColor(defaultPriceBreakupColors);
			}
			if (this.productPriceFinal != null) {
				this.productPriceFinal.setTextColor(defaultPriceFinalColors);
			}

			// Tablet colouring runs only when the layout has all four optional views, so it never
			// touches a null; ready lines get the selected background with white text, others the
			// light background with their normal colours.
			if (AppPreferences.getInstance(context).isTablet() && this.parentLayout != null && this.productPriceBreakup != null && this.productPriceFinal != null && this.productDiscount != null) {
				if (model.isReady()) {
					this.parentLayout.setBackgroundResource(R.drawable.cart_selected_item_bg);
					this.productCode.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
					this.productName.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
					this.productRemark.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
					this.productQuantity.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
					this.productPriceBreakup.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
					this.productPriceFinal.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
					this.productDiscount.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
				} else {
					this.parentLayout.setBackgroundResource(R.drawable.button_bg_blue_light);
					this.productCode.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
					this.productName.setTextColor(ContextCompat.getColor(context, R.color.title));
					this.productRemark.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
					this.productQuantity.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
					this.productPriceBreakup.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
					this.productPriceFinal.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
					this.productDiscount.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
				}
			}


			// With no product, only the click listeners at the end are set, and texts and images
			// stay as this holder last showed them.
			if (model.getProduct() != null) {

				imageLoader.loadUrlWithPlaceholder(model.getProduct().getImageUrl(), this.productImage);

				this.productCode.setText(model.getProduct().getBarcode());
				this.productName.setText(model.getProduct().getName());

				// Joins the names of available options across all variant groups with " + ", so
				// options A and B give "A + B"; an empty result hides the remark view.
				StringBuilder addOnText = new StringBuilder();
				for (LineGroup puck : model.getProduct().getVariants()) {
					for (ProductOption okItem : puck.getItems()) {
						if (okItem.isAvailable()) {
							if (addOnText.length() == 0) {
								addOnText.append(okItem.getName());
							} else {
								addOnText.append(" + ").append(okItem.getName());
							}
						}
					}
				}

				if (addOnText.toString().length() == 0) {
					this.productRemark.setVisibility(View.GONE);
				} else {
					this.productRemark.setVisibility(View.VISIBLE);
					this.productRemark.setText(addOnText.toString());
				}

				// Locked lines show the full remark behind a clickable "Hide" prefix, and unlocked
				// ones a short label whose whole view is clickable; both report action "remark".
				if (more != null) {
					if (model.getRemark().equals("")) {
						this.more.setVisibility(View.GONE);
					}
					else {
						this.more.setVisibility(View.VISIBLE);
						if (model.isLocked()) {
							final String text = "Hide\n" + model.getRemark();
							this.more.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
							this.more.setText(makeRemarkLink(text, more, itemPosition));
						} else {
							this.more.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
							this.more.setText(context.getString(R.string.product_item_more));
							this.more.setOnClickListener(view -> {
								listener.onAction("remark", itemPosition);
							});
						}
					}
				}
				this.productQuantity.setText(String.valueOf(model.getQuantity()));

				// Sums the prices of the same available options that were named in the remark text
				// above.
				double addOnPrice = 0;
				for (LineGroup puck : model.getProduct().getVariants()) {
					for (ProductOption okItem : puck.getItems()) {
						if (okItem.isAvailable()) {
							addOnPrice += okItem.getPrice();
						}
					}
				}

				// Products with a custom price use the cart line's price instead of the catalogue price
				double priceFinal = 0;
				// Unit price including add-ons, shown as the euro_symbol string, the formatted
				// unit price, " x " and the quantity; for example, price 10 with 2 in add-ons and
				// quantity 3 shows 12 x 3.
				if (this.productPriceBreakup != null) {
					priceFinal = model.getProduct().getPrice() + addOnPrice;
					if (model.getProduct().isVariablePrice()) {
						priceFinal = model.getVariablePrice() + addOnPrice;
					}

					String priceBreakUp = context.getString(R.string.euro_symbol) + CommonUtils.formatDouble(priceFinal) + " x " + model.getQuantity();
					this.productPriceBreakup.setText(priceBreakUp);
				}

				// Recomputes the unit price on its own because the breakup view may be missing,
				// then multiplies by quantity and removes the percentage discount: 12 x 3 = 36,
				// and a discount of 10 removes 3.6, leaving 32.4.
				if (this.productPriceFinal != null) {
					priceFinal = model.getProduct().getPrice() + addOnPrice;
					if (model.getProduct().isVariablePrice()) {
						priceFinal = model.getVariablePrice() + addOnPrice;
					}
					priceFinal = priceFinal * model.getQuantity();
					double discount = (priceFinal * model.getDiscount()) / 100;
					priceFinal = priceFinal - discount;

					String productPriceFinal = context.getString(R.string.euro_symbol) + CommonUtils.formatDouble(priceFinal);
					this.productPriceFinal.setText(productPriceFinal);
				}

				// Discount is read as a percentage, and a value of zero or below hides the badge.
				if (this.productDiscount != null) {
					if (model.getDiscount() > 0) {
						String discount = "-" + CommonUtils.formatDouble(model.getDiscount()) + "%";
						this.productDiscount.setText(discount);
						this.productDiscount.setVisibility(View.VISIBLE);
					} else {
						this.productDiscount.setVisibility(View.GONE);
					}
				}


				// Status "1" marks the line as negative: both price texts turn red and get a "- "
				// prefix. This has to run after the texts are set above, because it prepends to
				// their current text.
				if (model.getStatus().equalsIgnoreCase("1")) {
					if (this.productPriceBreakup != null) {
						this.productPriceBreakup.setTextColor(ContextCompat.getColor(context, R.color.appRed));
						this.productPriceBreakup.setText("- " + this.productPriceBreakup.getText().toString().trim());
					}

					if (this.productPriceFinal != null) {
						this.productPriceFinal.setTextColor(ContextCompat.getColor(context, R.color.appRed));
						this.productPriceFinal.setText("- " + this.productPriceFinal.getText().toString().trim());
					}

					if (this.productStatus != null) {
						this.productStatus.setVisibility(View.VISIBLE);
					}
				} else {
					if (this.productStatus != null) {
						this.productStatus.setVisibility(View.GONE);
					}
				}
			}

			// Listeners are reassigned on every bind so recycled views report this row's position
			// rather than the one they were last bound to.
			if (this.productQuantityMinus != null) {
				this.productQuantityMinus.setOnClickListener(view -> {
					listener.onAction("minus", itemPosition);
				});
			}

			if (this.productQuantityPlus != null) {
				this.productQuantityPlus.setOnClickListener(view -> {
					listener.onAction("plus", itemPosition);
				});
			}

			this.productQuantity.setOnClickListener(view -> {
				listener.onAction("quantity", itemPosition);
			});

			// Unlike the other actions, a row tap passes an Object[] of the position and the
			// tapped view, so listeners must cast data according to the action string.
			this.itemView.setOnClickListener(v -> {
				listener.onAction("add_on", new Object[] {itemPosition, v});
			});
		}
	}

	@NonNull
	@Override
	public CartProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v;
		// trim and equalsIgnoreCase make values such as " Inventory " match as well.
		if (mode.trim().equalsIgnoreCase("inventory")) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_product_data_item, parent, false);
		} else if (mode.trim().equalsIgnoreCase("previous_inventory_item")) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_inventory_product_data_item, parent, false);
		} else {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_data_item, parent, false);
		}

		return new CartProductListViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull CartProductListViewHolder holder, int position) {
		holder.bind(items.get(position), position, listener);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Actions are "remark", "minus", "plus" and "quantity" with an Integer position as data, and
	 * "add_on" with an Object array holding the position and the view.
	 */
	public interface CartItemActionListener {
		void onAction(String action, Object data);
	}
}
