/*
 * Builds the JSON request headers for WSSE UsernameToken authentication with an app key and
 * secret. Each call draws a new 32-character nonce and takes the current UTC time. It signs nonce
 * plus time with HmacSHA256 under the secret, Base64-encodes the result, and puts key, digest,
 * nonce and time into the X-WSSE header beside a fixed Authorization header.
 */
package club.valledex.huawei.common.utils;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

/**
 * 字符串工具类
 */
public class StringUtil {
    /**
     * 62 letters and digits, so every nonce character is a word character.
     */
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * The pattern prints a literal Z, which is only correct because the time is formatted in UTC.
     */
    private static final DateTimeFormatter CREATED_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * One shared SecureRandom serves all calls and is safe to use from several threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtil() {
    }

    /**
     * 构建请求头，使用 AK/SK 的 WSSE 鉴权，每次调用生成新的随机数与时间
     *
     * @param appKey    应用标识
     * @param appSecret 应用密钥
     * @return {@link HttpHeaders}
     */
    public static HttpHeaders buildHeader(String appKey, String appSecret) {
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            nonce.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        String created = ZonedDateTime.now(ZoneOffset.UTC).format(CREATED_FORMAT);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(new MediaType(MediaType.APPLICATION_JSON, StandardCharsets.UTF_8));
        headers.set(HttpHeaders.AUTHORIZATION, "WSSE realm=\"SDP\",profile=\"UsernameToken\",type=\"Appkey\"");
        // The signed data is the nonce immediately followed by the timestamp, with no separator; a
        // verifier must join them in that order.
        headers.set("X-WSSE", "UsernameToken Username=\"" + appKey + "\",PasswordDigest=\"" + passwordDigest(nonce + created, appSecret)
                + "\",Nonce=\"" + nonce + "\",Created=\"" + created + "\"");
        return headers;
    }

    private static String passwordDigest(String data, String appSecret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // A null appSecret fails here with a NullPointerException.
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // Checked crypto exceptions are rethrown unchecked, so buildHeader declares none.
            throw new IllegalStateException(e);
        }
    }
}
