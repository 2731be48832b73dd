/*
 * Holds a zoom scale and x and y offsets, starting at 1.0 with no offset; the Builder copies its
 * zoom values into the adapter's instance.
 */
package pdf;

public class ZoomState {
	float scale;
	float offsetX;
	float offsetY;

	public ZoomState() {
		this.scale = 1.0f;
		this.offsetX = 0.0f;
		this.offsetY = 0.0f;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
}
