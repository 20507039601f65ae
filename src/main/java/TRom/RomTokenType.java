/*
 * Fixed set of four ROM token kinds, each a single shared instance holding a numeric code and a
 * text label. Every constant stores itself in the static table while it is being built, so that
 * table must be created before the constants.
 */
package TRom;

import java.io.Serializable;

public final class RomTokenType implements Serializable {
	// must be initialized before the constants below, whose constructors fill it
	private static RomTokenType[] instances = new RomTokenType[4];

	private String description = new String();

	// 0,A2_TOKEN
	public static final RomTokenType A2_TOKEN = new RomTokenType(0, 0,
			"E_ROM_TOKEN_TYPE_A2");

	// 1,SKEY_TOKEN
	public static final RomTokenType SKEY_TOKEN = new RomTokenType(1, 1,
			"E_ROM_TOKEN_TYPE_SKEY");

	// 2,ACCESS_TOKEN
	public static final RomTokenType ACCESS_TOKEN = new RomTokenType(2, 2,
			"E_ROM_TOKEN_TYPE_ACCESS_TOKEN");

	// 3,PSKEY_TOKEN
	public static final RomTokenType PSKEY_TOKEN = new RomTokenType(3, 3,
			"E_ROM_TOKEN_TYPE_PSKEY");

	public int getValue() {
		return value;
	}

	public String toString() {
		return description;
	}

	/**
	 * Saves the label and code, then puts the instance in slot index. Index must stay below the
	 * table length of 4, or building the constant throws.
	 */
	private RomTokenType(int index, int value, String desc) {
		description = desc;
		this.value = value;
		instances[index] = this;
	}

	private int value;
}
