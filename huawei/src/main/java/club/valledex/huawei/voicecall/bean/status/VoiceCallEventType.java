package club.valledex.huawei.voicecall.bean.status;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 呼叫事件类型
 */
public enum VoiceCallEventType {
    /**
     * 呼出事件
     */
    @JsonProperty("callout")
    CALLOUT,
    /**
     * 振铃事件
     */
    @JsonProperty("alerting")
    ALERTING,
    /**
     * 应答事件
     */
    @JsonProperty("answer")
    ANSWER,
    /**
     * 放音收号结果事件
     */
    @JsonProperty("collectInfo")
    COLLECTINFO,
    /**
     * 挂机事件
     */
    @JsonProperty("disconnect")
    DISCONNECT
}
