/*
 * Starts the auto-configuration with key, secret and URL properties and a RestTemplate supplied by
 * the test. The first test checks that callNotify POSTs the JSON body to the configured URL with
 * the fixed Authorization header and returns the parsed answer. It also checks that the X-WSSE
 * digest can be recomputed from the captured nonce and time using the configured secret. The
 * second test checks that a config storage bean defined by the application replaces the one built
 * from properties.
 */
package club.valledex.huawei.voicecall.config;

import club.valledex.huawei.common.bean.ApiResponseResult;
import club.valledex.huawei.voicecall.api.VoiceNotifyService;
import club.valledex.huawei.voicecall.bean.notify.PlayContentInfo;
import club.valledex.huawei.voicecall.bean.notify.VoiceNotifyParam;
import club.valledex.huawei.voicecall.config.impl.HwVoiceCallDefaultConfigImpl;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.*;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

@SpringBootTest(properties = {"hw.voice-call.app-key=key-1", "hw.voice-call.app-secret=secret-1",
        "hw.voice-call.call-notify-url=https://voice.test/rest/httpsessions/callnotify/v2.0"})
class HwVoiceCallAutoConfigurationTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        /**
         * The service must use this bean, so the mock server bound to it in the test intercepts
         * the real call.
         */
        @Bean
        RestTemplate restTemplate() {
            return new RestTemplate();
        }
    }

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private VoiceNotifyService voiceNotifyService;

    @Test
    void callNotifySendsASignedRequestAndReturnsTheAnswer() throws Exception {
        // The nonce and time are random and time-based, so the header is captured for later checks
        // instead of matched literally.
        AtomicReference<String> wsse = new AtomicReference<>();
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        server.expect(requestTo("https://voice.test/rest/httpsessions/callnotify/v2.0"))
                .andExpect(method(HttpMethod.POST))
                .andExpect(content().contentTypeCompatibleWith(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.displayNbr").value("+861001"))
                .andExpect(jsonPath("$.calleeNbr").value("+861002"))
                .andExpect(jsonPath("$.playInfoList[0].templateId").value("t-1"))
                .andExpect(header("Authorization", "WSSE realm=\"SDP\",profile=\"UsernameToken\",type=\"Appkey\""))
                .andExpect(request -> wsse.set(request.getHeaders().getFirst("X-WSSE")))
                .andRespond(withSuccess("{\"resultcode\":\"0\",\"resultdesc\":\"Success\",\"sessionId\":\"sid-9\"}", MediaType.APPLICATION_JSON));

        ApiResponseResult result = voiceNotifyService.callNotify(VoiceNotifyParam.builder().displayNbr("+861001").calleeNbr("+861002")
                .playInfoList(Collections.singletonList(PlayContentInfo.builder().templateId("t-1").build())).build());

        server.verify();
        // Group 1 is the digest, group 2 the nonce (word characters only), and group 3 the
        // timestamp.
        Matcher m = Pattern.compile("UsernameToken Username=\"key-1\",PasswordDigest=\"(.+)\",Nonce=\"(\\w+)\",Created=\"(.+)\"")
                .matcher(wsse.get());
        assertThat(m.matches()).isTrue();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("secret-1".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Recomputes HmacSHA256 over nonce plus timestamp with the same secret; a match shows the
        // digest was built from exactly those values.
        assertThat(m.group(1)).isEqualTo(Base64.getEncoder().encodeToString(mac.doFinal((m.group(2) + m.group(3)).getBytes(StandardCharsets.UTF_8))));
        assertThat(result).extracting("resultCode", "resultDesc", "sessionId").containsExactly("0", "Success", "sid-9");
    }

    @Test
    void backsOffForTheApplicationsOwnConfigStorage() {
        HwVoiceCallDefaultConfigImpl own = new HwVoiceCallDefaultConfigImpl();
        // A separate minimal context, so the beans of the SpringBootTest context do not affect the
        // back-off check.
        new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(HwVoiceCallAutoConfiguration.class))
                .withBean(RestTemplate.class)
                .withBean(HwVoiceCallConfigStorage.class, () -> own)
                .withPropertyValues("hw.voice-call.app-key=ignored")
                .run(context -> assertThat(context).getBean(HwVoiceCallConfigStorage.class).isSameAs(own));
    }
}
