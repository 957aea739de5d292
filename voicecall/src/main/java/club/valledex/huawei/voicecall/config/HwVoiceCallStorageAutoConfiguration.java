/*
 * Creates the default HwVoiceCallConfigStorage by copying the bound hw.voice-call properties into
 * a HwVoiceCallDefaultConfigImpl; the service configuration then receives this storage through its
 * constructor.
 */
package club.valledex.huawei.voicecall.config;

import club.valledex.huawei.voicecall.config.impl.HwVoiceCallDefaultConfigImpl;
import club.valledex.huawei.voicecall.properties.HwVoiceCallProperties;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <p> 华为 语音呼叫接口存储配置类</p>
 */
@Slf4j
@Configuration
@RequiredArgsConstructor
public class HwVoiceCallStorageAutoConfiguration {

    private final HwVoiceCallProperties hwVoiceCallProperties;

    /**
     * Keyed on the storage type, so any application-defined HwVoiceCallConfigStorage replaces this
     * default one.
     */
    @Bean
    @ConditionalOnMissingBean(HwVoiceCallConfigStorage.class)
    public HwVoiceCallConfigStorage hwVoiceCallConfigStorage() {
        // Values are copied once at bean creation, so this instance keeps them even if the
        // properties object changes later.
        HwVoiceCallDefaultConfigImpl config = new HwVoiceCallDefaultConfigImpl();
        config.setBaseUrl(hwVoiceCallProperties.getBaseUrl());
        config.setAppKey(hwVoiceCallProperties.getAppKey());
        config.setAppSecret(hwVoiceCallProperties.getAppSecret());
        // Unset properties are passed through unchanged, without any check here.
        config.setCallNotifyUrl(hwVoiceCallProperties.getCallNotifyUrl());
        return config;
    }

}
