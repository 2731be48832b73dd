/*
 * Three levels, with codes from 1 to 3.
 */
package app.fonts;

public enum Level {
	NONE(0x01),
	MAJOR(0x02),
	MINOR(0x03);
	/**
	 * The array is sized 4 so that codes 1 to 3 index it directly, and slot 0 stays null.
	 */
	private static Level[] BY_CODE = new Level[0x04];

	static {
		for (Level level : values()) {
			BY_CODE[level.getCode()] = level;
		}
	}

	private int code;

	/**
	 * @param code
	 *            the code
	 */
	private Level(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
