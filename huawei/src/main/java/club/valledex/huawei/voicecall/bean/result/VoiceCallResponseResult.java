/*
 * The common response fields plus the session ID of the call; equality and toString also cover the
 * parent's fields.
 */
package club.valledex.huawei.voicecall.bean.result;

import club.valledex.huawei.common.bean.ApiResponseResult;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 语音通知响应结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class VoiceCallResponseResult extends ApiResponseResult {
    private static final long serialVersionUID = 4012829377012569183L;

    /**
     * 通话链路的标识ID
     */
    private String sessionId;
}
