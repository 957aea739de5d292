/*
 * Builds the default VoiceNotifyService from an HttpUtil around the injected RestTemplate and the
 * HwVoiceCallConfigStorage, and is skipped when the application already defines a
 * VoiceNotifyService bean.
 */
package club.valledex.huawei.voicecall.config;

import club.valledex.huawei.common.utils.HttpUtil;
import club.valledex.huawei.voicecall.api.VoiceNotifyService;
import club.valledex.huawei.voicecall.api.impl.VoiceNotifyServiceImpl;

import lombok.RequiredArgsConstructor;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * <p> 华为 语音呼叫服务自动配置类</p>
 */
@Configuration
@RequiredArgsConstructor
public class HwVoiceCallServiceAutoConfiguration {

    /**
     * The context must supply a RestTemplate bean, because this configuration cannot be
     * constructed without it.
     */
    private final RestTemplate restTemplate;

    private final HwVoiceCallConfigStorage hwVoiceCallConfigStorage;

    @Bean
    @ConditionalOnMissingBean
    public VoiceNotifyService newVoiceNotifyService() {
        // Runs once per singleton bean creation, so one HttpUtil is shared by the service.
        HttpUtil httpUtil = new HttpUtil(restTemplate);
        return new VoiceNotifyServiceImpl(httpUtil, hwVoiceCallConfigStorage);
    }

}
