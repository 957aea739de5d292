/*
 * Sends a voice notification by posting the request object as the body to the configured notify
 * URL, with headers built from the configured app key and secret. It also handles later call
 * events by logging each known event type.
 */
package club.valledex.huawei.voicecall.api.impl;

import club.valledex.huawei.common.utils.HttpUtil;
import club.valledex.huawei.common.utils.StringUtil;
import club.valledex.huawei.voicecall.api.VoiceNotifyService;
import club.valledex.huawei.voicecall.bean.notify.VoiceNotifyParam;
import club.valledex.huawei.voicecall.bean.result.VoiceCallResponseResult;
import club.valledex.huawei.voicecall.bean.status.VoiceCallFormParam;
import club.valledex.huawei.voicecall.config.HwVoiceCallConfigStorage;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;

@AllArgsConstructor
public class VoiceNotifyServiceImpl implements VoiceNotifyService {
    private static final Logger log = LoggerFactory.getLogger(VoiceNotifyServiceImpl.class);

    private final HttpUtil httpUtil;
    private final HwVoiceCallConfigStorage hwVoiceCallConfigStorage;

    @Override
    public VoiceCallResponseResult callNotify(VoiceNotifyParam dto) {
        HttpHeaders httpHeaders = StringUtil.buildHeader(hwVoiceCallConfigStorage.getAppKey(), hwVoiceCallConfigStorage.getAppSecret());
        ResponseEntity<VoiceCallResponseResult> entity = httpUtil.post(hwVoiceCallConfigStorage.getCallNotifyUrl(), dto, httpHeaders, VoiceCallResponseResult.class);
        return entity.getBody();
    }

    @Override
    public void callNotifyEvent(VoiceCallFormParam dto) {
        // The switch only logs: a null event type throws NullPointerException, and types without a
        // case fall to the empty default and are ignored.
        switch (dto.getEventType()) {
            case CALLOUT:
                log.info("呼出事件{}", dto);
                break;
            case ALERTING:
                log.info("振铃事件{}", dto);
                break;
            case ANSWER:
                log.info("应答事件{}", dto);
                break;
            case COLLECTINFO:
                log.info("放音收号结果事件{}", dto);
                break;
            case DISCONNECT:
                log.info("挂机事件{}", dto);
                break;
            default:
        }
    }
}
