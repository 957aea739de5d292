/*
 * Request body for a voice notification, created with the generated builder. Its Bean Validation
 * annotations apply only when a validator checks the object, which then rejects null, empty or
 * whitespace-only numbers and a null or empty playback list.
 */
package club.valledex.huawei.voicecall.bean.notify;

import lombok.Builder;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

@Data
@Builder
public class VoiceNotifyParam implements Serializable {
    private static final long serialVersionUID = -523935655941597665L;

    /**
     * 显示码
     */
    @NotBlank(message = "不能为空！！")
    private String displayNbr;

    /**
     * 被叫号码
     */
    @NotBlank(message = "不能为空！！")
    private String calleeNbr;

    /**
     * 放音信息
     */
    @NotEmpty
    private List<PlayContentInfo> playInfoList;

    /**
     * 绑定号码
     */
    private String bindNbr;

    /**
     * 是否返回空闲端口
     */
    private String returnIdlePort;
}
