// 替身：小米 MiMo 广告 SDK 的字符串解码器（真实 SDK 不在此仓库中）：用密钥的 UTF-8 字节循环异或还原字符串，密钥为空时原样还原。
package mimo_1011.support.strings;

import java.nio.charset.StandardCharsets;

public class StringDecoder {
    public static String decode(byte[] data, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = k.length == 0 ? data[i] : (byte) (data[i] ^ k[i % k.length]);
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
