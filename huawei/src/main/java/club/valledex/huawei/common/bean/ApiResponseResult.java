/*
 * Carries a remote API reply's result code and description, bound to the JSON keys resultcode and
 * resultdesc; null fields are omitted when it is serialized.
 */
package club.valledex.huawei.common.bean;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 通用响应返回值
 *
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ApiResponseResult implements Serializable {
    private static final long serialVersionUID = -1961726031209124237L;
    /**
     * 响应码
     */
    @JsonProperty(value = "resultcode")
    private String resultCode;

    /**
     * 响应描述
     */
    @JsonProperty(value = "resultdesc")
    private String resultDesc;

}
