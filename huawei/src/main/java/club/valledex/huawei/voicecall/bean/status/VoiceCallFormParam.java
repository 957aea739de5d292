/*
 * A call status event: its type, read from JSON names such as "collectInfo", and its details as an
 * untyped map.
 */
package club.valledex.huawei.voicecall.bean.status;

import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/**
 * 呼叫状态通知事件
 */
@Data
public class VoiceCallFormParam implements Serializable {
    private static final long serialVersionUID = -6307166531327614436L;

    /**
     * 事件类型
     */
    private VoiceCallEventType eventType;

    /**
     * 呼叫状态事件信息
     */
    private Map<String, Object> statusInfo;
}
