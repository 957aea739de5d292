/*
 * Runs a web application with two POST endpoints that hand work to the injected
 * VoiceNotifyService. The first builds a notification request from form parameters and returns the
 * service's result. The second passes a call status event, read from a JSON body, straight to the
 * service. The class also supplies the RestTemplate bean, set up so that error statuses from the
 * platform are read as ordinary responses.
 */
package club.valledex.huawei.voicecall.example;

import club.valledex.huawei.common.bean.ApiResponseResult;
import club.valledex.huawei.voicecall.api.VoiceNotifyService;
import club.valledex.huawei.voicecall.bean.notify.PlayContentInfo;
import club.valledex.huawei.voicecall.bean.notify.VoiceNotifyParam;
import club.valledex.huawei.voicecall.bean.status.VoiceCallFormParam;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

import java.util.Collections;
import java.util.List;

/**
 * 示例应用：语音通知与呼叫状态事件回调
 */
@RestController
@SpringBootApplication
public class VoiceCallExampleApplication {
    private final VoiceNotifyService voiceNotifyService;

    public VoiceCallExampleApplication(VoiceNotifyService voiceNotifyService) {
        this.voiceNotifyService = voiceNotifyService;
    }

    public static void main(String[] args) {
        SpringApplication.run(VoiceCallExampleApplication.class, args);
    }

    /**
     * 平台的错误应答（如鉴权失败）也作为结果返回，而不抛出异常
     */
    @Bean
    public static RestTemplate restTemplate() {
        // The bean method is static, so Spring can call it without first building this class,
        // whose constructor needs a VoiceNotifyService.
        SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
        // 流式输出时 HttpURLConnection 读不到 401 应答
        requestFactory.setOutputStreaming(false);
        RestTemplate restTemplate = new RestTemplate(requestFactory);
        // Because hasError returns false for every status, 4xx and 5xx bodies are handed back like
        // successes, and callers must read the result codes themselves.
        restTemplate.setErrorHandler(new DefaultResponseErrorHandler() {
            @Override
            public boolean hasError(ClientHttpResponse response) {
                return false;
            }
        });
        return restTemplate;
    }

    @PostMapping("/call-notify")
    public ApiResponseResult callNotify(@RequestParam String displayNbr, @RequestParam String calleeNbr,
                                        @RequestParam String templateId, @RequestParam(required = false) List<String> templateParas) {
        // templateParas is optional, so it reaches the builder as null when the request leaves it
        // out.
        PlayContentInfo playContentInfo = PlayContentInfo.builder().templateId(templateId).templateParas(templateParas).build();
        // Exactly one play item is sent, wrapped in an immutable single-element list.
        return voiceNotifyService.callNotify(VoiceNotifyParam.builder().displayNbr(displayNbr).calleeNbr(calleeNbr)
                .playInfoList(Collections.singletonList(playContentInfo)).build());
    }

    @PostMapping("/call-notify-event")
    public void callNotifyEvent(@RequestBody VoiceCallFormParam event) {
        voiceNotifyService.callNotifyEvent(event);
    }
}
