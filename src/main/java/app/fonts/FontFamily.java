/*
 * Font family kinds, each carrying a fixed integer code from 0 to 5.
 */
package app.fonts;

public enum FontFamily {
	NOT_APPLICABLE(0x00),
	ROMAN(0x01),
	SWISS(0x02),
	MODERN(0x03),
	SCRIPT(0x04),
	DECORATIVE(0x05);

	/**
	 * The array is sized 6 so that each code from 0 to 5 indexes its own slot, and the static
	 * block fills it from values().
	 */
	private static FontFamily[] BY_CODE = new FontFamily[0x06];

	static {
		for (FontFamily member : values()) {
			BY_CODE[member.getCode()] = member;
		}
	}

	private int code;

	/**
	 * @param code
	 *            the code
	 */
	private FontFamily(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
