package club.valledex.huawei.voicecall.config;

import club.valledex.huawei.voicecall.properties.HwVoiceCallProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * <p> 自动配置类</p>
 */
@Configuration
@EnableConfigurationProperties({HwVoiceCallProperties.class})
@Import({HwVoiceCallStorageAutoConfiguration.class, HwVoiceCallServiceAutoConfiguration.class})
public class HwVoiceCallAutoConfiguration {
}
