package club.valledex.huawei.voicecall.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 华为 语音呼叫 相关属性操作类
 */
@Data
@ConfigurationProperties(HwVoiceCallProperties.PREFIX)
public class HwVoiceCallProperties {

    /**
     * 华为 语音呼叫属性前缀
     */
    public static final String PREFIX = "hw.voice-call";

    /**
     * 服务地址
     */
    private String baseUrl;
    /**
     * 标识应用的身份
     */
    private String appKey;
    /**
     * 应用的密钥
     */
    private String appSecret;

    /**
     * 转接通知URL，即终呼被叫后，云呼中心向该URL发送通话结束的语音话单通知
     */
    private String callNotifyUrl;

}
