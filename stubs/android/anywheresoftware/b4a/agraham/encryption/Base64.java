// Stand-in for the agraham Encryption library's Base64: bytes to Base64 text and back.
package anywheresoftware.b4a.agraham.encryption;

public class Base64 {
	public String EncodeBtoS(byte[] data, int offset, int length) {
		return java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(data, offset, offset + length));
	}

	public byte[] DecodeStoB(String text) {
		return java.util.Base64.getDecoder().decode(text);
	}
}
