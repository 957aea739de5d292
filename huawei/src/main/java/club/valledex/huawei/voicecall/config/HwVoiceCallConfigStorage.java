package club.valledex.huawei.voicecall.config;

/**
 * 华为 语音呼叫配置存储
 */
public interface HwVoiceCallConfigStorage {

    /**
     * @return 标识应用的身份
     */
    String getAppKey();

    /**
     * @return 应用的密钥
     */
    String getAppSecret();

    /**
     * @return 语音通知接口的完整地址
     */
    String getCallNotifyUrl();
}
