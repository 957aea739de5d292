package club.valledex.huawei.voicecall.config.impl;

import club.valledex.huawei.voicecall.config.HwVoiceCallConfigStorage;
import lombok.Data;

/**
 * 华为 语音呼叫默认配置存储
 */
@Data
public class HwVoiceCallDefaultConfigImpl implements HwVoiceCallConfigStorage {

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
     * 语音通知接口的完整地址
     */
    private String callNotifyUrl;
}
