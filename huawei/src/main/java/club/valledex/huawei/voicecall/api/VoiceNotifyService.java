package club.valledex.huawei.voicecall.api;

import club.valledex.huawei.common.bean.ApiResponseResult;
import club.valledex.huawei.voicecall.bean.notify.VoiceNotifyParam;
import club.valledex.huawei.voicecall.bean.status.VoiceCallFormParam;

/**
 * 华为语音通知接口
 *
 */
public interface VoiceNotifyService {

    /**
     * 通话语音通知
     *
     * @param dto 通知参数
     * @return 通知结果
     */
    ApiResponseResult callNotify(VoiceNotifyParam dto);

    /**
     * 通话语音通知后事件回调
     *
     * @param dto 回调事件
     */
    void callNotifyEvent(VoiceCallFormParam dto);
}
