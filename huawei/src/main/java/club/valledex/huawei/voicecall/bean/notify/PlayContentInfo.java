/*
 * Describes one playback entry of a voice notification: a notify voice, a template ID with
 * template parameters and a collect indicator, created through the generated builder.
 */
package club.valledex.huawei.voicecall.bean.notify;

import lombok.Builder;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@Builder
public class PlayContentInfo implements Serializable {
    private static final long serialVersionUID = -2480056752946290609L;

    /**
     * 通知语
     */
    private String notifyVoice;

    /**
     * 语音模板ID
     */
    private String templateId;

    /**
     * 语音模板参数
     */
    private List<String> templateParas;

    /**
     * 放音收号
     */
    private Integer collectInd;
}
