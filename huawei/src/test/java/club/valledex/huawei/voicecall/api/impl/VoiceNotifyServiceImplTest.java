/*
 * Reads a collectInfo event from JSON and checks that callNotifyEvent prints, on standard output,
 * the event's description and each statusInfo entry.
 */
package club.valledex.huawei.voicecall.api.impl;

import club.valledex.huawei.voicecall.bean.status.VoiceCallFormParam;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.assertj.core.api.Assertions.assertThat;

@ExtendWith(OutputCaptureExtension.class)
class VoiceNotifyServiceImplTest {

    @Test
    void callNotifyEventLogsTheLineForItsType(CapturedOutput output) throws Exception {
        VoiceCallFormParam event = new ObjectMapper().readValue(
                "{\"eventType\":\"collectInfo\",\"statusInfo\":{\"sessionId\":\"s-1\",\"digitInfo\":\"1\"}}", VoiceCallFormParam.class);
        // Both constructor arguments are null, so the test relies on event handling not touching
        // them.
        new VoiceNotifyServiceImpl(null, null).callNotifyEvent(event);
        assertThat(output.getOut()).contains("放音收号结果事件").contains("sessionId=s-1").contains("digitInfo=1");
    }
}
