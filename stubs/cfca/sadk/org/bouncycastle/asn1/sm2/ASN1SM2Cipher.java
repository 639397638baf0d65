/*
 * 替身類（stand-in）：代替 CFCA SADK 工具包的 cfca.sadk.org.bouncycastle.asn1.sm2.ASN1SM2Cipher，
 * 只含調用者使用的成員，交由 BouncyCastle 的 ASN.1 完成實際編碼。
 */
package cfca.sadk.org.bouncycastle.asn1.sm2;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * SM2 密文結構（GM/T 0009 SM2Cipher，SADK 替身）
 */
public class ASN1SM2Cipher {

	private final DERSequence sequence;

	/**
	 * 由原始密文構造
	 * @param raw 原始密文
	 * @param type 4：X(32) || Y(32) || C3(32) || C2，即不含 0x04 的 C1C3C2
	 */
	public ASN1SM2Cipher(byte[] raw, int type) {
		if (type != 4) {
			throw new IllegalArgumentException("unsupported SM2 cipher type: " + type);
		}
		ASN1EncodableVector vector = new ASN1EncodableVector();
		vector.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(raw, 0, 32))));
		vector.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(raw, 32, 64))));
		vector.add(new DEROctetString(Arrays.copyOfRange(raw, 64, 96)));
		vector.add(new DEROctetString(Arrays.copyOfRange(raw, 96, raw.length)));
		sequence = new DERSequence(vector);
	}

	/**
	 * DER 編碼：SEQUENCE { INTEGER x, INTEGER y, OCTET STRING hash, OCTET STRING cipherText }
	 * @return DER 字節
	 * @throws IOException 編碼失敗
	 */
	public byte[] getEncoded() throws IOException {
		return sequence.getEncoded();
	}
}
