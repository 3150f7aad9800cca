/*
 * Fills a token's credential fields by decoding its encryptInfo text with CodecUtils and parsing
 * the bytes as a TokenInfo message. The token value, plus the secret id and key when present, is
 * then decoded with CodecUtils, passed through Robuster, and deciphered with the key and IV
 * strings carried in that same message. decryptAes obtains the algorithm and transformation names
 * at run time through decodeToString, so every decryption also goes through Robuster.
 */
package app.proto.token;

import android.text.TextUtils;

import com.lorvodex.proto.ProtoException;
import com.lorvodex.proto.Robuster;
import com.lorvodex.uploader.api.RobusterToken;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.http.client.util.ThrowableFormatter;

import com.app.common.codec.CodecUtils;

/**
 * Decrypts the credentials carried in the encrypted info of a token.
 */
public class TokenConverter {

    /**
     * Changes token.tokenInfo in place. A secret id or key that is absent or empty is skipped and
     * keeps its previous value, but the token field is always decrypted. Fields are written one at
     * a time, so a failure partway leaves the earlier fields already updated.
     */
    public static void convertToken(RobusterToken token) throws ProtoException {
        try {
            TokenInfo tokenPB = TokenInfo.parseFrom(CodecUtils.decode(token.encryptInfo));

            String aesKey = tokenPB.getAesKey();
            String aesIV = tokenPB.getAesIv();
            if (!TextUtils.isEmpty(tokenPB.getSecretId())) {
                byte[] secrectIdBytes = decodeWithRobuster(CodecUtils.decode(tokenPB.getSecretId()));
                token.tokenInfo.secretId = decryptAes(secrectIdBytes, aesKey, aesIV);
            }

            if (!TextUtils.isEmpty(tokenPB.getSecretKey())) {
                byte[] secrectKeyBytes = decodeWithRobuster(CodecUtils.decode(tokenPB.getSecretKey()));
                token.tokenInfo.secretKey = decryptAes(secrectKeyBytes, aesKey, aesIV);
            }

            byte[] tokenBytes = decodeWithRobuster(CodecUtils.decode(tokenPB.getToken()));
            token.tokenInfo.token = decryptAes(tokenBytes, aesKey, aesIV);

            // Copied as is, so a message without field 4 yields 0.
            token.tokenInfo.expiredTime = tokenPB.getExpiredTime();
        } catch (Exception e) {
            // Every failure, including parse, decode and cipher errors, becomes one ProtoException
            // whose message holds the token, the Robuster signature and the formatted stack trace.
            throw new ProtoException("ProtoTokenConverter failed token=" +
                    token + ", signature=" + Robuster.sig() + " ,stacktrace=" + ThrowableFormatter.format(e));
        }
    }

    public static byte[] decodeWithRobuster(byte[] src) {
        return Robuster.getInstance().b(src);
    }

    /**
     * Runs the same CodecUtils-then-Robuster steps as the credential fields, then reads the bytes
     * with the platform default charset.
     */
    public static String decodeToString(String base64) {
        return new String(decodeWithRobuster(CodecUtils.decode(base64)), Charset.defaultCharset());
    }

    /**
     * Key and IV are the UTF-8 bytes of the given strings, so their byte lengths must suit the
     * cipher or init throws. The plaintext is turned into a String with the default charset.
     */
    public static String decryptAes(byte[] value, String key, String iv) throws Exception {
        IvParameterSpec vector = new IvParameterSpec(iv.getBytes("UTF-8"));
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), decodeToString("GR0L"));
        Cipher cipher = Cipher.getInstance(decodeToString("GR0LdxsaG3cIExsLbQg5PDwxNj8="));
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, vector);
        return new String(cipher.doFinal(value));
    }

}
