/*
 * Turns the kc.b_2 input into bytes through a_2, runs a over the first 20 (10 dataBytes, 10
 * ecBytes), and only then reads version from the low four bits of byte 0. Versions 2 to 4 run a
 * over bytes 20 to 143 as even and odd halves of 62, with 20 ecBytes each; version 5 uses 28. Any
 * other version throws from f_2.a. The 10 plus 84, or 10 plus 68, data bytes go with version to
 * b_2.a.
 */
package rc;

import gc.d_2;
import gc.f_2;

import java.util.Map;

import kc.e_2;

public final class c_2 {

	private final mc.c_2 a = new mc.c_2(mc.a_2.o);
	
	// Error-corrects one block; interleave 0 uses every byte, 1 the even and 2 the odd positions.
	private void a(byte[] bytes, int offset, int dataBytes, int ecBytes, int interleave) throws d_2 {
		int totalBytes = dataBytes + ecBytes;
		int[] blockBytes = new int[totalBytes / (interleave == 0 ? 1 : 2)];
		int blockIndex = 0;
		for (int i = 0; i < totalBytes; i++) {
			int v = bytes[i + offset] & 0xFF;
			if (interleave != 0 && i % 2 != interleave - 1)
				continue;
			blockBytes[blockIndex++] = v;
		}
		try {
			a.a(blockBytes, ecBytes / (interleave == 0 ? 1 : 2));
		} catch (mc.d_2 ex) {
			throw d_2.a();
		}

		for (int i = 0; i < dataBytes; i++) {
			if (interleave != 0 && i % 2 != interleave - 1)
				continue;
			bytes[i + offset] = (byte) blockBytes[i / (interleave == 0 ? 1 : 2)];
		}
	}
	
	public e_2 b(kc.b_2 bits, Map<gc.e_2, ?> hints) throws d_2, f_2 {
		byte[] bytes = new a_2(bits).a();
		
		a(bytes, 0, 10, 10, 0);
		
		int version = (bytes[0] & 0xF);
		
		byte[] fullBytes;
		
		if (version == 2 || version == 3 || version == 4) {
			a(bytes, 20, 84, 40, 1);
			a(bytes, 20, 84, 40, 2);
			fullBytes = new byte[94];
		} else if (version == 5) {
			a(bytes, 20, 68, 56, 1);
			a(bytes, 20, 68, 56, 2);
			fullBytes = new byte[78];
		} else {
			throw f_2.a();
		}

		System.arraycopy(bytes, 0, fullBytes, 0, 10);
		System.arraycopy(bytes, 20, fullBytes, 10, fullBytes.length - 10);
		
		return b_2.a(fullBytes, version);
	}
}
